/*
 * Shows a bottom sheet with a user's profile in a live room, along with the actions the viewer may
 * take on that user. The caller must call prepare with a mode, the user data and the room master's
 * id before showing the dialog; fillData reads those fields on every show. The mode decides which
 * action buttons are visible, and the user data decides each button's text and selected state. A
 * click passes the requested new state and the user data to OnInfoClickListener. Toggle clicks
 * also pass this dialog as IUserInfoDialog, so the listener can call the doDialog methods to
 * update a button once the action completes.
 */
package com.quanevan.qingshuo.module.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.module.live.bean.LiveUserInfoBean;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveUserInfoDialog extends BaseDialog implements IUserInfoDialog {

    /**
     * Source-retained IntDef, so lint can check the argument to prepare; the values only select a
     * branch in fillData.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Mode.MATER_CHAT_USER, Mode.MATER_CONNECT_USER, Mode.MANAGER_USER, Mode.MEMBER})
    public @interface Mode {
        // 主讲聊天区用户
        int MATER_CHAT_USER = 1;
        // 主讲连线区用户
        int MATER_CONNECT_USER = 2;
        // 管理员用户
        int MANAGER_USER = 3;
        // 普通用户
        int MEMBER = 4;
    }


    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.gender)
    TUIImageView gender;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.follow_count)
    AppCompatTextView followCount;

    @BindView(R.id.fans_count)
    AppCompatTextView fansCount;
    @BindView(R.id.thanks_count)
    AppCompatTextView thanksCount;
    @BindView(R.id.ll_thanks_container)
    LinearLayout llThanksContainer;

    @BindView(R.id.btn_shut_up)
    TUITextView btnShutUp;
    @BindView(R.id.btn_connect)
    TUITextView btnConnect;
    @BindView(R.id.btn_mic)
    TUITextView btnMic;
    @BindView(R.id.btn_manager)
    TUITextView btnManager;
    @BindView(R.id.btn_follow)
    TUITextView btnFollow;
    @BindView(R.id.btn_report)
    TUITextView btnReport;
    @BindView(R.id.btn_expel)
    TUITextView btnExpel;

    /**
     * Set by prepare and read when the dialog is shown; if data is still null at that point,
     * fillData throws.
     */
    private int mode;
    private LiveUserInfoBean data;
    private long masterId;

    private OnInfoClickListener onInfoClickListener;

    public LiveUserInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onContentViewSet() {
        // Stretches the window to the full screen width and anchors it to the bottom.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        // Fills the views on every show, so calling prepare again before the next show updates the
        // content.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                fillData();
            }
        });
    }

    private void fillData() {
        // A mode value outside the four constants matches no case, and the button visibility stays
        // as it was; the shared profile fields below are still filled.
        switch (mode) {
            case Mode.MATER_CHAT_USER:
                btnReport.setVisibility(View.GONE);
                btnShutUp.setVisibility(View.VISIBLE);
                btnMic.setVisibility(View.GONE);
                btnManager.setVisibility(View.VISIBLE);
                btnConnect.setVisibility(View.VISIBLE);

                // A flag value of 1 means on, and any other value means off.
                doDialogShutup(data.getIsShutUp() == 1);
                doDialogSetManager(data.getIsAdmin() == 1);
                doDialogConnect(data.getOnLine() == 1);
                break;
            case Mode.MATER_CONNECT_USER:
                btnReport.setVisibility(View.GONE);
                btnShutUp.setVisibility(View.GONE);
                btnMic.setVisibility(View.VISIBLE);
                btnManager.setVisibility(View.VISIBLE);
                btnConnect.setVisibility(View.VISIBLE);

                // Voice status 3 or 0 counts as mic closed, and any other value counts as open.
                if (data.getVoiceStatus() == 3 || data.getVoiceStatus() == 0) {
                    doDialogMic(false);
                } else {
                    doDialogMic(true);
                }
                doDialogSetManager(data.getIsAdmin() == 1);
                doDialogConnect(data.getOnLine() == 1);
                break;
            case Mode.MANAGER_USER:
                btnReport.setVisibility(View.GONE);
                btnShutUp.setVisibility(View.GONE);
                btnMic.setVisibility(View.VISIBLE);
                btnManager.setVisibility(View.GONE);
                btnConnect.setVisibility(View.VISIBLE);

                doDialogMic(!(data.getVoiceStatus() == 3 || data.getVoiceStatus() == 0));
                doDialogConnect(data.getOnLine() == 1);
                break;
            case Mode.MEMBER:
                // The thanks row appears only when the user's id string equals masterId in
                // decimal, for example "1024" and 1024L. Other modes leave this row as it is.
                llThanksContainer.setVisibility(data.getUserId().equals(Long.toString(masterId)) ?
                        View.VISIBLE : View.GONE);

                btnReport.setVisibility(View.VISIBLE);
                btnShutUp.setVisibility(View.GONE);
                btnMic.setVisibility(View.GONE);
                btnManager.setVisibility(View.GONE);
                btnConnect.setVisibility(View.GONE);
                break;
        }

        // This code runs in every mode, so the follow state, avatar, name, gender and counts are
        // always filled.
        doDialogFollow(data.getIsAttention() == 1);
        GlideApp.with(getContext())
                .load(GlideUtils.getCropUrl(data.getHeadImage(), avatar))
                .into(avatar);
        name.setText(data.getNickName());
        // Sex "1" shows the icon unselected and "2" shows it selected. An empty value or any other
        // value hides it.
        if (EmptyUtils.isEmpty(data.getSex())) {
            gender.setVisibility(View.GONE);
        } else {
            gender.setVisibility(View.VISIBLE);
            switch (data.getSex()) {
                case "1":
                    gender.setSelected(false);
                    break;
                case "2":
                    gender.setSelected(true);
                    break;
                default:
                    gender.setVisibility(View.GONE);
                    break;
            }
        }
        followCount.setText(FormatUtils.formatTenThousand(data.getAttention()));
        fansCount.setText(FormatUtils.formatTenThousand(data.getBeAttention()));
        thanksCount.setText(FormatUtils.formatTenThousand(data.getBeAttention()));
    }

    /**
     * Must be called before show; it only stores the values, and the views are updated on the next
     * show.
     */
    public void prepare(@Mode int mode, LiveUserInfoBean data, long masterId) {
        this.mode = mode;
        this.data = data;
        this.masterId = masterId;
    }

    /**
     * In each doDialog method, selected means the state is on; the button text and a click then
     * ask to turn it off.
     */
    private void doDialogConnect(boolean isConnect) {
        if (isConnect) {
            btnConnect.setText("请离连线");
            btnConnect.setSelected(true);
        } else {
            btnConnect.setText("邀请连线");
            btnConnect.setSelected(false);
        }
    }

    @Override
    public void doDialogShutup(boolean isShutUp) {
        if (isShutUp) {
            btnShutUp.setText("取消禁言");
            btnShutUp.setSelected(true);
        } else {
            btnShutUp.setText("禁言");
            btnShutUp.setSelected(false);
        }
    }

    @Override
    public void doDialogMic(boolean isMicOpen) {
        // The mic button is inverted: selected means the mic is closed.
        if (isMicOpen) {
            btnMic.setSelected(false);
            btnMic.setText("关闭声音");
        } else {
            btnMic.setSelected(true);
            btnMic.setText("开启声音");
        }
    }

    @Override
    public void doDialogSetManager(boolean isSetManager) {
        if (isSetManager) {
            btnManager.setSelected(true);
            btnManager.setText("取消管理员");
        } else {
            btnManager.setSelected(false);
            btnManager.setText("设为管理员");
        }
    }

    @Override
    public void doDialogFollow(boolean isFollow) {
        if (isFollow) {
            btnFollow.setText("取消关注");
            btnFollow.setSelected(true);
        } else {
            btnFollow.setText("加关注");
            btnFollow.setSelected(false);
        }
    }

    @Override
    public void doDialogDismiss() {
        dismiss();
    }

    @OnClick({R.id.btn_chat, R.id.btn_shut_up, R.id.btn_connect, R.id.btn_mic,
            R.id.btn_manager, R.id.btn_follow, R.id.btn_report, R.id.btn_info, R.id.btn_expel})
    public void onViewClicked(View view) {
        // Chat, connect, report, expel and info dismiss the dialog before they notify the
        // listener. Shut-up, mic, manager and follow leave it open and pass the dialog along so
        // the listener can update the button.
        switch (view.getId()) {
            case R.id.btn_chat:
                dismiss();
                if (onInfoClickListener != null) {
                    onInfoClickListener.onChatAtClick(data);
                }
                break;
            case R.id.btn_shut_up:
                if (onInfoClickListener != null) {
                    // Passes the opposite of the current selected state, meaning the requested new
                    // state. For example, an unselected shut-up button sends true to request
                    // muting the user.
                    onInfoClickListener.onSwitchChatClick(!btnShutUp.isSelected(), data, this);
                }
                break;
            case R.id.btn_connect:
                dismiss();
                if (onInfoClickListener != null) {
                    onInfoClickListener.onConnectClick(!btnConnect.isSelected(), data);
                }
                break;
            case R.id.btn_mic:
                if (onInfoClickListener != null) {
                    // Because selected means closed, passing isSelected as is already requests the
                    // opposite: a selected (closed) mic sends true to open it.
                    onInfoClickListener.onSwitchMicClick(btnMic.isSelected(), data, this);
                }
                break;
            case R.id.btn_manager:
                if (onInfoClickListener != null) {
                    onInfoClickListener.onSwitchManagerClick(!btnManager.isSelected(), data, this);
                }
                break;
            case R.id.btn_follow:
                if (onInfoClickListener != null) {
                    onInfoClickListener.onSwitchFollowClick(!btnFollow.isSelected(), data, this);
                }
                break;
            case R.id.btn_report:
                dismiss();
                if (onInfoClickListener != null) {
                    onInfoClickListener.onReportClick(data);
                }
                break;
            case R.id.btn_expel:
                dismiss();
                if (onInfoClickListener != null) {
                    onInfoClickListener.onExpelClick(data);
                }
                break;
            case R.id.btn_info:
                dismiss();
                if (onInfoClickListener != null) {
                    onInfoClickListener.onUserInfoClick(data);
                }
                break;
        }
    }

    /**
     * The listener is optional; with none set, clicks only dismiss the dialog where the code does
     * so.
     */
    public void setOnInfoClickListener(OnInfoClickListener onInfoClickListener) {
        this.onInfoClickListener = onInfoClickListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_live_user_info;
    }

    /**
     * The callbacks that take a dialog receive it so they can reflect the result through
     * IUserInfoDialog; the others are fired after the dialog is dismissed.
     */
    public interface OnInfoClickListener {

        void onSwitchChatClick(boolean isShutup, LiveUserInfoBean userInfo, IUserInfoDialog dialog);

        void onSwitchMicClick(boolean isOpenMic, LiveUserInfoBean userInfo, IUserInfoDialog dialog);

        void onSwitchManagerClick(boolean isManager, LiveUserInfoBean userInfo, IUserInfoDialog dialog);

        void onSwitchFollowClick(boolean isFollow, LiveUserInfoBean userInfo, IUserInfoDialog dialog);

        void onConnectClick(boolean isConnect, LiveUserInfoBean userInfo);

        void onExpelClick(LiveUserInfoBean userInfo);

        void onUserInfoClick(LiveUserInfoBean userInfo);

        void onChatAtClick(LiveUserInfoBean userInfo);

        void onReportClick(LiveUserInfoBean userInfo);
    }

}
