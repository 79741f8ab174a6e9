/*
 * Robolectric tests for lists that fill themselves from JSON answers when their screen opens, and
 * for what each bound row shows. Each server-backed test registers answers with api.answer before
 * building the screen, then waits with ApiStandIn.await until the adapter reports the expected
 * count. It then reads the row text and the requests the server recorded. One test instead builds
 * a fragment from data passed in directly, and checks how many rows it lists and which activity a
 * tap starts.
 */
package com.quanevan.qingshuo;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.chat.fragment.PsychicsCircleFragment;
import com.quanevan.qingshuo.module.consult.activity.CommentListActivity;
import com.quanevan.qingshuo.module.consult.activity.CustomerSayActivity;
import com.quanevan.qingshuo.module.index.activity.JournalDetailH5Activity;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.fragment.IndexBaseFragment;
import com.quanevan.qingshuo.module.index.fragment.JournalChildIndexFragment;
import com.quanevan.qingshuo.module.live.fragment.LiveBaseActivity;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.TitledFragmentPagerAdapter;
import stubs.api.ApiStubServer;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lists that load their first page when they open, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class JobsListsLoadTest {

    /**
     * Success envelope left open after data; each answer appends its payload and the closing
     * brace.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        // A fresh ApiStandIn for each test, stopped in stopApi.
        api = new ApiStandIn();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void aMentorsEvaluationsShowTheServedPageWhenTheListOpensWithNoPull() throws Exception {
        // Two reviews: a five-letter nickname and a two-character one, content with spaces around
        // it, and order indexes 2 and 20.
        api.answer("GET_v2_mentor_v2_evaluates.json", OK + "{\"records\":[{\"nickname\":\"Alice\",\"score\":5,\"evaluationContent\":\" 很耐心 \",\"orderIndex\":2},"
                + "{\"nickname\":\"小周\",\"score\":4,\"evaluationContent\":\"有帮助\",\"orderIndex\":20}]}}");
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra(CommentListActivity.MENTOR_ID_EXTRA, "7")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_connect);
        // The list fills as it opens, with no pull started by the test.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The nickname is masked to its first character, two asterisks and its last: five letters
        // A…e give A**e.
        assertEquals("A**e", text(row(list, 0), R.id.name));
        // Spaces around the content are trimmed.
        assertEquals("很耐心", text(row(list, 0), R.id.tv_leave_msg));
        // orderIndex 2 is shown inside the order label as 第2次咨询.
        assertEquals("第2次咨询", text(row(list, 0), R.id.tv_order_number));
        // A two-character nickname keeps both characters around the asterisks.
        assertEquals("小**周", text(row(list, 1), R.id.name));
        String query = api.server.takeRequest("/v2/mentor/v2/evaluates").query();
        // The first request asks for page 1 of the given mentor.
        assertTrue(query, query.contains("thisPage=1") && query.contains("mentorId=7"));
    }

    @Test
    public void aHomeJournalCategoryListsTheFirstFourOfItsJournalsAndARowOpensItsDetail() throws Exception {
        // Five journals, ids 31 to 35, parsed with Gson.
        GrowthJournalV2Bean[] journals = new Gson().fromJson("[{\"id\":31,\"title\":\"学会倾听\"},{\"id\":32,\"title\":\"好好睡觉\"},"
                + "{\"id\":33,\"title\":\"三\"},{\"id\":34,\"title\":\"四\"},{\"id\":35,\"title\":\"五\"}]", GrowthJournalV2Bean[].class);
        // A bare FragmentActivity hosts the fragment, so only the fragment's own code binds the
        // list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, JournalChildIndexFragment.getInstance(Arrays.asList(journals))).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_content);
        // Only the first four of the five journals are listed.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("学会倾听", text(row(list, 0), R.id.title));
        // Tapping row 1 must open the detail of the second journal, id 32.
        tap(row(list, 1));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(JournalDetailH5Activity.class.getName(), opened.getComponent().getClassName());
        // The id travels as an int extra; a missing extra would read as the default 0.
        assertEquals(32, opened.getIntExtra(JournalDetailH5Activity.ID, 0));
    }

    @Test
    public void thePsychicsCircleReplacesItsPlaceholderRowsWithTheFirstPageWhenItOpens() throws Exception {
        // An empty topic list and two feed posts.
        api.answer("GET_v2_dynamic_topic-list.json", OK + "{\"records\":[]}}");
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"anonymous\":1,\"nickname\":\"阿青\",\"content\":\"每晚三点才睡\"},"
                + "{\"id\":12,\"nickname\":\"阿白\",\"content\":\"总是担心考试\"}]}}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fragmentTabs.getFragment(0) is the home tab; page 1 of its pager is the circle fragment.
        IndexBaseFragment index = main.fragmentTabs.getFragment(0);
        ViewPager pages = index.getView().findViewById(R.id.viewpager);
        PsychicsCircleFragment circle = (PsychicsCircleFragment) ((TitledFragmentPagerAdapter) pages.getAdapter()).getFragment(1);
        RecyclerView list = circle.getView().findViewById(R.id.recycler_dynamic);
        // Three rows for two posts: one row sits ahead of the posts, so they land at rows 1 and 2.
        ApiStandIn.await(() -> list.getAdapter() instanceof RecyclerAdapter && list.getAdapter().getItemCount() == 3);
        assertTrue(list.getAdapter() instanceof RecyclerAdapter);
        assertEquals("阿青", text(row(list, 1), R.id.tv_name));
        assertEquals("总是担心考试", text(row(list, 2), R.id.tv_content));
        // Collects the queries of every feed request that carries onlyTeacher=1.
        List<String> pages1 = api.server.requests().stream().filter(r -> r.path().equals("/dynamic/v2/list") && r.query().contains("onlyTeacher=1"))
                .map(ApiStubServer.RecordedRequest::query).collect(Collectors.toList());
        // At least one such request was sent, and each of them asked for page 1.
        assertTrue(pages1.toString(), !pages1.isEmpty() && pages1.stream().allMatch(q -> q.contains("thisPage=1")));
    }

    @Test
    public void theHotLiveTabListsARoomServedWithoutALevelWithNoTag() throws Exception {
        // The answer key includes the query, and the served data nests records under a second data
        // key; the first room has level "1", the second has no level at all.
        api.answer("GET_v2_live_list@type=0&pageNo=1&pageSize=10.json", OK + "{\"data\":{\"records\":["
                + "{\"liveRoomId\":\"1\",\"createId\":\"7\",\"userName\":\"林老师\",\"liveTitle\":\"夜聊\",\"liveRoomLevel\":\"1\"},"
                + "{\"liveRoomId\":\"2\",\"createId\":\"8\",\"userName\":\"周老师\",\"liveTitle\":\"失眠\"}]}}}");
        LiveBaseActivity activity = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        android.view.View tab = ((TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter())
                .getFragment(0).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_content);
        // The served rooms are read from the last two rows, counted from the end, since other rows
        // may come before them.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() >= 2);
        android.view.View official = row(list, list.getAdapter().getItemCount() - 2);
        android.view.View plain = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("林老师", text(official, R.id.nickname));
        // Level "1" shows the tag; a missing level hides it.
        assertEquals(android.view.View.VISIBLE, official.findViewById(R.id.iv_tag).getVisibility());
        assertEquals("周老师", text(plain, R.id.nickname));
        assertEquals(android.view.View.GONE, plain.findViewById(R.id.iv_tag).getVisibility());
    }

    @Test
    public void aCustomerReviewWithAnEmptyNicknameIsListedWithTheMaskOnly() throws Exception {
        // The first review has an empty nickname, the second a five-letter one; each names its
        // mentor.
        api.answer("GET_v2_mentor_evaluates.json", OK + "{\"records\":[{\"nickname\":\"\",\"evaluationContent\":\"很耐心\",\"goodNumber\":\"3\",\"mentor\":{\"realName\":\"王老师\",\"userId\":7}},"
                + "{\"nickname\":\"Alice\",\"evaluationContent\":\"有帮助\",\"goodNumber\":\"1\",\"mentor\":{\"realName\":\"李老师\",\"userId\":8}}]}}");
        CustomerSayActivity activity = Robolectric.buildActivity(CustomerSayActivity.class).setup().get();
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshCustomerSay)).autoRefresh();
        // The await below waits on the pull started just above.
        RecyclerView list = activity.findViewById(R.id.recyclerCustomerSay);
        ApiStandIn.await(() -> list.getAdapter() instanceof RecyclerAdapter && ((RecyclerAdapter<?>) list.getAdapter()).getDataCount() == 2);
        // An empty nickname leaves only the two asterisks between the fixed words.
        assertEquals("来自客户 ** 的评价：", text(row(list, 0), R.id.tv_user_desc));
        assertEquals("王老师", text(row(list, 0), R.id.tv_teacher_name));
        // A five-letter nickname masks to its first letter, ** and its last letter.
        assertEquals("来自客户 A**e 的评价：", text(row(list, 1), R.id.tv_user_desc));
    }

    @Test
    public void aPullUpOnTheCustomerReviewsAppendsTheNextPage() throws Exception {
        api.answer("GET_v2_mentor_evaluates.json", OK + "{\"records\":[{\"nickname\":\"Alice\",\"evaluationContent\":\"很耐心\",\"goodNumber\":\"3\",\"mentor\":{\"realName\":\"王老师\",\"userId\":7}}]}}");
        CustomerSayActivity activity = Robolectric.buildActivity(CustomerSayActivity.class).setup().get();
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshCustomerSay);
        layout.autoRefresh();
        RecyclerView list = activity.findViewById(R.id.recyclerCustomerSay);
        // Also waiting for RefreshState.None lets the refresh finish before the pull-up, whose
        // start is asserted.
        ApiStandIn.await(() -> list.getAdapter() instanceof RecyclerAdapter && ((RecyclerAdapter<?>) list.getAdapter()).getDataCount() == 1
                && layout.getState() == RefreshState.None);

        // Replaces the answer, so page 2 returns a different review.
        api.answer("GET_v2_mentor_evaluates.json", OK + "{\"records\":[{\"nickname\":\"小周\",\"evaluationContent\":\"有帮助\",\"goodNumber\":\"1\",\"mentor\":{\"realName\":\"李老师\",\"userId\":8}}]}}");
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> ((RecyclerAdapter<?>) list.getAdapter()).getDataCount() == 2 && layout.getState() == RefreshState.None);
        assertEquals(2, ((RecyclerAdapter<?>) list.getAdapter()).getDataCount());
        // Rows keep page order: the page 1 mentor first, the page 2 mentor appended after it.
        assertEquals("王老师", text(row(list, 0), R.id.tv_teacher_name));
        assertEquals("李老师", text(row(list, 1), R.id.tv_teacher_name));
        // The pull-up must request thisPage=2.
        assertTrue(api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/mentor/evaluates") && r.query().contains("thisPage=2")));
    }

    @Test
    public void aCustomerReviewWithoutANicknameIsListedWithTheMaskOnly() throws Exception {
        // Here the nickname key is absent altogether, unlike the empty string served in the
        // earlier test.
        api.answer("GET_v2_mentor_evaluates.json", OK + "{\"records\":[{\"evaluationContent\":\"很耐心\",\"goodNumber\":\"3\",\"mentor\":{\"realName\":\"王老师\",\"userId\":7}}]}}");
        CustomerSayActivity activity = Robolectric.buildActivity(CustomerSayActivity.class).setup().get();
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshCustomerSay)).autoRefresh();
        RecyclerView list = activity.findViewById(R.id.recyclerCustomerSay);
        ApiStandIn.await(() -> list.getAdapter() instanceof RecyclerAdapter && ((RecyclerAdapter<?>) list.getAdapter()).getDataCount() == 1);
        // A missing nickname is shown the same way as an empty one.
        assertEquals("来自客户 ** 的评价：", text(row(list, 0), R.id.tv_user_desc));
    }
}
