/*
 * Robolectric tests that open the app's list screens and drive their refresh layouts with
 * autoRefresh and autoLoadMore, then wait for the row count and for the layout to return to
 * RefreshState.None. Before building each activity, a test registers the JSON a path should answer
 * on an ApiStandIn, because the screens ask for page 1 while they are being set up. signIn gives
 * every test a signed-in App.user and token, and stopApi ends the ApiStandIn after each test.
 * pageOnes counts page-1 requests, so a test can tell a fresh request from the opening one. Some
 * tests also collect uncaught exceptions on the main thread while a list's answer lands after its
 * tab's view is gone.
 */
package com.quanevan.qingshuo;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quanevan.qingshuo.module.assessment.activity.AssessPageActivity;
import com.quanevan.qingshuo.module.assessment.activity.MineAssessActivity;
import com.quanevan.qingshuo.module.chat.activity.CallRecordActivity;
import com.quanevan.qingshuo.module.consult.MentorListFragment;
import com.quanevan.qingshuo.module.consult.activity.CommentListActivity;
import com.quanevan.qingshuo.module.course.activity.StudyNoteListActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartPourListActivity;
import com.quanevan.qingshuo.module.media.activity.AudioColumnRecordCommentActivity;
import com.quanevan.qingshuo.module.live.fragment.LiveBaseActivity;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.order.activity.MineOrderActivity;
import com.quanevan.qingshuo.module.mine.activity.MineQuestionActivity;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.time.Duration;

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

/**
 * The list screens' pull-down (and the autoRefresh they open with) reloads page 1 and replaces the
 * rows, pull-up loads the next page and appends; each ends its own refresh or load-more when its
 * results (or its failure) arrive. Pull-up goes through the footer the app gives every refresh
 * layout (the evaluation list's layout holds its own).
 */
@RunWith(RobolectricTestRunner.class)
public class JobsListsPagingTest {

    /**
     * Every successful answer starts with this prefix. Each use closes the data value and then the
     * outer object itself, which is why every answer ends in "}}".
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    /**
     * Order record template: the first placeholder is the order id and the second is the mentor
     * nickname, which the order row shows in its R.id.B view.
     */
    private static final String ORDER = "{\"id\":%d,\"type\":1,\"status\":0,\"source\":1,\"methodId\":1,\"time\":1800,"
            + "\"actualPrice\":90.0,\"totalPrice\":90.0,\"consultCount\":1,\"mentorId\":\"7\",\"mentorNickname\":\"%s\"}";
    /**
     * A two-post page shared by the feed and question screens, which all read the same
     * /dynamic/v2/list path.
     */
    private static final String POSTS = OK + "{\"records\":[{\"id\":11,\"nickname\":\"阿青\",\"content\":\"每晚三点才睡\"},"
            + "{\"id\":12,\"nickname\":\"阿白\",\"content\":\"总是担心考试\"}]}}";
    private ApiStandIn api;

    /**
     * App.user and App.token are static, so every test starts from this signed-in user; the
     * mentor-list test clears both again for itself.
     */
    @Before
    public void signIn() throws Exception {
        api = new ApiStandIn();
        UserProfile user = new UserProfile();
        user.setRecordId(42L);
        user.setPhone("sig");
        App.user = user;
        App.token = "signed-in";
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Counts recorded requests to path that carry thisPage=1 in the query or the body. Appending
     * "&" after each lets a trailing parameter match, and the [&] class keeps thisPage=10 or
     * thisPage=12 out. For example, the query "status=-1&thisPage=12" with a null body becomes
     * "status=-1&thisPage=12&null&", which holds no "thisPage=1&". A null query likewise becomes
     * the text "null" through String.valueOf.
     */
    private long pageOnes(String path) {
        return api.server.requests().stream().filter(r -> r.path().equals(path)
                && (String.valueOf(r.query()) + "&" + r.body() + "&").matches(".*thisPage=1[&].*")).count();
    }

    /**
     * Page 1 has arrived and the layout is idle; a pull-down asks page 1 again, its rows replace
     * those shown and the refresh ends.
     */
    private void settlesAndAPullDownReplaces(SmartRefreshLayout layout, RecyclerView list, int rows, String path) throws Exception {
        // The first page may still be in flight when the activity is returned, so both the idle
        // state and the row count are awaited before anything is checked.
        ApiStandIn.await(() -> layout.getState() == RefreshState.None && list.getAdapter().getItemCount() == rows);
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(rows, list.getAdapter().getItemCount());
        // Snapshot of page-1 requests so far; the wait below needs a count above it to know the
        // pull-down itself reached the server.
        long asked = pageOnes(path);
        // autoRefresh returns false when the layout declines to start, so asserting it keeps a
        // silent no-op from passing.
        assertTrue(layout.autoRefresh());
        ApiStandIn.await(() -> pageOnes(path) > asked && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());
        // The same answer is served again, so an equal count shows the rows were replaced;
        // appending would have left twice as many, e.g. 4 instead of 2.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void anOrderTabSettlesAfterPageOneAPullDownReplacesItsRowsAPullUpAppendsPageTwoAndAnEmptyPageEndsTheList() throws Exception {
        // The answer key carries the query, so page 1 and later pages of the same path get
        // separate bodies.
        api.answer("GET_v2_consultation_user-order-list@thisPage=1&status=-1.json", OK + "{\"records\":["
                + String.format(ORDER, 1, "林老师") + "," + String.format(ORDER, 2, "周老师") + "]}}");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        // The order screen hosts its list in the pager's first fragment, so the views are looked
        // up in that fragment's view rather than the activity's.
        android.view.View tab = ((TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter())
                .getFragment(0).getView();
        SmartRefreshLayout layout = tab.findViewById(R.id.swipe_layout);
        RecyclerView list = tab.findViewById(R.id.recycler_content);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2 && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());

        // Replaces the page-1 answer with a single row, so the pull-down's result differs from the
        // opening one and replacement becomes visible.
        api.answer("GET_v2_consultation_user-order-list@thisPage=1&status=-1.json", OK + "{\"records\":["
                + String.format(ORDER, 3, "王老师") + "]}}");
        assertTrue(layout.autoRefresh());
        // One row instead of three (two kept plus one) proves the pull-down replaced the list.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1 && layout.getState() == RefreshState.None);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("王老师", text(row(list, 0), R.id.B));
        assertEquals(RefreshState.None, layout.getState());

        api.answer("GET_v2_consultation_user-order-list@thisPage=2&status=-1.json", OK + "{\"records\":["
                + String.format(ORDER, 4, "赵老师") + "]}}");
        // Page 2 follows the refreshed page 1, so the next page number counts on from the refresh
        // rather than from the opening load.
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2 && layout.getState() == RefreshState.None);
        // The refreshed row stays first and page 2's row follows it, showing that the pull-up
        // appended.
        assertEquals("王老师", text(row(list, 0), R.id.B));
        assertEquals("赵老师", text(row(list, 1), R.id.B));
        assertEquals(RefreshState.None, layout.getState());

        // An empty page 3 is the end: the app's footer reads its no-more word.
        api.answer("GET_v2_consultation_user-order-list@thisPage=3&status=-1.json", OK + "{\"records\":[]}}");
        assertTrue(layout.autoLoadMore());
        // The footer's tv_content view shows the end-of-list text once an empty page arrives, so
        // the wait is on that view becoming shown.
        android.view.View footer = layout.getRefreshFooter().getView();
        ApiStandIn.await(() -> footer.findViewById(R.id.tv_content).isShown());
        assertEquals("没有更多数据了", text(footer, R.id.tv_content));
    }

    @Test
    public void anOrderTabsListTakesTheWholePage() throws Exception {
        api.answer("GET_v2_consultation_user-order-list@thisPage=1&status=-1.json", OK + "{\"records\":["
                + String.format(ORDER, 1, "林老师") + "]}}");
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        android.view.View tab = ((TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter())
                .getFragment(0).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_content);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1);
        android.view.View decor = activity.getWindow().getDecorView();
        // show lays out the window so the tab and list heights are real values that can be
        // compared.
        show(decor);
        assertTrue(tab.getHeight() > 0);
        assertEquals(tab.getHeight(), list.getHeight());
    }

    @Test
    public void aFailedPullUpOnTheMentorListEndsTheLoadMore() throws Exception {
        // The mentor list posts its query in the body, so this answer key has no query and serves
        // every page.
        api.answer("POST_v2_mentor_redis-mentor-list.json", OK + "{\"records\":[{\"userId\":7,\"realName\":\"林老师\"},{\"userId\":8,\"realName\":\"周老师\"}]}}");
        App.user = null;
        App.token = null;
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric has no real service to bind, so binding TPLayerService is pointed at the
        // binder of a service set up in-process; without it, MainActivity's bind would get nothing
        // back.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_discover));
        // The discover tab shows the mentor list as the second fragment of fragmentTabs.
        MentorListFragment fragment = main.fragmentTabs.getFragment(1);
        SmartRefreshLayout layout = fragment.getView().findViewById(R.id.swipe_layout);
        ApiStandIn.await(() -> fragment.mentorAdapter.getData().size() == 2 && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());

        // Removing the answer file leaves page 2 without a stored answer, which is how the failed
        // pull-up is produced.
        Files.delete(api.data.resolve("POST_v2_mentor_redis-mentor-list.json"));
        assertTrue(layout.autoLoadMore());
        // The page number travels in the POST body, so the wait looks there for thisPage=2 before
        // checking that the layout has left loading.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.body().contains("thisPage=2"))
                && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());
        // A failed page adds nothing: the two rows of page 1 stay.
        assertEquals(2, fragment.mentorAdapter.getData().size());
    }

    /** A mentor's evaluations, their first page of two rows shown and the refresh ended. */
    private CommentListActivity mentorsEvaluationsOfTwoRows() throws Exception {
        // The answer key has no query, so whatever body is registered last answers every page of
        // the evaluations.
        api.answer("GET_v2_mentor_v2_evaluates.json", OK + "{\"records\":[{\"nickname\":\"Alice\",\"score\":5,\"evaluationContent\":\"很耐心\",\"orderIndex\":2},"
                + "{\"nickname\":\"小周\",\"score\":4,\"evaluationContent\":\"有帮助\",\"orderIndex\":20}]}}");
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra(CommentListActivity.MENTOR_ID_EXTRA, "7")).setup().get();
        SmartRefreshLayout layout = activity.findViewById(R.id.swipe_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_connect);
        // Returning only after the rows are shown and the layout is idle lets callers start a
        // pull-up at once.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2 && layout.getState() == RefreshState.None);
        return activity;
    }

    @Test
    public void aMentorsEvaluationsPullUpThroughTheFooterOfTheirLayoutAndAppendTheNextPage() throws Exception {
        CommentListActivity activity = mentorsEvaluationsOfTwoRows();
        SmartRefreshLayout layout = activity.findViewById(R.id.swipe_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_connect);
        assertEquals(RefreshState.None, layout.getState());

        // Re-registering the same key changes what page 2 receives; page 1 was already answered
        // with two rows.
        api.answer("GET_v2_mentor_v2_evaluates.json", OK + "{\"records\":[{\"nickname\":\"小林\",\"score\":5,\"evaluationContent\":\"很温暖\",\"orderIndex\":3}]}}");
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 3 && layout.getState() == RefreshState.None);
        // The first row keeps page 1's text, so the third row was appended rather than the list
        // replaced.
        assertEquals("很耐心", text(row(list, 0), R.id.tv_leave_msg));
        assertEquals(RefreshState.None, layout.getState());
        // Evaluations send the page number in the query, unlike the mentor list's body.
        assertTrue(api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/mentor/v2/evaluates") && r.query().contains("thisPage=2")));
    }

    @Test
    public void anEmptyNextPageOfAMentorsEvaluationsKeepsTheRowsShown() throws Exception {
        CommentListActivity activity = mentorsEvaluationsOfTwoRows();
        SmartRefreshLayout layout = activity.findViewById(R.id.swipe_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_connect);

        api.answer("GET_v2_mentor_v2_evaluates.json", OK + "{\"records\":[]}}");
        assertTrue(layout.autoLoadMore());
        // Waiting for the page-2 request and the idle state together makes sure the empty answer
        // was handled, not just that the layout never left idle.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.query().contains("thisPage=2")) && layout.getState() == RefreshState.None);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("很耐心", text(row(list, 0), R.id.tv_leave_msg));
    }

    @Test
    public void theHotAndFollowFeedsSettleAfterPageOneAndAPullDownReplacesTheirPosts() throws Exception {
        api.answer("GET_dynamic_v2_list.json", POSTS);
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        ((ViewPager) feed.findViewById(R.id.vp)).setCurrentItem(3);
        // Moving the pager to the fourth page and idling the main looper creates that page's view,
        // so the third and fourth pages both have views and have asked for page 1.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View hot = feed.getPagerAdapter().getItem(2).getView();
        // Both feeds read the same path. Each call takes its own snapshot of page-1 requests, so
        // the follow feed's check is not satisfied by the hot feed's pull-down.
        settlesAndAPullDownReplaces(hot.findViewById(R.id.refresh_layout), hot.findViewById(R.id.recycler_view), 2, "/dynamic/v2/list");
        android.view.View follow = feed.getPagerAdapter().getItem(3).getView();
        settlesAndAPullDownReplaces(follow.findViewById(R.id.srl_content), follow.findViewById(R.id.rv_dynamics), 2, "/dynamic/v2/list");
    }

    /**
     * Live room template: room id, creator id and the user name shown in the row's nickname view,
     * in that order.
     */
    private static final String LIVE = "{\"liveRoomId\":\"%d\",\"createId\":\"%d\",\"userName\":\"%s\",\"liveTitle\":\"夜聊\"}";

    @Test
    public void theNewestLiveTabAppendsTheRoomsOfItsNextPageOnAPullUp() throws Exception {
        // Live rooms are paged by pageNo and pageSize in the query, and the rooms sit one level
        // deeper, under data.data.records.
        api.answer("GET_v2_live_list@type=1&pageNo=1&pageSize=10.json", OK + "{\"data\":{\"records\":["
                + String.format(LIVE, 1, 7, "林老师") + "," + String.format(LIVE, 2, 8, "周老师") + "]}}}");
        api.answer("GET_v2_live_list@type=1&pageNo=2&pageSize=10.json", OK + "{\"data\":{\"records\":["
                + String.format(LIVE, 3, 9, "吴老师") + "]}}}");
        LiveBaseActivity activity = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling lets the pager create the second tab's fragment and its view before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View tab = ((TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter())
                .getFragment(1).getView();
        SmartRefreshLayout layout = tab.findViewById(R.id.swipe_layout);
        RecyclerView list = tab.findViewById(R.id.recycler_content);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2 && layout.getState() == RefreshState.None);
        assertEquals("林老师", text(row(list, 0), R.id.nickname));
        // A pull-down first: the tab's opening asks page 1 twice (first shown and shown); both
        // answers land (each held a second) before it.
        long landed = System.currentTimeMillis() + 1500;
        // Polls until the deadline passes, so the late page-1 answers cannot arrive after the
        // pull-down and overwrite its rows.
        ApiStandIn.await(() -> System.currentTimeMillis() > landed);
        // Counts all requests here, not just page-1 ones, because the live list pages by pageNo
        // rather than thisPage.
        int asked = api.server.requests().size();
        assertTrue(layout.autoRefresh());
        ApiStandIn.await(() -> api.server.requests().size() > asked && layout.getState() == RefreshState.None);

        // The pull-down reloaded page 1, so this pull-up asks for pageNo=2.
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 3 && layout.getState() == RefreshState.None);
        assertTrue(api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/live/list") && r.query().contains("pageNo=2")));
        // Three rows, not five: the pull-down replaced page 1's two rooms and page 2 appended one,
        // leaving room 2 second and room 3 third.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("周老师", text(row(list, 1), R.id.nickname));
        assertEquals("吴老师", text(row(list, 2), R.id.nickname));
    }

    @Test
    public void myQuestionsSettleAfterPageOneAndAPullDownReplacesThem() throws Exception {
        api.answer("GET_dynamic_v2_list.json", POSTS);
        MineQuestionActivity activity = Robolectric.buildActivity(MineQuestionActivity.class).setup().get();
        settlesAndAPullDownReplaces(activity.findViewById(R.id.refreshLayout), activity.findViewById(R.id.recyclerView), 2, "/dynamic/v2/list");
    }

    @Test
    public void callRecordsSettleAfterPageOneAndAPullDownReplacesThem() throws Exception {
        // The call-record answer puts its rows under recordList, next to a total, rather than
        // under records.
        api.answer("GET_v2_consultation_record_v2_call-record-list.json", OK + "{\"totalSecond\":300,\"recordList\":["
                + "{\"second\":120,\"type\":1,\"callStartTime\":\"2026-12-01 10:00:00\"},{\"second\":180,\"type\":1,\"callStartTime\":\"2026-12-02 10:00:00\"}]}}");
        CallRecordActivity activity = Robolectric.buildActivity(CallRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordActivity.class).putExtra(CallRecordActivity.USER_ID, 7L)).setup().get();
        settlesAndAPullDownReplaces(activity.findViewById(R.id.swipe_layout), activity.findViewById(R.id.recycler_view), 2,
                "/v2/consultation/record/v2/call-record-list");
    }

    @Test
    public void aCoursesStudyNotesSettleAfterPageOneAndAPullDownReplacesThem() throws Exception {
        // The path's answer key has no query, so these two rows answer any request for notes
        // whatever the extra id and type.
        api.answer("GET_note_note-list.json", OK + "{\"records\":[{\"id\":1,\"userNickname\":\"阿青\",\"note\":\"先深呼吸\",\"createdAt\":\"2026-12-01T10:00:00.000\"},"
                + "{\"id\":2,\"userNickname\":\"阿白\",\"note\":\"写下担心的事\",\"createdAt\":\"2026-12-02T10:00:00.000\"}]}}");
        StudyNoteListActivity activity = Robolectric.buildActivity(StudyNoteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyNoteListActivity.class)
                        .putExtra(StudyNoteListActivity.EXTRA_EXTRA_ID, "12").putExtra(StudyNoteListActivity.EXTRA_TYPE, 2)).setup().get();
        settlesAndAPullDownReplaces(activity.findViewById(R.id.refresh_layout), activity.findViewById(R.id.recycler_view), 2, "/note/note-list");
    }

    @Test
    public void myAssessmentsSettleAfterPageOneAndAPullDownReplacesThem() throws Exception {
        api.answer("GET_v2_appraisal_userAppraisal.json", OK + "{\"records\":[{\"appraisalId\":1,\"number\":\"a1\",\"order\":\"o1\",\"appraisal\":{\"appraisalName\":\"焦虑自评\"}},"
                + "{\"appraisalId\":2,\"number\":\"a2\",\"order\":\"o2\",\"appraisal\":{\"appraisalName\":\"睡眠自评\"}}]}}");
        MineAssessActivity activity = Robolectric.buildActivity(MineAssessActivity.class).setup().get();
        // The assessment screen's first pager fragment holds the list.
        android.view.View page = ((TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter())
                .getFragment(0).getView();
        settlesAndAPullDownReplaces(page.findViewById(R.id.refreshLayout), page.findViewById(R.id.recyclerView), 2, "/v2/appraisal/userAppraisal");
    }

    @Test
    public void anAssessmentTabWhoseListAnswersAfterThePagerMovedOnDoesNotCrashAndShowsItsRowsWhenBack() throws Exception {
        api.answer("GET_v2_appraisal_userAppraisal.json", OK + "{\"records\":[{\"appraisalId\":1,\"number\":\"a1\",\"order\":\"o1\",\"appraisal\":{\"appraisalName\":\"焦虑自评\"}},"
                + "{\"appraisalId\":2,\"number\":\"a2\",\"order\":\"o2\",\"appraisal\":{\"appraisalName\":\"睡眠自评\"}}]}}");
        MineAssessActivity activity = Robolectric.buildActivity(MineAssessActivity.class).setup().get();
        TitledFragmentPagerAdapter pages = (TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // Taken before the pager moves, because this fragment's view is destroyed below.
        SmartRefreshLayout layout = pages.getFragment(0).getView().findViewById(R.id.refreshLayout);
        // Runs the main looper only until 全部 has asked for its list, so that its answer waits there while the
        // pager moves on to 已完成 at once, as it does at the end of the scroll a tap on 已完成 starts.
        for (int i = 0; i < 10000 && layout.getState() != RefreshState.Refreshing; i++) {
            // The cap of 10000 tasks ends the loop even if the layout never reaches Refreshing.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Errors thrown on this thread during the pager move would otherwise end the test at once;
        // collecting them lets the assertion below report them with their messages.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
            // With the pager two pages away, the first fragment's view is gone while its list
            // request is still pending.
            assertNull(pages.getFragment(0).getView());
            ApiStandIn.await(() -> ((RecyclerView) pages.getFragment(2).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        } finally {
            // Restored in finally so the collecting handler does not outlive this test.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // The SlidingTabLayout's first child is the strip of tab views. Tapping its first child
        // returns to the first tab, which gets a new view and must load again.
        tap(((ViewGroup) ((SlidingTabLayout) activity.findViewById(R.id.slidingTabLayout)).getChildAt(0)).getChildAt(0));
        RecyclerView list = pages.getFragment(0).getView().findViewById(R.id.recyclerView);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("睡眠自评", text(row(list, 1), R.id.tv_title));
    }

    @Test
    public void anAssessmentSubmittedWhileTheFinishedTabsViewIsGoneDoesNotCrashAndTheTabsShowTheirRows() throws Exception {
        // Status 1 on both rows makes them show the continue and restart controls used below.
        api.answer("GET_v2_appraisal_userAppraisal.json", OK + "{\"records\":[{\"appraisalId\":1,\"number\":\"a1\",\"order\":\"o1\",\"status\":1,\"appraisal\":{\"appraisalName\":\"焦虑自评\"}},"
                + "{\"appraisalId\":2,\"number\":\"a2\",\"order\":\"o2\",\"status\":1,\"appraisal\":{\"appraisalName\":\"睡眠自评\"}}]}}");
        // One question with one option is enough to submit after a single tap.
        api.answer("GET_v2_appraisal_getTopic.json", OK + "{\"instruction\":\"请如实作答\",\"topicVos\":[{\"topicId\":\"t1\",\"contents\":\"我感到紧张\",\"option\":\"\",\"options\":[{\"optionId\":\"t1a\",\"contents\":\"从不\"}]}]}}");
        api.answer("GET_v2_appraisal_generateOrder.json", OK + "{\"id\":\"r9\",\"appraisalName\":\"焦虑自评\",\"url\":\"http://h5.example/r9\"}}");
        MineAssessActivity activity = Robolectric.buildActivity(MineAssessActivity.class).setup().get();
        TitledFragmentPagerAdapter pages = (TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // The strip of tab views inside the SlidingTabLayout; its children are the tabs in order.
        ViewGroup tabs = (ViewGroup) ((SlidingTabLayout) activity.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        // Opening the third tab first creates its fragment and lets it load. Returning to the
        // first tab then destroys that view while the fragment remains for the submission to
        // reach.
        tap(tabs.getChildAt(2));
        ApiStandIn.await(() -> ((RecyclerView) pages.getFragment(2).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        tap(tabs.getChildAt(0));
        assertNull(pages.getFragment(2).getView());
        RecyclerView all = pages.getFragment(0).getView().findViewById(R.id.recyclerView);
        ApiStandIn.await(() -> all.getAdapter().getItemCount() == 2);
        tap(row(all, 0).findViewById(R.id.tv_continue));
        // Builds the exam screen from the intent the list row started, because Robolectric only
        // records started activities.
        AssessPageActivity exam = Robolectric.buildActivity(AssessPageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ApiStandIn.await(() -> text(exam, R.id.questionText).length() > 0);
        tap(row(exam.findViewById(R.id.optionList), 0));
        // Snapshot taken before submitting, so the wait counts only the reloads the submission
        // sends.
        long asked = pageOnes("/v2/appraisal/userAppraisal");
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            // 提交 posts exam_submit: 全部 and 未完成 reload; the answers are let land.
            tap(exam.findViewById(R.id.tv_next));
            // At least two more are needed because each reloading tab asks for page 1 once; the
            // exam finishing alone would not show that the reloads were sent.
            ApiStandIn.await(() -> exam.isFinishing() && pageOnes("/v2/appraisal/userAppraisal") >= asked + 2);
            // The real sleep lets the answers arrive before the main looper is idled, and idleFor
            // then runs their callbacks while the handler still collects errors.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // The first tab's existing adapter still holds its two rows after its reload.
        assertEquals(2, all.getAdapter().getItemCount());
        tap(tabs.getChildAt(2));
        // Reopening the third tab gives it a new view whose list must fill again.
        RecyclerView finished = pages.getFragment(2).getView().findViewById(R.id.recyclerView);
        ApiStandIn.await(() -> finished.getAdapter().getItemCount() == 2);
        assertEquals("睡眠自评", text(row(finished, 1), R.id.tv_title));
    }

    @Test
    public void theRestartDialogsRestartWordOpensTheAssessmentAgain() throws Exception {
        api.answer("GET_v2_appraisal_userAppraisal.json", OK + "{\"records\":[{\"appraisalId\":1,\"number\":\"a1\",\"order\":\"o1\",\"status\":1,\"appraisal\":{\"appraisalName\":\"焦虑自评\"}}]}}");
        MineAssessActivity activity = Robolectric.buildActivity(MineAssessActivity.class).setup().get();
        android.view.View page = ((TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter())
                .getFragment(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The restart control only exists once the row is bound, so the wait includes finding it,
        // not just the row count.
        ApiStandIn.await(() -> ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).getState() == RefreshState.None
                && list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.img_restart) != null);
        tap(row(list, 0).findViewById(R.id.img_restart));
        java.util.ArrayList<android.view.View> restart = new java.util.ArrayList<>();
        // findViewsWithText matches the given text inside a view's text, so the first match in the
        // latest dialog's window is the one tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(restart, "重新测评", android.view.View.FIND_VIEWS_WITH_TEXT);
        tap(restart.get(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssessPageActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra returns 0 when the extra is absent, so 1 shows that the screen set the exam
        // type itself.
        assertEquals(1, opened.getIntExtra(AssessPageActivity.EXTRA_EXAM_TYPE, 0));
    }

    @Test
    public void thePourListAPullDownReplacesItsRooms() throws Exception {
        api.answer("GET_v2_heart_room-list.json", OK + "{\"records\":[{\"theme\":\"睡不着\",\"mentorName\":\"林老师\"},{\"theme\":\"考试焦虑\",\"mentorName\":\"周老师\"}]}}");
        HeartPourListActivity activity = Robolectric.buildActivity(HeartPourListActivity.class).setup().get();
        settlesAndAPullDownReplaces(activity.findViewById(R.id.refresh_layout), activity.findViewById(R.id.recycler_view), 2, "/v2/heart/room-list");
    }

    @Test
    public void aRefusedPullDownOnThePourListEnds() throws Exception {
        api.answer("GET_v2_heart_room-list.json", OK + "{\"records\":[{\"theme\":\"睡不着\",\"mentorName\":\"林老师\"}]}}");
        HeartPourListActivity activity = Robolectric.buildActivity(HeartPourListActivity.class).setup().get();
        SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1 && layout.getState() == RefreshState.None);

        // Code 500 with null data makes the pull-down's answer a refusal while the HTTP call
        // itself succeeds.
        api.answer("GET_v2_heart_room-list.json", "{\"code\":500,\"msg\":\"稍后再试\",\"data\":null}");
        assertTrue(layout.autoRefresh());
        // More than one page-1 request means both the opening load and the pull-down have been
        // asked, so the refusal has been answered.
        ApiStandIn.await(() -> pageOnes("/v2/heart/room-list") > 1 && layout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void aColumnRecordsCommentsAPullDownReloadsTheFirstPageAndEnds() throws Exception {
        // This screen posts its page as JSON and reads commentList; its refresh is an androidx
        // SwipeRefreshLayout rather than a SmartRefreshLayout.
        api.answer("POST_v1_course_comment-list.json", OK + "{\"count\":2,\"commentList\":[{\"nickname\":\"阿青\",\"content\":\"讲得真好\"},"
                + "{\"nickname\":\"阿白\",\"content\":\"收获很多\"}]}}");
        AudioColumnRecordCommentActivity activity = Robolectric.buildActivity(AudioColumnRecordCommentActivity.class,
                new Intent().putExtra(AudioColumnRecordCommentActivity.EXTRA_ID, 5)).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2 && !swipe.isRefreshing());
        // Takes the opening load's request, so the later takeRequest for this path reads the
        // pull-down's.
        api.server.takeRequest("/v1/course/comment-list");

        api.answer("POST_v1_course_comment-list.json", OK + "{\"count\":3,\"commentList\":[{\"nickname\":\"阿林\",\"content\":\"第三条\"}]}}");
        // A pull-down shows the spinner and tells the screen.
        swipe.setRefreshing(true);
        // setRefreshing does not call the listener, so onRefresh is called as the layout would
        // call it on a pull; the spinner must be on for its being turned off to show that the
        // screen ended it.
        activity.onRefresh();
        ApiStandIn.await(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertTrue(api.server.takeRequest("/v1/course/comment-list").body().contains("\"pageNumber\":1"));
        // The one-row answer leaves one row, so page 1 replaced the two shown.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("阿林", text(row(list, 0), R.id.nickname));
    }
}
