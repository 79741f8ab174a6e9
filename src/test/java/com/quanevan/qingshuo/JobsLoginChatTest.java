/*
 * Robolectric tests of the user-side jobs: password login with its saved profile and IM login, the
 * settings screens that read the logged-in number, and one-to-one chat through the IM SDK's
 * V2TIMManager. Login tests register the server's answers on an ApiStandIn before submitLogin
 * clicks the button, then wait for the screen to finish or for a toast. Chat tests call signIn to
 * set the static App.user and token, open C2CChatActivity for a peer with openChat, and find
 * messages by binding each adapter row through row. cleanUp stops the API and clears the static
 * user, the stored user rows and the IM login, so no state carries into the next test.
 */
package com.quanevan.qingshuo;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.module.chat.view.TIMSoundContainer;
import com.quanevan.qingshuo.module.live.activity.ApplyAnchorActivity;
import com.quanevan.qingshuo.module.mine.activity.SettingActivity;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.ForgetLoginPsdActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.UserProfile;
import app.util.AudioPlayer;
import app.util.FileUtils;
import app.heart.presenter.DatabaseManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs from the user's side: logging in with a password, chatting with someone. */
@RunWith(RobolectricTestRunner.class)
public class JobsLoginChatTest {

    /**
     * Created fresh for each test and stopped in cleanUp.
     */
    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
    }

    @After
    public void cleanUp() {
        api.stop();
        // App.user and App.token are static and would otherwise survive into the next test.
        App.user = null;
        App.token = null;
        // The login test reads the single saved user with unique(), so rows left by earlier tests
        // must go.
        DatabaseManager.getInstance().getUserDao().deleteAll();
        // Logs the IM user out, so the next test's getLoginUser starts from no login.
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * Fills in the phone and password, checks the box and clicks login. The request is answered
     * asynchronously, so callers wait for its effect.
     */
    private LoginActivity submitLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_psd)).setText("secret");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void aPasswordLoginSignsTheUserInStoresThemAndClosesTheScreen() throws Exception {
        api.answer("POST_v2_login_do-login.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"id\":7,\"imAccount\":\"u7\","
                + "\"key\":\"k7\",\"mobile\":\"13800000000\",\"urlSig\":\"sig7\"}}");
        api.answer("POST_v2_upload-basic-info.json", "{\"code\":200,\"msg\":\"\",\"data\":null}");
        LoginActivity activity = submitLogin();
        // The login answer and the follow-up upload arrive asynchronously, so the screen finishing
        // is awaited before anything is checked.
        ApiStandIn.await(activity::isFinishing);
        // The login request is form-encoded, with the phone sent as username.
        assertTrue(api.server.takeRequest("/v2/login/do-login").body().contains("username=13800000000"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(App.isLoggedIn());
        // The record id comes from the answer's id field, 7.
        assertEquals(Long.valueOf(7), App.user.getRecordId());
        // greenDAO's unique() expects at most one row, so the profile just saved is the one read.
        UserProfile saved = DatabaseManager.getInstance().getUserDao().queryBuilder().unique();
        assertEquals("u7", saved.getImAccount());
        // The IM SDK is logged in with the imAccount from the same answer.
        assertEquals("u7", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void settingsShowTheMobileTheLoginAnsweredAndChangeThePasswordOfThatNumber() throws Exception {
        api.answer("POST_v2_login_do-login.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"id\":7,\"imAccount\":\"u7\","
                + "\"key\":\"k7\",\"mobile\":\"13800000000\",\"urlSig\":\"eJxSIG-sig-of-u7\"}}");
        api.answer("POST_v2_upload-basic-info.json", "{\"code\":200,\"msg\":\"\",\"data\":null}");
        LoginActivity login = submitLogin();
        ApiStandIn.await(login::isFinishing);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The eleven-digit number is shown with its first three and last three digits kept and the
        // five between them masked.
        assertEquals("138*****000", ((TextView) settings.findViewById(R.id.btn_bind_phone)).getText().toString());
        settings.findViewById(R.id.btn_forget_psd).performClick();
        // Settings starts the password screen by intent; building it from the recorded intent
        // carries the same extras.
        ForgetLoginPsdActivity change = Robolectric.buildActivity(ForgetLoginPsdActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("13800000000", ((TextView) change.findViewById(R.id.et_phone)).getText().toString());
        // Opened directly with no extras, the anchor application screen still shows the full
        // number, so it reads the logged-in user.
        ApplyAnchorActivity apply = Robolectric.buildActivity(ApplyAnchorActivity.class).setup().get();
        assertEquals("13800000000", ((TextView) apply.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void clearingAnEmptyCacheSaysThereIsNoneAndClearsNothing() {
        // Emptying the cache first means the clear button always meets an empty cache, whatever
        // earlier tests left.
        FileUtils.clearCache(RuntimeEnvironment.getApplication());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_clear_cache).performClick();
        assertTrue(ShadowToast.showedToast("暂无缓存"));
        // No confirmation dialog is shown when there is nothing to clear.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStaysOnTheScreen() throws Exception {
        // A refusal comes as code 500 with the message the screen should toast.
        api.answer("POST_v2_login_do-login.json", "{\"code\":500,\"msg\":\"密码错误\",\"data\":null}");
        LoginActivity activity = submitLogin();
        ApiStandIn.await(() -> ShadowToast.showedToast("密码错误"));
        assertTrue(ShadowToast.showedToast("密码错误"));
        assertFalse(App.isLoggedIn());
        // The screen neither finishes nor marks the user as logged in.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAccountPendingDeletionLogsInThroughTheDialogsContinueWord() throws Exception {
        // isLogoff 3 makes the login pause on a dialog instead of finishing.
        api.answer("POST_v2_login_do-login.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"id\":7,\"isLogoff\":3,\"imAccount\":\"u7\","
                + "\"key\":\"k7\",\"mobile\":\"13800000000\",\"urlSig\":\"sig7\"}}");
        submitLogin();
        ArrayList<View> shown = new ArrayList<>();
        ApiStandIn.await(() -> {
            // findViewsWithText matches any view whose text contains the word, and the list keeps
            // growing across polls, so non-exact matches are dropped before the check.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "继续登录", View.FIND_VIEWS_WITH_TEXT);
            shown.removeIf(view -> !"继续登录".contentEquals(((TextView) view).getText()));
            return !shown.isEmpty();
        });
        shown.get(0).performClick();
        ApiStandIn.await(() -> ShadowToast.showedToast("登录成功"));
        // The first request is the plain login; the second, sent by the dialog's word, must carry
        // continueLogin=1.
        api.server.takeRequest("/v2/login/do-login");
        assertTrue(api.server.takeRequest("/v2/login/do-login").body().contains("continueLogin=1"));
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void aTypedMessageIsSentAndListedAndAReplyFromThePeerIsListedToo() throws Exception {
        signIn();
        C2CChatActivity activity = openChat("peer");
        BaseChatFragment<?> chat = activity.chatFragment;
        ApiStandIn.await(() -> chat.messagePresenter != null);
        ((EditText) activity.findViewById(R.id.et_content)).setText("你好 ");
        // The trailing space typed before sending is gone from the listed row, because row matches
        // the whole text exactly.
        activity.findViewById(R.id.btn_send).performClick();
        ApiStandIn.await(() -> lists(chat, "你好"));
        assertTrue(lists(chat, "你好"));
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        List<String> stored = new ArrayList<>();
        // The SDK's history for the peer shows the message was sent as well as listed, with sender
        // "me" taken from signIn's display id.
        im.getC2CHistoryMessageList("peer", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> list) {
                for (V2TIMMessage m : list) stored.add(m.getSender() + ":" + m.getTextElem().getText());
            }

            public void onError(int code, String desc) {
            }
        });
        ApiStandIn.await(() -> !stored.isEmpty());
        assertEquals(Collections.singletonList("me:你好"), stored);

        // A text from the peer arrives while the chat is open and must be appended.
        im.receiveMessage(im.createTextMessage("在的"), "peer", "me", null);
        ApiStandIn.await(() -> lists(chat, "在的"));
        assertTrue(lists(chat, "在的"));
    }

    @Test
    public void aOneLineMessageIsOneShortRowWithTheAvatarBesideTheBubble() throws Exception {
        signIn();
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receiveMessage(im.createTextMessage("在吗"), "peer", "me", null);
        C2CChatActivity activity = openChat("peer");
        BaseChatFragment<?> chat = activity.chatFragment;
        ApiStandIn.await(() -> lists(chat, "在吗"));
        View row = row(chat, "在吗");
        // Measures at an exact width of 1080 with unbounded height, so the row takes the height
        // its content needs.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        View avatar = row.findViewById(R.id.else_avatar);
        View bubble = row.findViewById(R.id.else_bubble);
        // The avatar ends before the bubble starts and the bubble's top is above the avatar's
        // bottom, so they sit side by side.
        assertTrue(avatar.getRight() <= bubble.getLeft() && bubble.getTop() < avatar.getBottom());
        // Date, then avatar and bubble on one line: shorter than the three stacked.
        int stacked = row.findViewById(R.id.message_date).getHeight() + avatar.getHeight() + bubble.getHeight();
        assertTrue("row " + row.getHeight(), row.getHeight() < stacked);
    }

    @Test
    public void aMessageStampedHalfAnHourAheadShowsItsTimeNotNegativeMinutesAgo() throws Exception {
        signIn();
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        V2TIMMessage ahead = im.createTextMessage("到了吗");
        im.receiveMessage(ahead, "peer3", "me", null);
        // Timestamps are in seconds: current milliseconds divided by 1000, plus 30 × 60 = 1800
        // seconds.
        long stamp = new Date().getTime() / 1000 + 30 * 60;
        // The message's timestamp field is private, so reflection sets it after the message is
        // received and before the chat reads its history.
        Field timestamp = V2TIMMessage.class.getDeclaredField("timestamp");
        timestamp.setAccessible(true);
        timestamp.setLong(ahead, stamp);
        C2CChatActivity activity = openChat("peer3");
        BaseChatFragment<?> chat = activity.chatFragment;
        ApiStandIn.await(() -> lists(chat, "到了吗"));
        // %tR formats milliseconds as 24-hour HH:MM, hence stamp * 1000; the future message shows
        // its clock time.
        assertEquals(String.format("%tR", stamp * 1000), ((TextView) row(chat, "到了吗").findViewById(R.id.message_date)).getText().toString());
    }

    @Test
    public void aCustomMessageWithoutACommandLeavesTheChatOpenAndTheNextReplyIsListed() throws Exception {
        signIn();
        C2CChatActivity activity = openChat("peer");
        customMessageThenReply(activity.chatFragment, "peer");
        assertFalse(activity.isFinishing());
        // The mentor's chat also reads the command of each custom message for itself.
        ActivityController<FaceMentorChatActivity> mentor = Robolectric.buildActivity(FaceMentorChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceMentorChatActivity.class).putExtra("im_account", "m7")).setup();
        customMessageThenReply(mentor.get().chatFragment, "m7");
        // Destroying the mentor chat keeps its screen from lingering into later tests.
        mentor.pause().stop().destroy();
    }

    /**
     * Works for either chat screen: a custom message whose JSON has no command is followed by a
     * text, and that text must still be listed.
     */
    private static void customMessageThenReply(BaseChatFragment<?> chat, String peer) throws Exception {
        ApiStandIn.await(() -> chat.messagePresenter != null);
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receiveMessage(im.createCustomMessage("{\"text\":\"卡片\"}".getBytes()), peer, "me", null);
        im.receiveMessage(im.createTextMessage("在的"), peer, "me", null);
        ApiStandIn.await(() -> lists(chat, "在的"));
        assertTrue(lists(chat, "在的"));
    }

    @Test
    public void aChatOpenedAndClosedTwiceLeavesNoneOfItsScreensListeningToTheVoicePlayer() throws Exception {
        signIn();
        List<Object> closed = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ActivityController<C2CChatActivity> chat = Robolectric.buildActivity(C2CChatActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), C2CChatActivity.class).putExtra("im_account", "peer")).setup();
            // Kept after destroy so it can be compared against the player's listeners.
            closed.add(chat.get().chatFragment);
            chat.pause().stop().destroy();
        }
        // Each destroyed chat's fragment must no longer be among the shared AudioPlayer instance's
        // listeners.
        assertTrue(AudioPlayer.getInstance().listeners.stream().noneMatch(closed::contains));
    }

    @Test
    public void aCommentOnTheUsersPostIsListedAsItsCard() throws Exception {
        signIn();
        C2CChatActivity activity = openChat("peer");
        BaseChatFragment<?> chat = activity.chatFragment;
        ApiStandIn.await(() -> chat.messagePresenter != null);
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        // The second argument, "Dynamic_Comment", is the custom message's description; the listed
        // row must hold both the card's content and its title.
        im.receiveMessage(im.createCustomMessage("{\"type\":0,\"title\":\"评论了你的动态\",\"content\":\"抱抱你\",\"dynamicId\":11}".getBytes(),
                "Dynamic_Comment", null), "peer", "me", null);
        ApiStandIn.await(() -> lists(chat, "抱抱你"));
        assertTrue(lists(chat, "评论了你的动态"));
    }

    @Test
    public void voiceRowsScrolledOutOfTheChatNoLongerListenToThePlayer() throws Exception {
        signIn();
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        // Twenty voice messages are more than fit on screen, so scrolling detaches rows.
        for (int i = 0; i < 20; i++) im.receiveMessage(im.createSoundMessage("voice" + i + ".amr", 3), "peer5", "me", null);
        C2CChatActivity activity = openChat("peer5");
        RecyclerView list = activity.chatFragment.getView().findViewById(R.id.recyclerview);
        ApiStandIn.await(() -> list.getChildCount() > 0);
        list.scrollToPosition(0);
        // Idling after each scroll lets the RecyclerView lay out and detach rows before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only detached sound views of this chat count, so rows still shown are allowed to keep
        // listening.
        assertTrue(AudioPlayer.getInstance().listeners.stream().noneMatch(l -> l instanceof TIMSoundContainer
                && ((View) l).getContext() == activity && !((View) l).isAttachedToWindow()));
    }

    /**
     * A user with display id "me" and a token is enough for the chat screens; no login request is
     * made.
     */
    private static void signIn() {
        App.user = new UserProfile();
        App.user.setDisplayId("me");
        App.user.setPhone("sig");
        App.token = "signed-in";
    }

    private static C2CChatActivity openChat(String peer) {
        return Robolectric.buildActivity(C2CChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), C2CChatActivity.class).putExtra("im_account", peer)).setup().get();
    }

    private static boolean lists(BaseChatFragment<?> chat, String text) {
        return row(chat, text) != null;
    }

    /** Binds each row of the chat's list as the list would; the first that shows the text, or null. */
    private static View row(BaseChatFragment<?> chat, String text) {
        // Binding fresh holders reaches every message, including rows the RecyclerView has not
        // laid out, and leaves its own children untouched.
        RecyclerAdapter<Object> adapter = chat.getMessageAdapter();
        RecyclerView list = chat.getView().findViewById(R.id.recyclerview);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // The search ends at the first row whose view tree holds the text.
            if (has(row.itemView, text)) return row.itemView;
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; a partial match
     * does not count.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aCustomMessageWhoseBodyIsNoJsonObjectIsLeftOutAndTheRestOfTheHistoryShows() throws Exception {
        signIn();
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receiveMessage(im.createTextMessage("在吗"), "peer2", "me", null);
        // A custom body that is not a JSON object must not stop the other messages from listing.
        im.receiveMessage(im.createCustomMessage("[图片]".getBytes()), "peer2", "me", null);
        C2CChatActivity activity = openChat("peer2");
        BaseChatFragment<?> chat = activity.chatFragment;
        ApiStandIn.await(() -> lists(chat, "在吗"));
        assertTrue(lists(chat, "在吗"));
    }

    @Test
    public void theDeleteKeyAfterAPlainClosingBracketDeletesOnlyThatBracket() throws Exception {
        signIn();
        C2CChatActivity activity = openChat("peer");
        EditText input = activity.findViewById(R.id.et_content);
        input.setText("第2点]");
        // Puts the cursor at the end, so the delete key acts right after the bracket.
        input.setSelection(input.length());
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Only the bracket goes; the rest of the text stays.
        assertEquals("第2点", input.getText().toString());
    }
}
