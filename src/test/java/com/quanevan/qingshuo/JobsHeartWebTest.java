/*
 * Drives the heart rooms, the live room, the web pages and the login captcha through real screens
 * under Robolectric, with each server answer set up beforehand through ApiStandIn by method and
 * path. signIn runs before every test, giving the app a signed-in user and an IM login, and
 * cleanUp stops the server, logs out and clears sticky EventBus events so that no test sees
 * another's state. Most tests start a screen the way the app does, from a plain host activity,
 * then take the started intent and build the target screen from it. Each test then polls with
 * ApiStandIn.await until the screen reflects the answers, and checks both the screen and the
 * requests the server recorded.
 */
package com.quanevan.qingshuo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.module.heart.activity.HeartLiveHouseTencentActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartPourEndActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartPourInfoActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartPourListActivity;
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.module.live.view.LiveConnectTabView;
import com.quanevan.qingshuo.module.pour.dialog.GetCouponDialog;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.CodeLoginActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

import app.config.UserProfile;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.show;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Heart rooms (their end, the engine's events, the pour list), live rooms (a viewer's bottom bar, a manager's expel, a connected user's mic), web pages and the slide captcha, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class JobsHeartWebTest {

    /**
     * The success envelope with its data value left open, so each use appends the data and the
     * closing brace; for example OK + "null}" gives {"code":200,"msg":"","data":null}.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    /**
     * A fresh server is made for every test in signIn and stopped in cleanUp, so answers set in
     * one test never reach another.
     */
    private ApiStandIn api;

    @Before
    public void signIn() throws Exception {
        api = new ApiStandIn();
        // The record id 42 and the IM login name "42" match, so the screens see the same user in
        // both places.
        UserProfile user = new UserProfile();
        user.setRecordId(42L);
        user.setPhone("sig");
        App.user = user;
        App.token = "signed-in";
        // Passing null skips the login callback; the screens under test are built only after this
        // call.
        V2TIMManager.getInstance().login("42", "sig", null);
    }

    @After
    public void cleanUp() {
        api.stop();
        V2TIMManager.getInstance().logout(null);
        // Sticky events outlive the activity that posted them, so without this a later test's
        // screens could receive them on register.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private long count(String path) {
        // Counts every recorded request to the path, whatever its method or query.
        return api.server.requests().stream().filter(r -> r.path().equals(path)).count();
    }

    /** The screens the activity started, oldest first, until one of the class is found. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // Each getNextStartedActivity call removes that intent from the queue, so intents before
        // the match are dropped and a second search for the same screen finds only later starts.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents with no component, such as implicit ones, are skipped rather than
            // dereferenced.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static HeartPourBean pour(int id, String theme) {
        // Only the fields the room and the list read are set: the id, the theme and the mentor's
        // ids, IM account and name.
        HeartPourBean bean = new HeartPourBean();
        bean.setId(id);
        bean.setTheme(theme);
        bean.setMentorId(3L);
        bean.setMentorUserId(7L);
        bean.setMentorImAccount("7");
        bean.setMentorName("林老师");
        return bean;
    }

    /** The room as the app opens it for a listener. */
    private ActivityController<HeartLiveHouseTencentActivity> openRoom(int id) {
        // setup takes the host through create, start and resume, so it can start another activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HeartLiveHouseTencentActivity.startHeartLive(host, pour(id, "情绪"));
        Intent intent = started(host, HeartLiveHouseTencentActivity.class);
        // Building from the captured intent gives the room the extras that startHeartLive packed,
        // which a plain build would lack.
        return Robolectric.buildActivity(HeartLiveHouseTencentActivity.class, intent).setup();
    }

    @Test
    public void aRoomWhoseStatusSaysItEndedOpensTheEndPage() throws Exception {
        // The status answer carries code 6000 and no data, which the room must treat as an ended
        // room.
        api.answer("GET_v2_heart_get-room-pourout.json", "{\"code\":6000,\"msg\":\"心窝已结束\",\"data\":null}");
        api.answer("POST_v2_heart_exit-heart-pourout.json", OK + "{\"id\":501,\"mentorId\":3,\"mentorName\":\"林老师\",\"listenerCount\":\"12\"}}");
        ActivityController<HeartLiveHouseTencentActivity> room = openRoom(501);
        HeartLiveHouseTencentActivity activity = room.get();
        // The room finishes asynchronously after the status answer arrives, so the test polls
        // before asserting.
        ApiStandIn.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The exit request is form-encoded and names only the room that was opened.
        assertEquals("roomId=501", api.server.takeRequest("/v2/heart/exit-heart-pourout").body());
        Intent end = started(activity, HeartPourEndActivity.class);
        assertNotNull(end);
        room.destroy();
    }

    @Test
    public void aRemoteSpeakersVolumeMarksTheirSeat() throws Exception {
        ActivityController<HeartLiveHouseTencentActivity> room = openRoom(502);
        HeartLiveHouseTencentActivity activity = room.get();
        View mentorVoice = activity.findViewById(R.id.view_mentor_voice);
        int speaking = ContextCompat.getColor(activity, R.color.color_v2_ffb444);

        // The mentor (user 7) speaks in the same room, from another engine of this process.
        TRTCCloud mentor = TRTCCloud.sharedInstance(activity).createSubCloud();
        // The mentor's engine enters the same room id as the listener, under user id 7, which
        // matches the mentor user id set in pour.
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.roomId = 502;
        params.userId = "7";
        mentor.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        mentor.enableCustomAudioCapture(true);
        mentor.startLocalAudio();
        TRTCCloudDef.TRTCAudioFrame frame = new TRTCCloudDef.TRTCAudioFrame();
        // 1920 bytes hold 960 16-bit samples, written low byte first, that swing between +20000
        // and -20000 on every sample.
        frame.data = new byte[1920];
        for (int i = 0; i < frame.data.length; i += 2) {
            // Even sample indexes get +20000 and odd ones -20000; for i = 0 the bytes are 32 and
            // 78, since 20000 is 0x4E20.
            short sample = (short) (i % 4 == 0 ? 20000 : -20000);
            frame.data[i] = (byte) sample;
            frame.data[i + 1] = (byte) (sample >> 8);
        }
        mentor.sendCustomAudioData(frame);

        // The seat's stroke changes only when the room's volume callback reports the mentor, so
        // the test waits for the colour.
        ApiStandIn.await(() -> stroke(mentorVoice) == speaking);
        assertEquals(speaking, stroke(mentorVoice));
        mentor.exitRoom();
        room.destroy();
    }

    @Test
    public void theRoomGivesItsMessagesTheHeightBetweenTheSeatsAndTheInputBar() throws Exception {
        ActivityController<HeartLiveHouseTencentActivity> room = openRoom(504);
        // The decor view is the window's whole tree, so laying it out sizes the seats, the
        // messages and the input bar together.
        ViewGroup root = (ViewGroup) room.get().getWindow().getDecorView();
        show(root);
        View messages = room.get().findViewById(R.id.recycler_content);
        Rect input = new Rect();
        View bar = room.get().findViewById(R.id.ll_input_container);
        // getDrawingRect gives the bar's bounds in its own coordinates, which the next line
        // converts to the root's.
        bar.getDrawingRect(input);
        root.offsetDescendantRectToMyCoords(bar, input);
        // More than 960 means the messages take over half of a 1920-pixel-tall layout.
        assertTrue("messages " + messages.getHeight(), messages.getHeight() > 960);
        // The bar must start below the top edge and end no lower than 1920, so it stays on screen.
        assertTrue("input bar " + input, input.top > 0 && input.bottom <= 1920);
        room.destroy();
    }

    private static int stroke(View view) {
        // A background of any other kind reports 0, which never equals the speaking colour.
        if (!(view.getBackground() instanceof StateListDrawable)) {
            return 0;
        }
        // getCurrent picks the drawable for the view's present state; it is cast to
        // GradientDrawable to read its stroke.
        return shadowOf((GradientDrawable) view.getBackground().getCurrent()).getStrokeColor();
    }

    @Test
    public void aManagerWhoExpelsAnotherUserStaysInTheLiveRoom() throws Exception {
        // The Admin role gives this user the manager's card, whose expel button the test taps
        // later.
        api.answer("GET_v2_live_detail.json", OK + "{\"role\":\"Admin\",\"linePushData\":[],\"lineList\":[],"
                + "\"roomserviceLiveRoom\":{\"liveRoomId\":9,\"createId\":\"3\",\"userName\":\"林老师\",\"liveMasterPlayUrl\":\"rtmp://live/9\"}}}");
        api.answer("GET_v2_money_get-balance.json", OK + "{\"gold\":5}}");
        api.answer("POST_v1_live_gift-list.json", OK + "[]}");
        api.answer("GET_v2_live_user-info.json", OK + "{\"userId\":\"7\",\"nickName\":\"周\"}}");
        // The microphone permission is granted before the room is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomActivity.enterRoom(host, 3L, "9");
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, started(host, LiveRoomActivity.class)).setup();
        LiveRoomActivity activity = room.get();
        // The master name appears only once the detail answer has been applied, so the later steps
        // wait for it.
        ApiStandIn.await(() -> "林老师".equals(((TextView) activity.findViewById(R.id.master_name)).getText().toString()));
        // A viewer's bottom bar comes up, and its chat button opens the chat input.
        ApiStandIn.await(() -> activity.findViewById(R.id.btn_chat) != null);
        tap(activity.findViewById(R.id.btn_chat));
        Dialog chat = ShadowDialog.getLatestDialog();
        assertTrue(chat.isShowing());
        chat.dismiss();

        // The manager opens a connected user's card and taps expel on it.
        LiveConnectTabView tab = activity.findViewById(R.id.live_connect_tab_1);
        // UserData.create here passes the user id 7 and a nickname, with the other values null.
        tab.setData(LiveConnectTabView.UserData.create(7, null, "周", null, null));
        tap(tab);
        // The card shows asynchronously; the expel button is what tells it apart from other
        // dialogs.
        ApiStandIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.btn_expel) != null));
        // Any shown dialog with the button is taken, whether or not it is still showing.
        Dialog card = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_expel) != null).findFirst().get();
        tap(card.findViewById(R.id.btn_expel));
        // Idling a full second runs delayed tasks posted by the expel, so a finish they trigger
        // would show in the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        // Tearing down in lifecycle order lets the room release its players and listeners as it
        // would on leaving.
        room.pause().stop().destroy();
    }

    @Test
    public void aConnectedUsersOpenMicIsHeardAndTheirClosedMicIsMuted() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveConnectTabView tab = new LiveConnectTabView(host);
        tab.setDataInit(LiveConnectTabView.UserData.create(7, null, "周", "rtmp://live/7", null));
        // The view and the player stand-in keep these without a getter.
        Object player = ReflectionHelpers.getField(tab, "mPlayer");
        // The mic is reset to open first, so the following mute comes from clearMicStatus alone.
        tab.resetMicStatus();
        assertEquals(false, ReflectionHelpers.getField(player, "mute"));
        tab.clearMicStatus(1);
        assertEquals(true, ReflectionHelpers.getField(player, "mute"));
        // Stops the player so it does not outlive the test.
        tab.stopPlay();
    }

    @Test
    public void aPourListRowOpensItsInfoPage() throws Exception {
        api.answer("GET_v2_heart_room-list.json", OK + "{\"total\":1,\"records\":[{\"id\":503,\"theme\":\"职场压力\","
                + "\"mentorId\":3,\"mentorUserId\":7,\"mentorName\":\"林老师\",\"title\":\"心理咨询师\"}]}}");
        HeartPourListActivity activity = Robolectric.buildActivity(HeartPourListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously from the list answer, so the test waits for its single
        // row.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("职场压力", ((TextView) row.findViewById(R.id.tv_pour_title)).getText().toString());

        tap(row);
        Intent info = started(activity, HeartPourInfoActivity.class);
        assertNotNull(info);
        // The info page receives the whole pour bean as a parcelable extra, and its id must match
        // the row tapped.
        assertEquals(503, ((HeartPourBean) info.getParcelableExtra(HeartPourInfoActivity.EXTRA_BASE_DATA)).getId());
    }

    @Test
    public void theHeartHomeWhoseRecordListsCameBackWithoutDataShowsItsEmptyPage() throws Exception {
        // A data value of null stands for a list that came back without data.
        api.answer("GET_v2_heart_room-list.json", OK + "null}");
        HeartMainActivity activity = Robolectric.buildActivity(HeartMainActivity.class).setup().get();
        View empty = activity.findViewById(R.id.empty_layout);
        ApiStandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The content layout is hidden while the empty page shows, so the two never appear
        // together.
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void aCouponTheServerRefusesTwiceSaysSoBothTimes() throws Exception {
        // An empty list answer keeps the list screen from loading rows while the coupon dialog is
        // tested.
        api.answer("GET_v2_heart_room-list.json", OK + "{\"records\":[]}}");
        api.answer("GET_v2_coupon_coupon-info_v2.json", OK + "[{\"id\":\"5\",\"type\":3,\"count\":1}]}");
        // Every receive attempt gets the same refusal, code 500 with its message.
        api.answer("POST_v2_coupon_receive-coupon_v2.json", "{\"code\":500,\"msg\":\"领取失败\",\"data\":null}");
        Robolectric.buildActivity(HeartPourListActivity.class).setup();
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof GetCouponDialog);
        Dialog coupon = ShadowDialog.getLatestDialog();
        tap(coupon.findViewById(R.id.img_get_coupon1));
        // Toast counts accumulate for the whole test, so the second tap is checked by the count
        // reaching 2.
        ApiStandIn.await(() -> ShadowToast.shownToastCount() == 1);
        tap(coupon.findViewById(R.id.img_get_coupon1));
        ApiStandIn.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast());
        // A refused receive leaves the dialog open, so the user can try again.
        assertTrue(coupon.isShowing());
    }

    @Test
    public void thePourListsPullUpAsksPageTwoAndAppendsIt() throws Exception {
        api.answer("GET_v2_heart_room-list.json", OK + "{\"records\":[{\"id\":501,\"theme\":\"睡不着\"},{\"id\":502,\"theme\":\"考试焦虑\"}]}}");
        // The name with an @ and a query answers only a request with exactly that query, so page
        // two gets its own records.
        api.answer("GET_v2_heart_room-list@thisPage=2&limit=10&type=2&viewAll=true.json", OK + "{\"records\":[{\"id\":503,\"theme\":\"职场压力\"}]}}");
        HeartPourListActivity activity = Robolectric.buildActivity(HeartPourListActivity.class).setup().get();
        SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waiting for the None state as well as two rows makes sure the first load has finished
        // before loading more.
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 2 && layout.getState() == RefreshState.None);

        // autoLoadMore returns true only when it actually starts a load.
        assertTrue(layout.autoLoadMore());
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 3 && layout.getState() == RefreshState.None);
        // Page two must be asked for with a limit of 10, the list's type and viewAll set.
        assertTrue(api.server.requests().stream().anyMatch(r -> "thisPage=2&limit=10&type=2&viewAll=true".equals(r.query())));
        assertEquals(3, list.getAdapter().getItemCount());
        // The new row is appended at index 2, after the first page's two rows.
        assertEquals("职场压力", ((TextView) row(list, 2).findViewById(R.id.tv_pour_title)).getText().toString());
    }

    @Test
    public void anAgreementLinkOpensItsPageWithItsTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.service_protocol));
        Intent web = started(login, WebActivity.class);
        assertNotNull(web);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Idling lets the page load its URL, which it posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.web_user_protocol),
                ((CommonH5Layout) page.findViewById(R.id.h5_layout)).getWebview().getUrl());
        // The title is searched across all text views in the toolbar, since the test does not know
        // which one holds it.
        assertTrue(texts(page.findViewById(R.id.toolbar)).contains("用户协议"));
    }

    @Test
    public void aPageThatFailsWhileOnlineKeepsItsReloadButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, "帮助", "http://h5.example/help");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started(host, WebActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonH5Layout h5 = page.findViewById(R.id.h5_layout);
        // The server can't be reached: the layout shows its error page and blanks the web view,
        // whose blank load then starts as the platform reports it.
        h5.getWebview().getWebViewClient().onReceivedError(h5.getWebview(), -2, "net::ERR_CONNECTION_REFUSED", "http://h5.example/help");
        // The blank page starting afterwards must not hide the error page that the failure brought
        // up.
        h5.getWebview().getWebViewClient().onPageStarted(h5.getWebview(), "about:blank", null);
        assertTrue(h5.isErrorShown());
        // isShown is true only if the button and all its parents are visible, so a hidden error
        // page fails this check too.
        assertTrue(h5.findViewById(R.id.btn_reload).isShown());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each text ends with a newline, so texts from separate views never run together.
            return ((TextView) view).getText().toString() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // Any view that is neither text nor a group adds nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is all black, since a new RGB image's pixels are zero; only its size matters
        // to the dialog that decodes it.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        // The dialog expects the image as base64 text inside the JSON answer.
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Drags the slider from its start to its end, as a finger would. */
    private static void slide(SeekBar bar) {
        View root = bar.getRootView();
        // The root is laid out at 1080 wide and up to 1920 tall before any positions are read,
        // because an unlaid bar has a width of 0 and every touch would land at the same place.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        float y = bar.getHeight() / 2f;
        float start = bar.getPaddingLeft();
        // With a bar 1000 wide and 20 pixels of padding on each side, the drag runs from 20 to
        // 980, passing 500 halfway.
        float end = bar.getWidth() - bar.getPaddingRight();
        long now = SystemClock.uptimeMillis();
        // All events share the same down time, and their event times step by 50 ms, so the views
        // see them as one gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (start + end) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, end, y, 0));
        // Idling runs the callbacks the release posts, such as the check request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SeekBar slider(Dialog dialog) {
        return find(dialog.getWindow().getDecorView(), SeekBar.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested first, so the search is depth-first in child order and returns
        // the first match, or null when none exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCaptchaSendsTheSlideToTheCheckAndTheCodeIsRequestedOnlyAfterAnAcceptedCheck() throws Exception {
        // With no user or token the login screen runs as for a signed-out user.
        App.user = null;
        App.token = null;
        api.answer("GET_v2_loginCaptcha_getCaptchaSwitch.json", OK + "1}");
        api.answer("POST_v2_loginCaptcha_getCaptcha.json", OK + "{\"originalImageBase64\":\"" + png(310, 155)
                + "\",\"jigsawImageBase64\":\"" + png(47, 155) + "\",\"token\":\"tok-1\"}}");
        // The first check is refused with code 6111; the test replaces this answer later with an
        // accepted one.
        api.answer("POST_v2_loginCaptcha_checkCaptcha.json", "{\"code\":6111,\"msg\":\"验证失败\",\"data\":null}");
        api.answer("POST_v2_login_send-message-code-by-captcha.json", OK + "null}");
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        tap(activity.findViewById(R.id.btn_get_code));
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() != null && slider(ShadowDialog.getLatestDialog()) != null
                && slider(ShadowDialog.getLatestDialog()).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = slider(dialog);
        String get = api.server.takeRequest("/v2/loginCaptcha/getCaptcha").body();
        // The puzzle request must ask for the blockPuzzle type.
        assertTrue(get, get.contains("\"captchaType\":\"blockPuzzle\""));

        // A refused slide: no code is requested, a new puzzle comes to slide again.
        slide(bar);
        ApiStandIn.await(() -> count("/v2/loginCaptcha/getCaptcha") == 1 && bar.isEnabled());
        String refused = api.server.takeRequest("/v2/loginCaptcha/checkCaptcha").body();
        // The check carries the puzzle's token and the end point of the drag as JSON text nested
        // inside the JSON body.
        assertTrue(refused, refused.contains("\"token\":\"tok-1\"") && refused.contains("\"pointJson\":\"{\\\"x\\\":263.0,\\\"y\\\":5.0}\""));
        // No code is requested after a refused check.
        assertEquals(0, count("/v2/login/send-message-code-by-captcha"));
        assertTrue(dialog.isShowing());

        // An accepted slide: the dialog closes and the code request carries the verification.
        api.answer("POST_v2_loginCaptcha_checkCaptcha.json", OK + "{\"token\":\"tok-1\",\"result\":true}}");
        slide(bar);
        ApiStandIn.await(() -> count("/v2/login/send-message-code-by-captcha") == 1);
        assertFalse(dialog.isShowing());
        // The form body is URL-decoded so that the braces and quotes in the verification can be
        // matched as plain text.
        String send = URLDecoder.decode(api.server.takeRequest("/v2/login/send-message-code-by-captcha").body(), StandardCharsets.UTF_8);
        // The verification joins the token and the point JSON with three dashes, and the phone
        // entered earlier goes as mobile.
        assertTrue(send, send.contains("captchaVerification=tok-1---{\"x\":263.0,\"y\":5.0}") && send.contains("mobile=13800000000"));
    }
}
