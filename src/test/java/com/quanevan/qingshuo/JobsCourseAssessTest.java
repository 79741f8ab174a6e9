/*
 * Drives the course and assessment screens end to end under Robolectric: each test answers the
 * endpoints a screen calls with JSON, opens the screen, taps through it, and checks the views, the
 * requests and the next started activity. The helpers chain the screens in the order the app opens
 * them. openCourseFromHome leads from the course home into package 12, and openAssessDetail and
 * openExam lead from the assessment list into the two-question exam. Course tests that play audio
 * bind one TPLayerService binder to the application and read its state through Player. App.user
 * and App.token are static and shared, so each test resets them in startApi.
 */
package com.quanevan.qingshuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.assessment.activity.AssessDetailActivity;
import com.quanevan.qingshuo.module.assessment.activity.AssessPageActivity;
import com.quanevan.qingshuo.module.assessment.activity.AssessWebViewActivity;
import com.quanevan.qingshuo.module.assessment.activity.AssessmentMainActivity;
import com.quanevan.qingshuo.module.assessment.dialog.AssessBuyDialog;
import com.quanevan.qingshuo.module.course.activity.CourseMainActivity;
import com.quanevan.qingshuo.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuo.module.course.activity.CoursePlayActivity;
import com.quanevan.qingshuo.module.course.activity.StudyNoteListActivity;
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.course.dialog.CourseListDialog;
import com.quanevan.qingshuo.module.course.fragment.CourseVideoFragment;
import com.quanevan.qingshuo.module.index.fragment.IndexBaseFragment;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.URLDecoder;
import java.time.Duration;

import app.config.UserProfile;
import app.media2.Player;
import app.ui.TitledFragmentPagerAdapter;
import cn.jzvd.Jzvd;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking a course and taking an assessment, each through the screens the app opens for it. */
@RunWith(RobolectricTestRunner.class)
public class JobsCourseAssessTest {

    /**
     * Opening of the success envelope, left unclosed. Each answer appends the data value and one
     * closing brace. For example, OK + "[]}" yields {"code":200,"msg":"","data":[]}.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    /**
     * Replaced before every test and stopped after it. The keys given to answer read as method
     * plus path with slashes turned to underscores, matching the paths later checked with
     * takeRequest.
     */
    private ApiStandIn api;

    /**
     * Starts each test signed in with authorization "Bearer c1". The banner test expects this
     * value to be replaced, and the signed-out mentor test clears App.token after this has run.
     */
    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
        App.user = new UserProfile();
        App.user.setAuthorization("Bearer c1");
        App.token = "signed-in";
    }

    /**
     * Runs even when a test fails, so the api from one test does not outlive it.
     */
    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Reads the next intent that from has started and checks that it targets screen. It then
     * builds that activity with the same intent through create, start and resume. Reading the
     * intent consumes it, so a later call sees the following intent.
     */
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Turns the checked RemoteException into an AssertionError, so the status can be read inside
     * the conditions passed to ApiStandIn.await.
     */
    private static PlayStatus status(Player player) {
        try {
            return player.getStatus();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Three lessons of package 12. The first has type 1 and no buy flag, the second has type 3 and
     * is bought, and the third has type 3 and is not bought. Tests tap rows 1 and 2 to reach the
     * playing and refused cases.
     */
    private static final String LESSONS = OK + "[{\"id\":101,\"packageId\":12,\"type\":1,\"name\":\"第一讲 认识焦虑\",\"audioFile\":\"http://m.example/101.mp3\"},"
            + "{\"id\":102,\"packageId\":12,\"type\":3,\"buy\":true,\"name\":\"第二讲 放松练习\",\"audioFile\":\"http://m.example/102.mp3\"},"
            + "{\"id\":103,\"packageId\":12,\"type\":3,\"buy\":false,\"name\":\"第三讲 睡个好觉\",\"audioFile\":\"http://m.example/103.mp3\"}]}";

    /**
     * Answers the four calls behind the course home and package screens, then opens the first
     * course of the only section and returns its details screen. It waits until all three lessons
     * are listed and the note-list request has reached the server, so callers start from a fully
     * loaded screen.
     */
    private CoursePackageDetailsActivity openCourseFromHome() throws Exception {
        // A single section whose only subject has targetId 12. This equals the packageId in the
        // answers below.
        api.answer("GET_index.json", OK + "{\"list\":[{\"indexPosition\":{\"id\":5,\"showName\":\"精品课程\",\"maxDisplayCount\":-1,\"rollType\":2},"
                + "\"subjects\":[{\"targetId\":12,\"name\":\"走出焦虑\",\"discountPrice\":29.0,\"subjectCount\":3}]}]}}");
        // The detail says buy false at price 29.0, and the buy button later reads "29元购买" from it.
        api.answer("POST_subject_detail.json", OK + "{\"packageId\":12,\"buy\":false,\"isMember\":0,\"data\":{\"id\":102,\"packageId\":12,\"type\":3,"
                + "\"packageName\":\"走出焦虑\",\"name\":\"第二讲 放松练习\",\"discountPrice\":29.0,\"audioFile\":\"http://m.example/102.mp3\"}}}");
        api.answer("GET_package-subject_list.json", LESSONS);
        api.answer("GET_note_note-list.json", OK + "{\"records\":[],\"size\":5}}");
        CourseMainActivity home = Robolectric.buildActivity(CourseMainActivity.class).setup().get();
        RecyclerView sections = home.findViewById(R.id.recyclerView);
        ApiStandIn.await(() -> sections.getAdapter().getItemCount() == 1);
        assertEquals("精品课程", text(row(sections, 0), R.id.B));
        RecyclerView courses = row(sections, 0).findViewById(R.id.recycler_content);
        assertEquals("走出焦虑", text(row(courses, 0), R.id.tv_title));
        tap(row(courses, 0));
        CoursePackageDetailsActivity course = open(CoursePackageDetailsActivity.class, home);
        RecyclerView lessons = course.findViewById(R.id.rv_course_list);
        // Both conditions must hold in the same check. A lesson list alone could pass before the
        // notes request has been made.
        ApiStandIn.await(() -> lessons.getAdapter().getItemCount() == 3 && api.server.takeRequest("/note/note-list") != null);
        return course;
    }

    @Test
    public void aCourseFromTheHomeListShowsItsLessonsAndABoughtLessonPlays() throws Exception {
        // Registers lesson 102's audio with ShadowMediaPlayer: 60000 ms long and ready after a 10
        // ms preparation delay. A source left unregistered cannot be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/102.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        // Binds the service once and registers that binder with the application. The app's
        // bindService then reaches the same instance the test wraps with Player.Stub.asInterface.
        android.os.IBinder service = Robolectric.setupService(TPLayerService.class).onBind(new Intent());
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class), service);
        CoursePackageDetailsActivity course = openCourseFromHome();
        RecyclerView lessons = course.findViewById(R.id.rv_course_list);
        assertEquals("第一讲 认识焦虑", text(row(lessons, 0), R.id.tv_title));
        // Waits for the price label to take its final form, then checks the exact text.
        ApiStandIn.await(() -> text(course, R.id.tv_buy_course).endsWith("元购买"));
        assertEquals("29元购买", text(course, R.id.tv_buy_course));
        assertTrue(api.server.takeRequest("/package-subject/list").query().contains("packageId=12"));

        // Row 1 is lesson 102, the bought lesson, so the play screen opens.
        tap(row(lessons, 1).findViewById(R.id.fl_container));
        CoursePlayActivity play = open(CoursePlayActivity.class, course);
        Player player = Player.Stub.asInterface(service);
        // The current record's id is the audio URL, so a non-null record shows the lesson was
        // handed to the service.
        ApiStandIn.await(() -> status(player).getCurrentRecord() != null);
        assertEquals("http://m.example/102.mp3", status(player).getCurrentRecord().getId());
        tap(play.findViewById(R.id.img_play));
        // State 2 is the value the service reports once the tap on play has started playback, and
        // isPlaying confirms it.
        ApiStandIn.await(() -> status(player).getState() == 2);
        assertTrue(player.isPlaying());
        // Playing a lesson also posts a subscribe request naming subject 102.
        assertTrue(api.server.takeRequest("/package/subscribe").body().contains("subjectId=102"));
        // Ends playback on the shared service before the test returns.
        player.stop();
    }

    @Test
    public void theSubjectBannerAsksTheSubjectTokenBeforeTheCourseHomeOpens() throws Exception {
        // One banner of type 1 whose jumpUrl is "subject". The token answer's data is the bare
        // string t7.
        api.answer("GET_v2_user_index_v2.json", OK + "{\"banners\":[{\"type\":1,\"jumpUrl\":\"subject\",\"imgSource\":\"\"}]}}");
        api.answer("GET_v2_user_subject-token.json", OK + "\"t7\"}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaches the banner by layers: the first main tab, its pager's first page, then the first
        // child of banner_view, which is itself a ViewPager.
        IndexBaseFragment index = main.fragmentTabs.getFragment(0);
        Fragment home = ((TitledFragmentPagerAdapter) ((ViewPager) index.getView().findViewById(R.id.viewpager)).getAdapter()).getFragment(0);
        ViewPager banner = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.banner_view)).getChildAt(0);
        // Pages appear only after the index answer has been applied.
        ApiStandIn.await(() -> banner.getChildCount() > 0);
        tap(banner.getChildAt(0));
        // Peeks without consuming, so the class check below still reads the same intent.
        ApiStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The token is requested with source=1, and the stored authorization becomes "Bearer "
        // plus the returned token.
        assertTrue(api.server.takeRequest("/v2/user/subject-token").query().contains("source=1"));
        assertEquals("Bearer t7", App.user.getAuthorization());
        assertEquals(CourseMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLessonNotBoughtIsRefusedAndNothingPlays() throws Exception {
        CoursePackageDetailsActivity course = openCourseFromHome();
        // Row 2 is lesson 103 with buy false. The tap shows a toast and starts nothing.
        tap(row(course.findViewById(R.id.rv_course_list), 2).findViewById(R.id.fl_container));
        assertTrue(ShadowToast.showedToast("购买后才可以收听"));
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    /**
     * Returns the drawable resource id the row's play icon was created from, so the icon can be
     * compared with R.drawable values.
     */
    private static int playIcon(RecyclerView lessons, int position) {
        return shadowOf(((ImageView) row(lessons, position).findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aVideoLessonThatFailsToPlayIsNoLongerMarkedPlaying() throws Exception {
        RecyclerView lessons = openCourseFromHome().findViewById(R.id.rv_course_list);
        // The video fragment lives in its own plain FragmentActivity. The details list still
        // changes its icon, so the two are joined by state outside either activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseVideoFragment video = new CourseVideoFragment();
        // commitNow attaches the fragment and creates its view before bindCourse is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        video.bindCourse(new Gson().fromJson("{\"id\":102,\"packageId\":12,\"type\":3,\"buy\":true,\"name\":\"第二讲 放松练习\","
                + "\"videoFile\":\"http://m.example/102.mp4\"}", CourseInfoBean.class), 0);
        // Runs the work the binding posted to the main looper before the icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_course_play, playIcon(lessons, 1));
        // What the player does when its media player reports an error.
        video.jZVideo.onError(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_course_pause, playIcon(lessons, 1));
        // Jzvd keeps its current player statically. Releasing it stops that player from carrying
        // into later tests.
        Jzvd.releaseAllVideos();
    }

    /**
     * Builds one topic with two options whose ids are the topic id plus "a" and "b". For example,
     * question("t1", …) gives options t1a and t1b.
     */
    private static String question(String id, String contents) {
        return "{\"topicId\":\"" + id + "\",\"contents\":\"" + contents + "\",\"option\":\"\",\"options\":["
                + "{\"optionId\":\"" + id + "a\",\"contents\":\"从不\"},{\"optionId\":\"" + id + "b\",\"contents\":\"经常\"}]}";
    }

    /**
     * Opens the assessment list, whose only entry has id 31 and orderId o7, taps it and returns
     * the detail screen. It waits until the introduction from getOne is shown.
     */
    private AssessDetailActivity openAssessDetail() throws Exception {
        api.answer("GET_v2_appraisal_appraisalIndex.json", OK + "[{\"topicName\":\"情绪\",\"appraisalList\":[{\"id\":31,\"orderId\":\"o7\",\"appraisalName\":\"焦虑自评\",\"browse\":\"12\"}]}]}");
        api.answer("GET_v2_appraisal_getOne.json", OK + "{\"appraisalName\":\"焦虑自评\",\"introduce\":\"共两道题\"}}");
        AssessmentMainActivity main = Robolectric.buildActivity(AssessmentMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("焦虑自评", text(row(list, 0), R.id.tv_title));
        tap(row(list, 0));
        AssessDetailActivity detail = open(AssessDetailActivity.class, main);
        ApiStandIn.await(() -> "共两道题".equals(text(detail, R.id.tv_introduce)));
        return detail;
    }

    @Test
    public void theEvaluationTabOfAnAssessmentShowsItsEvaluations() throws Exception {
        api.answer("GET_appraisalEvaluate_list.json", OK + "{\"records\":[{\"evalauteId\":\"e1\",\"userName\":\"小林\",\"comment\":\"很准\",\"goodNum\":3},"
                + "{\"evalauteId\":\"e2\",\"userName\":\"阿青\",\"comment\":\"有帮助\",\"goodNum\":0}]}}");
        AssessDetailActivity detail = openAssessDetail();
        RecyclerView evaluations = detail.findViewById(R.id.rv_eva);
        // The evaluation list stays hidden until its tab is chosen. The tap then loads the list
        // for id 31 and shows it.
        assertEquals(View.GONE, ((View) evaluations.getParent()).getVisibility());
        tap(detail.findViewById(R.id.tv_eva));
        ApiStandIn.await(() -> evaluations.getAdapter().getItemCount() == 2);
        assertTrue(api.server.takeRequest("/appraisalEvaluate/list").query().contains("id=31"));
        assertEquals(View.VISIBLE, ((View) evaluations.getParent()).getVisibility());
        assertEquals("小林", text(row(evaluations, 0), R.id.tv_name));
        assertEquals("有帮助", text(row(evaluations, 1), R.id.tv_receiver_content));
    }

    /**
     * Serves two questions. checkPosition sets where the exam resumes: 0 opens on t1, and 2 opens
     * on t2, the last question. The helper starts the exam from the detail screen and waits for a
     * question to be shown.
     */
    private AssessPageActivity openExam(int checkPosition) throws Exception {
        api.answer("GET_v2_appraisal_getTopic.json", OK + "{\"instruction\":\"请如实作答\",\"checkPosition\":" + checkPosition
                + ",\"topicVos\":[" + question("t1", "我感到紧张") + "," + question("t2", "我睡不好") + "]}}");
        AssessDetailActivity detail = openAssessDetail();
        tap(detail.findViewById(R.id.tv_start_exam));
        AssessPageActivity exam = open(AssessPageActivity.class, detail);
        ApiStandIn.await(() -> text(exam, R.id.questionText).length() > 0);
        return exam;
    }

    @Test
    public void anAssessmentFromTheListIsAnsweredSubmittedAndItsResultOpens() throws Exception {
        // The order answer carries the result page URL that the web screen must load.
        api.answer("GET_v2_appraisal_generateOrder.json", OK + "{\"id\":\"r9\",\"appraisalName\":\"焦虑自评\",\"url\":\"http://h5.example/result?id=r9\"}}");
        AssessPageActivity exam = openExam(0);
        RecyclerView options = exam.findViewById(R.id.optionList);
        assertEquals("我感到紧张", text(exam, R.id.questionText));
        // Choosing option row 1 of t1 moves straight to t2. Since t2 is the last question, the
        // next button reads "提交".
        tap(row(options, 1));
        ApiStandIn.await(() -> "我睡不好".equals(text(exam, R.id.questionText)));
        assertEquals("提交", text(exam, R.id.tv_next));
        tap(row(options, 0));
        tap(exam.findViewById(R.id.tv_next));
        ApiStandIn.await(() -> shadowOf(exam).peekNextStartedActivity() != null);
        // topicOptionsParam carries JSON in the query, so it is URL-decoded before it is matched.
        String query = URLDecoder.decode(api.server.takeRequest("/v2/appraisal/generateOrder").query(), "UTF-8");
        // Row 1 becomes answer "B" and row 0 becomes answer "A". number is the question's 1-based
        // position, which gives t1b as number 1 and t2a as number 2.
        assertTrue(query, query.contains("orderId=o7") && query.contains("appraisalId=31") && query.contains("topicOptionsParam=["
                + "{\"answer\":\"B\",\"number\":1,\"optionId\":\"t1b\",\"topicId\":\"t1\"},{\"answer\":\"A\",\"number\":2,\"optionId\":\"t2a\",\"topicId\":\"t2\"}]"));

        AssessWebViewActivity result = open(AssessWebViewActivity.class, exam);
        // The web screen's title prefixes the assessment name with "情说-".
        assertEquals("情说-焦虑自评", text(result, R.id.tv_title));
        assertEquals("http://h5.example/result?id=r9", ((CommonH5Layout) result.findViewById(R.id.h5_layout)).getWebview().getUrl());
    }

    @Test
    public void anExamResumedAtTheLastQuestionRefusesToSubmitWithAnEarlierAnswerMissing() throws Exception {
        // With checkPosition 2 the exam opens on the second question. Answering only that one and
        // submitting names question 1 in the toast, and no order request or activity follows.
        AssessPageActivity exam = openExam(2);
        assertEquals("我睡不好", text(exam, R.id.questionText));
        tap(row(exam.findViewById(R.id.optionList), 0));
        tap(exam.findViewById(R.id.tv_next));
        assertTrue(ShadowToast.showedToast("您的测评第1题还未选择答案哦~"));
        assertNull(api.server.takeRequest("/v2/appraisal/generateOrder"));
        assertNull(shadowOf(exam).getNextStartedActivity());
    }

    @Test
    public void anAssessmentPaidFromTheBalanceSaysItIsBought() throws Exception {
        // Overrides getOne with a price of 9.9 so the buy path applies. The 50.0 balance covers
        // it, and the pay answer names the BALANCE channel.
        api.answer("GET_v2_appraisal_getOne.json", OK + "{\"appraisalName\":\"焦虑自评\",\"introduce\":\"共两道题\",\"appraisalPrice\":9.9}}");
        api.answer("GET_v2_money_get-balance.json", OK + "{\"balance\":50.0}}");
        api.answer("POST_v2_appraisalOrder_pay-order.json", OK + "{\"payChannelEnum\":\"BALANCE\"}}");
        // Opens the detail screen directly with EXTRA_ID 31 as a long, skipping the list.
        AssessDetailActivity detail = Robolectric.buildActivity(AssessDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AssessDetailActivity.class).putExtra(AssessDetailActivity.EXTRA_ID, 31L)).setup().get();
        ApiStandIn.await(() -> "共两道题".equals(text(detail, R.id.tv_introduce)));
        tap(detail.findViewById(R.id.tv_buy_course));
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AssessBuyDialog);
        AssessBuyDialog dialog = (AssessBuyDialog) ShadowDialog.getLatestDialog();
        ((CompoundButton) dialog.findViewById(R.id.switch_balance)).setChecked(true);
        tap(dialog.findViewById(R.id.btn_confirm));
        // The wait also ends on the failure toast, so a failed purchase reaches the assertion
        // below instead of timing out.
        ApiStandIn.await(() -> ShadowToast.showedToast("测评购买成功") || ShadowToast.showedToast("购买失败"));
        assertTrue(api.server.takeRequest("/v2/appraisalOrder/pay-order").body().contains("useBalance=true"));
        assertTrue(ShadowToast.showedToast("测评购买成功"));
    }

    /** An assessment's result page whose recommendations hold one course and two mentors. */
    private AssessWebViewActivity openResultWithMentors() throws Exception {
        // One recommended course and two mentors, each with an IM account.
        api.answer("GET_v2_appraisal_recommend.json", OK + "{\"subjects\":[{\"id\":12,\"name\":\"走出焦虑\"}],"
                + "\"mentorList\":[{\"realName\":\"林老师\",\"imAccount\":\"m7\"},{\"realName\":\"王老师\",\"imAccount\":\"m8\"}]}}");
        // A plain Activity acts as the starter, so open reads the intent that start3 put on it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AssessWebViewActivity.start3(from, "http://h5.example/result?id=r9", "o7", "31", "焦虑自评");
        AssessWebViewActivity result = open(AssessWebViewActivity.class, from);
        // What the page does once its report has loaded.
        result.reloadContent();
        RecyclerView mentors = result.findViewById(R.id.recycler_content_mentor);
        // The recommendation request runs after reloadContent, and the wait covers it.
        ApiStandIn.await(() -> mentors.getAdapter().getItemCount() == 2);
        return result;
    }

    @Test
    public void tappingARecommendedMentorOnAResultPageOpensNoCourse() throws Exception {
        // Signed out for this test only. startApi sets the token again before the next test.
        App.token = null;
        AssessWebViewActivity result = openResultWithMentors();
        RecyclerView mentors = result.findViewById(R.id.recycler_content_mentor);
        // The page asks for storage as it opens.
        while (shadowOf(result).getNextStartedActivity() != null) {
        }
        // Once the storage request's intents have been drained, any intent left here could only
        // come from these two taps.
        tap(row(mentors, 1));
        tap(row(mentors, 0));
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void sendingTheReportToARecommendedMentorClosesTheConfirmDialog() throws Exception {
        AssessWebViewActivity result = openResultWithMentors();
        // The share button of the first mentor row opens a confirm dialog, and its right button
        // must close it.
        tap(row(result.findViewById(R.id.recycler_content_mentor), 0).findViewById(R.id.tv_share));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.findViewById(R.id.tv_right));
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aLessonPickedFromThePlayPagesListOpensThatLessonsNotes() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/102.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        // Both lessons are registered because picking lesson 101 from the dialog switches playback
        // to its audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/101.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        android.os.IBinder service = Robolectric.setupService(TPLayerService.class).onBind(new Intent());
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class), service);
        CoursePackageDetailsActivity course = openCourseFromHome();
        tap(row(course.findViewById(R.id.rv_course_list), 1).findViewById(R.id.fl_container));
        CoursePlayActivity play = open(CoursePlayActivity.class, course);
        Player player = Player.Stub.asInterface(service);
        ApiStandIn.await(() -> status(player).getCurrentRecord() != null);
        // Taps the list button again on every check until the latest dialog is a CourseListDialog.
        ApiStandIn.await(() -> {
            tap(play.findViewById(R.id.tv_course_list));
            return ShadowDialog.getLatestDialog() instanceof CourseListDialog;
        });
        RecyclerView lessons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_content);
        assertEquals("第一讲 认识焦虑", text(row(lessons, 0), R.id.tv_title));
        // Choosing row 0 makes lesson 101 current, so the notes screen opens with extra id "101".
        tap(row(lessons, 0).findViewById(R.id.fl_container));
        tap(play.findViewById(R.id.ll_note));
        Intent notes = shadowOf(play).getNextStartedActivity();
        assertEquals(StudyNoteListActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("101", notes.getStringExtra(StudyNoteListActivity.EXTRA_EXTRA_ID));
        player.stop();
    }

    @Test
    public void aCourseDetailMadeIntoAPlayEntryKeepsItsPackage() {
        // Parsed with Gson straight from JSON, with no screen involved. transform must carry
        // packageId 12 into the play entry.
        CourseDetailsBean detail = new Gson().fromJson("{\"packageId\":12,\"buy\":true,\"data\":{\"id\":102,\"packageId\":12,\"type\":3,"
                + "\"name\":\"第二讲 放松练习\",\"audioFile\":\"http://m.example/102.mp3\"}}", CourseDetailsBean.class);
        assertEquals(12, MediaPlayRecordDetailEntry.transform(detail).getPackageId());
    }
}
