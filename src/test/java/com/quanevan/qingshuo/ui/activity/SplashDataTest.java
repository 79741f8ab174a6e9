/*
 * One test runs the splash twice against an ApiStandIn that serves a cover and two categories,
 * with the protocol already accepted. The first run waits for both category rows, then checks them
 * and the single stored cover. The cover's answer file is then deleted, so ApiStubServer answers
 * that call with a 404 and an empty body. The second run must still request cover.png, which can
 * only come from the cached cover.
 */
package com.quanevan.qingshuo.ui.activity;

import com.quanevan.qingshuo.module.consult.bean.MentorCategoryBean;
import com.quanevan.qingshuo.testing.ApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.List;

import app.heart.presenter.DatabaseManager;
import app.util.SpUtils;
import entity.SplashCover;
import stubs.api.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The start's fetch: the served cover and mentor categories are cached, and the cover shows next start. */
@RunWith(RobolectricTestRunner.class)
public class SplashDataTest {

    private ApiStandIn api;

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void servedCoverAndCategoriesAreCachedAndTheCoverShowsNextStart() throws Exception {
        // Name and body pairs; by ApiStubServer's naming rule GET_v2_get-app-cover.json answers
        // GET /v2/get-app-cover. The check on the cover URL expects $BASE to end up as the
        // server's base URL.
        api = new ApiStandIn(
                "GET_v2_get-app-cover.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"title\":\"cover\",\"imgUrl\":\"$BASEcover.png\",\"jumpUrl\":\"\"}}",
                "GET_v2_categorys.json", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":1,\"title\":\"情感\"},{\"id\":2,\"title\":\"职场\"}]}");
        DatabaseManager db = DatabaseManager.getInstance();
        // Both tables are emptied so the counts and the single-cover query below see only what
        // these starts write.
        db.getSplashCoverDao().deleteAll();
        db.getMentorCategoryDao().deleteAll();
        // False is the value accepting the protocol leaves in SplashActivityTest.
        SpUtils.putBoolean("first_install_protocol", false);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The fetch's writes land asynchronously, so the test polls until exactly two category
        // rows exist.
        ApiStandIn.await(() -> db.getMentorCategoryDao().count() == 2);

        List<MentorCategoryBean> categories = db.getMentorCategoryDao().loadAll();
        assertEquals(2, categories.size());
        // load(2L) looks up by the served id, so id 2 must map to its served title.
        assertEquals("职场", db.getMentorCategoryDao().load(2L).getTitle());
        SplashCover cover = (SplashCover) db.getSplashCoverDao().queryBuilder().unique();
        assertEquals(api.server.baseUrl() + "cover.png", cover.getImgUrl());

        // Next start with the cover call failing: the cached cover is what is loaded.
        Files.delete(api.data.resolve("GET_v2_get-app-cover.json"));
        // takeRequest removes the oldest matching record; looping until null clears every
        // cover.png record from the first start, so any record found later comes from the second
        // one.
        while (api.server.takeRequest("/cover.png") != null) {
            // drop the first start's image request
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        // requested reads a copy of the log without removing anything, so takeRequest below still
        // finds the record.
        ApiStandIn.await(() -> requested(api.server, "/cover.png"));
        assertNotNull(api.server.takeRequest("/cover.png"));
        // After a second start that fetched the categories again, there are still two rows, not
        // four.
        assertEquals(2, db.getMentorCategoryDao().count());
    }

    /**
     * Compares only the raw path, since ApiStubServer records the query separately;
     * "/cover.png?x=1" would still match.
     */
    private static boolean requested(ApiStubServer server, String path) {
        return server.requests().stream().anyMatch(r -> r.path().equals(path));
    }
}
