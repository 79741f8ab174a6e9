/*
 * Robolectric tests that build the app's real screens, answer their API calls from an ApiStandIn
 * with canned JSON, then tap views inside RecyclerView rows or dialogs. Each test checks one of
 * three things: the request the screen sent, the activity it started, or the text and selection a
 * row shows afterwards. Answers are registered with api.answer, keyed by a method-and-path file
 * name, before the screen makes its call. App.user and App.token are static and are set before
 * every test. Helpers drive a screen until its rows are bound, polling with ApiStandIn.await
 * because replies arrive asynchronously.
 */
package com.quanevan.qingshuo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuo.module.chat.activity.C2CChatActivity;
import com.quanevan.qingshuo.module.chat.activity.ChatSystemNotifyActivity;
import com.quanevan.qingshuo.module.chat.fragment.BaseChatFragment;
import com.quanevan.qingshuo.module.chat.fragment.PsychicsCircleFragment;
import com.quanevan.qingshuo.module.chat.message.UIMessage;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity;
import com.quanevan.qingshuo.module.dynamic.fragment.NewestDynamicFragment;
import com.quanevan.qingshuo.module.dynamic.fragment.QADynamicFragment;
import com.quanevan.qingshuo.module.dynamic.veiw.OverlappingMultiImageView;
import com.quanevan.qingshuo.module.dynamic2.fragment.NewestDynamicFragment2;
import com.quanevan.qingshuo.module.dynamic2.fragment.QADynamicFragment2;
import com.quanevan.qingshuo.module.media.activity.RadioSearchH5Activity;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.mine.activity.RechargeMoneyActivity;
import com.quanevan.qingshuo.module.pour.activity.CouponActivity;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.config.KeyName;
import app.config.UserProfile;
import app.heart.presenter.DatabaseManager;
import stubs.api.ApiStubServer;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feeds' taps and the list rows' own taps, views and data, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class JobsCommunityRowsTest {

    /**
     * A success envelope left open at its data value; callers append the data and a closing brace,
     * so OK + "null}" becomes {"code":200,"msg":"","data":null}.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    /**
     * Created anew before each test and stopped after it; its server records every request that
     * tests later look up by path.
     */
    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        // A fresh instance per test keeps one test's answers and recorded requests from reaching
        // the next.
        api = new ApiStandIn();
        // App.user and App.token are static, so they are set on every test before any screen is
        // built; recordId 1001 is also the userId of the second post in the delete test.
        App.user = new UserProfile();
        App.user.recordId = 1001L;
        App.user.region = "小林";
        App.user.regionCode = "13800000000";
        App.token = "signed-in";
    }

    @After
    public void stopApi() {
        // Besides stopping the server, it empties the radio search history table the history test
        // writes into, and asks the process-wide IM manager to log out, with a null callback so
        // the result is ignored.
        api.stop();
        DatabaseManager.getInstance().getRadioSearchHistoryDao().deleteAll();
        V2TIMManager.getInstance().logout(null);
    }

    /** The first request the stand-in received for that path, waited for. */
    private ApiStubServer.RecordedRequest request(String path) throws InterruptedException {
        // Waiting first matters because screens send their calls asynchronously; takeRequest is
        // only called once a request with that exact path has been recorded.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.path().equals(path)));
        return api.server.takeRequest(path);
    }

    @Test
    public void aRechargeTileTapChangesTheAmountSentWithTheRecharge() throws Exception {
        // Only the outgoing body is checked, so the reply is an error envelope with null data.
        api.answer("POST_v2_money_recharge.json", "{\"code\":500,\"msg\":\"未支付\",\"data\":null}");
        RechargeMoneyActivity screen = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        RecyclerView tiles = screen.findViewById(R.id.rvList);
        // The tile at adapter position 2 is the one expected to carry 500; the button then sends
        // the amount currently chosen, so this tap turns into money=500 in the form body.
        tap(row(tiles, 2).findViewById(R.id.item));
        tap(screen.findViewById(R.id.tv_btn));
        ApiStubServer.RecordedRequest sent = request("/v2/money/recharge");
        assertNotNull(sent);
        // The body is passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(sent.body(), sent.body().contains("money=500"));
    }

    /**
     * One record: post id 11 by userId 5 with warmNum 2 and an empty warms list; id 11 is what the
     * tests expect to see again as dynamicId=11.
     */
    private static final String POST = "{\"id\":11,\"userId\":5,\"anonymous\":1,\"nickname\":\"阿青\",\"content\":\"每晚三点才睡\",\"topic\":\"失眠\",\"warmNum\":2,\"warms\":[]}";

    /** Waits until the list shows that many data rows (headers and the empty view not counted). */
    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        // getDataCount counts only data items, so a list with a header can show more adapter
        // positions than rows here; an adapter that is not a RecyclerAdapter keeps the wait from
        // ever succeeding.
        ApiStandIn.await(() -> list.getAdapter() instanceof RecyclerAdapter && ((RecyclerAdapter<?>) list.getAdapter()).getDataCount() == rows);
    }

    /** The feed page at that index of the community screen, shown and pulled to refresh; its list once it holds rows. */
    private RecyclerView feedPage(DynamicMessageActivity feed, int index, int refreshId, int listId, int rows) throws Exception {
        ((ViewPager) feed.findViewById(R.id.vp)).setCurrentItem(index);
        // Advancing the main looper 100 ms lets the page switch and fragment creation run, because
        // getView below is read straight after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getItem returns the page fragment for that index; its view exists only once the idle
        // above has let it be created.
        View page = feed.getPagerAdapter().getItem(index).getView();
        ((SmartRefreshLayout) page.findViewById(refreshId)).autoRefresh();
        RecyclerView list = page.findViewById(listId);
        awaitRows(list, rows);
        return list;
    }

    @Test
    public void aLikeOnTheQaPageIsSentToTheServer() throws Exception {
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[" + POST + "]}}");
        api.answer("POST_v2_dynamic_like.json", OK + "null}");
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        // Page 0 uses refresh_layout and recycler_content; the helper returns once the one POST
        // record is bound.
        RecyclerView list = feedPage(feed, 0, R.id.refresh_layout, R.id.recycler_content, 1);
        // tv_warning is the row's warm control; with hasWarm unset in POST, the tap sends a like,
        // not an unlike.
        tap(row(list, 0).findViewById(R.id.tv_warning));
        ApiStubServer.RecordedRequest like = request("/v2/dynamic/like");
        assertNotNull(like);
        assertTrue(like.body(), like.body().contains("dynamicId=11"));
    }

    @Test
    public void aTopicTagOnThePsychicsCircleOpensTheTopicScreen() throws Exception {
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[" + POST + "]}}");
        MainActivity main = openMain();
        RecyclerView list = circleRows(main);
        // Position 1 is used because the one data row counted by awaitRows sits after a non-data
        // row at position 0 on this list.
        tap(row(list, 1).findViewById(R.id.tv_flag));
        // The shadow records started intents; getNextStartedActivity pops the latest one started
        // by tapping the topic tag.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getParcelableExtra(TopicListActivity.EXTRA_BASE_DATA));
    }

    @Test
    public void deletingMyPostSendsTheDeleteAndTheRowLeavesTheMinePage() throws Exception {
        // Two posts: id 11 by userId 5 first, then id 12 by userId 1001, the signed-in recordId.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[" + POST + ",{\"id\":12,\"userId\":1001,\"content\":\"总是担心考试\",\"warms\":[]}]}}");
        // Delete is a GET with the id in the query string, unlike like and follow, which post a
        // form body.
        api.answer("GET_v2_dynamic_delete.json", OK + "null}");
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        // Page 4 has its own ids, cl for the refresh layout and th for the list, and the helper
        // waits for both posts.
        RecyclerView list = feedPage(feed, 4, R.id.cl, R.id.th, 2);
        tap(row(list, 0).findViewById(R.id.img_more));
        // The confirmation is whatever dialog was shown last, which is the one opened by the
        // img_more tap.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_del));
        ApiStubServer.RecordedRequest delete = request("/v2/dynamic/delete");
        assertNotNull(delete);
        // The query must equal exactly dynamicId=11, the id of row 0, with no other parameters.
        assertEquals("dynamicId=11", delete.query());
        // The row is removed only after the reply, so the count is polled; the item count of 1
        // shows this list has no header positions.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("总是担心考试", text(row(list, 0), R.id.tv_content));
    }

    /** The follow page (the feed's fourth tab, no posts) with that recommended mentor's row shown. */
    private RecyclerView followPagesRecommendedMentors(String mentor) throws Exception {
        // A non-200 code with null data leaves the page with no posts, so only the recommended
        // mentors list fills.
        api.answer("GET_dynamic_v2_list.json", "{\"code\":5001,\"msg\":\"\",\"data\":null}");
        // The mentor answer's data is a bare array holding the given mentor JSON.
        api.answer("GET_follow_recommend-mentor.json", OK + "[" + mentor + "]}");
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        ((ViewPager) feed.findViewById(R.id.vp)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View page = feed.getPagerAdapter().getItem(3).getView();
        // This page refreshes through srl_content and shows mentors in rv_mentors, unlike the
        // other feed pages.
        SmartRefreshLayout refresh = page.findViewById(R.id.srl_content);
        refresh.autoRefresh();
        RecyclerView mentors = page.findViewById(R.id.rv_mentors);
        awaitRows(mentors, 1);
        // The page's own refresh, asked before it was shown, starts 400 ms later: let it end too,
        // so that its answer can't put the row back after a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // RefreshState.None means no refresh is running, so no later answer can rebind the mentor
        // row after a tap.
        ApiStandIn.await(() -> refresh.getState() == RefreshState.None);
        return mentors;
    }

    @Test
    public void followingAMentorFromTheFollowPageSendsFollowAdd() throws Exception {
        api.answer("POST_v2_follow_add.json", OK + "null}");
        // The form sends qingshuoNo ("700"), not userId 7, as qingshuoNos.
        RecyclerView mentors = followPagesRecommendedMentors("{\"userId\":7,\"qingshuoNo\":\"700\",\"nickname\":\"林老师\"}");
        tap(row(mentors, 0).findViewById(R.id.img_follow));
        ApiStubServer.RecordedRequest follow = request("/v2/follow/add");
        assertNotNull(follow);
        assertTrue(follow.body(), follow.body().contains("qingshuoNos=700"));
        // The same tap must not also trigger a delete; the full request log is searched for one.
        assertTrue(api.server.requests().stream().noneMatch(r -> r.path().equals("/v2/dynamic/delete")));
    }

    @Test
    public void unfollowingAFollowedMentorFromTheFollowPageSendsFollowCancel() throws Exception {
        api.answer("POST_v2_follow_cancel.json", OK + "null}");
        // followed:true turns the same img_follow tap into a cancel, and the button starts out
        // selected.
        RecyclerView mentors = followPagesRecommendedMentors("{\"userId\":7,\"qingshuoNo\":\"700\",\"nickname\":\"林老师\",\"followed\":true}");
        tap(row(mentors, 0).findViewById(R.id.img_follow));
        ApiStubServer.RecordedRequest cancel = request("/v2/follow/cancel");
        assertNotNull(cancel);
        assertTrue(cancel.body(), cancel.body().contains("qingshuoNos=700"));
        // The selection is cleared only after the cancel reply, so it is polled before the
        // assertion.
        ApiStandIn.await(() -> !row(mentors, 0).findViewById(R.id.img_follow).isSelected());
        assertFalse(row(mentors, 0).findViewById(R.id.img_follow).isSelected());
    }

    @Test
    public void aSystemNoticeRowOpensItsTarget() throws Exception {
        // A type 20 notice whose data field is itself a JSON string: the Java escapes yield \" in
        // the JSON, so the inner text is {"userId":7}, and the target screen gets "7" as a string
        // extra.
        api.answer("GET_v2_notice_list.json", OK + "[{\"id\":1,\"type\":20,\"title\":\"新导师\",\"content\":\"林老师入驻了\",\"data\":\"{\\\"userId\\\":7}\"}]}");
        ChatSystemNotifyActivity notices = Robolectric.buildActivity(ChatSystemNotifyActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        awaitRows(list, 1);
        tap(row(list, 0).findViewById(R.id.content));
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(MentorDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra(MentorDetailActivity.MENTOR_ID_EXTRA_KEY));
    }

    @Test
    public void revokingMyMessageInAChatLeavesTheChatOpenWithTheRevokedRow() throws Exception {
        App.user.setDisplayId("me");
        App.user.setPhone("sig");
        // im_account names the peer of this one-to-one chat.
        C2CChatActivity activity = Robolectric.buildActivity(C2CChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), C2CChatActivity.class).putExtra("im_account", "friend")).setup().get();
        BaseChatFragment<?> chat = activity.chatFragment;
        // The presenter is assigned after setup returns; the wait comes before the send button is
        // clicked.
        ApiStandIn.await(() -> chat.messagePresenter != null);
        ((EditText) activity.findViewById(R.id.et_content)).setText("在吗");
        activity.findViewById(R.id.btn_send).performClick();
        RecyclerView list = chat.getView().findViewById(R.id.recyclerview);
        // The adapter's data holds other item types too; the sent text shows up as a UIMessage.
        ApiStandIn.await(() -> chat.getMessageAdapter().getData().stream().anyMatch(m -> m instanceof UIMessage));
        // Index of the first UIMessage within the data list, not an adapter position.
        int sent = chat.getMessageAdapter().getData().indexOf(chat.getMessageAdapter().getData().stream().filter(m -> m instanceof UIMessage).findFirst().get());
        // Adapter position = header count + data index; with one header and the message at data
        // index 0 this is 1.
        int position = chat.getMessageAdapter().getHeaderCount() + sent;
        // A long press on the sender's own bubble opens the popup menu read next.
        row(list, position).findViewById(R.id.self_bubble).performLongClick();
        // The shadowed application tracks the latest shown PopupWindow, which holds the revoke
        // action.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_revoke));
        // After revoking, the item at that data index is replaced by a non-UIMessage item, and
        // that row then shows the revoked-message text.
        ApiStandIn.await(() -> !(chat.getMessageAdapter().getItem(sent) instanceof UIMessage));
        assertEquals("您撤回了一条消息，重新编辑", text(row(list, position), R.id.tv_content));
        // Revoking must leave the chat screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyCouponTabShowsItsEmptyText() throws Exception {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The coupon screen's pager is bu, with a TitledFragmentPagerAdapter; tab 0 is the first
        // coupon list.
        Fragment tab = ((app.ui.TitledFragmentPagerAdapter) ((ViewPager) coupons.findViewById(R.id.bu)).getAdapter()).getItem(0);
        RecyclerView list = tab.getView().findViewById(R.id.th);
        row(list, 0);
        // The empty records answer is registered only now, right before the manual refresh that
        // requests it.
        api.answer("GET_v2_coupon_user-coupon-list.json", OK + "{\"records\":[]}}");
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.cl)).autoRefresh();
        // With no records, position 0 holds the empty view, whose content text is checked.
        ApiStandIn.await(() -> "还没体验券哦～".equals(text(row(list, 0), R.id.content)));
        assertEquals("还没体验券哦～", text(row(list, 0), R.id.content));
    }

    @Test
    public void theRadioSearchHistoryListsTheStoredSearchOnReopening() throws Exception {
        // The keyword is stored with a null id before the screen opens; stopApi deletes all
        // history afterwards.
        DatabaseManager.getInstance().getRadioSearchHistoryDao().insertOrReplace(new KeyName(null, "焦虑"));
        RadioSearchH5Activity search = Robolectric.buildActivity(RadioSearchH5Activity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.recycler_history);
        // The adapter may be attached after setup, so it is checked for null before counting.
        ApiStandIn.await(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals("焦虑", text(row(history, 0), R.id.keywords));
    }

    @Test
    public void undoingALikeOnTheCircleWhoseWarmsAreNotListedLowersTheCount() throws Exception {
        // hasWarm true with warmNum 2 and empty warms: the tap must send unlike, and the count
        // drops from 2 to 1 with no warm list to fall back on.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"userId\":5,\"nickname\":\"阿青\",\"content\":\"每晚三点才睡\",\"warmNum\":2,\"hasWarm\":true,\"warms\":[]}]}}");
        api.answer("POST_v2_dynamic_unlike.json", OK + "null}");
        MainActivity main = openMain();
        RecyclerView list = circleRows(main);
        tap(row(list, 1).findViewById(R.id.tv_warning));
        // The path is unlike, not like, because the post starts with hasWarm true.
        assertNotNull(request("/v2/dynamic/unlike"));
        ApiStandIn.await(() -> "1".equals(text(row(list, 1), R.id.tv_warning)));
        assertEquals("1", text(row(list, 1), R.id.tv_warning));
        assertFalse(row(list, 1).findViewById(R.id.tv_warning).isSelected());
    }

    /** That feed page alone on a host screen, which pulls it down; its list once it holds that many posts. */
    private static RecyclerView feedAlone(Fragment page, int rows) throws InterruptedException {
        // A bare FragmentActivity hosts the page so it runs without its usual parent screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the page's view exist before the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.recycler_content);
        // The cast assumes the page uses a FasterAdapter; getListSize counts its posts.
        ApiStandIn.await(() -> ((FasterAdapter<?>) list.getAdapter()).getListSize() == rows);
        return list;
    }

    @Test
    public void takingBackAWarmOnTheQaFeedKeepsTheOtherUsersWarm() throws Exception {
        // warmNum 2 with one warm entry by another user: taking back the current user's warm gives
        // 1, while that entry stays listed.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"userId\":5,\"nickname\":\"阿青\",\"warmNum\":2,\"hasWarm\":true,"
                + "\"warms\":[{\"photoUrl\":\"http://m.example/q.png\",\"nickname\":\"阿青\"}]}]}}");
        api.answer("POST_v2_dynamic_unlike.json", OK + "null}");
        RecyclerView list = feedAlone(new QADynamicFragment(), 1);
        tap(row(list, 0).findViewById(R.id.tv_qu_love));
        ApiStandIn.await(() -> "1温暖".equals(text(row(list, 0), R.id.tv_qu_love)));
        assertEquals("1温暖", text(row(list, 0), R.id.tv_qu_love));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_warm_container).getVisibility());
        assertEquals("阿青 温暖了", text(row(list, 0), R.id.tv_warning_name));
    }

    @Test
    public void takingBackAWarmOnTheQaFeedWhoseWarmsAreNotSentLowersTheCount() throws Exception {
        // No warms key at all, and warmNum 1 goes to 0 on this page's second variant.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"userId\":5,\"nickname\":\"阿青\",\"warmNum\":1,\"hasWarm\":true}]}}");
        api.answer("POST_v2_dynamic_unlike.json", OK + "null}");
        RecyclerView list = feedAlone(new QADynamicFragment2(), 1);
        tap(row(list, 0).findViewById(R.id.tv_qu_love));
        ApiStandIn.await(() -> "0温暖".equals(text(row(list, 0), R.id.tv_qu_love)));
        assertEquals("0温暖", text(row(list, 0), R.id.tv_qu_love));
        assertFalse(row(list, 0).findViewById(R.id.tv_qu_love).isSelected());
    }

    @Test
    public void takingBackAWarmOnTheNewestFeedWhoseWarmsAreEmptyLowersTheCount() throws Exception {
        // The newest feed shows the count on img_num alone, without a suffix, so 2 becomes "1".
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"userId\":5,\"nickname\":\"阿青\",\"warmNum\":2,\"hasWarm\":true,\"warms\":[]}]}}");
        api.answer("POST_v2_dynamic_unlike.json", OK + "null}");
        RecyclerView list = feedAlone(new NewestDynamicFragment(), 1);
        tap(row(list, 0).findViewById(R.id.img_num));
        ApiStandIn.await(() -> "1".equals(text(row(list, 0), R.id.img_num)));
        assertEquals("1", text(row(list, 0), R.id.img_num));
        assertFalse(row(list, 0).findViewById(R.id.img_num).isSelected());
    }

    @Test
    public void theCommunityScreensNewestTabListsThePostsOfItsFirstPage() throws Exception {
        // anonymous is 1, yet this tab is expected to show the nickname as it arrives.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"userId\":5,\"anonymous\":1,\"nickname\":\"阿青\",\"warms\":[]}]}}");
        RecyclerView newest = feedAlone(new NewestDynamicFragment2(), 1);
        assertEquals("阿青", text(row(newest, 0), R.id.tv_user_nick_name));
    }

    /** The main screen's psychics circle, pulled down, with its list's rows shown. */
    private RecyclerView circleRows(MainActivity main) throws Exception {
        // If several child fragments match, the last one found is kept.
        PsychicsCircleFragment circle = null;
        // The home's pages belong to the home fragment, not to the activity.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof PsychicsCircleFragment) circle = (PsychicsCircleFragment) page;
            }
        }
        View page = circle.getView();
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        RecyclerView list = page.findViewById(R.id.recycler_dynamic);
        // Waiting for the list request before idling means the 500 ms of main-looper time covers
        // delayed work posted once the reply arrives.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.path().equals("/dynamic/v2/list")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // One data row is expected; on this list it sits at position 1.
        awaitRows(list, 1);
        return list;
    }

    /** The main screen, with the player service bound as the app binds it. */
    private static MainActivity openMain() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The binder from a set-up TPLayerService is registered for that component, so bindService
        // from MainActivity connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void stackedAvatarsTakeEachStyledAttributeAsItsOwnSetting() {
        // Five styled attributes; going by the expected sizes below, qa00 is the count shown, qa01
        // the overlap, qa02 the ring, qa03 the colour and qa04 the radius.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.qa00, "2").addAttribute(R.attr.qa01, "4px")
                .addAttribute(R.attr.qa02, "2px").addAttribute(R.attr.qa03, "#ff0000").addAttribute(R.attr.qa04, "20px").build();
        OverlappingMultiImageView row = new OverlappingMultiImageView(RuntimeEnvironment.getApplication(), attrs);
        // A no-op listener, so no image is loaded during the test.
        row.setLoadListener((url, callback) -> { });
        // A class of the same name in the view package, built from the same attributes, must
        // measure the same way.
        com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView room =
                new com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView(RuntimeEnvironment.getApplication(), attrs);
        room.setLoadListener((url, callback) -> { });
        // Three images are added, yet only two count toward the width: 44 + 44 − 4 overlap = 84.
        for (String id : new String[]{"1", "2", "3"}) {
            row.addImage(id, "http://img.example/" + id + ".png");
            room.addImage(id, "http://img.example/" + id + ".png");
        }
        // measure(0, 0) is an UNSPECIFIED spec, so each view reports the size it wants.
        row.measure(0, 0);
        room.measure(0, 0);
        // Two of the three shown: 44px circles (20px radius, 2px ring) overlapping by 4px.
        assertEquals(84, row.getMeasuredWidth());
        assertEquals(44, row.getMeasuredHeight());
        assertEquals(84, room.getMeasuredWidth());
        assertEquals(44, room.getMeasuredHeight());
        // "#ff0000" parses to the same int as Color.RED; the paint field is read directly.
        assertEquals(Color.RED, row.paint.getColor());
    }
}
