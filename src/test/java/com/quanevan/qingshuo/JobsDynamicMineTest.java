/*
 * Drives the Q&A feed, post detail, publishing, profile, bank-card, settings and avatar screens
 * under Robolectric, checking what each screen shows and which request bodies reach the server.
 * Each test registers JSON answers on api before building the activity that fetches them, then
 * uses ApiStandIn.await to wait until asynchronous results reach the views. Screens that one
 * activity starts are not launched by Robolectric: each test takes the recorded intent through
 * shadowOf(...) and builds the next activity from it. Every test starts from a signed-in App.user
 * and App.token set in startApi, and the server object is stopped after each test.
 */
package com.quanevan.qingshuo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.dynamic.activity.ReleaseDynamicActivity;
import com.quanevan.qingshuo.module.dynamic.activity.ReleaseTopicActivity;
import com.quanevan.qingshuo.module.dynamic.adapter.DynamicImageUploadAdapter;
import com.quanevan.qingshuo.module.dynamic.dialog.DynamicCommentInputDialog;
import com.quanevan.qingshuo.module.dynamic2.activity.ReleaseTopicActivity2;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.mine.activity.EditUserInfoActivity;
import com.quanevan.qingshuo.module.mine.activity.FeedBackActivity;
import com.quanevan.qingshuo.module.mine.activity.MineBankcardActivity;
import com.quanevan.qingshuo.module.mine.activity.ModifyNicknameActivity;
import com.quanevan.qingshuo.module.mine.activity.PermissionActivity;
import com.quanevan.qingshuo.module.mine.activity.PhoneSolutionActivity;
import com.quanevan.qingshuo.module.mine.activity.SetUserProfileActivity;
import com.quanevan.qingshuo.module.mine.activity.SettingActivity;
import com.quanevan.qingshuo.module.mine.activity.UserInfoActivity;
import com.quanevan.qingshuo.module.mine.fragment.MineFragment;
import com.quanevan.qingshuo.module.mine.view.ModifyDataItemLayout;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.ui.mine.activity.BindBankcardActivity;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.widget.view.input.LinearInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.UserProfile;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.show;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A feed (reading, commenting, publishing) and the user's own profile, through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class JobsDynamicMineTest {

    /**
     * Opening of a success envelope with code 200 and an empty msg. Each answer appends its data
     * value plus the closing brace, so OK + "null}" gives {"code":200,"msg":"","data":null}.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    /**
     * Made fresh before each test and stopped after it. Answer names pair the HTTP method with the
     * path segments: for example, POST_v2_dynamic_comment_add.json answers the request later taken
     * at /v2/dynamic/comment/add.
     */
    private ApiStandIn api;

    /**
     * App.user and App.token are static, so they are reset before every test. Otherwise one test's
     * profile or sign-out would leak into the next.
     */
    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
        // The Mine tab later shows region as tv_nickname and recordId as "ID：1001", so those
        // assertions depend on these fields.
        App.user = new UserProfile();
        App.user.recordId = 1001L;
        App.user.region = "小林";
        App.user.regionCode = "13800000000";
        App.token = "signed-in";
    }

    /**
     * Stops the server after each test so no answers or recorded requests carry over.
     */
    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Form bodies carry values URL-encoded in UTF-8, so expected text is encoded the same way
     * before it is searched for in a body. A space encodes as '+', which makes a containment check
     * fail if surrounding spaces were sent.
     */
    private static String form(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Follows one post from the feed list into its detail page, then sends a comment through the
     * input dialog and checks both the reload and the request body.
     */
    @Test
    public void theQaFeedShowsTheServersPostsAndAPostOpensWithItsCommentsAndSendsTheCommentTyped() throws Exception {
        // Two records, so the list should settle at exactly two rows. Row 0 carries id 11, which
        // the later comment body must name.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":11,\"anonymous\":1,\"nickname\":\"阿青\",\"content\":\"每晚三点才睡\"},"
                + "{\"id\":12,\"anonymous\":1,\"nickname\":\"阿白\",\"content\":\"总是担心考试\"}]}}");
        // commentsNum of 1 is what the detail header renders as "1评论".
        api.answer("GET_v2_dynamic_detail.json", OK + "{\"userId\":5,\"nickname\":\"阿青\",\"content\":\"每晚三点才睡\",\"commentsNum\":1}}");
        api.answer("GET_v2_dynamic_comment_list.json", OK + "{\"records\":[{\"id\":31,\"nickname\":\"周老师\",\"content\":\"先放下手机\"}]}}");
        // Each test that opens DynamicMessageActivity registers this same answer.
        api.answer("GET_v2_dynamic_user-forbid.json", OK + "{\"isForbid\":true}}");
        api.answer("POST_v2_dynamic_comment_add.json", OK + "null}");
        // setup() runs create, start and resume, so the pager and its first page already have
        // views.
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        // Page 0 of the pager holds the Q&A list whose refresh layout and RecyclerView are used
        // below.
        View page = feed.getPagerAdapter().getItem(0).getView();
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        RecyclerView list = page.findViewById(R.id.recycler_content);
        // The list fills after the network answer arrives, so the test waits on the adapter count
        // rather than asserting at once.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("每晚三点才睡", text(row(list, 0), R.id.tv_content));
        assertEquals("阿白", text(row(list, 1), R.id.tv_name));

        // Tapping a row records a start intent rather than launching anything. The detail activity
        // is built from that intent, so it carries the post id of row 0.
        tap(row(list, 0));
        Intent opened = shadowOf(feed).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, opened).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // Comments load asynchronously after the detail screen is set up, so the test waits for
        // the single record before reading it.
        ApiStandIn.await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("先放下手机", text(row(comments, 0), R.id.tv_receiver_content));
        assertEquals("1评论", text(detail.getWindow().getDecorView(), R.id.tv_comment_header));

        // The comment dialog can appear after the tap returns, so the test waits until it is the
        // latest dialog.
        tap(detail.findViewById(R.id.tv_comment));
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof DynamicCommentInputDialog);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText(" 谢谢老师 ");
        api.answer("GET_v2_dynamic_comment_list.json", OK + "{\"records\":[{\"id\":31,\"nickname\":\"周老师\",\"content\":\"先放下手机\"},{\"id\":32,\"nickname\":\"阿青\",\"content\":\"谢谢老师\"}]}}");
        tap(input.findViewById(R.id.btn_send));
        // A feed request the test serves no answer for may toast its 404 after this one.
        ApiStandIn.await(() -> ShadowToast.showedToast("评论成功！"));
        assertTrue(ShadowToast.showedToast("评论成功！"));
        // The reload's page 1 replaces the comments shown.
        ApiStandIn.await(() -> comments.getAdapter().getItemCount() != 1);
        // The wait above only proves the count left 1; this pins it at the two records just
        // served.
        assertEquals(2, comments.getAdapter().getItemCount());
        String body = api.server.takeRequest("/v2/dynamic/comment/add").body();
        // The typed text had a space on each side, yet the body must hold the encoded trimmed
        // text. That proves the text was trimmed before sending, and dynamicId=11 ties the comment
        // to the tapped post.
        assertTrue(body, body.contains("content=" + form("谢谢老师")) && body.contains("dynamicId=11"));
    }

    /**
     * Opens the detail screen directly with an id extra, with no feed, and checks the comment list
     * takes real height inside the scrolling page.
     */
    @Test
    public void aPostsCommentsLieUnderThePostInItsScrollingPage() throws Exception {
        api.answer("GET_v2_dynamic_detail.json", OK + "{\"userId\":5,\"nickname\":\"阿青\",\"content\":\"每晚三点才睡\",\"commentsNum\":3}}");
        api.answer("GET_v2_dynamic_comment_list.json", OK + "{\"records\":[{\"id\":31,\"content\":\"先放下手机\"},{\"id\":32,\"content\":\"试试冥想\"},{\"id\":33,\"content\":\"早点睡\"}]}}");
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra(DynamicDetailActivity.EXTRA_DYNAMIC_ID, 11L)).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // Comments arrive asynchronously, so the count is awaited before layout is forced.
        ApiStandIn.await(() -> comments.getAdapter().getItemCount() == 3);
        // Child counts and heights are only meaningful once the window has been laid out, so they
        // are asserted after show(...).
        show(detail.getWindow().getDecorView());
        // All three comments attached as children means the list was given room for each, not
        // clipped to fewer rows.
        assertEquals(3, comments.getChildCount());
        assertTrue("comments " + comments.getHeight(), comments.getHeight() > 0);
        // The refresh layout must be taller than 960 pixels, half of 1920.
        assertTrue(detail.findViewById(R.id.refresh_layout).getHeight() > 1920 / 2);
    }

    /**
     * Checks that all twelve posts of the user page are laid out at once inside its scrolling
     * page, not just the first screenful.
     */
    @Test
    public void theUserPageListsAllItsPostsInItsScrollingPage() throws Exception {
        api.answer("GET_v2_user_user-info.json", OK + "{\"userId\":1001,\"nickName\":\"小林同学\",\"photoList\":[]}}");
        StringBuilder posts = new StringBuilder();
        // Builds twelve records with ids 100 to 111 and contents 第0条 to 第11条. A comma goes before
        // every record except the first, so i = 0 adds "" and i = 1 adds ",".
        for (int i = 0; i < 12; i++) {
            posts.append(i == 0 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"userId\":1001,\"anonymous\":1,\"nickname\":\"小林同学\",\"content\":\"第").append(i).append("条\",\"warms\":[]}");
        }
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[" + posts + "]}}");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView list = info.findViewById(R.id.dynamicRecyclerView);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 12);
        show(info.getWindow().getDecorView());
        // Twelve attached children means the list expanded to its full content. A list recycling
        // within a fixed height would attach fewer.
        assertEquals(12, list.getChildCount());
        // Child 11 is the last record, so its text and name show the final item was bound, not
        // only laid out.
        assertEquals("第11条", text(list.getChildAt(11), R.id.tv_content));
        assertEquals("小林同学", text(list.getChildAt(11), R.id.tv_name));
    }

    /**
     * Checks that the like control raises the count and sends a like, and that a second tap lowers
     * it and sends an unlike. Each step confirms the opposite request was not made.
     */
    @Test
    public void warmingAPostOnTheUserPageSendsTheLikeAndTakingItBackSendsTheUnlike() throws Exception {
        api.answer("GET_v2_user_user-info.json", OK + "{\"userId\":1001,\"nickName\":\"小林同学\",\"photoList\":[]}}");
        // warmNum starts at 2, so a like should read 3 and an unlike should return to 2.
        api.answer("GET_dynamic_v2_list.json", OK + "{\"records\":[{\"id\":100,\"userId\":1001,\"anonymous\":1,\"nickname\":\"小林同学\",\"content\":\"第0条\",\"warmNum\":2,\"warms\":[]}]}}");
        api.answer("POST_v2_dynamic_like.json", OK + "null}");
        api.answer("POST_v2_dynamic_unlike.json", OK + "null}");
        App.user.signature = "http://img.example/a.png";
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView list = info.findViewById(R.id.dynamicRecyclerView);
        // Waits for both the row and its like view, since the row may be bound before that view
        // exists.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.tv_warning) != null);

        tap(row(list, 0).findViewById(R.id.tv_warning));
        // The count changes only after the like round trip, so the test waits for "3" before
        // asserting.
        ApiStandIn.await(() -> "3".equals(text(row(list, 0), R.id.tv_warning)));
        assertEquals("3", text(row(list, 0), R.id.tv_warning));
        assertTrue(api.server.takeRequest("/v2/dynamic/like").body().contains("dynamicId=100"));
        // A null result means no unlike request was recorded for this tap.
        assertNull(api.server.takeRequest("/v2/dynamic/unlike"));

        tap(row(list, 0).findViewById(R.id.tv_warning));
        // Tapping the same view again takes the like back, and the count falls from 3 to 2.
        ApiStandIn.await(() -> "2".equals(text(row(list, 0), R.id.tv_warning)));
        assertEquals("2", text(row(list, 0), R.id.tv_warning));
        assertTrue(api.server.takeRequest("/v2/dynamic/unlike").body().contains("dynamicId=100"));
        assertNull(api.server.takeRequest("/v2/dynamic/like"));
    }

    /**
     * Follows the feed's publish button to the release screen, checks that an empty post is
     * refused without a request, then sends a filled one.
     */
    @Test
    public void anEmptyPostIsRefusedWithTheTipAndATypedOneIsSent() throws Exception {
        api.answer("GET_v2_dynamic_user-forbid.json", OK + "{\"isForbid\":true}}");
        api.answer("POST_v2_dynamic_add.json", OK + "null}");
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        tap(feed.findViewById(R.id.ivReleaseTopic));
        // peekNextStartedActivity does not consume the intent, so it can be polled until the start
        // is recorded. getNextStartedActivity then takes it.
        ApiStandIn.await(() -> shadowOf(feed).peekNextStartedActivity() != null);
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(ReleaseTopicActivity.class.getName(), opened.getComponent().getClassName());
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class, opened).setup().get();

        // With both fields empty, the tap must show the tip and send nothing.
        tap(release.findViewById(R.id.btn_complete));
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertNull(api.server.takeRequest("/v2/dynamic/add"));

        ((EditText) release.findViewById(R.id.et_title)).setText("失眠");
        ((EditText) release.findViewById(R.id.et_content)).setText("每晚三点才睡 ");
        // The complete button turns selected once the title and content are filled.
        assertTrue(release.findViewById(R.id.btn_complete).isSelected());
        tap(release.findViewById(R.id.btn_complete));
        // The screen finishes only after the add request succeeds, so its finishing state is
        // awaited.
        ApiStandIn.await(release::isFinishing);
        assertTrue(release.isFinishing());
        assertTrue(ShadowToast.showedToast("发布成功!"));
        String body = api.server.takeRequest("/v2/dynamic/add").body();
        // The content was typed with a trailing space; matching the encoded trimmed text shows it
        // was trimmed before sending.
        assertTrue(body, body.contains("content=" + form("每晚三点才睡")) && body.contains("title=" + form("失眠")));
    }

    /**
     * The second release screen has only a content field; typing into it and completing should
     * still post and finish.
     */
    @Test
    public void theOlderReleaseScreensCompleteButtonSendsTheTypedPost() throws Exception {
        api.answer("POST_v2_dynamic_add.json", OK + "null}");
        ReleaseTopicActivity2 release = Robolectric.buildActivity(ReleaseTopicActivity2.class).setup().get();
        ((EditText) release.findViewById(R.id.et_content)).setText("每晚三点才睡");
        tap(release.findViewById(R.id.btn_complete));
        ApiStandIn.await(release::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功!"));
        assertTrue(api.server.takeRequest("/v2/dynamic/add").body().contains("content=" + form("每晚三点才睡")));
    }

    /**
     * Content of spaces alone counts as empty: it must show the same tip, keep the screen open and
     * send no add request.
     */
    @Test
    public void aPostOfOnlySpacesIsRefusedWithTheTip() throws Exception {
        api.answer("GET_v2_dynamic_user-forbid.json", OK + "{\"isForbid\":true}}");
        api.answer("POST_v2_dynamic_add.json", OK + "null}");
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        tap(feed.findViewById(R.id.ivReleaseTopic));
        ApiStandIn.await(() -> shadowOf(feed).peekNextStartedActivity() != null);
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();

        ((EditText) release.findViewById(R.id.et_title)).setText("失眠");
        ((EditText) release.findViewById(R.id.et_content)).setText("   ");
        tap(release.findViewById(R.id.btn_complete));
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertFalse(release.isFinishing());
        assertNull(api.server.takeRequest("/v2/dynamic/add"));
    }

    /**
     * Walks from the Mine tab to the user page and the edit screen, returns a new nickname from
     * the nickname screen, and checks the save request and refreshed page.
     */
    @Test
    public void theMineTabShowsTheUserAndTheProfileTheServersDataThenANewNicknameIsSentAndShown() throws Exception {
        api.answer("GET_v2_user_user-info.json", OK + "{\"userId\":1001,\"headImage\":\"http://img.example/a.png\",\"nickName\":\"小林同学\",\"sex\":1,\"beAttention\":8,\"photoList\":[]}}");
        api.answer("POST_v2_user_update-user-info.json", OK + "null}");
        // Registers the binder of a set-up TPLayerService for that component, so MainActivity's
        // bindService call gets a connection under Robolectric.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_mine));
        // The Mine tab is fragment index 4 of fragmentTabs.
        MineFragment mine = main.fragmentTabs.getFragment(4);
        // The tab shows App.user.region from startApi here, before any server answer is read.
        assertEquals("小林", text(mine.getView(), R.id.tv_nickname));
        assertEquals("ID：1001", text(mine.getView(), R.id.tv_id));

        tap(mine.getView().findViewById(R.id.btn_user_layout));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The user page shows the server's nickName once the user-info answer arrives, so the test
        // waits for it.
        ApiStandIn.await(() -> "小林同学".equals(text(info.getWindow().getDecorView(), R.id.nickNameText)));
        assertEquals("小林同学", text(info.getWindow().getDecorView(), R.id.nickNameText));
        // beAttention of 8 renders as "8 粉丝".
        assertEquals("8 粉丝", text(info.getWindow().getDecorView(), R.id.fansText));

        tap(info.findViewById(R.id.img_edit));
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        ModifyDataItemLayout nickname = edit.findViewById(R.id.btn_nickname);
        tap(nickname);
        // The nickname row starts its screen for a result; the recorded intent and request code
        // are kept to deliver the answer back by hand.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        ModifyNicknameActivity modify = Robolectric.buildActivity(ModifyNicknameActivity.class, asked.intent).setup().get();
        assertEquals("小林同学", text(modify.getWindow().getDecorView(), R.id.et_content));
        ((EditText) modify.findViewById(R.id.et_content)).setText(" 林间 ");
        tap(modify.findViewById(R.id.btn_complete));
        // Robolectric does not route results between activities, so the finished screen's code and
        // intent are passed to the edit screen here.
        shadowOf(edit).receiveResult(asked.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // " 林间 " comes back as "林间", so the nickname screen trims before returning.
        assertEquals("林间", nickname.getContent().toString());

        // Re-registered before saving, so the user page's refresh after the update returns the new
        // name.
        api.answer("GET_v2_user_user-info.json", OK + "{\"userId\":1001,\"nickName\":\"林间\",\"sex\":1,\"photoList\":[]}}");
        tap(edit.findViewById(R.id.tv_save));
        // The user page is still alive under the edit screen and must pick up the refreshed
        // nickname.
        ApiStandIn.await(() -> "林间".equals(text(info.getWindow().getDecorView(), R.id.nickNameText)));
        assertEquals("林间", text(info.getWindow().getDecorView(), R.id.nickNameText));
        assertTrue(edit.isFinishing());
        assertTrue(api.server.takeRequest("/v2/user/update-user-info").body().contains("nickname=" + form("林间")));
    }

    /**
     * A nickname of spaces alone must show the tip, set no result and keep the screen open.
     */
    @Test
    public void aBlankNicknameIsRefusedAndNothingIsReturned() {
        ModifyNicknameActivity modify = Robolectric.buildActivity(ModifyNicknameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyNicknameActivity.class).putExtra("data", "小林")).setup().get();
        ((EditText) modify.findViewById(R.id.et_content)).setText("   ");
        tap(modify.findViewById(R.id.btn_complete));
        assertTrue(ShadowToast.showedToast("昵称不能为空"));
        assertNull(shadowOf(modify).getResultIntent());
        assertFalse(modify.isFinishing());
    }

    /**
     * The bind button depends on the card number. It stays disabled with every other field filled,
     * enables once a number is typed, and disables again when the clear button empties it.
     */
    @Test
    public void aCardNumberPastedLastLetsTheCardBeBoundAndClearingItTakesThatBack() throws Exception {
        MineBankcardActivity cards = Robolectric.buildActivity(MineBankcardActivity.class).setup().get();
        // No card stored: the screen offers the bind button.
        ApiStandIn.await(() -> cards.findViewById(R.id.img_bind).getVisibility() == View.VISIBLE);
        tap(cards.findViewById(R.id.img_bind));
        BindBankcardActivity bind = Robolectric.buildActivity(BindBankcardActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        ((LinearInputLayout) bind.findViewById(R.id.input_name)).getEdit().setText("林小青");
        ((LinearInputLayout) bind.findViewById(R.id.input_idcard_code)).getEdit().setText("110101199001011234");
        ((LinearInputLayout) bind.findViewById(R.id.input_phone)).getEdit().setText("13800000000");
        ((EditText) bind.findViewById(R.id.et_code)).setText("123456");
        View bindButton = bind.findViewById(R.id.btn_bind);
        // Every field except the card number is filled, so the button is still off.
        assertFalse(bindButton.isEnabled());

        ((EditText) bind.findViewById(R.id.et_bankcard_code)).setText("6222020200112233445");
        assertTrue(bindButton.isEnabled());

        tap(bind.findViewById(R.id.btn_clear_bankcard_code));
        assertEquals("", text(bind.getWindow().getDecorView(), R.id.et_bankcard_code));
        assertFalse(bindButton.isEnabled());
        // The clear button hides as INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.btn_clear_bankcard_code).getVisibility());
    }

    /**
     * Lays out the Mine tab for a member and checks that the user block, VIP icon and settings row
     * show, with settings ending above the tab bar.
     */
    @Test
    public void theMineTabShowsAMembersUserBlockAndSettingsAboveTheTabBar() throws Exception {
        api.answer("GET_v2_member_get-member-info.json", OK + "{\"isMember\":true,\"memberEndTime\":1767225600000}}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_mine));
        View mine = main.fragmentTabs.getFragment(4).getView();
        // The VIP line is written after the member-info answer arrives, so the test waits for its
        // prefix before layout.
        ApiStandIn.await(() -> text(mine, R.id.tv_vip_status).startsWith("会员有效期至"));
        View decor = main.getWindow().getDecorView();
        show(decor);
        // The tapped block that opens the user page holds the avatar and name it stands for.
        android.view.ViewGroup user = mine.findViewById(R.id.btn_user_layout);
        assertTrue(user.getHeight() > 0);
        assertTrue(user.findViewById(R.id.image) != null && user.findViewById(R.id.tv_nickname) != null);
        assertTrue(((android.widget.ImageView) mine.findViewById(R.id.img_vip_icon)).getDrawable() != null);
        // getLocationInWindow fills [x, y]; only index 1, the vertical position, is compared.
        int[] set = new int[2], bar = new int[2];
        mine.findViewById(R.id.tv_system_set).getLocationInWindow(set);
        main.findViewById(R.id.btn_mine).getLocationInWindow(bar);
        // The settings row's bottom must not pass the tab button's top. If the row starts at y
        // 1500 with height 100, the tab button must start at 1600 or lower.
        assertTrue("设置 at " + set[1] + ", tab bar at " + bar[1], set[1] + mine.findViewById(R.id.tv_system_set).getHeight() <= bar[1]);
    }

    /**
     * Tapping the second feedback type selects it and clears the first. Submitting with typed text
     * must send type=2 and the encoded description.
     */
    @Test
    public void theFeedbackTypeTappedInSettingsFeedbackIsShownSelectedAndSent() throws Exception {
        api.answer("POST_v2_feedback.json", OK + "null}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.btn_feedback));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        tap(feedback.findViewById(R.id.tv_check2));
        assertTrue(feedback.findViewById(R.id.tv_check2).isSelected());
        assertFalse(feedback.findViewById(R.id.tv_check1).isSelected());
        ((EditText) feedback.findViewById(R.id.etDesc)).setText("播放时没有声音");
        // The submit button turns selected once a description is typed.
        assertTrue(feedback.findViewById(R.id.btn_submit).isSelected());
        tap(feedback.findViewById(R.id.btn_submit));
        ApiStandIn.await(() -> ShadowToast.showedToast("上传成功，感谢您的反馈！"));
        String body = api.server.takeRequest("/v2/feedback").body();
        assertTrue(body, body.contains("type=2") && body.contains("content=" + form("播放时没有声音")));
    }

    /**
     * A description of spaces alone must show the ask-for-description tip and send no feedback
     * request.
     */
    @Test
    public void feedbackOfOnlySpacesAsksForADescriptionAndSendsNothing() throws Exception {
        api.answer("POST_v2_feedback.json", OK + "null}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.btn_feedback));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.etDesc)).setText("   ");
        tap(feedback.findViewById(R.id.btn_submit));
        // Waits for either the tip or a feedback request, so a wrong outcome fails fast in the
        // asserts rather than timing out.
        ApiStandIn.await(() -> ShadowToast.showedToast("请描述您的问题或建议，以便我们跟进解决")
                || api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/feedback")));
        assertTrue(ShadowToast.showedToast("请描述您的问题或建议，以便我们跟进解决"));
        assertNull(api.server.takeRequest("/v2/feedback"));
    }

    /**
     * Saves the settings screen's state and passes it through a Parcel, as a process kill in the
     * background would. It then checks the recreated screen restores its switch.
     */
    @Test
    public void theSettingsScreenComesBackAfterTheAppWasClosedInTheBackground() throws Exception {
        Bundle state = new Bundle();
        Robolectric.buildActivity(SettingActivity.class).setup().pause().saveInstanceState(state).stop();
        Parcel parcel = Parcel.obtain();
        // Writing and reading the Bundle forces its values to be marshalled instead of handed over
        // as live objects.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The class loader lets any app Parcelable in the state be rebuilt when read.
        Bundle stored = parcel.readBundle(SettingActivity.class.getClassLoader());
        parcel.recycle();
        // setup(stored) passes the restored Bundle into onCreate and onRestoreInstanceState.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup(stored).get();
        assertTrue(((SwitchView) settings.findViewById(R.id.switch_no_wifi_play_tip)).isOpened());
    }

    /**
     * Row 5 of the permissions list opens PhoneSolutionActivity.
     */
    @Test
    public void theOfflineAnsweringRowOfSettingsPermissionsOpensItsGuide() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.btn_permission));
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        tap(row(permissions.findViewById(R.id.recycler_content), 5));
        assertEquals(PhoneSolutionActivity.class.getName(), shadowOf(permissions).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The server answers code 500 with its own msg; that msg must be toasted and the first-profile
     * screen must stay open.
     */
    @Test
    public void aNicknameTheServerRefusesWhenTheProfileIsFirstSetShowsTheServersWordAndTheScreenStays() throws Exception {
        api.answer("POST_v2_user_update-user-info.json", "{\"code\":500,\"msg\":\"昵称已被占用\",\"data\":null}");
        SetUserProfileActivity setup = Robolectric.buildActivity(SetUserProfileActivity.class).setup().get();
        ((EditText) setup.findViewById(R.id.et_content)).setText("林间");
        tap(setup.findViewById(R.id.btn_confirm));
        ApiStandIn.await(() -> ShadowToast.showedToast("昵称已被占用"));
        assertTrue(ShadowToast.showedToast("昵称已被占用"));
        assertFalse(setup.isFinishing());
    }

    /**
     * ActivityController.configurationChange recreates the activity unless its manifest declares
     * it handles the change. Either way, the signed-in state set in startApi must survive.
     */
    @Test
    public void turningThePhoneWhileTheProfileIsFirstSetKeepsTheUserSignedIn() throws Exception {
        ActivityController<SetUserProfileActivity> setup = Robolectric.buildActivity(SetUserProfileActivity.class).setup();
        Configuration turned = new Configuration(setup.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        setup.configurationChange(turned);
        assertTrue(App.isLoggedIn());
        assertEquals("signed-in", App.token);
    }

    /**
     * Cancels the crop after an album pick, then takes a camera photo and expects a new crop
     * request. A cancelled crop must not block the next one.
     */
    @Test
    public void aPhotoTakenForTheAvatarAfterTheCropOfAnAlbumPhotoWasCancelledIsCroppedInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants camera and media permissions up front, so the pick and capture intents are
        // started rather than permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager resolves the
        // capture intent under test.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        File photo = new File(app.getCacheDir(), "picked.jpg");
        // A one-byte file gives the album result a URI that points at an existing file.
        Files.write(photo.toPath(), new byte[]{1});
        SetUserProfileActivity setup = Robolectric.buildActivity(SetUserProfileActivity.class).setup().get();

        tap(setup.findViewById(R.id.iv_avatar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        // Answers the album pick with the file's URI, which should lead to the crop intent checked
        // next.
        shadowOf(setup).receiveResult(shadowOf(setup).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A null intent with RESULT_CANCELED is what a cancelled crop returns.
        shadowOf(setup).receiveResult(crop, Activity.RESULT_CANCELED, null);

        tap(setup.findViewById(R.id.iv_avatar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera));
        Intent capture = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries no intent, as a camera writing to a given output returns.
        shadowOf(setup).receiveResult(capture, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult next = shadowOf(setup).getNextStartedActivityForResult();
        assertTrue(next != null && "com.android.camera.action.CROP".equals(next.intent.getAction()));
    }

    /**
     * Backspace at the end of the content deletes the whole last bracketed emoji token, not just
     * its closing bracket.
     */
    @Test
    public void backspaceAfterAnEmojiInANewPostRemovesOnlyThatEmoji() throws Exception {
        api.answer("GET_v2_dynamic_user-forbid.json", OK + "{\"isForbid\":true}}");
        DynamicMessageActivity feed = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        tap(feed.findViewById(R.id.ivReleaseTopic));
        ApiStandIn.await(() -> shadowOf(feed).peekNextStartedActivity() != null);
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();

        EditText content = release.findViewById(R.id.et_content);
        content.setText("每晚[微笑]三点[难过]");
        // Puts the cursor after the last token so the delete key acts on it.
        content.setSelection(content.length());
        // Only the key-down is sent, and it alone must remove the whole token.
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("每晚[微笑]三点", content.getText().toString());
    }

    /**
     * Deleting the first of two picked pictures leaves just the second in the adapter's list.
     */
    @Test
    public void deletingAPickedPictureTakesItOffTheGrid() throws Exception {
        ReleaseDynamicActivity release = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get();
        RecyclerView grid = release.findViewById(R.id.recycler_content);
        DynamicImageUploadAdapter adapter = (DynamicImageUploadAdapter) grid.getAdapter();
        List<File> files = new ArrayList<>();
        files.add(new File("/sdcard/DCIM/a.jpg"));
        files.add(new File("/sdcard/DCIM/b.jpg"));
        // Picture files are added straight to the adapter, with no picker, so the grid shows two
        // pictures.
        adapter.add(files);

        tap(row(grid, 0).findViewById(R.id.btn_delete));
        assertEquals(1, adapter.getList().size());
        assertEquals(new File("/sdcard/DCIM/b.jpg"), adapter.getList().get(0));
        // The row after the one remaining picture has no delete button.
        assertNull(row(grid, 1).findViewById(R.id.btn_delete));
    }

    /**
     * With the keyboard up, the emoji button hides it and shows the panel. Raising the keyboard
     * again hides the panel and clears the button's selected state.
     */
    @Test
    public void theEmojiButtonTappedOverTheKeyboardSwapsTheKeyboardForTheEmojiPanelAndBack() throws Exception {
        ReleaseTopicActivity release = Robolectric.buildActivity(ReleaseTopicActivity.class).setup().get();
        View decor = release.getWindow().getDecorView();
        View panel = release.findViewById(R.id.panel_emoji);
        // Simulates the keyboard opening before the tap, as the test name requires.
        keyboard(decor, true);
        tap(release.findViewById(R.id.btn_choose_emoji));
        keyboard(decor, false);
        assertEquals(View.VISIBLE, panel.getVisibility());

        keyboard(decor, true);
        // Reopening the keyboard must hide the panel and unselect the emoji button.
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(release.findViewById(R.id.btn_choose_emoji).isSelected());
    }

    /** The window's visible frame stays the display's; a root taller than it by a third has the keyboard over that third. */
    private static void keyboard(View decor, boolean open) {
        // Display height in pixels, taken as the visible frame the window keeps.
        int screen = decor.getResources().getDisplayMetrics().heightPixels;
        // Open makes the root one and a half screens tall: a 1920-pixel screen gives 2880, so the
        // 960-pixel difference, a third of 2880, reads as the keyboard. Closed makes the root
        // equal to the screen.
        decor.layout(0, 0, decor.getWidth(), open ? screen * 3 / 2 : screen);
        // Calling layout() directly runs no traversal, so global-layout listeners that watch for
        // the keyboard are notified by hand.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }
}
