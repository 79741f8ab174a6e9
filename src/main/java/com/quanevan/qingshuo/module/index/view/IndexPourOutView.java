/*
 * Shows a home page pour-out banner that stays up while an order's countdown runs. setPageData
 * either hides the banner or starts startCountdown, which ticks once a second through an Rx
 * interval and calls hidePourOut when it ends or fails. The disposable field is the shared state:
 * onSubscribe stores it, a new countdown disposes the old one, and hidePourOut acts only when it
 * is set. Tapping the image calls refreshPourOut, which hides the banner, fetches fresh order info
 * and opens the mentor-selection screen or the waiting screen, depending on the intention status.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.ResultCallback;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.consult.bean.PouroutIntention;
import com.quanevan.qingshuo.module.pour.activity.PourSelectMentorActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourWaitActivity;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.view.PFMTextView;

import app.analytics.EventPoster;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import com.quanevan.qingshuo.widget.toast.ToastManager;

import app.network.transform.IoMainTransformer;

import app.util.LogUtil;

/**
 * 首页倾诉
 */
@SuppressLint("NonConstantResourceId")
public class IndexPourOutView extends LinearLayout {

    public Context context;
    public IndexPourOutView(Context context) {
        this(context, null);
    }
    public FragmentActivity activity;
    public IndexPourOutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The current countdown subscription, stored in onSubscribe; it stays null until the first
     * countdown starts.
     */
    public Disposable disposable;
    @BindView(R.id.ll_pour_container)
    LinearLayout llPoutContainer;
    @BindView(R.id.tv_pour_status)
    PFMTextView tvPourStatus;

    public IndexPourOutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_pourout, this);
        ButterKnife.bind(this);
    }


    /**
     * Copies the intention's fields into a PublishPourDetailsBean so the next screen can show the
     * order.
     */
    private void navigateToPourOrder(PourOutBean pourOutBean) {
        if (pourOutBean.isHasPourout()) {
            PublishPourDetailsBean bean = new PublishPourDetailsBean();
            PouroutIntention pouroutIntention = pourOutBean.getPouroutIntention();
            bean.setId(pouroutIntention.getId());
            bean.setConsultationId(pouroutIntention.getConsultationId());
            bean.setCountdown(pouroutIntention.getCountdown());
            bean.setPrice(pouroutIntention.getPrice());
            bean.setIntentionStatus(pouroutIntention.getIntentionStatus());

            // A free time of 0 is passed on as -1; for example 0 becomes -1 and 30 stays 30.
            int freeTime = pouroutIntention.getFreeTime() == 0 ? -1 : pouroutIntention.getFreeTime();
            // Status 0 goes to mentor selection when at least one sign-up exists (signCount > 0);
            // otherwise it goes to the waiting screen.
            if (pouroutIntention.getIntentionStatus() == 0) {
                if (pourOutBean.getSignCount() > 0) {
                    PourSelectMentorActivity.start(activity, bean, freeTime);
                } else {
                    PublishPourWaitActivity.launch(activity, bean, freeTime);
                }
            } else if (pouroutIntention.getIntentionStatus() == 1 || pouroutIntention.getIntentionStatus() == 7) {
                // Statuses 1 and 7 always go to mentor selection; any other status opens nothing.
                PourSelectMentorActivity.start(activity, bean, freeTime);
            }
        } else {
            // When the server reports no pour-out, the user gets a toast instead of a screen.
            ToastManager.getInstance().show("该订单已被取消或已超时，请重新下单!");
        }
    }




    /**
     * Does nothing while no countdown has ever been subscribed, so the banner's visibility is then
     * left as it is.
     */
    public final void hidePourOut(){
        if (disposable != null) {
            disposable.dispose();
            // Posts "index_pour_show" with false so listeners know the banner has been hidden.
            EventPoster.post("index_pour_show",false);
            llPoutContainer.setVisibility(GONE);
        }
    }

    /**
     * A logged-out user returns at once and the callback is never called.
     */
    public void loadPourOut(ResultCallback<PourOutBean> callback){
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!App.isLoggedIn()) {
            return;
        }

        // Sends an empty parameter map; the callback runs only on success.
        ApiManager.getVideoService().getPourOutSignInfo(
                hashMap, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<PourOutBean>() {
                    @Override
                    public void onSuccess(PourOutBean data, String msg) {
                        callback.onResult(data);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }




    public void refreshPourOut(){
        // Hides the banner before fetching; the result is used only to navigate and does not show
        // the banner again.
        llPoutContainer.setVisibility(GONE);
        loadPourOut(pourOutBean -> {
            navigateToPourOrder(pourOutBean);
        });
    }

    public final void startCountdown(PourOutBean pourOutBean) {
        // Cancels a countdown that is still running, so only one interval ever drives the banner.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        if(pourOutBean.getPouroutIntention() != null) {
            int countdown = 0 ;
            PouroutIntention pouroutIntention = pourOutBean.getPouroutIntention();
            // Prefers the order countdown and falls back to the mentor countdown; for example 0
            // and 45 give 45, and 20 and 45 give 20.
            if(pouroutIntention.getCountdown() > 0){
                countdown = pouroutIntention.getCountdown();
            } else if (pouroutIntention.getMentorCountdown() > 0){
                countdown = pouroutIntention.getMentorCountdown();
            }
            // With no positive countdown the banner is hidden at once and the hidden event is
            // posted.
            if (countdown <= 0) {
                EventPoster.post("index_pour_show",false);
                llPoutContainer.setVisibility(GONE);
                return;
            }

            int finalCountdown = countdown;
            // Emits 1 through countdown, the first after one second and then one each second, then
            // completes; for example 45 gives 45 ticks and completion after about 45 seconds.
            Observable.intervalRange(1, countdown, 1, 1, TimeUnit.SECONDS).
                    compose(new IoMainTransformer<>()).
                    subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Keeping the subscription lets hidePourOut and the next
                            // startCountdown cancel it.
                            disposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // Ticks only write a log line; nothing on screen changes per second.
                            LogUtil.error("首页倒计时 ----"+ finalCountdown +"--执行时间--" + aLong);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failed interval hides the banner just as completion does.
                            hidePourOut();
                        }

                        @Override
                        public void onComplete() {
                            hidePourOut();
                        }
                    });
        }
    }





    public void setPageData(PourOutBean pourOutBean) {
        // No pour-out hides the banner through hidePourOut.
        if (!pourOutBean.isHasPourout()) {
            hidePourOut();
        } else {
            // The countdown starts before the null check below; startCountdown checks for a null
            // intention itself.
            startCountdown(pourOutBean);
            if (pourOutBean.getPouroutIntention() == null) {
                return;
            }

            int intenstionStatus = pourOutBean.getPouroutIntention().getIntentionStatus();
            // Statuses 0, 1 and 7 all set the same status text; any other status leaves the text
            // as it was.
            if (intenstionStatus == 0) {
                tvPourStatus.setText("正在为您匹配咨询师");
                if (pourOutBean.getSignCount() > 0) {
                    tvPourStatus.setText("正在为您匹配咨询师");
                }
            } else if (intenstionStatus == 1 || intenstionStatus == 7) {
                tvPourStatus.setText("正在为您匹配咨询师");
            }
        }

    }






    /**
     * Tapping the pour button reloads the order and navigates.
     */
    @OnClick(R.id.img_pour_btn)
    public void onClick() {
        refreshPourOut();
    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

}
