/*
 * Drives a consultation call room and the user's order screens under Robolectric, each against an
 * ApiStandIn whose answer files the test writes before or during the screen's run. Every test
 * starts signed in as user 42 through signIn and ends in stopApi, which stops the server and logs
 * out of the IM SDK. Screens are built from the very intents the app starts, read back through the
 * Ui helpers, and waited on with ApiStandIn.await, which turns the main looper until a condition
 * holds. Several tests time a server answer against the pager or a second screen, and collect
 * uncaught errors on the test thread to show no crash.
 */
package com.quanevan.qingshuo;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuo.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;
import com.quanevan.qingshuo.module.live.activity.PrepareLiveActivity;
import com.quanevan.qingshuo.module.order.activity.EvaluateMentorServiceOrderActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.activity.MineOrderActivity;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.fragment.OrderPagerFragment;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TRatingbar;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.analytics.EventPoster;
import app.config.UserProfile;
import app.ui.TitledFragmentPagerAdapter;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.show;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A consultation call room and the user's orders, each through the screens the app opens for them. */
@RunWith(RobolectricTestRunner.class)
public class JobsRoomsOrdersTest {

    /**
     * An unclosed JSON envelope with success code 200: each caller appends the data value and one
     * closing brace, as in OK + "null}".
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    private ApiStandIn api;

    @Before
    public void signIn() throws Exception {
        api = new ApiStandIn();
        // Record id 42 is the value the call room is later expected to take as its local uid.
        UserProfile user = new UserProfile();
        user.setRecordId(42L);
        user.setPhone("sig");
        App.user = user;
        // A non-null token counts as signed in: noCallRoomOpensForAUserWhoIsNotSignedIn sets it to
        // null and no room starts.
        App.token = "signed-in";
    }

    @After
    public void stopApi() {
        api.stop();
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
    }

    /**
     * Matches the path only, so a request with any method or query counts.
     */
    private boolean sent(String path) {
        return api.server.requests().stream().anyMatch(r -> r.path().equals(path));
    }

    /**
     * Button 1 is the answer or hang-up button, whose label text changes with the room's mode.
     */
    private static String label(AgoraRoomActionButtonContainer buttons, int index) {
        return buttons.getButton(index).label.getText().toString();
    }

    @Test
    public void theLivePreparationsConfirmAsksForACoverBeforeCreatingTheRoom() throws Exception {
        PrepareLiveActivity activity = Robolectric.buildActivity(PrepareLiveActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("晚安电台");
        tap(activity.findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.showedToast("请上传封面"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAnsweredConsultJoinsTheChannelShowsTheCallAndHangingUpLeavesAndCloses() throws Exception {
        // Each answer file names the method and path, and a part after @ ties it to one query, as
        // the two consultationId answers further down show.
        api.answer("POST_v2_agora_add-to-channel.json", OK + "null}");
        api.answer("POST_v2_agora_leave-channel.json", OK + "null}");
        Application app = RuntimeEnvironment.getApplication();
        // The room is given the microphone permission before it starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // start only sends an intent through the application; the next line takes that intent from
        // the shadow and builds the room from it.
        ChatRoomAgoraActivity.start(app, "7", "mentor7", "ch-1", "tok", false, false);
        ActivityController<ChatRoomAgoraActivity> room = Robolectric.buildActivity(ChatRoomAgoraActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ChatRoomAgoraActivity activity = room.get();
        AgoraRoomActionButtonContainer buttons = activity.findViewById(R.id.room_action_btn_container);
        // Mode 3 is the state whose tip and button label the next two asserts expect for an
        // incoming call.
        ApiStandIn.await(() -> buttons.getRoomMode() == 3);
        assertEquals("对方正在向您发起语音", text(activity.getWindow().getDecorView(), R.id.room_tip));
        assertEquals("接听", label(buttons, 1));

        tap(buttons.getButton(1).label);
        // The local uid reaching 42, the signed-in user's record id, together with the
        // add-to-channel request, marks the join as done.
        ApiStandIn.await(() -> activity.localUid == 42 && sent("/v2/agora/add-to-channel"));
        assertEquals("正在通话", text(activity.getWindow().getDecorView(), R.id.room_tip));
        assertEquals("挂断", label(buttons, 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_timer).getVisibility());
        // takeRequest hands back the recorded request for that path; the join sends the channel
        // name from the start call as a form body.
        assertEquals("channelName=ch-1", api.server.takeRequest("/v2/agora/add-to-channel").body());

        // A second tap on the same button, now labelled for hanging up, finishes the activity at
        // once, and the leave request follows afterwards.
        tap(buttons.getButton(1).label);
        assertTrue(activity.isFinishing());
        ApiStandIn.await(() -> sent("/v2/agora/leave-channel"));
        String body = api.server.takeRequest("/v2/agora/leave-channel").body();
        assertTrue(body, body.contains("channelName=ch-1") && body.contains("leaveReason=6"));
        // The room is taken through its remaining lifecycle so it doesn't stay open into the next
        // test.
        room.pause().stop().destroy();
    }

    @Test
    public void noCallRoomOpensForAUserWhoIsNotSignedIn() {
        // Clears the token that signIn set, so start finds no signed-in user.
        App.token = null;
        Application app = RuntimeEnvironment.getApplication();
        ChatRoomAgoraActivity.start(app, "7", "mentor7", "ch-1", "tok", false, false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Order fields to format: %d the id, %d the status, %s the mentor's nickname; the test below
     * expects status 5 to read 待评价 and status 0 to read 待付款.
     */
    private static final String ORDER = "{\"id\":%d,\"type\":1,\"status\":%d,\"source\":1,\"methodId\":1,\"time\":1800,"
            + "\"actualPrice\":90.0,\"totalPrice\":90.0,\"consultCount\":1,\"mentorId\":\"7\",\"mentorNickname\":\"%s\"}";

    /**
     * Reaches a tab's list through the pager's adapter, so it only works once that tab's fragment
     * has created its view.
     */
    private RecyclerView orderList(MineOrderActivity activity, int tab) {
        return ((TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter())
                .getFragment(tab).getView().findViewById(R.id.recycler_content);
    }

    @Test
    public void theOrderTabsListTheServersOrdersByStatusAndARowOpensItsDetail() throws Exception {
        // Tab 0 asks with status=-1 and tab 1 with status=0, so each tab gets its own answer file.
        api.answer("GET_v2_consultation_user-order-list@thisPage=1&status=-1.json", OK + "{\"records\":["
                + String.format(ORDER, 11, 5, "林老师") + "," + String.format(ORDER, 12, 0, "周老师") + "]}}");
        api.answer("GET_v2_consultation_user-order-list@thisPage=1&status=0.json", OK + "{\"records\":["
                + String.format(ORDER, 12, 0, "周老师") + "]}}");
        api.answer("GET_v2_consultation_user-order-info.json", OK + String.format(ORDER, 12, 0, "周老师") + "}");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        ApiStandIn.await(() -> orderList(activity, 0).getAdapter().getItemCount() == 2);
        assertEquals("林老师", text(row(orderList(activity, 0), 0), R.id.B));
        assertEquals("待评价", text(row(orderList(activity, 0), 0), R.id.order_status));
        assertEquals("待付款", text(row(orderList(activity, 0), 1), R.id.order_status));

        // Tapping tab 1 makes its fragment ask for its own first page; the await below waits for
        // that one row.
        tap(((SmartTabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1));
        ApiStandIn.await(() -> orderList(activity, 1).getAdapter().getItemCount() == 1);
        assertEquals("周老师", text(row(orderList(activity, 1), 0), R.id.B));
        assertEquals("待付款", text(row(orderList(activity, 1), 0), R.id.order_status));

        // Tapping a row starts the detail screen; the test builds it from the intent that was
        // started.
        tap(row(orderList(activity, 1), 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MentorServiceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        MentorServiceOrderDetailActivity screen = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class, detail).setup().get();
        ApiStandIn.await(() -> "待付款".equals(text(screen.getWindow().getDecorView(), R.id.title_status)));
        assertEquals("待付款", text(screen.getWindow().getDecorView(), R.id.title_status));
        // The detail asks for order 12, the id of the tapped row.
        assertEquals("consultationId=12", api.server.takeRequest("/v2/consultation/user-order-info").query());
    }

    @Test
    public void anOrderTabWhoseFirstPageFailsShowsItsRetryInPlaceOfThePlaceholders() throws Exception {
        // No answers are written, so the first page of the list request gets no answer to load.
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        // Waits until the request has gone out and the list holds a single child with the retry
        // view, meaning the failure view replaced whatever was there while loading.
        ApiStandIn.await(() -> sent("/v2/consultation/user-order-list") && orderList(activity, 0).getChildCount() == 1
                && orderList(activity, 0).getChildAt(0).findViewById(R.id.tv_onRefresh) != null);
        RecyclerView list = orderList(activity, 0);
        assertTrue(list.getAdapter() instanceof RecyclerAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_onRefresh).getVisibility());
    }

    @Test
    public void theRetryOfAnOrderTabWhoseFirstPageFailedLoadsThatTabAlsoWhenTheOrdersWereOpenedBefore() throws Exception {
        // A first orders screen is opened and destroyed, so the second one is opened after an
        // earlier visit.
        Robolectric.buildActivity(MineOrderActivity.class).setup().pause().stop().destroy();
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        ApiStandIn.await(() -> orderList(activity, 0).getChildCount() == 1
                && orderList(activity, 0).getChildAt(0).findViewById(R.id.tv_onRefresh) != null);
        // Written only after the failure shows, so only the retry's request can receive this
        // answer.
        api.answer("GET_v2_consultation_user-order-list.json", OK + "{\"records\":[" + String.format(ORDER, 11, 5, "林老师") + "]}}");
        tap(row(orderList(activity, 0), 0).findViewById(R.id.tv_onRefresh));
        ApiStandIn.await(() -> orderList(activity, 0).getChildCount() == 1
                && orderList(activity, 0).getChildAt(0).findViewById(R.id.B) != null);
        assertEquals("林老师", text(row(orderList(activity, 0), 0), R.id.B));
    }

    @Test
    public void anOrderTabWhoseListAnswersAfterThePagerMovedOnDoesNotCrashAndLoadsAgainWhenBack() throws Exception {
        api.answer("GET_v2_consultation_user-order-list.json", OK + "{\"records\":[" + String.format(ORDER, 11, 5, "林老师") + "]}}");
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // Tab 0 (全部), whose presenter's disposable being set shows that its request has been sent.
        OrderPagerFragment all = (OrderPagerFragment) ((TitledFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        // Runs the main looper only until 全部 has asked for its list, so that its answer waits there while the
        // pager moves on to 已完成 at once, as it does at the end of a swipe.
        for (int i = 0; i < 10000 && all.presenter.disposable == null; i++) {
            // The 10000 cap keeps the loop from running forever if the request never starts.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        List<Throwable> crashes = new ArrayList<>();
        // Errors thrown on the test thread while the answer lands are collected here instead, so
        // the assert after the try can report them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            pager.setCurrentItem(5, false);
            ApiStandIn.await(() -> orderList(orders, 5).getAdapter().getItemCount() == 1);
        } finally {
            // The handler is removed in finally, so it doesn't outlive the test even if the await
            // throws.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // Coming back to tab 0 has to load its list again, now showing the row that was answered.
        tap(((SmartTabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(0));
        ApiStandIn.await(() -> orderList(orders, 0).getAdapter().getItemCount() == 1);
        assertEquals("林老师", text(row(orderList(orders, 0), 0), R.id.B));
    }

    @Test
    public void anEvaluationSubmittedAfterTheOtherTabsWereVisitedReloadsAllOrdersWithoutACrash() throws Exception {
        // Status 4, an order still to be evaluated, in a single answer that serves every tab.
        api.answer("GET_v2_consultation_user-order-list.json", OK + "{\"records\":[" + String.format(ORDER, 11, 4, "林老师") + "]}}");
        api.answer("POST_v2_consultation_add-comment.json", OK + "null}");
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        SmartTabLayout tabs = orders.findViewById(R.id.tab_layout);
        // Visiting tab 5 and then tab 0 leaves fragments for both tabs created before the
        // evaluation is sent.
        tap(tabs.getTabAt(5));
        ApiStandIn.await(() -> orderList(orders, 5).getAdapter().getItemCount() == 1);
        tap(tabs.getTabAt(0));
        ApiStandIn.await(() -> orderList(orders, 0).getAdapter().getItemCount() == 1);
        // Starts the evaluation of order 11, the one listed, from the orders screen.
        EvaluateMentorServiceOrderActivity.start(orders, 11L, "", "林老师", "");
        EvaluateMentorServiceOrderActivity evaluate = Robolectric.buildActivity(EvaluateMentorServiceOrderActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("很耐心");
        ((TRatingbar) evaluate.findViewById(R.id.evaluate_star)).setRating(5);
        // The new list is written before the confirm, so the reload that follows the comment gets
        // two rows in place of one.
        api.answer("GET_v2_consultation_user-order-list.json", OK + "{\"records\":[" + String.format(ORDER, 11, 5, "林老师")
                + "," + String.format(ORDER, 12, 0, "周老师") + "]}}");
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            // Confirm posts the comment; the reload of tab 0 then has to land without throwing on
            // the tabs visited earlier.
            tap(evaluate.findViewById(R.id.btn_confirm));
            ApiStandIn.await(() -> orderList(orders, 0).getAdapter().getItemCount() == 2);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // Row 1 is order 12, which only the new answer contains, so the list really was loaded
        // again.
        assertEquals("周老师", text(row(orderList(orders, 0), 1), R.id.B));
    }

    @Test
    public void aFullOrdersDetailScrollsDownToItsAgreementUnderTheTitleBarAboveItsButtons() throws Exception {
        // A finished order with two appointments, one evaluation and a refund count, enough
        // content to make the detail taller than the screen.
        api.answer("GET_v2_consultation_user-order-info.json", OK + "{\"id\":12,\"number\":\"QS1\",\"type\":3,\"status\":5,\"source\":1,"
                + "\"methodId\":1,\"consultTotalTime\":6000,\"actualPrice\":80.0,\"totalPrice\":100.0,\"payWay\":\"微信支付\",\"hasEvaluate\":1,"
                + "\"refundCount\":1,\"mentorId\":7,\"mentorNickname\":\"周老师\",\"appointmentList\":[{\"id\":31,\"status\":1,\"time\":\"12月18日\"},"
                + "{\"id\":32,\"status\":0,\"time\":\"12月25日\"}],\"evaluateList\":[{\"nickname\":\"小林\",\"score\":4,\"content\":\"很耐心\","
                + "\"commentModelContents\":[\"专业\",\"耐心\"],\"reply\":\"谢谢\"}]}}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        // The first button's label is set only once the order is bound, so it marks the screen as
        // filled in.
        ApiStandIn.await(() -> "删除订单".equals(text(detail.getWindow().getDecorView(), R.id.btn_function_1)));
        View window = detail.getWindow().getDecorView();
        // Lays the window out at 1080 by 1920, the size Ui.show gives it.
        show(window);
        View scroll = detail.findViewById(R.id.scroll_view);
        // Scrolling far past the end leaves the scroll view at its bottom.
        scroll.scrollTo(0, 100000);
        int[] title = new int[2], agreement = new int[2], buttons = new int[2];
        detail.findViewById(R.id.title_layout).getLocationInWindow(title);
        detail.findViewById(R.id.rl_agreement).getLocationInWindow(agreement);
        detail.findViewById(R.id.function_layout).getLocationInWindow(buttons);
        // The title bar stays at the top of the window while the content scrolls under it.
        assertEquals(0, title[1]);
        // The agreement has to show fully between the title bar and the buttons: below the title's
        // top and ending at or above the buttons' top.
        assertTrue(agreement[1] > title[1] && agreement[1] + detail.findViewById(R.id.rl_agreement).getHeight() <= buttons[1]);
        // 1920 is the window height from show, so the buttons end inside the window.
        assertTrue(buttons[1] + detail.findViewById(R.id.function_layout).getHeight() <= 1920);
    }

    @Test
    public void aDetailOpenedAgainForAnotherOrderReloadsThatOrderWhenOrdersAreRefreshed() throws Exception {
        // Two answers keyed by consultationId, so each detail request gets its own order.
        api.answer("GET_v2_consultation_user-order-info@consultationId=12.json", OK + String.format(ORDER, 12, 0, "周老师") + "}");
        api.answer("GET_v2_consultation_user-order-info@consultationId=13.json", OK + String.format(ORDER, 13, 4, "林老师") + "}");
        ActivityController<MentorServiceOrderDetailActivity> detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup();
        View window = detail.get().getWindow().getDecorView();
        ApiStandIn.await(() -> "待付款".equals(text(window, R.id.title_status)));
        // The same detail activity receives a new intent for order 13 and has to load and show
        // that order.
        detail.newIntent(new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "13"));
        ApiStandIn.await(() -> "待评价".equals(text(window, R.id.title_status)));

        // A refund screen tells the order screens to refresh: the order shown is asked again.
        while (api.server.takeRequest("/v2/consultation/user-order-info") != null) ;
        // The refresh goes out as an EventPoster tag; the request queue was emptied just before,
        // so any request now comes from it.
        EventPoster.postTag("order_status_refresh");
        ApiStandIn.await(() -> sent("/v2/consultation/user-order-info"));
        // The refresh asks for 13, the order shown after the new intent, not 12, the one the
        // screen was opened with.
        assertEquals("consultationId=13", api.server.takeRequest("/v2/consultation/user-order-info").query());
    }

    @Test
    public void aMenuOrdersDetailShowsTheSessionsDoneAsTheBoughtLessTheRemaining() throws Exception {
        // Three sessions bought with two remaining; the total time is spread over the bought
        // sessions.
        api.answer("GET_v2_consultation_user-order-info.json", OK + "{\"id\":12,\"type\":1,\"status\":1,\"source\":1,\"methodId\":1,"
                + "\"consultCount\":3,\"remainCount\":2,\"consultTotalTime\":5400,\"actualPrice\":300.0,\"mentorId\":7}}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        // Remaining is 2 and done is 3 − 2 = 1; 5400 over 3 bought sessions is 1800, shown as 30
        // minutes per session.
        ApiStandIn.await(() -> "2次".equals(text(detail.findViewById(R.id.menu_count_todo_layout), R.id.content)));
        assertEquals("1次", text(detail.findViewById(R.id.menu_count_done_layout), R.id.content));
        assertEquals("30分钟/次", text(detail.findViewById(R.id.consult_total_during_layout), R.id.content));
    }

    @Test
    public void payingAnUnpaidOrderGoesToThePaymentWhichLeavesItUnpaid() throws Exception {
        // A zero balance, so the payment has to go through the Alipay channel answered below.
        api.answer("GET_v2_consultation_user-order-info.json", OK + String.format(ORDER, 12, 0, "周老师") + "}");
        api.answer("GET_v2_money_get-balance.json", OK + "{\"balance\":0}}");
        // The pay-order answer returns Alipay's order string, which the screen hands to the
        // payment SDK.
        api.answer("POST_v2_consultation_pay-order.json", OK + "{\"id\":12,\"payChannelEnum\":\"ALIPAY\","
                + "\"data\":{\"orderString\":\"app_id=1&biz_content=%7B%7D&sign=x\"}}}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        // Button 2 reads 立即付款 only once the unpaid order is bound.
        ApiStandIn.await(() -> "立即付款".equals(text(detail.getWindow().getDecorView(), R.id.btn_function_2)));
        tap(detail.findViewById(R.id.btn_function_2));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayForOrderActivity.class.getName(), pay.getComponent().getClassName());
        PayForOrderActivity activity = Robolectric.buildActivity(PayForOrderActivity.class, pay).setup().get();
        // The confirm button starts enabled: the balance, asked once the order's details have arrived, tells that the screen is ready.
        ApiStandIn.await(() -> text(activity.getWindow().getDecorView(), R.id.tv_balance).startsWith("账户余额"));
        assertEquals("周老师", text(activity.getWindow().getDecorView(), R.id.header_title));
        // Picks Alipay before the confirm, so the payChannelEnum sent is ALIPAY.
        tap(activity.findViewById(R.id.img_alipay));
        tap(activity.findViewById(R.id.btn_confirm));
        // Waits both for the request and for the button to come back enabled, which happens once
        // the SDK's answer has been handled.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/consultation/pay-order"))
                && activity.findViewById(R.id.btn_confirm).isEnabled());
        String body = api.server.takeRequest("/v2/consultation/pay-order").body();
        // The channel chosen and the order id go in one form body.
        assertTrue(body, body.contains("payChannelEnum=ALIPAY") && body.contains("consultationId=12"));
        // The payment SDK answers without paying: its message shows, the order stays open to pay again.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaymentWhoseOrderFailsToLoadShowsWhyAndEndsItsLoading() throws Exception {
        api.answer("GET_v2_consultation_user-order-info.json", OK + String.format(ORDER, 12, 0, "周老师") + "}");
        // The detail screen's contract is answered, so that no failure toast of its own can come last.
        api.answer("GET_v2_consultation_consult-contract.json", OK + "{\"contract\":\"\"}}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        ApiStandIn.await(() -> "立即付款".equals(text(detail.getWindow().getDecorView(), R.id.btn_function_2)));
        tap(detail.findViewById(R.id.btn_function_2));
        // Replaced after the detail has loaded but before the payment screen is built, so only the
        // payment screen's request for the order gets the 500.
        api.answer("GET_v2_consultation_user-order-info.json", "{\"code\":500,\"msg\":\"订单已失效\",\"data\":null}");
        PayForOrderActivity activity = Robolectric.buildActivity(PayForOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The server's msg is shown as the toast, and the loading dialog that latest shows is
        // dismissed.
        ApiStandIn.await(() -> "订单已失效".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAgreementUntickedBeforeTheBalanceArrivesKeepsThePaymentFromBeingConfirmed() throws Exception {
        // A balance answer is needed here, as its arrival is what the test waits for after the
        // agreement is unticked.
        api.answer("GET_v2_consultation_user-order-info.json", OK + String.format(ORDER, 12, 0, "周老师") + "}");
        api.answer("GET_v2_money_get-balance.json", OK + "{\"balance\":0}}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        ApiStandIn.await(() -> "立即付款".equals(text(detail.getWindow().getDecorView(), R.id.btn_function_2)));
        tap(detail.findViewById(R.id.btn_function_2));
        PayForOrderActivity activity = Robolectric.buildActivity(PayForOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Runs the main looper only until the order's details stand, so that the balance they ask for is still to land.
        for (int i = 0; i < 3000 && activity.findViewById(R.id.iv_protocol) == null; i++) {
            // The short sleep gives the background request time to answer before each task is run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A tap on iv_protocol toggles the agreement; this first one unticks it.
        tap(activity.findViewById(R.id.iv_protocol));
        ApiStandIn.await(() -> text(activity, R.id.tv_balance).startsWith("账户余额"));
        // The balance landing must not turn confirm back on while the agreement is unticked.
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());
        // Ticking it again is what enables confirm.
        tap(activity.findViewById(R.id.iv_protocol));
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
    }
}
