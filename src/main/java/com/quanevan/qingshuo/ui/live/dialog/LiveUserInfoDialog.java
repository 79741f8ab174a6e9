/*
 * Bottom-sheet dialog that shows a live-room user's profile and, depending on a mode chosen by the
 * caller, a set of host, room-owner or member controls for that user. setUserInfo stores the mode,
 * the user bean and the owner id, and initWindow registers a show listener, so every show re-runs
 * updateViews, which picks the visible buttons and their labels from the bean. Clicks go through
 * onViewClicked to a LiveUserInfoListener. Toggle actions pass the dialog itself as a
 * LiveUserActionCallback, so the listener can flip the button later with setShutUpState,
 * setManagerState, setMicState or setFollowState once its own work is done.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.module.bean.LiveUserInfoBean;
import com.quanevan.qingshuo.ui.live.LiveUserActionCallback;
import com.quanevan.qingshuo.utils.BitUtil;
import app.util.FormatUtils;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveUserInfoDialog extends BaseDialog implements LiveUserActionCallback {
    /**
     * Mode values read by updateViews. Any other value matches no case, so the control rows keep
     * whatever visibility they already had and only the profile fields and follow button are
     * refreshed.
     */
    public static final int MODE_HOST_INFO = 1;//主播信息管理
    public static final int MODE_MASTER_INFO = 2;//房主信息管理
    public static final int MODE_MEMBER_INFO = 3;//房间成员用户信息
    public static final int MODE_NOR_INFO = 4;//普通用户信息

    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.gender)
    AppCompatImageView gender;
    @BindView(R.id.btn_expel)
    LinearLayout btnExpel;
    @BindView(R.id.btn_report)
    LinearLayout btnReport;
    @BindView(R.id.btn_shut_up)
    LinearLayout btnShutUp;
    @BindView(R.id.btn_shut_up_text)
    CompatTextView btnShutUpText;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.btn_manager)
    CompatTextView btnManager;
    @BindView(R.id.follow_count)
    AppCompatTextView followCount;
    @BindView(R.id.fans_count)
    AppCompatTextView fansCount;
    @BindView(R.id.liked_count)
    AppCompatTextView likedCount;
    @BindView(R.id.btn_follow)
    CompatTextView btnFollow;
    @BindView(R.id.btn_connect)
    CompatTextView btnConnect;
    @BindView(R.id.btn_mic_image)
    AppCompatImageView btnMicImage;
    @BindView(R.id.btn_mic_text)
    CompatTextView btnMicText;
    @BindView(R.id.btn_mic)
    LinearLayout btnMic;

    /**
     * Optional. Every click path checks it for null, so with no listener the buttons either only
     * dismiss or do nothing.
     */
    private LiveUserInfoListener actionListener;
    /**
     * Set by setUserInfo and read on each show. It must be non-null before show, because
     * updateViews dereferences it without a check.
     */
    private LiveUserInfoBean userInfo;
    private int mode;
    /**
     * Room owner's user id, used in member mode so that the owner never gets a mute button.
     */
    private long masterId;

    public LiveUserInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_user_info_controller;
    }

    @Override
    protected void initWindow() {
        // Stretches the window to the full screen width and anchors it to the bottom, using the
        // BottomDialog window animation style.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        // Views are refreshed on show rather than in setUserInfo, so a setUserInfo call made while
        // the dialog is already showing only takes effect on the next show.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                updateViews();
            }
        });
    }

    /**
     * Each mode first decides which control rows are visible, then sets their labels from the bean
     * flags, where 1 means true. The follow button, avatar, name, gender icon and counters are
     * filled for every mode afterwards.
     */
    private void updateViews() {
        switch (mode) {
            case MODE_HOST_INFO:
                btnReport.setVisibility(View.GONE);
                btnShutUp.setVisibility(View.VISIBLE);
                btnMic.setVisibility(View.GONE);
                btnManager.setVisibility(View.VISIBLE);
                btnConnect.setVisibility(View.VISIBLE);

                // Host mode: the shut-up, manager and connect buttons mirror noSpeak, isKeeper and
                // hasJoinedLive. For example, isKeeper 1 shows the manager button in its selected,
                // revoke state.
                setShutUpState(userInfo.getNoSpeak() == 1);
                setManagerState(userInfo.getIsKeeper() == 1);
                setConnectState(userInfo.getHasJoinedLive() == 1);
                break;
            case MODE_MASTER_INFO:
                btnReport.setVisibility(View.GONE);
                btnShutUp.setVisibility(View.GONE);
                btnMic.setVisibility(View.VISIBLE);
                btnManager.setVisibility(View.VISIBLE);
                btnConnect.setVisibility(View.VISIBLE);

                // The mic is shown as open only when flag 1 is not set in micStatus. So a
                // micStatus of 1 selects the off icon and marks btnMic selected.
                setMicState(!BitUtil.hasFlag(userInfo.getMicStatus(), 1));
                setManagerState(userInfo.getIsKeeper() == 1);
                setConnectState(userInfo.getHasJoinedLive() == 1);
                break;
            case MODE_MEMBER_INFO:
                btnReport.setVisibility(View.VISIBLE);
                btnMic.setVisibility(View.GONE);
                btnManager.setVisibility(View.GONE);
                btnConnect.setVisibility(View.GONE);

                setShutUpState(userInfo.getNoSpeak() == 1);
                // The room owner and existing keepers cannot be muted from this view, so the mute
                // row is hidden for them even though its label was set above.
                if (userInfo.getUserId() == masterId || userInfo.getIsKeeper() == 1) {
                    btnShutUp.setVisibility(View.GONE);
                } else {
                    btnShutUp.setVisibility(View.VISIBLE);
                }

                break;
            case MODE_NOR_INFO:
                btnReport.setVisibility(View.VISIBLE);
                btnShutUp.setVisibility(View.GONE);
                btnMic.setVisibility(View.GONE);
                btnManager.setVisibility(View.GONE);
                btnConnect.setVisibility(View.GONE);
                break;
        }

        setFollowState(userInfo.getHasFollowed() == 1);

        GlideApp.with(getContext())
                .load(userInfo.getPhotoUrl())
                .into(avatar);

        name.setText(userInfo.getNickname());
        // Gender 1 picks the male icon. Every other value, including 0, falls through to the
        // female icon.
        gender.setImageResource(userInfo.getGender() == 1 ? R.drawable.vector_gender_man : R.drawable.vector_gender_women);
        followCount.setText(FormatUtils.formatTwoDecimals(userInfo.getFollow()));
        fansCount.setText(FormatUtils.formatTwoDecimals(userInfo.getFans()));
        likedCount.setText(FormatUtils.formatTwoDecimals(0L));
        btnExpel.setVisibility(View.GONE);
    }

    /**
     * Only stores the values. Nothing is redrawn until the next show triggers updateViews.
     */
    public void setUserInfo(int mode, LiveUserInfoBean userInfo, long masterId) {
        this.mode = mode;
        this.userInfo = userInfo;
        this.masterId = masterId;
    }

    /**
     * The selected flag doubles as the stored state: onViewClicked reads it back and sends its
     * negation to request the opposite state.
     */
    private void setConnectState(boolean connected) {
        if (connected) {
            btnConnect.setText("请离连线");
            btnConnect.setSelected(true);
        } else {
            btnConnect.setText("邀请连线");
            btnConnect.setSelected(false);
        }
    }

    @Override
    public void setShutUpState(boolean shutUp) {
        if (shutUp) {
            btnShutUpText.setText("取消禁言");
            btnShutUpText.setSelected(true);
        } else {
            btnShutUpText.setText("禁言");
            btnShutUpText.setSelected(false);
        }
    }

    /**
     * Unlike the other toggles, selected here means the mic is off. onViewClicked therefore passes
     * btnMic.isSelected() without negating it as the requested open state: a muted, selected mic
     * requests open = true.
     */
    @Override
    public void setMicState(boolean open) {
        if (open) {
            btnMic.setSelected(false);
            btnMicText.setText("关闭声音");
            btnMicImage.setImageResource(R.drawable.vector_live_mic_on);
        } else {
            btnMic.setSelected(true);
            btnMicText.setText("开启声音");
            btnMicImage.setImageResource(R.drawable.vector_live_mic_off);
        }
    }

    @Override
    public void setManagerState(boolean open) {
        if (open) {
            btnManager.setSelected(true);
            btnManager.setText("取消管理员");
        } else {
            btnManager.setSelected(false);
            btnManager.setText("设为管理员");
        }
    }

    @Override
    public void setFollowState(boolean follow) {
        if (follow) {
            btnFollow.setText("取消关注");
            btnFollow.setSelected(true);
        } else {
            btnFollow.setText("加关注");
            btnFollow.setSelected(false);
        }
    }

    /**
     * Toggle buttons (shut up, manager, follow, mic) keep the dialog open and hand over this
     * dialog as the callback. The other buttons dismiss first and then notify the listener, so the
     * listener runs while the dialog is already closing.
     */
    @OnClick({R.id.btn_report, R.id.btn_expel, R.id.btn_shut_up, R.id.btn_manager, R.id.btn_follow, R.id.btn_connect, R.id.btn_mic, R.id.btn_info, R.id.btn_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_expel:
                dismiss();
                if (null != actionListener) {
                    actionListener.onExpel(userInfo);
                }
                break;
            case R.id.btn_report:
                dismiss();
                if (null != actionListener) {
                    actionListener.onReport(userInfo);
                }
                break;
            case R.id.btn_shut_up:
                if (null != actionListener) {
                    // The request is the inverse of the current selected state, so an unmuted user
                    // (not selected) yields shutUp = true. The label only changes if the listener
                    // calls setShutUpState back.
                    actionListener.onShutUp(!btnShutUpText.isSelected(), userInfo, this);
                }
                break;
            case R.id.btn_manager:
                if (null != actionListener) {
                    actionListener.onManager(!btnManager.isSelected(), userInfo, this);
                }
                break;
            case R.id.btn_follow:
                if (null != actionListener) {
                    actionListener.onFollow(!btnFollow.isSelected(), userInfo, this);
                }
                break;
            case R.id.btn_connect:
                dismiss();
                if (null != actionListener) {
                    // Connect dismisses instead of waiting for a callback, so its label is rebuilt
                    // from hasJoinedLive on the next show.
                    actionListener.onConnect(!btnConnect.isSelected(), userInfo);
                }
                break;
            case R.id.btn_mic:
                if (null != actionListener) {
                    actionListener.onMic(btnMic.isSelected(), userInfo, this);
                }
                break;
            case R.id.btn_info:
                dismiss();
                if (null != actionListener) {
                    actionListener.onInfo(userInfo);
                }
                break;
            case R.id.btn_chat:
                dismiss();
                if (null != actionListener) {
                    actionListener.onChat(userInfo);
                }
                break;
        }
    }

    public void setActionListener(LiveUserInfoListener listener) {
        this.actionListener = listener;
    }

    /**
     * One callback per action button. Methods that take a LiveUserActionCallback receive this
     * dialog, so the result can be shown on the sheet while it is still open.
     */
    public interface LiveUserInfoListener {
        void onReport(LiveUserInfoBean userInfo);

        void onConnect(boolean connected, LiveUserInfoBean userInfo);

        void onShutUp(boolean shutUp, LiveUserInfoBean userInfo, LiveUserActionCallback callback);

        void onExpel(LiveUserInfoBean userInfo);

        void onMic(boolean open, LiveUserInfoBean userInfo, LiveUserActionCallback callback);

        void onInfo(LiveUserInfoBean userInfo);

        void onManager(boolean open, LiveUserInfoBean userInfo, LiveUserActionCallback callback);

        void onChat(LiveUserInfoBean userInfo);

        void onFollow(boolean follow, LiveUserInfoBean userInfo, LiveUserActionCallback callback);
    }
}
