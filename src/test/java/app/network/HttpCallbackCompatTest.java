/*
 * Serves canned JSON envelopes for the mentor-category request through ApiStandIn and checks what
 * HttpCallbackCompat does with each. An error code sends the server message to the view's showTip.
 * Code 602 clears App.user and App.token and shows no tip. A request with no prepared answer shows
 * the network text with 404 appended. fetchCategories makes the real service call through the
 * IO-to-main transformer and blocks until onFinish sets the flag.
 */
package app.network;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.consult.bean.MentorCategoryBean;
import com.quanevan.qingshuo.testing.ApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import app.config.UserProfile;
import app.network.transform.IoMainTransformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The envelope's error codes reach the view through HttpCallbackCompat; 602 ends the session. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackCompatTest {

    private ApiStandIn api;
    /**
     * One-element arrays let the anonymous view and callback record results that the test methods
     * read afterwards.
     */
    private final String[] tip = new String[1];
    private final boolean[] finished = new boolean[1];

    @After
    public void stop() {
        // Every test assigns api before fetching, so there is always a server to stop.
        api.stop();
    }

    private void fetchCategories() throws Exception {
        MvpContract.MvpView view = new MvpContract.MvpView() {
            @Override
            public void showTip(String msg) {
                tip[0] = msg;
            }
        };
        ApiManager.getVideoService().getMentorCategories(new HashMap<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<List<MentorCategoryBean>>(view) {
                    @Override
                    public void onSuccess(List<MentorCategoryBean> data, String msg) {
                    }

                    @Override
                    public void onFinish() {
                        finished[0] = true;
                    }
                });
        // The tests rely on onFinish running after an error too, because all three wait on this
        // flag.
        ApiStandIn.await(() -> finished[0]);
    }

    @Test
    public void anErrorCodeShowsTheServerMessage() throws Exception {
        // Answers are keyed by method and path, so this file serves GET /v2/categorys.
        api = new ApiStandIn("GET_v2_categorys.json", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        fetchCategories();
        assertEquals("服务器繁忙", tip[0]);
    }

    @Test
    public void loginExpiredEndsTheSessionWithoutATip() throws Exception {
        api = new ApiStandIn("GET_v2_categorys.json", "{\"code\":602,\"msg\":\"登录失效\",\"data\":null}");
        // Sets up a signed-in state, so the null asserts show that the 602 handling ran.
        App.user = new UserProfile();
        App.token = "t";
        fetchCategories();
        assertNull(tip[0]);
        assertNull(App.user);
        assertNull(App.token);
    }

    @Test
    public void aMissingAnswerIsANetworkFailure() throws Exception {
        // No answer is prepared, so the request is expected to fail with 404.
        api = new ApiStandIn();
        fetchCategories();
        assertEquals("您的网络出小差了~404", tip[0]);
    }
}
