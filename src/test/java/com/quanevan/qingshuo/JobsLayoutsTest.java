/*
 * Robolectric tests that build the app's real screens, serve each one JSON answers through
 * ApiStandIn, and check what the bound rows, tabs and dialogs show and where they sit. Each test
 * registers its answers with api.answer before the screen is built. It then waits with
 * ApiStandIn.await for the asynchronous load to land, and only then reads views, because rows
 * exist only once the adapter holds data. Several tests also read the requests the server
 * recorded, to check the query or form fields sent. The api field and the signed-in user are
 * shared by every test and set up again before each one.
 */
package com.quanevan.qingshuo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuo.module.chat.activity.CallRecordActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.index.activity.JournalDetailActivity;
import com.quanevan.qingshuo.module.index.activity.JournalIndexActivity;
import com.quanevan.qingshuo.module.index.fragment.IndexBaseFragment;
import com.quanevan.qingshuo.module.index.fragment.JournalChildFragment;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.mine.activity.MineFollowListActivity;
import com.quanevan.qingshuo.module.mine.activity.SettingActivity;
import com.quanevan.qingshuo.module.pour.activity.PourSelectMentorActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.live.activity.LiveModifyManagerActivity;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.analytics.EventPoster;
import app.config.UserProfile;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.show;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lists and pages whose layouts the build wrote: their rows bind from the data served, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class JobsLayoutsTest {

    /**
     * Opening of every answer body: a success envelope left open after data, so each answer
     * appends its payload and the closing brace; OK + "[]}" yields a success whose data is an
     * empty array.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    /**
     * Created per test in startApi and stopped in stopApi; a later answer for the same key
     * replaces the earlier one, which the reload and paging tests rely on.
     */
    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        // Started before any screen is built, so requests sent while an activity is set up can
        // find the answers registered at the top of each test.
        api = new ApiStandIn();
        // App.user and App.token are static, so every test sets a signed-in user here again rather
        // than relying on what a previous test left.
        App.user = new UserProfile();
        App.user.recordId = 1001L;
        App.token = "signed-in";
    }

    @After
    public void stopApi() {
        // Runs after each test whether it passed or failed, since @After always runs.
        api.stop();
    }

    @Test
    public void thePublishScreenShowsTheMentorsTheServerRecommends() throws Exception {
        // Price and coupon answers are registered as well as mentors, because the publish screen
        // is built with all three already served.
        api.answer("GET_v2_pourout_getPourPrice.json", OK + "[{\"price\":2,\"defaultValue\":1}]}");
        api.answer("GET_v2_coupon_coupon-info_v2.json", OK + "[]}");
        // Two mentors give two banner cards, so both the front card and one behind it can be
        // checked.
        api.answer("GET_v2_pourout_recommended-mentor.json", OK + "[{\"mentorUserId\":\"7\",\"nickname\":\"林老师\",\"count\":\"12\"},"
                + "{\"mentorUserId\":\"8\",\"nickname\":\"周老师\",\"count\":\"3\"}]}");
        PublishPourActivity activity = Robolectric.buildActivity(PublishPourActivity.class).setup().get();
        ViewPager banner = activity.findViewById(R.id.hicvp);
        // The banner fills only after the mentor answer is bound; reading its children any earlier
        // would find none.
        ApiStandIn.await(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        show(banner);
        View first = banner.getChildAt(0);
        assertEquals("林老师", text(first, R.id.tv_name));
        // tv_desc is built from the served count: count "12" becomes "12 人向TA倾诉".
        assertEquals("12 人向TA倾诉", text(first, R.id.tv_desc));
        // The card in front loses its overlay; the others keep it.
        assertEquals(View.GONE, first.findViewById(R.id.tui_container).getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(1).findViewById(R.id.tui_container).getVisibility());
    }

    @Test
    public void pickingAMentorListsTheMentorsWhoSignedUpAndCallsTheOneTapped() throws Exception {
        // One mentor with pouroutPhoneStatus 0 and an audio introduction; a status-0 row is
        // expected to offer a call and show the audio button.
        api.answer("POST_v2_pourout_order-mentor-list.json", OK + "{\"maxNumber\":8,\"mentorCountdown\":180,\"countdown\":300,"
                + "\"mentorInfoList\":[{\"mentorUserId\":\"7\",\"nickname\":\"林老师\",\"title\":\"情感咨询\",\"age\":30,\"pouroutPhoneStatus\":0,"
                + "\"audioIntroduceUrl\":\"http://m.example/7.mp3\",\"audioLength\":\"30\"}]}}");
        // check-before-order refuses with order false, so the screen is expected to show the
        // served msg as a toast instead of going on.
        api.answer("POST_v2_pourout_check-before-order.json", OK + "{\"order\":false,\"msg\":\"咨询师正在通话中\"}}");
        // The pour passed in carries the id p1, which the check request must send back.
        PublishPourDetailsBean pour = new PublishPourDetailsBean();
        pour.setId("p1");
        pour.setPrice("2");
        PourSelectMentorActivity activity = Robolectric.buildActivity(PourSelectMentorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PourSelectMentorActivity.class)
                        .putExtra(PourSelectMentorActivity.EXTRA_POUR_OUT_ID, pour)).setup().get();
        // The adapter's data count reaches 1 once the mentor-list answer has been bound.
        ApiStandIn.await(() -> activity.recyclerAdapter.getDataCount() == 1);
        View mentor = row(activity.findViewById(R.id.recycler_content), 0);
        assertEquals("林老师", text(mentor, R.id.name));
        assertEquals("和TA通话", text(mentor, R.id.tv_status));
        assertEquals(View.VISIBLE, mentor.findViewById(R.id.btn_audio_voice).getVisibility());

        // Tapping the call area sends the pre-order check.
        tap(mentor.findViewById(R.id.ll_call_container));
        ApiStandIn.await(() -> ShadowToast.showedToast("咨询师正在通话中"));
        // takeRequest returns the recorded call to that path; the body, which is also the failure
        // message, must hold both form fields.
        String body = api.server.takeRequest("/v2/pourout/check-before-order").body();
        assertTrue(body, body.contains("pouroutId=p1") && body.contains("mentorUserId=7"));

        // A sign-up reloads the whole list: its answer replaces the rows.
        api.answer("POST_v2_pourout_order-mentor-list.json", OK + "{\"maxNumber\":8,\"mentorInfoList\":[{\"mentorUserId\":\"7\",\"nickname\":\"林老师\"},"
                + "{\"mentorUserId\":\"8\",\"nickname\":\"周老师\"}]}}");
        // Posting the sign-up event with the value 2 makes the screen load the mentor list again.
        EventPoster.post("pour_out_extra_sign_up_number", 2);
        // Waiting for the count to leave 1 and only then asserting 2 separates the reload arriving
        // from what it produced.
        ApiStandIn.await(() -> activity.recyclerAdapter.getDataCount() != 1);
        assertEquals(2, activity.recyclerAdapter.getDataCount());
    }

    @Test
    public void theFollowListShowsTheUsersFollowedWithTheirFollowFlag() throws Exception {
        // total 1, and one user with followCount 2, fansCount 3 and hasFollow true.
        api.answer("GET_v2_follow_my-follow.json", OK + "{\"total\":1,\"records\":[{\"userId\":5,\"nickname\":\"阿青\",\"followCount\":2,\"fansCount\":3,\"hasFollow\":true}]}}");
        MineFollowListActivity activity = Robolectric.buildActivity(MineFollowListActivity.class).setup().get();
        ApiStandIn.await(() -> activity.adapter.getDataCount() == 1);
        View user = row(activity.findViewById(R.id.recycler_content), 0);
        assertEquals("阿青", text(user, R.id.nickname));
        // The content line joins both counts: 2 and 3 give "关注 2  粉丝 3", with two spaces between
        // the parts.
        assertEquals("关注 2  粉丝 3", text(user, R.id.content));
        // hasFollow true must leave a drawable on the flag image.
        assertNotNull(((ImageView) user.findViewById(R.id.follow_flag_text)).getDrawable());
        // The tip above the list carries the served total of 1.
        assertEquals("您已关注1人", text(activity, R.id.tip));
    }

    @Test
    public void callRecordsListTheCallsAndTheirTotalOncePulled() throws Exception {
        // totalSecond 3600 and a single record of 65 seconds.
        api.answer("GET_v2_consultation_record_v2_call-record-list.json", OK + "{\"totalSecond\":3600,"
                + "\"recordList\":[{\"second\":65,\"type\":1,\"callStartTime\":\"2026-12-01 10:00\"}]}}");
        // USER_ID is passed as a long, 7L.
        CallRecordActivity activity = Robolectric.buildActivity(CallRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallRecordActivity.class).putExtra(CallRecordActivity.USER_ID, 7L)).setup().get();
        ((SmartRefreshLayout) activity.findViewById(R.id.swipe_layout)).autoRefresh();
        // The await below waits on the pull that autoRefresh started above.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ApiStandIn.await(() -> ((RecyclerAdapter<?>) list.getAdapter()).getDataCount() == 1);
        assertEquals("2026-12-01 10:00", text(row(list, 0), R.id.tv_date));
        // Only the prefix of the total is checked, so how the 3600 seconds are formatted is not
        // pinned down.
        assertTrue(text(activity, R.id.text_amount), text(activity, R.id.text_amount).startsWith("累计："));
        assertTrue(api.server.takeRequest("/v2/consultation/record/v2/call-record-list").path().contains("call-record-list"));
    }

    @Test
    public void theLiveManagerScreenShowsItsTipOverBothItsLists() throws Exception {
        // No answers are registered: the tip rows come from the screen itself, without any load.
        LiveModifyManagerActivity activity = Robolectric.buildActivity(LiveModifyManagerActivity.class).setup().get();
        show(activity.getWindow().getDecorView());
        RecyclerView managers = activity.findViewById(R.id.recycler_manager);
        RecyclerView search = activity.findViewById(R.id.recycler_search);
        // Row 0 of each list is a header whose first child is the tip; the cast throws if the row
        // is not a ViewGroup.
        View managersTip = ((ViewGroup) row(managers, 0)).getChildAt(0);
        View searchTip = ((ViewGroup) row(search, 0)).getChildAt(0);
        assertNotNull(managersTip);
        assertNotNull(searchTip);
        // Both lists must carry the same tip text.
        assertEquals("添加管理员可以在直播期间帮助你管理房间，如禁言用户", ((TextView) managersTip).getText().toString());
        assertEquals("添加管理员可以在直播期间帮助你管理房间，如禁言用户", ((TextView) searchTip).getText().toString());
    }

    @Test
    public void aFeedPostWithPicturesShowsThemInItsGrid() throws Exception {
        // One post with two picture URLs, which should become two grid cells.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"anonymous\":1,\"nickname\":\"阿青\",\"content\":\"今天的云\","
                + "\"pictureList\":[\"http://img.example/1.png\",\"http://img.example/2.png\"]}]}}");
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        // The feed's first pager page hosts the list, and its view exists once setup returns.
        View page = feed.getPagerAdapter().getItem(0).getView();
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        RecyclerView list = page.findViewById(R.id.recycler_content);
        // The instanceof check guards the cast until the list's adapter has been set.
        ApiStandIn.await(() -> list.getAdapter() instanceof RecyclerAdapter && ((RecyclerAdapter<?>) list.getAdapter()).getDataCount() == 1);
        View post = row(list, 0);
        assertEquals("今天的云", text(post, R.id.tv_content));
        // Searching inside the post's three_grid_layout makes recycler_content resolve to the
        // nested picture grid.
        RecyclerView grid = post.findViewById(R.id.three_grid_layout).findViewById(R.id.recycler_content);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Cell 1 exists only if both pictures were bound, and each is shown in a RoundedImageView.
        assertTrue(row(grid, 1).findViewById(R.id.image) instanceof RoundedImageView);
    }

    @Test
    public void theJournalIndexOpensWithTheServersCategoriesAndTheirSubcategoryTabs() throws Exception {
        // Two categories, the first with two subcategories; only the first category's tabs are
        // checked.
        api.answer("GET_v2_article_index.json", OK + "[{\"title\":\"情感\",\"childList\":[{\"id\":1,\"title\":\"恋爱\"},{\"id\":2,\"title\":\"婚姻\"}]},"
                + "{\"title\":\"职场\",\"childList\":[{\"id\":3,\"title\":\"压力\"}]}]}");
        JournalIndexActivity activity = Robolectric.buildActivity(JournalIndexActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.vp);
        ApiStandIn.await(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        show(activity.getWindow().getDecorView());
        // The category page is taken to be the first fragment whose view holds a tab_layout, the
        // subcategory strip.
        Fragment first = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.tab_layout) != null).findFirst().get();
        SmartTabLayout tabs = first.getView().findViewById(R.id.tab_layout);
        // Subcategory tabs appear only after the data binds, so the test waits for the second tab
        // before laying out again.
        ApiStandIn.await(() -> tabs.getTabAt(1) != null);
        show(activity.getWindow().getDecorView());
        assertEquals("恋爱", text(tabs.getTabAt(0), R.id.item));
        assertEquals("婚姻", text(tabs.getTabAt(1), R.id.item));
        // The tab strip's container holds exactly two tabs, one for each subcategory.
        assertEquals(2, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }

    @Test
    public void aJournalCategoryPullsUpItsNextPagesOneAfterAnother() throws Exception {
        // One category with one subcategory, so a single JournalChildFragment is expected;
        // get-article serves one record per page and is replaced before each pull-up.
        api.answer("GET_v2_article_index.json", OK + "[{\"title\":\"情感\",\"childList\":[{\"id\":1,\"title\":\"恋爱\"}]}]}");
        api.answer("GET_v2_article_get-article.json", OK + "{\"records\":[{\"id\":5,\"title\":\"第一篇\"}]}}");
        JournalIndexActivity activity = Robolectric.buildActivity(JournalIndexActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.vp);
        ApiStandIn.await(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        show(activity.getWindow().getDecorView());
        Fragment parent = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.tab_layout) != null).findFirst().get();
        // The child fragment lives in the category page's child fragment manager and appears only
        // after the index answer binds.
        ApiStandIn.await(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof JournalChildFragment));
        JournalChildFragment child = (JournalChildFragment) parent.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JournalChildFragment).findFirst().get();
        SmartRefreshLayout layout = child.getView().findViewById(R.id.swipe_layout);
        RecyclerView list = child.getView().findViewById(R.id.recycler_content);
        // The test also waits for RefreshState.None, because autoLoadMore's result is asserted
        // true below and the first load must have finished first.
        ApiStandIn.await(() -> child.adapter.getDataCount() == 1 && layout.getState() == RefreshState.None);
        assertEquals("第一篇", text(row(list, 0), R.id.B));

        api.answer("GET_v2_article_get-article.json", OK + "{\"records\":[{\"id\":6,\"title\":\"第二篇\"}]}}");
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> child.adapter.getDataCount() == 2 && layout.getState() == RefreshState.None);
        assertEquals("第二篇", text(row(list, 1), R.id.B));
        // The second load must ask for thisPage=2, found by scanning every recorded request.
        assertTrue(api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/article/get-article") && r.query().contains("thisPage=2")));

        // The footer has settled, so the next pull-up asks for page 3.
        api.answer("GET_v2_article_get-article.json", OK + "{\"records\":[{\"id\":7,\"title\":\"第三篇\"}]}}");
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> child.adapter.getDataCount() == 3 && layout.getState() == RefreshState.None);
        assertEquals("第三篇", text(row(list, 2), R.id.B));
    }

    @Test
    public void aJournalsChatTappedBeforeItsDetailsArriveDoesNothing() throws Exception {
        // No article answer is registered, so the details never arrive while the taps happen.
        JournalDetailActivity detail = Robolectric.buildActivity(JournalDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JournalDetailActivity.class).putExtra(JournalDetailActivity.EXTRA_ID, 5)).setup().get();
        // Waits only until the detail request has been sent, so the taps land after loading has
        // started.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.path().contains("article")));
        tap(detail.findViewById(R.id.img_chat));
        tap(detail.findViewById(R.id.ll_mentor_info));
        // Neither the chat icon nor the mentor area may start an activity while there are no
        // details.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theJournalIndexsCategoryTabsKeepTheirWordsApart() throws Exception {
        // Two four-character titles with empty child lists; only the top category tabs are
        // measured.
        api.answer("GET_v2_article_index.json", OK + "[{\"title\":\"情绪管理\",\"childList\":[]},{\"title\":\"亲密关系\",\"childList\":[]}]}");
        JournalIndexActivity activity = Robolectric.buildActivity(JournalIndexActivity.class).setup().get();
        SmartTabLayout tabs = activity.findViewById(R.id.tab);
        ApiStandIn.await(() -> tabs.getTabAt(1) != null);
        show(activity.getWindow().getDecorView());
        TextView first = (TextView) tabs.getTabAt(0);
        TextView second = (TextView) tabs.getTabAt(1);
        // The formula takes the text as centred in its tab, so the word's right edge is left +
        // (width + textWidth) / 2: left 0, width 200, text 120 gives 160.
        float firstWordEnd = first.getLeft() + (first.getWidth() + first.getPaint().measureText("情绪管理")) / 2;
        // The word's left edge is left + (width − textWidth) / 2: left 200, width 200, text 120
        // gives 240, a gap of 80.
        float secondWordStart = second.getLeft() + (second.getWidth() - second.getPaint().measureText("亲密关系")) / 2;
        // The gap must be at least one text size, so in the example the test passes only with a
        // text size of 80 px or less.
        assertTrue("words " + firstWordEnd + " to " + secondWordStart, secondWordStart - firstWordEnd >= first.getTextSize());
        // Each tab fills the strip's full height.
        assertEquals(tabs.getHeight(), first.getHeight());
    }

    @Test
    public void theMainScreenGivesTheHomeTabMostOfItsHeight() throws Exception {
        // One banner and one online mentor.
        api.answer("GET_v2_user_index_v2.json", OK + "{\"banners\":[{\"type\":1,\"imgSource\":\"http://img.example/b.png\"}],"
                + "\"appMentorList\":[{\"userId\":7,\"realName\":\"林老师\",\"online\":2,\"jobTime\":\"2015-01-01\",\"labelName\":\"情感\",\"receptionCount\":\"120\"}]}}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // When the app binds TPLayerService, it receives the binder of a service that Robolectric
        // has set up.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main.getWindow().getDecorView());
        View home = null;
        // Keeps the view of the last IndexBaseFragment found; home stays null, and the next assert
        // fails, if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexBaseFragment) home = f.getView();
        }
        assertNotNull(home);
        // 1920 * 3 / 4 is 1440, so the home view must be taller than three quarters of a 1920 px
        // height.
        assertTrue("home " + home.getHeight(), home.getHeight() > 1920 * 3 / 4);
        // The home tab button must still have a height of its own.
        assertTrue(main.findViewById(R.id.btn_index).getHeight() > 0);
        // Served, the home's sections scroll in one column under the banner: the recommended mentor's row shows in the window.
        RecyclerView mentors = main.findViewById(R.id.rv_tutor_recommendation);
        ApiStandIn.await(() -> mentors.getAdapter() != null && mentors.getAdapter().getItemCount() > 0);
        View mentor = row(mentors, 0);
        assertEquals("林老师", text(mentor, R.id.name));
        // Laid out again after the mentor row binds, so the row's position reflects the filled
        // content.
        show(main.getWindow().getDecorView());
        int[] at = new int[2];
        mentor.getLocationInWindow(at);
        // The row needs a positive height and must lie wholly between 0 and 1920 in the window:
        // top at least 0, top plus height at most 1920.
        assertTrue("mentor row at " + at[1] + ", " + mentor.getHeight() + " px", mentor.getHeight() > 0 && at[1] >= 0 && at[1] + mentor.getHeight() <= 1920);
    }

    @Test
    public void theHomeServedWithoutBannersStillListsItsMentors() throws Exception {
        // Same answer as the previous test but without the banners key.
        api.answer("GET_v2_user_index_v2.json", OK + "{\"appMentorList\":[{\"userId\":7,\"realName\":\"林老师\",\"online\":2,\"jobTime\":\"2015-01-01\",\"labelName\":\"情感\",\"receptionCount\":\"120\"}]}}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView mentors = main.findViewById(R.id.rv_tutor_recommendation);
        ApiStandIn.await(() -> mentors.getAdapter() != null && mentors.getAdapter().getItemCount() > 0);
        assertEquals("林老师", text(row(mentors, 0), R.id.name));
    }

    @Test
    public void turningPushOffAsksWithTheTitleOverItsMessageAndBothButtonsSideBySideBelow() throws Exception {
        // No server answer is needed: the dialog comes from the tap alone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_switch));
        // ShadowDialog returns the most recently shown dialog, which must be a CommonDialog that
        // is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        View window = dialog.getWindow().getDecorView();
        assertEquals("提示", text(window, R.id.tv_title));
        // Each box is {left, top, right, bottom} in window coordinates, so indices 1 and 3 compare
        // vertical edges and 0 and 2 horizontal ones.
        int[] title = box(window, R.id.tv_title), message = box(window, R.id.tv_sub_title);
        int[] cancel = box(window, R.id.btn_cancel), confirm = box(window, R.id.btn_confirm);
        // The message needs a positive height and must start at or below the title's bottom.
        assertTrue("title ends at " + title[3] + ", message starts at " + message[1], message[3] > message[1] && title[3] <= message[1]);
        assertTrue("message ends at " + message[3] + ", buttons start at " + cancel[1], cancel[1] >= message[3]);
        // Both buttons share a top, and cancel's right edge is at or left of confirm's left edge,
        // so they sit side by side in that order.
        assertTrue("取消 at " + cancel[0] + "," + cancel[1] + ", 关闭 at " + confirm[0] + "," + confirm[1], cancel[1] == confirm[1] && cancel[2] <= confirm[0]);
    }

    /** Left, top, right and bottom of a view in its window. */
    private static int[] box(View root, int id) {
        // If the id is absent under root, view is null and the next call throws
        // NullPointerException.
        View view = root.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Right and bottom add width and height to the window position: at (10, 50) with size
        // 100×40 the result is {10, 50, 110, 90}.
        return new int[]{at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }
}
