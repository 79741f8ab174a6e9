package com.quanevan.qingshuo;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.module.mine.activity.RechargeMoneyActivity;
import com.quanevan.qingshuo.testing.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.config.UserProfile;
import stubs.api.ApiStubServer;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community feeds' taps and the list rows' own taps, views and data, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class JobsCommunityRowsTest {

    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
        App.user = new UserProfile();
        App.user.recordId = 1001L;
        App.user.region = "小林";
        App.user.regionCode = "13800000000";
        App.token = "signed-in";
    }

    @After
    public void stopApi() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        api.stop();
        App.user = null;
        App.token = null;
        App.headToken = "";
    }

    /** The first request the stand-in received for that path, waited for. */
    private ApiStubServer.RecordedRequest request(String path) throws InterruptedException {
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.path().equals(path)));
        return api.server.takeRequest(path);
    }

    @Test
    public void aRechargeTileTapChangesTheAmountSentWithTheRecharge() throws Exception {
        api.answer("POST_v2_money_recharge.json", "{\"code\":500,\"msg\":\"未支付\",\"data\":null}");
        RechargeMoneyActivity screen = Robolectric.buildActivity(RechargeMoneyActivity.class).setup().get();
        RecyclerView tiles = screen.findViewById(R.id.rvList);
        tap(row(tiles, 2).findViewById(R.id.item));
        tap(screen.findViewById(R.id.tv_btn));
        ApiStubServer.RecordedRequest sent = request("/v2/money/recharge");
        assertNotNull(sent);
        assertTrue(sent.body(), sent.body().contains("money=500"));
    }
}
