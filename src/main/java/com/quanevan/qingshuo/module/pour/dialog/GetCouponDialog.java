/*
 * Presents the coupons passed in at construction as a claim dialog. Once its content is set, it
 * plays a one-shot frame animation and records the counts of type 1 and type 3 coupons. The claim
 * button sends every coupon id to the server as one comma-joined string. On success it opens a web
 * page carrying those counts, posts the get_coupon_end event, shows a toast, calls onGetNow and
 * closes. A user who is not logged in is sent to login instead, and the close button calls
 * onCancel before dismissing.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.CouponWebActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class GetCouponDialog extends BaseDialog {

    /**
     * Set once through setGetCouponOnClickListener and may be null, so every use checks it first.
     */
    public GetCouponOnClickListener onClickListener;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    private List<CouponItem> couponBean;
    /**
     * These counts go into the web page URL; each stays 0 when the list has no coupon of that
     * type.
     */
    private int pourCoupon = 0;
    private int heartCoupon = 0;

    public GetCouponDialog(Context context, List<CouponItem> couponBean) {
        super(context);
        this.couponBean = couponBean;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_get_coupon;
    }

    @Override
    protected void onContentViewSet() {
        // Back presses and outside taps can't cancel the dialog, so it closes only through its own
        // buttons.
        setCancelable(false);
        // The cast needs img_pic's background to be an AnimationDrawable; one-shot mode plays it
        // once and stops on the last frame.
        AnimationDrawable frameAnim = (AnimationDrawable) imgPic.getBackground();
        frameAnim.setOneShot(true);
        frameAnim.start();

        // A later item of the same type overwrites the count instead of adding to it. With two
        // type 1 items counting 2 and 3, pourCoupon ends at 3. Items of other types are skipped.
        for (CouponItem item : couponBean) {
            if (item.getType() == 1) {
                pourCoupon = item.getCount();
            } else if (item.getType() == 3) {
                heartCoupon = item.getCount();
            }
        }
    }

    @OnClick({R.id.img_get_coupon1, R.id.img_close1})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_get_coupon1:
                // The dialog closes after login starts, so the user must reopen it to claim.
                if (!App.isLoggedIn()) {
                    LoginActivity.startSelf(getContext());//如果没有登录，先登录
                    dismiss();
                    return;
                }
                // Every id is followed by a comma, so ids 5 and 9 give "5,9,".
                StringBuilder idStr = new StringBuilder();
                for (CouponItem coupon : couponBean) {
                    idStr.append(coupon.getId()).append(",");
                }
                // This lambda runs only when the request succeeds; on failure the dialog stays
                // open and only the server message is shown.
                receiveCoupon(idStr.toString(), result -> {
                    // With pourCoupon 2 and heartCoupon 1, the web_coupon_desc base gets
                    // "?pourCoupon=2&heartCoupon=1" appended.
                    String url = getContext().getString(R.string.web_coupon_desc) + "?pourCoupon=" + pourCoupon + "&heartCoupon=" + heartCoupon;
                    EventHelper.postByTag("get_coupon_end");

                    CouponWebActivity.startSelf(getContext(), "", url);

                    ToastManager.getInstance().show("优惠券领取成功~");
                    // onGetNow is called after the web page is started and before the dialog is
                    // dismissed.
                    if (onClickListener != null) {
                        onClickListener.onGetNow();
                    }
                    dismiss();
                });
                break;
            case R.id.img_close1:
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public interface GetCouponOnClickListener {
        void onCancel();

        void onGetNow();
    }

    public void setGetCouponOnClickListener(GetCouponOnClickListener listener) {
        // Only the first listener is kept, and later calls do nothing while one is set.
        if (this.onClickListener == null) {
            onClickListener = listener;
        }
    }

    /**
     * @param idStr 优惠券id集合 ,逗号拼接
     */
    public void receiveCoupon(String idStr, Callback<Boolean> callback) {
        // Sends the joined ids under couponIds, together with the app's token, head token and
        // device id.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("couponIds", idStr);//优惠券id集合 ,逗号拼接

        HttpUtils.compat().receiveCoupon(bodyMap, App.token, App.headToken, App.deviceId)
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Only the success path reaches the callback, and it always passes true.
                        callback.call(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failed request shows the server message and never calls the callback.
                        ToastManager.getInstance().show(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
