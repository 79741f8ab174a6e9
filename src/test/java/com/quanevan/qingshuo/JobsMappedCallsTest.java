/*
 * Runs app screens under Robolectric against an ApiStandIn, which takes canned answers named after
 * an HTTP method and path and records every request it gets. Each test builds a screen, waits with
 * ApiStandIn.await until a request, a view or a refresh state appears, and then checks the
 * requests that were sent, the text shown, or the activity that was started. signIn sets a fresh
 * ApiStandIn and the static App user and token before each test, and stopApi stops the ApiStandIn
 * afterwards. The main-screen tests first map TPLayerService's component to a set-up service so
 * the main screen can bind it.
 */
package com.quanevan.qingshuo;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.mine.activity.MineAssetActivity;
import com.quanevan.qingshuo.module.mine.activity.MineAssetHistoryActivity;
import com.quanevan.qingshuo.module.mine.activity.MineRechargeHistoryActivity;
import com.quanevan.qingshuo.module.mine.fragment.MineFragment;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.analytics.TaggedEvent;
import app.config.UserProfile;
import app.web.WebParams;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.show;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens whose calls the name pass had mapped to others, each doing its first-commit job again. */
@RunWith(RobolectricTestRunner.class)
public class JobsMappedCallsTest {

    /**
     * Opening of a success envelope left without its closing brace: each answer appends the data
     * value and one "}", so OK + "null}" is a success with null data.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    /**
     * A fresh ApiStandIn per test, made in signIn and stopped in stopApi, so answers and recorded
     * requests never cross tests.
     */
    private ApiStandIn api;

    @Before
    public void signIn() throws Exception {
        api = new ApiStandIn();
        // App.user and App.token are static and stopApi does not reset them, so the signed-in
        // state stays in place for later tests in the same process.
        App.user = new UserProfile();
        App.user.recordId = 1001L;
        App.token = "signed-in";
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theTwoAssetHistoryTypesAskTheirLists() throws Exception {
        // One body answers both list paths, so whichever list a type asks for gets a page; the
        // checks below tell the types apart only by which path was recorded.
        String page = OK + "{\"income\":3,\"pay\":1,\"cashList\":{\"records\":[]}}}";
        api.answer("GET_v2_money_cash-list.json", page);
        api.answer("GET_v2_money_user-gold-list.json", page);
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(MineAssetHistoryActivity.class,
                new Intent(app, MineAssetHistoryActivity.class).putExtra(MineAssetHistoryActivity.EXTRA_TYPE, 1)).setup();
        // Waits for any request, then looks for it by path; assertNull relies on takeRequest
        // giving null for a path that was never asked.
        ApiStandIn.await(() -> !api.server.requests().isEmpty());
        assertTrue(api.server.takeRequest("/v2/money/cash-list").query().contains("thisPage=1"));
        assertNull(api.server.takeRequest("/v2/money/user-gold-list"));

        Robolectric.buildActivity(MineAssetHistoryActivity.class,
                new Intent(app, MineAssetHistoryActivity.class).putExtra(MineAssetHistoryActivity.EXTRA_TYPE, 2)).setup();
        ApiStandIn.await(() -> !api.server.requests().isEmpty());
        assertTrue(api.server.takeRequest("/v2/money/user-gold-list").query().contains("thisPage=1"));
        assertNull(api.server.takeRequest("/v2/money/cash-list"));
    }

    @Test
    public void aRefusedPullDownOrPullUpOnTheAssetHistoryEnds() throws Exception {
        // A single record, so the wait below can see the first page arrive as an item count of
        // exactly one.
        api.answer("GET_v2_money_cash-list.json", OK + "{\"income\":3,\"pay\":1,\"cashList\":{\"records\":[{\"title\":\"充值\",\"cash\":3}]}}}");
        MineAssetHistoryActivity activity = Robolectric.buildActivity(MineAssetHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineAssetHistoryActivity.class)
                        .putExtra(MineAssetHistoryActivity.EXTRA_TYPE, 1)).setup().get();
        SmartRefreshLayout layout = activity.findViewById(R.id.swipe_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        // All three conditions must hold together: one row, one request only, and the layout back
        // at rest, so the pulls below start from a settled first page.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1 && api.server.requests().size() == 1 && layout.getState() == RefreshState.None);

        // From here on the list path answers with code 500, so both the pull-down and the pull-up
        // get a refusal; the test checks that the layout returns to None rather than staying in
        // its refreshing or loading state.
        api.answer("GET_v2_money_cash-list.json", "{\"code\":500,\"msg\":\"稍后再试\",\"data\":null}");
        // autoRefresh returns true only when SmartRefreshLayout accepts the pull; a false here
        // means the pull never started.
        assertTrue(layout.autoRefresh());
        // Waiting for a second request first matters: the layout already reads None before the
        // pull runs, so checking the state alone could pass before the refusal was handled.
        ApiStandIn.await(() -> api.server.requests().size() > 1 && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());

        // The pull-up is the third request, hence more than two below.
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> api.server.requests().size() > 2 && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void aRefusedPullDownOrPullUpOnTheRechargeHistoryEnds() throws Exception {
        String path = "/v2/money/recharge-list";
        api.answer("GET_v2_money_recharge-list.json", OK + "[{\"cash\":30.0,\"createdAt\":1700000000000}]}");
        MineRechargeHistoryActivity activity = Robolectric.buildActivity(MineRechargeHistoryActivity.class).setup().get();
        SmartRefreshLayout layout = activity.findViewById(R.id.swipe_layout);
        // adapter.getData() is read straight off the activity; one entry means the first page was
        // bound.
        ApiStandIn.await(() -> activity.adapter.getData().size() == 1 && layout.getState() == RefreshState.None);

        api.answer("GET_v2_money_recharge-list.json", "{\"code\":500,\"msg\":\"稍后再试\",\"data\":null}");
        assertTrue(layout.autoRefresh());
        // asked counts only this path, so requests to other endpoints made by the screen do not
        // move the count.
        ApiStandIn.await(() -> asked(path) > 1 && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());

        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> asked(path) > 2 && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());
    }

    /** What the screen hands to the web page it opens. */
    public static class WebPages {
        /**
         * The last WebParams seen under the "web" tag; it stays null if the tap posts no such
         * event.
         */
        WebParams page;

        @Subscribe
        public void on(TaggedEvent<?> event) {
            // Only events tagged "web" are kept; any other TaggedEvent on the default bus is
            // ignored, and the body is cast to WebParams without a type check.
            if ("web".equals(event.tag)) {
                page = (WebParams) event.body;
            }
        }
    }

    /** The main screen, its player service bound as the app binds it, with the mine tab tapped. */
    private static MainActivity mainOnTheMineTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this mapping, MainActivity's bind to TPLayerService would not get the binder of
        // a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_mine));
        return main;
    }

    @Test
    public void mentorSignUpOpensItsPageUnderItsTitle() {
        MainActivity main = mainOnTheMineTab();
        // Tab index 4 is where the mine fragment sits; the assignment casts it to MineFragment.
        MineFragment mine = main.fragmentTabs.getFragment(4);
        WebPages pages = new WebPages();
        // The default EventBus is process-wide, so the subscriber is registered only around the
        // tap and unregistered in finally even if the tap throws.
        EventBus.getDefault().register(pages);
        try {
            tap(mine.getView().findViewById(R.id.tv_apply_join));
        } finally {
            EventBus.getDefault().unregister(pages);
        }
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The title and the URL come from the event captured above, while the started intent only
        // proves which activity opened.
        assertEquals("咨询师入驻", pages.page.getTitle());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mentor_join), pages.page.getUrl());
    }

    @Test
    public void theAssetHubOpenedFromTheMineTabHasABackKeyAtTheTopLeftThatClosesIt() {
        MainActivity main = mainOnTheMineTab();
        MineFragment mine = main.fragmentTabs.getFragment(4);
        tap(mine.getView().findViewById(R.id.btn_asset));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MineAssetActivity.class.getName(), opened.getComponent().getClassName());
        MineAssetActivity hub = Robolectric.buildActivity(MineAssetActivity.class, opened).setup().get();
        // The back key's width and window position are checked below, so the decor view is passed
        // to show first.
        show(hub.getWindow().getDecorView());
        ViewGroup bar = hub.findViewById(R.id.toolbar);
        View back = null;
        // Keeps the last ImageButton in the toolbar that has a drawable; an empty ImageButton does
        // not count as a back key.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton && ((ImageButton) bar.getChildAt(i)).getDrawable() != null) {
                back = bar.getChildAt(i);
            }
        }
        assertTrue("the title bar draws no back key", back != null && back.getWidth() > 0);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // Top-left here means an x under 200 and a y under 300 pixels in the window; the message
        // prints the actual spot.
        assertTrue("back key at " + at[0] + "," + at[1], at[0] < 200 && at[1] < 300);
        tap(back);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void aDeletedOrderClosesItsDetail() throws Exception {
        // Order id 12 matches the "12" passed in EXTRA_DATA below and the consultationId checked
        // in the hide request.
        api.answer("GET_v2_consultation_user-order-info.json", OK + "{\"id\":12,\"type\":1,\"status\":5,\"source\":1,"
                + "\"methodId\":1,\"time\":1800,\"actualPrice\":90.0,\"totalPrice\":90.0,\"consultCount\":1,"
                + "\"hasEvaluate\":1,\"mentorId\":\"7\",\"mentorNickname\":\"周老师\"}}");
        api.answer("POST_v2_consultation_hide-consultation.json", OK + "null}");
        MentorServiceOrderDetailActivity detail = Robolectric.buildActivity(MentorServiceOrderDetailActivity.class,
                new Intent().putExtra(MentorServiceOrderDetailActivity.EXTRA_DATA, "12")).setup().get();
        // On a busy machine the order's details can take longer than one await: the delete button
        // has no listener (and opens no confirm dialog) until they are shown.
        for (int i = 0; i < 3 && !"删除订单".equals(text(detail, R.id.btn_function_1)); i++) {
            // Up to three awaits in all; the loop stops as soon as the button reads its delete
            // label.
            ApiStandIn.await(() -> "删除订单".equals(text(detail, R.id.btn_function_1)));
        }
        tap(detail.findViewById(R.id.btn_function_1));
        // The confirm dialog may appear after the tap returns, so the wait is for its confirm
        // button rather than for the dialog itself.
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Finishing only follows the hide call's success answer, so the request body can be
        // checked after this wait.
        ApiStandIn.await(() -> detail.isFinishing());
        assertTrue(api.server.takeRequest("/v2/consultation/hide-consultation").body().contains("consultationId=12"));
        assertTrue(detail.isFinishing());
    }

    private long asked(String path) {
        // Matches on the exact path, so the query string does not matter; every request to that
        // path counts, including pull-downs and pull-ups.
        return api.server.requests().stream().filter(r -> r.path().equals(path)).count();
    }

    @Test
    public void aHistoryListAsksItsFirstPageOnceSettlesAndLeavesPullUpOn() throws Exception {
        String path = "/v2/money/recharge-list";
        api.answer("GET_v2_money_recharge-list.json", OK + "[{\"cash\":30.0,\"createdAt\":1700000000000}]}");
        MineRechargeHistoryActivity activity = Robolectric.buildActivity(MineRechargeHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        SmartRefreshLayout layout = activity.findViewById(R.id.swipe_layout);
        // The empty layout is a child too until the answer is shown, so the wait is for the history's row.
        ApiStandIn.await(() -> asked(path) > 0 && list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.price) != null && layout.getState() == RefreshState.None);
        // Two extra seconds of main-looper time let any delayed work run, so a second request or a
        // state change within that window would fail the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The price is shown with a currency sign and a space before the record's cash value, 30.0
        // in the answer above.
        assertEquals("¥ 30.0", text(row(list, 0), R.id.price));
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(1, asked(path));

        // Pull-up stays on (only a short list keeps it from firing); no screen here declares a footer, so the
        // pull is accepted and settles back without a page.
        assertTrue(layout.autoLoadMore());
    }
}
