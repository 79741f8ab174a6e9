/*
 * Shows the mentors who have signed up for a pour-out order and runs two timed phases over that
 * list: a sign-up countdown, then a selection countdown that ends in a timeout dialog. The
 * presenter delivers the list through showMentors, which sets the mentor cap and the selection
 * time and decides which countdown runs. showNoticeCount and the extra-sign-up event trigger
 * reloads. Both timers are held in Disposable fields that the stop methods dispose and null, and
 * the callbacks check those fields to skip work after a stop. Tapping call on a row validates the
 * order with the presenter before a chat room opens.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorBean;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorItemBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDialog;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import pour.adapters.SelectMentorAdapter;
import app.rtccall.AgoraCallManager;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.module.pour.contract.PourSelectMentorContract;
import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import pour.presenter.PourSelectMentorPresenter;
import decoration.RecyclerUtils;
import app.network.transform.IoMainTransformer;
import app.util.ChatRoomLauncher;
import app.util.SoundPlayer;
import app.util.SpanBuilder;
import app.util.StatusBarUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint({"NonConstantResourceId,SetTextI18n", "CheckResult"})
public class PourSelectMentorActivity extends MVPActivity<PourSelectMentorPresenter> implements PourSelectMentorContract.MentorSelectView, SelectMentorAdapter.OnMentorCallListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_title)
    PFMTextView tvTitle;
    @BindView(R.id.tv_time_down)
    TextView tvTimeDown;
    @BindView(R.id.tv_used_coupon)
    TUITextView tvUsedCoupon;
    // Supplies row rendering to RecyclerUtils.refreshData together with recyclerAdapter; its
    // listener routes call taps to onMentorCall.
    public SelectMentorAdapter selectMentorAdapter;
    public RecyclerAdapter<PourSelectMentorItemBean> recyclerAdapter;
    public PublishPourDetailsBean pourDetails;
    // selectCountdown is the selection time in seconds taken from the server; callPosition
    // remembers the row last called so a later reject event can mark it.
    public int selectCountdown, callPosition;
    public Disposable selectDisposable;//定时器disposable
    public Disposable signUpDisposable;//定时器disposable
    public static final String EXTRA_POUR_OUT_ID = "pour_out_id";
    public static final String EXTRA_COUPON_INFO = "extra_coupon_info";
    // Fallback selection time in seconds, 180 being three minutes, used when the server returns 0.
    public static int defaultSelectCountdown = 60 * 3;
    // Mentor cap; starts at 8 and is replaced by the server value in showMentors, and reaching it
    // ends sign-up early.
    public int maxNumber = 8;
    // Formats remaining milliseconds as minutes:seconds, e.g. 90000 becomes 01:30.
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss",
            Locale.CHINA);
    // Set whenever a selection countdown is requested, even one with a negative length.
    public boolean selectStarted = false;


    // Passes the order details as a Parcelable and the coupon minutes as an int; initView reads -1
    // as no coupon.
    public static void start(Activity a, PublishPourDetailsBean pourDetails, int couponInfo) {
        a.startActivity(new Intent(a, PourSelectMentorActivity.class)
                .putExtra(EXTRA_POUR_OUT_ID, pourDetails)
                .putExtra(EXTRA_COUPON_INFO, couponInfo));
        a.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    // Emits 0 through countdown once a second, the first tick immediately, so the label shows the
    // full time first and 00:00 last; any previous sign-up timer is stopped first so only one
    // runs.
    public void startSignUpCountdown(int countdown) {
        if (signUpDisposable != null) {
            stopSignUpCountdown();
        }
        signUpDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)//每1秒触发一次
                .take(countdown + 1)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {

                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // A null field means stopSignUpCountdown already ran, so the label is left
                        // alone.
                        if (signUpDisposable != null) {
                            // Remaining time is countdown minus ticks in milliseconds, e.g.
                            // countdown 90 at tick 30 shows 01:00; the trailing text gives
                            // selection minutes as selectCountdown / 60, so 180 reads as 3.
                            SpanBuilder.Builder span = SpanBuilder.create("报名倒计时：")
                                    .append(timeFormat.format(countdown * 1000 - aLong * 1000))
                                    .setForegroundColor(R.color.color_v2_ffdd00)
                                    .append("，截止后还有" + (selectCountdown / 60) + "分钟选择时间");
                            tvTimeDown.setText(span.build().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs once all ticks are emitted; if the cap was reached,
                        // updateSignUpNumber already started the selection phase, so only the
                        // short-handed case starts it here.
                        if (signUpDisposable != null) {
                            presenter.cancelRetryTimer();
                            tvTitle.setText(recyclerAdapter.getDataCount() == maxNumber ? "咨询师报名已满" : "报名已截止");
                            if (recyclerAdapter.getDataCount() != maxNumber) {
                                startSelectCountdown(selectCountdown);
                            }
                        }

                    }
                });
    }

    // Unlike the sign-up timer, the first tick comes after one second; values 0 through countdown
    // give countdown + 1 ticks, so 180 ends at about 181 s on 00:00. Any running selection timer
    // is stopped first, so repeated calls restart it with the latest length.
    public void startSelectCountdown(int countdown) {
        stopSelectCountdown();
        selectStarted = true;
        if (countdown < 0) return;
        selectDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS)//每秒触发一次
                .take(countdown + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Every tick stops the sign-up timer, so selection replaces sign-up once
                        // it starts ticking.
                        stopSignUpCountdown();
                        tvTitle.setText(recyclerAdapter.getDataCount() == maxNumber ? "咨询师报名已满" : "报名已截止");
                        SpanBuilder.Builder span = SpanBuilder.create("选择倒计时：")
                                .append(timeFormat.format(countdown * 1000 - aLong * 1000))
                                .setForegroundColor(R.color.color_v2_ffdd00)
                                .append("，请尽快选择避免超时");
                        tvTimeDown.setText(span.build().toString());
                        // The last tick, when remaining time is zero, shows the timeout dialog and
                        // then stops the timer.
                        if (aLong == countdown) {
                            if (selectDisposable != null) {
                                showTimeoutDialog();
                            }
                            stopSelectCountdown();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void showNoticeCount(int position, int countdown) {
        // The count parameter is compared with the rows shown; only a larger value plays the sound
        // and reloads the list, so equal or smaller counts do nothing.
        if (countdown > recyclerAdapter.getDataCount()) {
            SoundPlayer.playSound(getContext(), 372);
            presenter.loadMentors(pourDetails.getId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pour_select_mentor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the screen on so the countdowns stay visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setTranslucent(this, 0);
        pourDetails = getIntent().getParcelableExtra(EXTRA_POUR_OUT_ID);
        // -1 is the default when no coupon was passed and hides the coupon notice.
        int couponTime = getIntent().getIntExtra(EXTRA_COUPON_INFO, -1);
        if (couponTime == -1) {
            tvUsedCoupon.setVisibility(View.GONE);
        } else {
            tvUsedCoupon.setVisibility(View.VISIBLE);
            tvUsedCoupon.setText("您正在使用" + couponTime + "分钟抵用券，" + couponTime + "分钟后开始计费");
        }
        // Runs before recyclerAdapter exists, so the null branch of updateSignUpNumber shows 0
        // sign-ups.
        updateSignUpNumber(0);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Created before recyclerAdapter because refreshData in showMentors uses both.
        selectMentorAdapter = new SelectMentorAdapter();
        selectMentorAdapter.setListener(this);
        recyclerAdapter = new RecyclerAdapter.Builder<PourSelectMentorItemBean>()
                .build();
        recyclerContent.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                // Opens the mentor's detail page for the tapped row with the current order
                // attached.
                MentorDetailActivity.launchWithPour(PourSelectMentorActivity.this, null, recyclerAdapter.getItem(position).getMentorUserId(), pourDetails);
            }
        });
        loadData();
    }

    // Shows loading, then asks the presenter for the mentor list and the notice count; results
    // arrive through showMentors and showNoticeCount.
    public final void loadData() {
        showLoading("");
        presenter.loadMentors(pourDetails.getId());
        presenter.refreshNoticeCount(pourDetails.getId(), true);
    }

    public final void updateSignUpNumber(int applyNumber) {
        // Reaching the cap ends sign-up at once: the sign-up timer and the presenter's retry timer
        // stop and the selection countdown starts.
        if (applyNumber == maxNumber) {
            tvTitle.setText("咨询师报名已满");
            stopSignUpCountdown();
            presenter.cancelRetryTimer();
            startSelectCountdown(selectCountdown);
        } else {
            SpanBuilder.Builder span = SpanBuilder.create("已有 ");
            // Before initView creates the adapter the count is shown as 0 whatever value is
            // passed.
            if (recyclerAdapter != null) {
                span.append(String.valueOf(applyNumber))
                        .setForegroundColor(R.color.color_v2_ffdd00)
                        .append(" 位咨询师报名");
            } else {
                span.append(String.valueOf(0))
                        .setForegroundColor(R.color.color_v2_ffdd00)
                        .append(" 位咨询师报名");
            }
            tvTitle.setText(span.build().toString());
        }
    }

    @Override
    public void onSubmitSuccess() {
        EventPoster.postTag("pour_publish_cancel");
        finish();
    }

    @Override
    public void showMentors(PourSelectMentorBean response) {
        // The list is refreshed and maxNumber set before updateSignUpNumber, so the full check
        // compares against the server cap.
        RecyclerUtils.refreshData(response.getMentorInfoList(), selectMentorAdapter, recyclerAdapter);
        int applyNumber = response.getMentorInfoList().size();
        maxNumber = response.getMaxNumber();
        updateSignUpNumber(applyNumber);
        selectCountdown = response.getMentorCountdown();
        // A zero selection time from the server falls back to defaultSelectCountdown.
        if (selectCountdown == 0) {
            selectCountdown = defaultSelectCountdown;
        }
        // A positive remaining sign-up time runs the sign-up timer; if the list is already full,
        // the selection countdown is restarted here with the server's selection time, and its
        // first tick stops the sign-up timer.
        if (response.getCountdown() > 0) {
            startSignUpCountdown(response.getCountdown());
            if (applyNumber == maxNumber) {
                presenter.cancelRetryTimer();
                tvTitle.setText("咨询师报名已满");
                startSelectCountdown(selectCountdown);
            }
        } else { //报名已截止
            // Sign-up is over, so retries stop and selection starts at once, with the title
            // telling a full list from a closed one.
            presenter.cancelRetryTimer();
            tvTitle.setText(applyNumber == maxNumber ? "咨询师报名已满" : "报名已截止");
            startSelectCountdown(selectCountdown);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sign-up timer is bound to destroy in startSignUpCountdown; only the selection timer
        // needs stopping here.
        stopSelectCountdown();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            // Posted by onSubmitSuccess and by the timeout dialog, so either path closes this
            // screen.
            case "pour_publish_cancel":
                stopSelectCountdown();
                finish();
                break;
            case "pour_call_mentor_reject":
                // Marks the row last called in onMentorCall with phone status 2 and redraws the
                // list.
                recyclerAdapter.getItem(callPosition).setPouroutPhoneStatus(2);
                recyclerAdapter.refresh();
                break;
            case "pour_out_extra_sign_up_number":
                // Another mentor signed up, so the list and count are reloaded.
                presenter.loadMentors(pourDetails.getId());
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_cancel})
    public void onClicked(View v) {
        int i = v.getId();
        if (i == R.id.img_back) {
            finish();
        } else if (i == R.id.tv_cancel) {
            // Passes the order id and the number of listed mentors as a string.
            CancelPourActivity.start(this, pourDetails.getId(), String.valueOf(recyclerAdapter.getCount()));
        }
    }

    @Override
    public void onMentorCall(PourSelectMentorItemBean mentor, final int position) {
        // Stored before the checks so a later reject event updates this row.
        callPosition = position;
        // A non-null room config means a call is in progress, so a second call is refused.
        if (AgoraCallManager.getCurrentRoomConfig() != null) {
            showToast("您正在通话，请结束后再拨打");
            return;
        }
        presenter.validPour(pourDetails.getPrice(), mentor.getMentorUserId(), pourDetails.getCouponId(), pourDetails.getId(), new ResultCallback<ValidPourBean>() {
            @Override
            public void onResult(ValidPourBean t) {
                // When the order is valid the mentor's chat room opens; otherwise the server
                // message is shown and only this row gets phone status 2.
                if (t.isOrder()) {
                    ChatRoomLauncher.startPourRoom(mentor.getMentorId(), mentor.getMentorUserId(), mentor.getImAccount(), pourDetails, false);
                } else {
                    showToast(t.getMsg());
                    recyclerAdapter.getItem(position).setPouroutPhoneStatus(2);
                    recyclerAdapter.refreshItem(position);
                }

            }
        });
    }

    public void stopSignUpCountdown() {
        if (signUpDisposable != null) {
            // Nulling the field after dispose lets timer callbacks detect the stop through their
            // null checks.
            signUpDisposable.dispose();
            signUpDisposable = null;
        }
    }

    public void stopSelectCountdown() {
        if (selectDisposable != null) {
            selectDisposable.dispose();
            selectDisposable = null;
        }
    }

    //选人超时
    public final void showTimeoutDialog() {
        // Confirming posts the cancel tag, which this screen also handles by stopping the timer
        // and finishing, then finishes directly.
        PourCommonDialog dialog = new PourCommonDialog(this, "选人超时，订单已取消", -2);
        dialog.setListener(new PourCommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventPoster.postTag("pour_publish_cancel");
                finish();
            }
        });
        dialog.show();
    }


}
