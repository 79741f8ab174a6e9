/*
 * Tests that screens built on the app's base classes tie presenters, events and lists to their
 * lifecycle under Robolectric. Each test gets a fresh ApiStandIn in startApi and stops it in
 * stopApi. The tests cover a presenter that stops delivering after destroy, main-pager events that
 * select a tab or ask for login, the calling-code list, a redeem code sent trimmed, and the
 * recharge history, which moves to its next page only after a success.
 */
package com.quanevan.qingshuo.ui.activity;

import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.module.mine.activity.ExchangeCenterActivity;
import com.quanevan.qingshuo.module.mine.activity.MineRechargeHistoryActivity;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.testing.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens on the base classes: presenter lifecycle, event delivery, list binding. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void aScreenAttachesItsPresenterAndEndsItsRequestsOnDestroy() {
        // setup runs create through resume, which is when the presenter has to be attached with
        // this activity as its view.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertNotNull(activity.presenter);
        assertSame(activity, activity.presenter.mView);
        java.util.List<Integer> delivered = new java.util.ArrayList<>();
        io.reactivex.subjects.PublishSubject<Integer> answers = io.reactivex.subjects.PublishSubject.create();
        // bindLifecycle passes items through until the screen is destroyed; a PublishSubject lets
        // the test push items on both sides of that point.
        answers.compose(activity.presenter.<Integer>bindLifecycle()).subscribe(delivered::add);
        answers.onNext(1);
        controller.pause().stop().destroy();
        // Pushed after destroy, so it has to be dropped: delivered ends up holding only 1.
        answers.onNext(2);
        // Destroy also clears the presenter's view reference.
        assertNull(activity.presenter.mView);
        assertEquals(java.util.Collections.singletonList(1), delivered);
    }

    @Test
    public void theMainScreenSelectsTheTabThatAnEventNamesAndAsksForLoginFirstForMessages() {
        // Must run before the main screen is built, as it binds this service while starting.
        bindPlayerService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Event index 1 has to select the discover button and unselect index.
        EventDispatcher.post(new Event<>("main_pager", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_discover).isSelected());
        assertFalse(activity.findViewById(R.id.btn_index).isSelected());

        // No token is set in this class, so index 3 starts login and the selection stays on
        // discover.
        EventDispatcher.post(new Event<>("main_pager", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_discover).isSelected());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The system's part: the player service that the main screen binds. */
    static void bindPlayerService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Hands the binder of a really set-up service to any bind for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
    }

    @Test
    public void theCountryCodeScreenListsTheCallingCodes() {
        SelectCountryCodeActivity activity = Robolectric.buildActivity(SelectCountryCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        // Only checks that more than ten codes were listed.
        assertTrue(list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void theExchangeScreenSendsTheTrimmedCodeAndShowsWhyItWasRefused() throws Exception {
        ExchangeCenterActivity activity = Robolectric.buildActivity(ExchangeCenterActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.etExchangeCode);
        // A blank code is refused with a toast before any request, so the server has recorded
        // nothing.
        code.setText("   ");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的兑换码~"));
        assertTrue(api.server.requests().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // A 500 answer whose msg has to be the toast shown.
        api.answer("POST_v2_exchange_cash-code.json", "{\"code\":500,\"msg\":\"兑换码已使用\",\"data\":null}");
        code.setText(" QS2024 ");
        activity.findViewById(R.id.btnSubmit).performClick();
        ApiStandIn.await(() -> ShadowToast.showedToast("兑换码已使用"));
        assertTrue(ShadowToast.showedToast("兑换码已使用"));
        // The code sent is the padded input with its spaces trimmed.
        assertEquals("code=QS2024", api.server.takeRequest("/v2/exchange/cash-code").body());
    }

    @Test
    public void theRechargeHistoryBindsEachRecordAndAsksForTheNextPageOnlyAfterASuccess() throws Exception {
        api.answer("GET_v2_money_recharge-list.json",
                "{\"code\":200,\"msg\":\"\",\"data\":[{\"cash\":30.0,\"createdAt\":0},{\"cash\":12.5,\"createdAt\":0}]}");
        // The recharge list is asked for only by a signed-in user.
        com.quanevan.qingshuo.App.token = "signed-in";
        MineRechargeHistoryActivity activity = Robolectric.buildActivity(MineRechargeHistoryActivity.class).setup().get();
        ApiStandIn.await(() -> activity.adapter.getData().size() == 2);
        assertEquals(2, activity.adapter.getData().size());
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        // Builds and binds a holder for position 1 by hand, without laying the list out.
        com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder holder = activity.adapter.createViewHolder(list, activity.adapter.getItemViewType(1));
        activity.adapter.bindViewHolder(holder, 1);
        // Cash 12.5 is shown after a ¥ sign and a space.
        assertEquals("¥ 12.5", ((TextView) holder.itemView.findViewById(R.id.price)).getText().toString());

        // Requests made so far, so the load-more requests can be told apart.
        int first = api.server.requests().size();
        activity.onLoadMore(null);
        // Page 1 loaded moved the page to 2; page 2 answering with success moves it to 3.
        ApiStandIn.await(() -> activity.presenter.currentPage == 3);
        assertTrue(api.server.requests().get(first).query().contains("thisPage=2"));

        api.answer("GET_v2_money_recharge-list.json", "{\"code\":500,\"msg\":\"繁忙\",\"data\":null}");
        // Two failed loads in a row: a failure leaves the page at 3, so both ask for page 3 again.
        activity.onLoadMore(null);
        ApiStandIn.await(() -> api.server.requests().size() == first + 2);
        activity.onLoadMore(null);
        ApiStandIn.await(() -> api.server.requests().size() == first + 3);
        assertEquals(first + 3, api.server.requests().size());
        for (ApiStubServer.RecordedRequest r : api.server.requests().subList(first + 1, first + 3)) {
            assertTrue(r.query().contains("thisPage=3"));
        }
    }
}
