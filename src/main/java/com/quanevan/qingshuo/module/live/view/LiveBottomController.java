/*
 * Drives the bottom menu bar of a live room, which takes one of two forms: a chat and gift bar for
 * viewers, or a chat and gift-effects bar for the host. `prepare` records the role and inflates
 * that role's ViewStub on first use; later calls show it again and hide the other role's bar if it
 * exists. Clicks either go to the registered `OnBottomControllerListener` or are handled here: the
 * gift-effects toggle is saved in shared preferences, and the chat button opens a
 * `LiveChatDialog`. The bar is hidden while the dialog is open, and closing the dialog runs
 * `resetLayout` to show it again. `prepare` must run before any click reaches `onClick`, because
 * the layouts are dereferenced there.
 */
package com.quanevan.qingshuo.module.live.view;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.LiveGiftManager;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.module.live.dialog.LiveChatDialog;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.toast.ToastManager;

/**
 * 直播间底部菜单布局控制器
 * master layout 导播 & 主播
 * member layout 观看 & 连麦
 */


public class LiveBottomController implements View.OnClickListener, LiveChatDialog.OnTextSendListener,
        DialogInterface.OnDismissListener {
    private boolean isMaster;
    /**
     * Read only when the viewer layout is first inflated, so calling `prepare` again with a
     * different bean does not change the gift icon or name already shown; null leaves both unset.
     */
    private LiveGiftBean fastGiftData;
    /**
     * True means gift effects are shown, so the button is unselected and offers to block them.
     * False means they are blocked and the button is selected. The value is loaded from
     * preferences in the constructor, defaulting to true.
     */
    private boolean magicOn;
    /**
     * Gates only the chat button. `chatAtUser` opens the dialog without checking it.
     */
    private boolean chatEnable = true;

    private Context context;
    private LiveChatDialog chatDialog;

    private ViewStub memberLayoutStub;
    private ViewStub masterLayoutStub;
    /**
     * Stays null until its stub is inflated. A ViewStub can be inflated only once, so the inflated
     * view is kept and afterwards only its visibility is switched.
     */
    private View memberLayout;
    private View masterLayout;
    private TUITextView btnMemberChat;
    private LinearLayout btnMemberGift;
    private AppCompatImageView imageMemberGift;
    private AppCompatTextView textMemberGift;
    private TUITextView btnMasterChat;
    private TUITextView btnMasterMagic;

    private OnBottomControllerListener onBottomControllerListener;

    private LiveBottomController(ViewStub memberLayoutStub, ViewStub masterLayoutStub) {
        // The dialog is created up front and reports sent text and dismissal back to this object
        // through `onSend` and `onDismiss`.
        this.context = memberLayoutStub.getContext();
        this.chatDialog = new LiveChatDialog(context);
        this.chatDialog.setOnTextSendListener(this);
        this.chatDialog.setOnDismissListener(this);
        this.magicOn = SharedPreferenceUtils.getBoolean("master_gift_magic", true);
        this.memberLayoutStub = memberLayoutStub;
        this.masterLayoutStub = masterLayoutStub;
    }

    public static LiveBottomController create(@NonNull ViewStub memberLayoutStub, @NonNull ViewStub masterLayoutStub) {
        return new LiveBottomController(memberLayoutStub, masterLayoutStub);
    }

    /**
     * May be called again to switch roles. `resetLayout` then hides the previous role's bar and
     * inflates or shows the new one.
     */
    public void prepare(boolean isMaster, @Nullable LiveGiftBean fastGiftData) {
        this.isMaster = isMaster;
        this.fastGiftData = fastGiftData;
        resetLayout();
    }

    /**
     * Also serves as the dialog-dismiss hook, so it must tolerate a bar that already exists but is
     * hidden.
     */
    private void resetLayout() {
        if (isMaster) {
            if (memberLayout != null) {
                memberLayout.setVisibility(View.GONE);
            }
            setMasterLayout();
        } else {
            if (masterLayout != null) {
                masterLayout.setVisibility(View.GONE);
            }
            setMemberLayout();
        }
    }

    private void setMemberLayout() {
        if (isMaster)
            return;
        // The inflation branch runs only once per controller, because calling `inflate` on a stub
        // that has already been replaced throws an `IllegalStateException`.
        if (memberLayout == null) {
            memberLayoutStub.setLayoutResource(R.layout.live_bottom_member_layout);
            memberLayout = memberLayoutStub.inflate();
            btnMemberChat = memberLayout.findViewById(R.id.btn_chat);
            btnMemberGift = memberLayout.findViewById(R.id.btn_gift_fast);
            imageMemberGift = memberLayout.findViewById(R.id.image_gift_fast);
            textMemberGift = memberLayout.findViewById(R.id.text_gift_fast);
            btnMemberChat.setOnClickListener(this);
            btnMemberGift.setOnClickListener(this);
            // The full gift button is not kept in a field; it only needs a click listener.
            memberLayout.findViewById(R.id.btn_gift).setOnClickListener(this);
            if (fastGiftData != null) {
                imageMemberGift.setImageDrawable(LiveGiftManager.getInstance().findGiftSourceById(fastGiftData.getId()));
                textMemberGift.setText(fastGiftData.getName());
            }
        }
        // Brings the bar back after the chat button hid it.
        if (memberLayout.getVisibility() == View.GONE) {
            memberLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setMasterLayout() {
        if (!isMaster)
            return;
        if (masterLayout == null) {
            masterLayoutStub.setLayoutResource(R.layout.live_bottom_master_layout);
            masterLayout = masterLayoutStub.inflate();
            btnMasterChat = masterLayout.findViewById(R.id.btn_chat);
            btnMasterMagic = masterLayout.findViewById(R.id.btn_magic);
            btnMasterChat.setOnClickListener(this);
            btnMasterMagic.setOnClickListener(this);
        }
        if (masterLayout.getVisibility() == View.GONE) {
            masterLayout.setVisibility(View.VISIBLE);
        }

        // Runs on every show, so the magic button's text and selected state always match
        // `magicOn`.
        updateMagicLayout();
    }

    /**
     * If the dialog is open when this is called, it shows a muted toast and dismisses the dialog
     * whatever the new value is. The dismissal then restores the bar through `onDismiss`.
     */
    public void setChatEnable(boolean chatEnable) {
        this.chatEnable = chatEnable;
        if (chatDialog.isShowing()) {
            ToastManager.getInstance().show("您被禁言了");
            chatDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Both role layouts use the same `btn_chat` id, so a single case serves them, and
        // `isMaster` picks which bar to hide.
        switch (v.getId()) {
            case R.id.btn_chat:
                if (!chatEnable) {
                    ToastManager.getInstance().show("您处于禁言状态");
                    return;
                }
                // Hides the bar while the dialog covers it. `onDismiss` calls `resetLayout` to
                // show it again.
                if (isMaster)
                    masterLayout.setVisibility(View.GONE);
                else
                    memberLayout.setVisibility(View.GONE);
                chatDialog.show();
                break;
            case R.id.btn_gift:
                if (onBottomControllerListener != null) {
                    onBottomControllerListener.onGiftClick();
                }
                break;
            case R.id.btn_gift_fast:
                if (onBottomControllerListener != null) {
                    onBottomControllerListener.onFastGiftClick();
                }
                break;
            // Toggles the setting, refreshes the button, saves the new value and notifies the
            // listener. Example: `magicOn` true becomes false, the button is selected with the
            // blocked text, and false is stored under `master_gift_magic`.
            case R.id.btn_magic:
                magicOn = !magicOn;
                updateMagicLayout();
                SharedPreferenceUtils.putBoolean("master_gift_magic", magicOn);
                if (onBottomControllerListener != null)
                    onBottomControllerListener.onMagicSwitch(magicOn);
                break;
        }
    }

    /**
     * Needs the host layout to be inflated, because `btnMasterMagic` is null until then. Both
     * callers reach it only in the host role.
     */
    private void updateMagicLayout() {
        if (magicOn) {
            btnMasterMagic.setSelected(false);
            btnMasterMagic.setText("屏蔽礼物特效");
        } else {
            btnMasterMagic.setSelected(true);
            btnMasterMagic.setText("已屏蔽礼物特效");
        }
    }

    /**
     * Prefills the mention in the dialog, then shows it. Unlike the chat button, this path leaves
     * the bar visible and does not check `chatEnable`.
     */
    public void chatAtUser(String userName) {
        chatDialog.chatAtUser(userName);
        chatDialog.show();
    }

    public void setOnBottomControllerListener(OnBottomControllerListener onBottomControllerListener) {
        this.onBottomControllerListener = onBottomControllerListener;
    }

    @Override
    public void onSend(String text) {
        if (onBottomControllerListener != null) {
            onBottomControllerListener.onSendMsgClick(text);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        resetLayout();
    }

    public interface OnBottomControllerListener {
        void onSendMsgClick(String text);

        void onGiftClick();

        void onFastGiftClick();

        void onMagicSwitch(boolean magicOn);
    }
}
