/*
 * Supplies the growth-module variant of the shared pay-for-order flow. Its prepare-pay data comes
 * from one of two places: createAudioColumn assembles it on the client as type 3, or
 * loadPreparePayDataAndInflate fetches it from the server by id. That fetch calls
 * setPreparePayData before inflating. Every later getPreparePayData call, including the three
 * price getters, therefore needs that data to be in place first, either from the fetch or from the
 * bean handed to the superclass constructor. Two views read the data: the summary shown before
 * payment and the success view shown after it.
 */
package com.quanevan.qingshuo.module.order.module;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.index.activity.AudioColumnH5Activity;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayGrowthOrderBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class GrowthOrderPayImpl extends AbsPayForOrder<WaitPayGrowthOrderBean> {

    /**
     * Builds an instance from an id and type only; in the code shown, its prepare-pay data is set
     * only by loadPreparePayDataAndInflate.
     */
    public static GrowthOrderPayImpl create(long orderId, int type) {
        return new GrowthOrderPayImpl(orderId, type);
    }

    /**
     * Assembles the order bean on the client with no server round trip. The column id goes into
     * the bean's id and userId is set to -1. Type 3 is the value the rest of this class checks to
     * show the episode count and to open the column when the summary is tapped.
     */
    public static GrowthOrderPayImpl createAudioColumn(int columnId, String title, String author, double price, int courseAmount) {
        WaitPayGrowthOrderBean orderBean = new WaitPayGrowthOrderBean();
        orderBean.setId(columnId);
        orderBean.setTitle(title);
        orderBean.setRealName(author);
        orderBean.setUserId(-1L);
        orderBean.setCourseAmount(courseAmount);
        orderBean.setPrice(price);
        // 3：成长 音频专栏
        return new GrowthOrderPayImpl(orderBean, 3);
    }


    private GrowthOrderPayImpl(WaitPayGrowthOrderBean orderBean, int type) {
        super(orderBean, type);
    }

    private GrowthOrderPayImpl(long orderId, int type) {
        super(orderId, type);
    }

    /**
     * Requests the pending growth order and maps it to the inflated summary view. The type
     * parameter is derived from the order type: type 3 sends 1, and every other type sends 2. The
     * request passes through AsyncCall and the container's bindOnDestroy transformer before
     * flatMap runs.
     */
    @Override
    public Observable<View> loadPreparePayDataAndInflate(final Contract.IView container, final ViewGroup parent) {
        // The dialog is dismissed in doFinally below, once the request ends in any way.
        container.showLoadingDialog(null);
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", App.token);
        maps.put("id", getOrderId());// 这个getOrderId实际为id
        maps.put("type", getOrderType() == 3 ? 1 : 2);//1：音频 2：课程
        return HttpUtils.create().getGrowthWaitPayOrderData(maps)
                .compose(new AsyncCall<>())
                .compose(container.bindOnDestroy())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        container.dismissLoadingDialog();
                    }
                })
                .flatMap(new Function<Response<WaitPayGrowthOrderBean>, ObservableSource<View>>() {
                    @Override
                    public ObservableSource<View> apply(Response<WaitPayGrowthOrderBean> waitPayGrowthOrderBeanResponse) throws Exception {
                        // An unsuccessful response becomes an IErrorException carrying the server
                        // message. Subscribers receive it on their error path and no view is
                        // inflated.
                        if (!waitPayGrowthOrderBeanResponse.isSuccess()) {
                            return Observable.error(new IErrorException(waitPayGrowthOrderBeanResponse.getMsg()));
                        } else {
                            // The data must be stored before inflating, because inflatePreparePay
                            // and the price getters read every field through getPreparePayData.
                            setPreparePayData(waitPayGrowthOrderBeanResponse.getData());
                            return Observable.just(inflatePreparePay(parent))
                                    .subscribeOn(AndroidSchedulers.mainThread());
                        }
                    }
                });
    }

    @Override
    public View inflatePreparePay(ViewGroup parent) {
        // Inflates with attachToRoot false, so the caller decides where the returned view is
        // added.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_for_growth, parent, false);

        // A tap anywhere on the summary opens the column page only for type 3 orders, using the id
        // from the prepare-pay data. A tap on any other type does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = ViewUtils.getActivity(v);
                // If the view has no activity behind it, the tap is ignored.
                if (activity == null)
                    return;
                int opType = getOrderType();
                if (opType != 0 && opType == 3) {
                    // 成长 音频专栏 跳转专栏
                    AudioColumnH5Activity.launch(activity, getPreparePayData().getId());
                }
            }
        });

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getPreparePayData().getTitle());
        TextView tvAuthor = view.findViewById(R.id.tv_author);
        tvAuthor.setText(getPreparePayData().getRealName());
        TextView tvAmount = view.findViewById(R.id.tv_amount);
        // The episode-count row is visible only for type 3. For example, a courseAmount of 12 is
        // shown as 12 followed by the episode unit; any other type hides the row with GONE.
        if (getOrderType() == 3) {
            tvAmount.setVisibility(View.VISIBLE);
            tvAmount.setText(getPreparePayData().getCourseAmount() + "集");
        } else {
            tvAmount.setVisibility(View.GONE);
        }

        // Notifies the price listener, if one is set, once the data is bound. The price getters
        // depend on that data.
        if (onOrderPriceChangeListener != null) {
            onOrderPriceChangeListener.onOrderPriceChange();
        }
        return view;
    }

    //TODO 支付中 成长
    @Override
    public View inflatePaySuccess(ViewGroup parent) {
        // Builds the success view. The total comes from getOrderCurrentPrice, formatted to two
        // decimals by formatKeepTwo, and SpannableFactory styles the label and hint text with
        // color resources.
        View successView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_for_growth_order_success, parent, false);
        TextView label = successView.findViewById(R.id.tv_order_price);
        label.setText(SpannableFactory.create("订单总金额：")
                .append(FormatUtils.formatKeepTwo(getOrderCurrentPrice()))
                .foregroundResColor(R.color.baseColor)
                .build()
        );
        TextView tvContent = successView.findViewById(R.id.tv_content);
        tvContent.setText(SpannableFactory.create("收听课程后别忘了在 ")
                .appendLine("我的-预约订单")
                .foregroundResColor(R.color.blue)
                .append("里对课程进行评价")
                .build()
        );
        successView.findViewById(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.getActivity(v);
            }
        });

        // The back button calls MainActivity.restartWithReset, but only when the view belongs to
        // an activity.
        successView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = ViewUtils.getActivity(v);
                if (activity == null)
                    return;
                //跳转到首页
                MainActivity.restartWithReset(activity);
            }
        });
        return successView;
    }

    /**
     * Growth orders supply no protocol view, so this returns null and the callback is not used.
     */
    @Nullable
    @Override
    public View inflateProtocolView(ViewGroup viewGroup, Callback<Boolean> callback) {
        return null;
    }


    //TODO 支付中 成长
    @Override
    public Observable<ResponseCompat<PayForOrderBean>> getPayObservable(int payWay, double num, boolean useBalance) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", App.token);
        maps.put("payWay", payWay);

        // The useBalance value sent is derived from num, not from the useBalance argument: num
        // equal to -1 gives false, and any other value gives true.
        maps.put("useBalance", num == -1 ? false : true);

        return null;
    }

    /**
     * All three price getters return the same price field, so the original, mentor-modified and
     * current prices are always equal for growth orders.
     */
    @Override
    public double getOrderOriginalPrice() {
        return getPreparePayData().getPrice();
    }

    @Override
    public double getMentorModifyPrice() {
        return getPreparePayData().getPrice();
    }

    @Override
    public double getOrderCurrentPrice() {
        return getPreparePayData().getPrice();
    }
}
