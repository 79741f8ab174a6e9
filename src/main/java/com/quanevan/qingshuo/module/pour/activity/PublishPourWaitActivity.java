/*
 * Shows the waiting screen after a pour request is published, while mentors are still signing up.
 * initView reads the request details, starts an endlessly repeating ring animation and a
 * one-second countdown, and asks the presenter for the sign-up count. The first sign-up seen moves
 * the user on to mentor selection, whether it comes from showNoticeCount or from the
 * "pour_out_extra_sign_up_number" event. If the countdown runs out first, a timeout dialog cancels
 * the flow. The flags timedOut and signUpReceived are shared by the timer, the click handler and
 * both callbacks, and decide which of these paths may still act.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDoubleDialog;
import com.quanevan.qingshuo.view.holocircularprogressbar.HoloCircularProgressBar;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.network.transform.IoMainTransformer;
import app.util.StatusBarUtils;
import app.util.SoundPlayer;

import com.quanevan.qingshuo.module.pour.contract.PourSelectMentorContract;

import pour.presenter.PourSelectMentorPresenter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * @describe: 请求发布成功，等待选人页面
 */

@SuppressLint("NonConstantResourceId")
public class PublishPourWaitActivity extends MVPActivity<PourSelectMentorPresenter> implements PourSelectMentorContract.MentorSelectView {

    /**
     * Despite its name, this key carries the whole parcelable PublishPourDetailsBean, which
     * initView reads back with getParcelableExtra.
     */
    public static final String EXTRA_POUR_OUT_ID = "pour_out_id";
    public static final String EXTRA_COUPON_INFO = "extra_coupon_info";
    /**
     * Static, so each initView call overwrites it for every instance; a countdown of 0 from the
     * details falls back to 180.
     */
    public static int countdownSeconds = 180;
    /**
     * Length in milliseconds of one sweep of the progress ring.
     */
    public static final int ANIMATION_DURATION = 3500;

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.head1)
    ImageView head1;
    @BindView(R.id.head2)
    ImageView head2;

    @BindView(R.id.head3)
    ImageView head3;

    @BindView(R.id.head4)
    ImageView head4;
    @BindView(R.id.holoCircularProgressBar)
    HoloCircularProgressBar holoCircularProgressBar;

    @BindView(R.id.tv_no_mentor_sign)
    TextView tvNoMentorSign;

    @BindView(R.id.ll_notify_container)
    LinearLayout llNotifyContainer;


    public PublishPourDetailsBean pourDetails;
    /**
     * Set when the countdown completes; after that the cancel button just closes the screen
     * instead of asking for confirmation.
     */
    public boolean timedOut;
    /**
     * Makes sure only the first sign-up report navigates, even when the presenter and the event
     * bus both report one.
     */
    public boolean signUpReceived = false;
    /**
     * Stays -1 when the launching intent has no coupon extra; it is passed on unchanged to mentor
     * selection.
     */
    public int couponInfo = -1;
    private ObjectAnimator progressAnimator;

    public static void launch(Activity activity, PublishPourDetailsBean pourDetails, int couponInfo) {
        // The details must be Parcelable, because initView reads them with getParcelableExtra
        // under the same key.
        activity.startActivity(new Intent(activity, PublishPourWaitActivity.class).putExtra(EXTRA_POUR_OUT_ID, pourDetails).putExtra(EXTRA_COUPON_INFO, couponInfo));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void showNoticeCount(int residueNumber, int changeNumber) {
        tvNumber.setText(String.valueOf(residueNumber));
        // Only a positive change on the first report triggers navigation; the remaining count is
        // still shown on every call.
        if (!signUpReceived && changeNumber > 0) {
            signUpReceived = true;
            SoundPlayer.playSound(getContext(), 372);
            navigateToMentorSelect();
        }
    }

    @Override
    public void showMentors(PourSelectMentorBean selectMentorBean) {
        // do nothing
    }

    @SuppressLint("CheckResult")
    public void startCountdown() {
        // interval(0, 1s).take(countdownSeconds + 1) emits 0 through countdownSeconds, so with 180
        // it emits 181 ticks over 180 seconds and then completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) {
                        // The four avatars appear at ticks 1, 3, 5 and 6, in the order head1,
                        // head3, head2, head4.
                        if (value == 1) {
                            showHeadImage(head1);
                        } else if (value == 3) {
                            showHeadImage(head3);
                        } else if (value == 5) {
                            showHeadImage(head2);
                        } else if (value == 6) {
                            showHeadImage(head4);
                        } else if (value == 30) {
                            // The cancel button only becomes visible 30 seconds into the wait.
                            tvCancel.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs once, when the final tick has been emitted: it marks the timeout
                        // and swaps the waiting views for the no-mentor notice.
                        timedOut = true;
                        tvNoMentorSign.setVisibility(View.VISIBLE);
                        llNotifyContainer.setVisibility(View.GONE);
                        holoCircularProgressBar.setVisibility(View.GONE);
                        // Once a sign-up has arrived, the timeout dialog is skipped.
                        if (!signUpReceived) {
                            showCancelDialog();
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_pour_wait;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        holoCircularProgressBar.setMarkerEnabled(false);
        holoCircularProgressBar.setWheelSize(12);
        startProgressAnimation(holoCircularProgressBar);
        // Keeps the screen on for as long as this window is waiting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, 0);
        pourDetails = getIntent().getParcelableExtra(EXTRA_POUR_OUT_ID);
        // Without details the screen closes before the countdown or presenter starts; the ring
        // animation already running is cancelled in onDestroy.
        if (pourDetails == null) {
            finish();
            return;
        }
        // Example: a countdown of 0 gives 180 seconds, and a countdown of 90 gives 91 ticks that
        // end at second 90.
        countdownSeconds = pourDetails.getCountdown() == 0 ? 180 : pourDetails.getCountdown();
        couponInfo = getIntent().getIntExtra(EXTRA_COUPON_INFO, -1);
        startCountdown();
        // The counts come back through showNoticeCount.
        presenter.refreshNoticeCount(pourDetails.getId(), false);
    }

    @Override
    public void onSubmitSuccess() {
        // Reached after the confirm dialog's first button submits the cancellation.
        showToast("取消成功!");
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void onClicked() {
        // After the timeout there is nothing left to cancel, so the screen just closes.
        if (timedOut) {
            finish();
            return;
        }
        showCancelConfirmDialog();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // A sign-up event is handled like showNoticeCount and shares its guard; the publish-cancel
        // tag, which showCancelDialog also posts, closes this screen.
        switch (event.tag) {
            case "pour_out_extra_sign_up_number":
                if (!signUpReceived) {
                    signUpReceived = true;
                    navigateToMentorSelect();
                }
                break;
            case "pour_publish_cancel":
                finish();
                break;
        }
    }

    @SuppressLint("WrongConstant")
    public final void startProgressAnimation(HoloCircularProgressBar progressBar) {
        // Animates the bar's "progress" property towards 1f, and the update listener also sets
        // each animated value on the bar directly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "progress", 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.reverse();
        animator.addUpdateListener(valueAnimator -> {
            progressBar.setProgress((Float) valueAnimator.getAnimatedValue());
        });
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.INFINITE);
        animator.start();
        // Kept so that onDestroy can stop the repeating animator.
        progressAnimator = animator;
    }

    @Override
    protected void onDestroy() {
        // The animator repeats forever, so it must be cancelled here or it keeps updating the bar
        // after the screen is gone.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        super.onDestroy();
    }

    public final void showHeadImage(ImageView view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pic_enlarge);
        // Fill-after keeps the avatar at the last frame of the enlarge animation instead of
        // snapping back.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public final void showCancelDialog() {
        PourCommonDialog dialog = new PourCommonDialog(this, "选人超时，订单已取消", -2);
        dialog.setListener(new PourCommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The tag is posted before finishing so that other listeners for it can react to
                // the cancelled order.
                EventPoster.postTag("pour_publish_cancel");
                finish();
            }
        });
        dialog.show();
    }

    public final void showCancelConfirmDialog() {
        PourCommonDoubleDialog dialog = new PourCommonDoubleDialog(this, "正在为您联系咨询师，请耐心等待。如果连续取消倾诉，您在2小时内将无法发起新的倾诉。", 5000, "确定取消", "我再想想");
        dialog.setListener(new PourCommonDoubleDialog.DoubleActionListener() {
            @Override
            public void onFirstButtonClick() {
                // The loading indicator covers the request; success arrives in onSubmitSuccess,
                // which closes the screen.
                showLoading("");
                presenter.submitPourOut(pourDetails.getId(), "");
            }

            @Override
            public void onSecondButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void navigateToMentorSelect() {
        // Stops the presenter's timer first so that no more count callbacks arrive; finish then
        // takes the wait screen off the back stack.
        presenter.cancelCallTimer();
        PourSelectMentorActivity.start(this, pourDetails, couponInfo);
        finish();
    }
}
