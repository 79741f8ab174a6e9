/*
 * Hosts one chat fragment in the layout's chat container and passes it the conversation identify,
 * title and id read from the launching intent's "identify", "title" and "id" extras. Subclasses
 * supply the fragment through createFragment and can react to a switched conversation through
 * onChatIntentUpdated. When the activity gets a new intent for a different conversation, the same
 * fragment is told to switch instead of being replaced. Back presses go to the fragment first, and
 * the shared audio player is released when the activity is destroyed.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.ui.chat.fragment.BaseChatFragment;
import app.util.AudioPlayer;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public abstract class BaseChatActivity<P extends BasePresenter> extends MVPActivity<P> {

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.im_status)
    protected CompatTextView imStatus;
    @BindView(R.id.btn_more)
    AppCompatImageView btnMore;
    /**
     * The fragment shown in the container. After a state restore it points at the fragment the
     * fragment manager recreated, not at the new one from createFragment.
     */
    protected BaseChatFragment chatFragment;
    protected String chatIdentify = null;
    protected String chatTitle = null;
    /**
     * -1 means no id and matches the default used when the "id" extra is read.
     */
    protected long chatId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // createFragment runs on every initData, even when a restored fragment replaces it below.
        // Its arguments are filled anyway, so either instance carries the chat keys.
        chatFragment = createFragment();
        Bundle fragmentArgs;
        Intent intent = getIntent();
        // Keeps any arguments the subclass set in createFragment and only adds the three chat keys
        // to them.
        if (chatFragment.getArguments() == null) {
            fragmentArgs = new Bundle();
            chatFragment.setArguments(fragmentArgs);
        } else {
            fragmentArgs = chatFragment.getArguments();
        }
        chatIdentify = intent.getStringExtra("identify");
        chatTitle = intent.getStringExtra("title");
        chatId = intent.getLongExtra("id", -1);
        fragmentArgs.putString("identify", chatIdentify);
        fragmentArgs.putString("title", chatTitle);
        fragmentArgs.putLong("id", chatId);
        // On recreation the fragment manager has already re-attached the old fragment. Adding the
        // new one as well would put a second fragment in the container, so the restored one is
        // adopted instead.
        if (savedInstanceState != null && getSupportFragmentManager()
                .findFragmentById(R.id.chat_container) instanceof BaseChatFragment) {
            chatFragment = (BaseChatFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.chat_container);
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment)
                    .commit();
        }
        title.setText(intent.getStringExtra("title"));
    }

    /**
     * Hook called from onNewIntent just before the fragment switches, with the new argument
     * bundle. It does nothing here.
     */
    public void onChatIntentUpdated(Intent intent, Bundle fragmentArgs) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a change of "identify" starts a switch. A new intent for the same conversation
        // leaves the title, id and fragment unchanged.
        if (!intent.getStringExtra("identify").equals(chatIdentify)) {
            chatIdentify = intent.getStringExtra("identify");
            chatTitle = intent.getStringExtra("title");
            chatId = intent.getLongExtra("id", -1);
            title.setText(chatTitle);
            Bundle args = new Bundle();
            args.putString("identify", chatIdentify);
            args.putString("title", chatTitle);
            args.putLong("id", chatId);
            onChatIntentUpdated(intent, args);
            chatFragment.switchConversation(args);
        }
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A true result means the press only closed the input panel, so the activity stays open.
        // Only false lets the normal back handling run.
        if (!chatFragment.closeInputPanel()) {
            super.onBackPressed();
        }
    }

    public abstract BaseChatFragment createFragment();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared AudioPlayer instance after the base teardown.
        AudioPlayer.getInstance().release();
    }
}
