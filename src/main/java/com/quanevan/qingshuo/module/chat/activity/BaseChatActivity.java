/*
 * Hosts one chat conversation in a fragment that each subclass supplies through
 * createChatFragment. On first creation, initView copies the account, group flag and
 * pourShowStatus into the fragment's arguments and adds it to chat_container. On a restore it only
 * calls onReload. A later intent with a different, non-empty account re-targets the same fragment
 * through initConversation, and onNewIntentExtras can add keys first. The static
 * ChatNotifier.chatVisible flag is set on resume and cleared on pause or back, so other code can
 * see whether a chat screen is in front.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.util.AudioPlayer;
import app.util.ChatNotifier;

/**
 * 功能：聊天界面
 */
@SuppressLint("NonConstantResourceId")
public abstract class BaseChatActivity<P extends BasePresenter> extends MVPActivity<P> {

    /**
     * Assigned only on the first-creation path of initView; onBackPressed and onNewIntent call
     * into it, so it must be set before either runs.
     */
    public BaseChatFragment chatFragment;

    @BindView(R.id.title)
    PFMTextView title;
    @BindView(R.id.im_status)
    protected TUITextView imStatus;
    @BindView(R.id.img_status)
    protected ImageView imgStatus;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * These keys are used both for the launching intent's extras and for the fragment's arguments
     * bundle, so both sides read the same names.
     */
    public static final String IM_ACCOUNT_EXTRA = "im_account";
    public static final String POUR_SHOW_STATUS_EXTRA = "extra_pour_show_status";
    public static final String IS_MESSAGE_PAGE_EXTRA = "is_message_page";
    public static final String TITLE_EXTRA = "title";
    public static final String GROUP_EXTRA ="GROUP" ;
    public String imAccount = null;
    /**
     * This class never reads it from the intent; initView forwards its current value, -1 unless a
     * subclass sets it before calling super.initView.
     */
    public int pourShowStatus = -1;
    /**
     * Boxed, but only ever assigned from getBooleanExtra with a false default, so it is never null
     * here.
     */
    public Boolean isGroup = false;

    public boolean needsSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Seeds the flag from the decor view before onResume sets it to true.
        ChatNotifier.chatVisible = getWindow().getDecorView().getVisibility() == View.VISIBLE;
        if (savedInstanceState != null) {
            //当savedInstanceState不为空时，不走下方代码
            onReload();
            return;
        }
        // The fragment must exist before its arguments can be read or filled below.
        chatFragment = createChatFragment();
        Intent intent = getIntent();
        Bundle bundle;
        // If getArguments() already returns a bundle, it is reused, so any values it holds are kept. Otherwise
        // a fresh bundle goes to setArguments. Either way, the extras below go into that bundle.
        if (chatFragment.getArguments() == null) {
            bundle = new Bundle();
            chatFragment.setArguments(bundle);
        } else {
            bundle = chatFragment.getArguments();
        }

        // Null when the intent carries no account extra; that null is stored and forwarded to the
        // fragment as is.
        imAccount = intent.getStringExtra(IM_ACCOUNT_EXTRA);
        isGroup = intent.getBooleanExtra(GROUP_EXTRA,false);
        bundle.putString(IM_ACCOUNT_EXTRA, imAccount);
        bundle.putInt(POUR_SHOW_STATUS_EXTRA, pourShowStatus);
        bundle.putBoolean(GROUP_EXTRA,isGroup);
        // The arguments are filled before the add transaction, so the fragment sees them when it
        // attaches.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.chat_container, chatFragment)
                .commit();
    }

    public abstract BaseChatFragment createChatFragment();

    /**
     * Hook with an empty default, called from onNewIntent with a bundle that holds only
     * IM_ACCOUNT_EXTRA, just before initConversation, so subclasses can add keys or update views.
     */
    public void onNewIntentExtras(Intent intent, Bundle extras) {

    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    @Override
    public void onBackPressed() {
        // 聊天页先处理返回键，未处理时才关闭界面
        if (!chatFragment.hasInputPanel()) {
            super.onBackPressed();
            // Cleared only when the screen really goes back, not when the fragment took the key.
            ChatNotifier.chatVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared AudioPlayer singleton when this screen is destroyed.
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String imAccountNew = intent.getStringExtra(IM_ACCOUNT_EXTRA);
        // Example: current "a" and new "b" re-targets the chat; a null, "", or another "a" is
        // ignored and the open conversation stays.
        if (imAccountNew != null && !imAccountNew.equals("") && !imAccountNew.equals(imAccount)) {
            imAccount = imAccountNew;
            //更新数据
            Bundle bundle = new Bundle();
            bundle.putString(IM_ACCOUNT_EXTRA, imAccount);
            onNewIntentExtras(intent, bundle);
            chatFragment.initConversation(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatNotifier.chatVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatNotifier.chatVisible = false;
    }
}
