/*
 * Payable order for growth content, whose detail comes from the payTopic endpoint and is stored in
 * a WaitPayGrowthOrderBean. An order is created either from an id and kind, with the bean loaded
 * later by fetchDetailView, or directly from known course details with kind 3. Kind 3 changes
 * three things: the request type (1 instead of 2), whether the episode count is shown, and whether
 * tapping the card opens the audio column page. All price getters return the bean's single price,
 * so there is no discount. createPaidView shows the paid total and a reminder to rate the course.
 */
package mentor.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.index.activity.AudioColumnH5Activity;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayGrowthOrderBean;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.base.MvpContract;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import app.error.ApiException2;
import app.network.ApiManager;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.EditTextUtils;
import app.util.FormatUtils;
import app.util.SpanBuilder;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GrowthPayOrder extends PayableOrder<WaitPayGrowthOrderBean> {
    /**
     * The bean stays null until fetchDetailView loads it, so the views and prices depend on that
     * call.
     */
    public static GrowthPayOrder createWithId(long orderId, int orderType) {
        return new GrowthPayOrder(orderId, orderType);
    }

    /**
     * Orders built here are always kind 3, and their user id is set to -1.
     */
    public static GrowthPayOrder createGrowthOrder(int id, String title, String realName, double price, int courseAmount) {
        WaitPayGrowthOrderBean bean = new WaitPayGrowthOrderBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setRealName(realName);
        bean.setUserId(-1L);
        bean.setCourseAmount(courseAmount);
        bean.setPrice(price);
        return new GrowthPayOrder(bean, 3);
    }

    public GrowthPayOrder(WaitPayGrowthOrderBean bean, int kind) {
        super(bean, kind);
    }

    public GrowthPayOrder(long orderId, int kind) {
        super(orderId, kind);
    }

    /**
     * The display, paid and original prices all read the same bean price, so any discount shown
     * from their difference is zero.
     */
    @Override
    public double getPrice2() {
        return getBean().getPrice();
    }

    @Override
    public double getPaidPrice() {
        return getBean().getPrice();
    }

    @Override
    public double getOriginalPrice() {
        return getBean().getPrice();
    }

    @Override
    public Observable<ResponseCompat<PayForOrderBean>> createPayRequest(int payWay, double balance, boolean useBalance) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("payWay", payWay);
        params.put("useBalance", balance != -1);
        return null;
    }

    /**
     * The paid total uses getPaidPrice formatted to two decimals, in the base color. The
     * reminder's middle part is drawn in blue.
     */
    @Override
    public View createPaidView(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_for_growth_order_success, parent, false);
        ((TextView) root.findViewById(R.id.tv_order_price))
                .setText(SpanBuilder.create("订单总金额：")
                        .append(FormatUtils.formatTwoDecimals(getPaidPrice()))
                        .setForegroundColor(R.color.baseColor)
                        .build());
        ((TextView) root.findViewById(R.id.content))
                .setText(SpanBuilder.create("收听课程后别忘了在 ")
                        .appendSpan("我的-预约订单")
                        .setForegroundColor(R.color.blue).append("里对课程进行评价")
                        .build());
        root.findViewById(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtils.findActivityFromView(v);
            }
        });
        // Restarts the main activity with a reset, and does nothing if no activity can be found
        // from the button.
        root.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = EditTextUtils.findActivityFromView(v);
                if (activity == null) {
                    return;
                }
                MainActivity.restartWithReset(activity);
            }
        });
        return root;
    }

    @Override
    public View createDetailView(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_for_growth, parent, false);
        // Tapping the whole card opens the audio column for the bean's id, but only for kind 3 and
        // only when an activity can be found.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = EditTextUtils.findActivityFromView(v);
                if (activity == null) {
                    return;
                }
                if (getKind() == 3) {
                    AudioColumnH5Activity.launch(activity, getBean().getId());
                }
            }
        });

        ((TextView) root.findViewById(R.id.tv_title)).setText(getBean().getTitle());
        ((TextView) root.findViewById(R.id.tv_author)).setText(getBean().getRealName());
        TextView countView = root.findViewById(R.id.tv_count);
        // The episode count, such as "12集", is shown only for kind 3 and is hidden for other
        // kinds.
        if (getKind() == 3) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(getBean().getCourseAmount() + "集");
        } else {
            countView.setVisibility(View.GONE);
        }
        // The listener is called after the title, author and count are set.
        if (viewReadyListener != null) {
            viewReadyListener.onViewReady();
        }
        return root;
    }

    /**
     * Growth orders have no agreement section, so this always returns null.
     */
    @Nullable
    @Override
    public View createProtocolView(ViewGroup parent, ResultCallback<Boolean> callback) {
        return null;
    }


    /**
     * Shows loading, requests the order detail, and keeps the chain bound to the view's lifetime.
     * doFinally hides the loading whether the request succeeds, fails or is disposed.
     */
    @Override
    public Observable<View> fetchDetailView(final MvpContract.MvpView mvpView, final ViewGroup parent) {
        mvpView.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("id", getOrderId());
        // Kind 3 is requested as type 1, and every other kind as type 2.
        params.put("type", getKind() == 3 ? 1 : 2);
        return ApiManager.getMainService().payTopic(params)
                .compose(new IoMainTransformer<Response<WaitPayGrowthOrderBean>>())
                .compose(mvpView.bindUntilDestroy())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mvpView.dismissLoading();
                    }
                })
                .flatMap(new Function<Response<WaitPayGrowthOrderBean>, ObservableSource<View>>() {
                    @Override
                    public ObservableSource<View> apply(Response<WaitPayGrowthOrderBean> response) throws Exception {
                        // A response that reports failure becomes an error carrying the server
                        // message, and no view is built.
                        if (!response.isSuccess()) {
                            return Observable.error(new ApiException2(response.getMsg()));
                        }
                        // The bean must be replaced before createDetailView, which reads the
                        // title, author and count from it.
                        setBean(response.getData());
                        // createDetailView runs inside apply, so the view is already built when
                        // just wraps it.
                        return Observable.just(createDetailView(parent))
                                .subscribeOn(AndroidSchedulers.mainThread());
                    }
                });
    }
}
