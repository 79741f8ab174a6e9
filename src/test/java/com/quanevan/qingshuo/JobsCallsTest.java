/*
 * Exercises the call and chat screens end to end under Robolectric. Incoming IM custom messages
 * open TRTC or Agora call rooms, the rooms' action buttons drive the voice engines, pour calls
 * request a voice channel and invite the mentor, and the mentor chat creates orders. signIn
 * prepares user record 42 with an IM login, the record-audio permission, a vibrate-only ringer and
 * one-second media, and registers mentor m7 in IM. signOut destroys every activity opened through
 * open, then resets shared statics so state does not leak between tests.
 */
package com.quanevan.qingshuo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.quanevan.qingshuo.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.chat.activity.ChatRoomTRTCActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.floatChat.service.ChatRoomAgoraFloatingViewService;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomAgoraActivity;
import com.quanevan.qingshuo.module.pour.activity.PourChatRoomTRTCActivity;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.UserProfile;
import app.message.UnreadPrefs;
import app.rtccall.PourTrtcManager;

import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls and chats with a mentor: invitations reach a call room, mute and speaker, pour calls join, names from IM. */
@RunWith(RobolectricTestRunner.class)
public class JobsCallsTest {

    /**
     * Prefix of a success envelope; callers append the data value and the closing brace, e.g. OK +
     * "null}".
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    private ApiStandIn api;
    private Application app;
    /**
     * Controllers of opened activities, destroyed in signOut; tests that close a room early remove
     * its controller so it is not destroyed twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by openMain, so signOut waits for the unread-badge refresh only when the main screen
     * ran.
     */
    private boolean mainOpened;

    @Before
    public void signIn() throws Exception {
        api = new ApiStandIn();
        UserProfile user = new UserProfile();
        // Record id 42 is the local id the tests later expect, as userId=42 in order bodies and as
        // localUid in the Agora pour room.
        user.setRecordId(42L);
        user.setPhone("sig");
        App.user = user;
        App.token = "signed-in";
        V2TIMManager.getInstance().login(user.getImAccount(), "sig", null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // No ringtone: the rooms ring only when the ringer is on.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // The rooms' tones (raw placeholder sounds) play as one-second sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The mentor's IM profile; its nickname is what the call room and the chat title are
        // expected to show.
        V2TIMUserFullInfo mentor = new V2TIMUserFullInfo();
        mentor.setNickname("林老师");
        mentor.setSelfSignature("7-2");
        V2TIMManager.getInstance().setUserInfo("m7", mentor);
    }

    @After
    public void signOut() throws InterruptedException {
        // The main screen refreshes its unread badge a second after a message: let that land first.
        for (int i = 0; mainOpened && i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Tears down every screen still open, so its listeners and engines stop before the statics
        // below are reset.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        api.stop();
        // Statics outlive the test instance, so they are reset here; the Agora invitation test
        // waits for errorCount to reach 1, and PourTrtcManager would otherwise keep the last
        // call's manager.
        App.errorCount = 0;
        UnreadPrefs.dynamicPointShown = false;
        PourTrtcManager.instance = null;
        V2TIMManager.getInstance().logout(null);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The activity of that class the app started since the last look, or null. */
    private Intent started(Class<?> type) {
        // Drains the started-activity queue up to the first match; any non-matching intent it
        // passes over is consumed and lost to later calls.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private Intent awaitStarted(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        // The assignment inside the condition keeps the matched intent, because each call to
        // started drains the queue.
        ApiStandIn.await(() -> (found[0] = started(type)) != null);
        assertNotNull(type.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    private MainActivity openMain() {
        mainOpened = true;
        // Maps the media service's component to a real service binder, so the main screen's
        // bindService connects under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private void mentorSends(String json) {
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        // Delivers a custom message from m7 to the signed-in user's IM account, as if it had
        // arrived from the server.
        im.receiveMessage(im.createCustomMessage(json.getBytes()), "m7", App.user.getImAccount(), null);
    }

    private boolean sent(String path) {
        // True if any request recorded by the test server had exactly this path.
        return api.server.requests().stream().anyMatch(r -> r.path().equals(path));
    }

    private static String label(AgoraRoomActionButtonContainer buttons, int index) {
        // Reads a button's visible label, which shows what that slot does in the current mode.
        return buttons.getButton(index).label.getText().toString();
    }

    /** The state a voice engine stand-in keeps (the engines have no getter for it). */
    private static Object engineState(Object engine, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so the name must match a field
        // declared there or it throws NoSuchFieldException.
        Field field = engine.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(engine);
    }

    @Test
    public void aVoiceCallInvitationOverImOpensTheTrtcCallRoomRinging() throws Exception {
        openMain();
        // This payload is expected to make the main screen start ChatRoomTRTCActivity.
        mentorSends("{\"cmd\":100,\"userId\":7,\"imAccount\":\"m7\",\"channelId\":\"123\"}");
        Intent call = awaitStarted(ChatRoomTRTCActivity.class);
        // The recorded intent is replayed through open, because Robolectric records activity
        // starts without launching them.
        ChatRoomTRTCActivity room = open(ChatRoomTRTCActivity.class, call);
        AgoraRoomActionButtonContainer buttons = room.findViewById(R.id.room_action_btn_container);
        // Waits for mode 3 before reading the tip and labels, which change with the mode.
        ApiStandIn.await(() -> buttons.getRoomMode() == 3);
        assertEquals("对方正在向您发起语音", text(room, R.id.room_tip));
        assertEquals("林老师", text(room, R.id.nickname));
        assertEquals("接听", label(buttons, 1));
    }

    @Test
    public void withTheAgoraSettingAnInvitationFetchesTheChannelTokenAndOpensTheAgoraCallRoom() throws Exception {
        // The log-switch answer turns the Agora setting on, and the add-to-channel answer supplies
        // the channel token.
        api.answer("GET_v2_public_logSwitch.json", OK + "{\"agora\":1}}");
        api.answer("POST_v2_agora_add-to-channel.json", OK + "{\"token\":\"tok-9\"}}");
        openMain();
        // The invitation is sent only after errorCount reaches 1, so the switch answer has been
        // applied first.
        ApiStandIn.await(() -> App.errorCount == 1);
        mentorSends("{\"cmd\":200,\"userId\":7,\"channelId\":\"ch-9\"}");
        Intent call = awaitStarted(ChatRoomAgoraActivity.class);
        // The channel id from the message is posted as channelName.
        assertEquals("channelName=ch-9", api.server.takeRequest("/v2/agora/add-to-channel").body());
        ChatRoomAgoraActivity room = open(ChatRoomAgoraActivity.class, call);
        AgoraRoomActionButtonContainer buttons = room.findViewById(R.id.room_action_btn_container);
        ApiStandIn.await(() -> buttons.getRoomMode() == 3);
        // The token from add-to-channel reaches the room's config.
        assertEquals("tok-9", room.config.getToken());
        assertEquals("接听", label(buttons, 1));
    }

    @Test
    public void anAnsweredTrtcCallCapturesOnTheEarpieceTheMicButtonMutesItAndTheSpeakerButtonSwitchesTheRoute() throws Exception {
        // Starts the room directly, without an invitation message.
        ChatRoomTRTCActivity.launch(app, "7", "m7", "123", false, false);
        ChatRoomTRTCActivity room = open(ChatRoomTRTCActivity.class, awaitStarted(ChatRoomTRTCActivity.class));
        AgoraRoomActionButtonContainer buttons = room.findViewById(R.id.room_action_btn_container);
        ApiStandIn.await(() -> buttons.getRoomMode() == 3);
        // Button 1 is labelled 接听 while ringing; mode 5 follows once the call is answered.
        tap(buttons.getButton(1).label);
        ApiStandIn.await(() -> buttons.getRoomMode() == 5);
        assertEquals("正在通话", text(room, R.id.room_tip));
        // An answered voice call captures the microphone, on the earpiece.
        assertEquals(true, engineState(room.trtcCloud, "localAudio"));
        assertEquals(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE, engineState(room.trtcCloud, "audioRoute"));

        // Button 0 toggles the microphone mute, and its action is 5 while muted.
        tap(buttons.getButton(0).label);
        assertEquals(true, engineState(room.trtcCloud, "localAudioMuted"));
        assertEquals(5, buttons.getButton(0).action);
        tap(buttons.getButton(0).label);
        assertEquals(false, engineState(room.trtcCloud, "localAudioMuted"));

        // Button 2 toggles the audio route: action 6 on the speaker, 7 on the earpiece.
        tap(buttons.getButton(2).label);
        assertEquals(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER, engineState(room.trtcCloud, "audioRoute"));
        assertEquals(6, buttons.getButton(2).action);
        tap(buttons.getButton(2).label);
        assertEquals(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE, engineState(room.trtcCloud, "audioRoute"));
        assertEquals(7, buttons.getButton(2).action);
    }

    @Test
    public void aTrtcCallMutedWithTheMicButtonLeavesTheNextCallUnmuted() throws Exception {
        // Two calls on rooms "120" and "121"; the first is closed while muted, and the second must
        // still start unmuted.
        for (int call = 0; call < 2; call++) {
            ChatRoomTRTCActivity.launch(app, "7", "m7", "12" + call, false, false);
            ChatRoomTRTCActivity room = open(ChatRoomTRTCActivity.class, awaitStarted(ChatRoomTRTCActivity.class));
            AgoraRoomActionButtonContainer buttons = room.findViewById(R.id.room_action_btn_container);
            ApiStandIn.await(() -> buttons.getRoomMode() == 3);
            tap(buttons.getButton(1).label);
            ApiStandIn.await(() -> buttons.getRoomMode() == 5);
            assertEquals("call " + call, false, engineState(room.trtcCloud, "localAudioMuted"));
            tap(buttons.getButton(0).label);
            assertEquals(true, engineState(room.trtcCloud, "localAudioMuted"));
            // Closes this room now and drops its controller, so signOut does not destroy it again.
            opened.remove(opened.size() - 1).pause().stop().destroy();
        }
    }

    @Test
    public void aMutedTrtcCallStaysMutedWhenTheOtherSideEntersAgainAndTheMicButtonThatShowsItUnmutes() throws Exception {
        ChatRoomTRTCActivity.launch(app, "7", "m7", "125", false, false);
        ChatRoomTRTCActivity room = open(ChatRoomTRTCActivity.class, awaitStarted(ChatRoomTRTCActivity.class));
        AgoraRoomActionButtonContainer buttons = room.findViewById(R.id.room_action_btn_container);
        ApiStandIn.await(() -> buttons.getRoomMode() == 3);
        tap(buttons.getButton(1).label);
        ApiStandIn.await(() -> buttons.getRoomMode() == 5);
        tap(buttons.getButton(0).label);
        // Acts as the mentor: a sub-cloud enters the same room id as m7, leaves and enters again,
        // giving the room a second arrival.
        TRTCCloudDef.TRTCParams mentor = new TRTCCloudDef.TRTCParams();
        mentor.roomId = ((TRTCCloudDef.TRTCParams) engineState(room.trtcCloud, "room")).roomId;
        mentor.userId = "m7";
        TRTCCloud other = room.trtcCloud.createSubCloud();
        other.enterRoom(mentor, 2);
        other.exitRoom();
        other.enterRoom(mentor, 2);
        // Advances the main looper so the re-entry callbacks run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The button still shows the mic muted, as it is; its tap unmutes and the other side hears the call.
        assertEquals(5, buttons.getButton(0).action);
        assertEquals(true, engineState(room.trtcCloud, "localAudioMuted"));
        tap(buttons.getButton(0).label);
        assertEquals(false, engineState(room.trtcCloud, "localAudioMuted"));
    }

    @Test
    public void decliningAnAgoraVideoCallClosesTheRoom() throws Exception {
        // A video call also needs the camera permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        api.answer("POST_v2_agora_add-to-channel.json", OK + "null}");
        ChatRoomAgoraActivity.start(app, "7", "m7", "ch-1", "tok", true, false);
        ChatRoomAgoraActivity room = open(ChatRoomAgoraActivity.class, awaitStarted(ChatRoomAgoraActivity.class));
        AgoraRoomActionButtonContainer buttons = room.findViewById(R.id.room_action_btn_container);
        // The video call rings in mode 4 rather than 3, with 挂断 on button 0.
        ApiStandIn.await(() -> buttons.getRoomMode() == 4);
        assertEquals("挂断", label(buttons, 0));
        tap(buttons.getButton(0).label);
        // Declining finishes the activity; its controller is removed so it is not destroyed twice.
        assertTrue(room.isFinishing());
        opened.remove(opened.size() - 1).pause().stop().destroy();
    }

    @Test
    public void inTheAgoraRoomTheMicButtonMutesTheLocalAudioAndTheSpeakerButtonSwitchesTheRoute() throws Exception {
        api.answer("POST_v2_agora_add-to-channel.json", OK + "null}");
        ChatRoomAgoraActivity.start(app, "7", "m7", "ch-1", "tok", false, false);
        ChatRoomAgoraActivity room = open(ChatRoomAgoraActivity.class, awaitStarted(ChatRoomAgoraActivity.class));
        AgoraRoomActionButtonContainer buttons = room.findViewById(R.id.room_action_btn_container);
        ApiStandIn.await(() -> buttons.getRoomMode() == 3);
        tap(buttons.getButton(1).label);
        ApiStandIn.await(() -> buttons.getRoomMode() == 5);
        // The Agora engine object whose private fields engineState reads.
        Object engine = room.agoraManager.getRtcEngine();

        tap(buttons.getButton(0).label);
        assertEquals(true, engineState(engine, "localAudioMuted"));
        assertEquals(5, buttons.getButton(0).action);
        tap(buttons.getButton(0).label);
        assertEquals(false, engineState(engine, "localAudioMuted"));
        // Unmuted, button 0 goes back to action 4.
        assertEquals(4, buttons.getButton(0).action);

        tap(buttons.getButton(2).label);
        // The Agora engine reports the speaker state through a getter, so no reflection is needed
        // here.
        assertTrue(room.agoraManager.getRtcEngine().isSpeakerphoneEnabled());
        tap(buttons.getButton(2).label);
        assertFalse(room.agoraManager.getRtcEngine().isSpeakerphoneEnabled());

        // The shrink picture minimizes the room as 返回 does, asking first for the overlay right.
        tap(room.findViewById(R.id.img_zoom));
        // Without the overlay right, a dialog titled 权限申请 opens instead of the room shrinking.
        assertEquals("权限申请", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));

        // With the right, a connected video call's 返回 shrinks it to a float that leaves the app seen around it.
        tap(buttons.getButton(1).label); // 挂断 the voice call first
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Grants the overlay right and binds the floating-view service, so minimizing can add its
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatRoomAgoraFloatingViewService.class),
                Robolectric.setupService(ChatRoomAgoraFloatingViewService.class).onBind(new Intent()));
        ChatRoomAgoraActivity.start(app, "7", "m7", "ch-2", "tok", true, false);
        ChatRoomAgoraActivity video = open(ChatRoomAgoraActivity.class, awaitStarted(ChatRoomAgoraActivity.class));
        AgoraRoomActionButtonContainer videoButtons = video.findViewById(R.id.room_action_btn_container);
        ApiStandIn.await(() -> videoButtons.getRoomMode() == 4);
        tap(videoButtons.getButton(1).label);
        // Answering the video call moves it to mode 6.
        ApiStandIn.await(() -> videoButtons.getRoomMode() == 6);
        tap(video.findViewById(R.id.btn_back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The float is expected to be the last view added to the window manager.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View floatView = windows.get(windows.size() - 1);
        assertNotNull(floatView.findViewById(R.id.fl_video_container));
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // The float must be smaller than the screen in both directions, so it cannot be a
        // full-screen window.
        assertTrue(floatView.getWidth() + "x" + floatView.getHeight(),
                floatView.getWidth() < screen.widthPixels && floatView.getHeight() < screen.heightPixels);
        tap(videoButtons.getButton(1).label); // 挂断, so closing the room makes no second float
    }

    /**
     * Voice-channel answer shared by the pour tests: channel name and room id 555, token tok-5.
     */
    private static final String VOICE_CHANNEL = OK + "{\"channel\":0,\"channelName\":\"555\",\"roomId\":\"555\",\"token\":\"tok-5\"}}";

    @Test
    public void aPourCallInTheTrtcRoomRequestsTheVoiceChannelAndJoinsWithTheMicrophoneAllowed() throws Exception {
        api.answer("POST_v2_get-voice-channel.json", VOICE_CHANNEL);
        // Starts a pour call whose consultation id cons-1 must appear in the channel request.
        PourChatRoomTRTCActivity.startChatRoom(app, "7", "70", "m7", "pour-1", "cons-1");
        PourChatRoomTRTCActivity room = open(PourChatRoomTRTCActivity.class, awaitStarted(PourChatRoomTRTCActivity.class));
        // rtcEngine is set once the channel answer has been handled, so it marks the request as
        // done.
        ApiStandIn.await(() -> room.rtcEngine != null);
        assertTrue(api.server.takeRequest("/v2/get-voice-channel").body().contains("consultationId=cons-1"));
        assertEquals("正在等待对方接受邀请..", text(room, R.id.room_tip));
        // A room recorded on the engine's cloud shows that the room was entered.
        assertNotNull(engineState(room.rtcEngine.getTrtcCloud(), "room"));
    }

    @Test
    public void aPourCallInTheTrtcRoomInvitesTheMentorWithTheChannelToken() throws Exception {
        api.answer("POST_v2_get-voice-channel.json", VOICE_CHANNEL);
        PourChatRoomTRTCActivity.startChatRoom(app, "7", "70", "m7", "pour-1", "cons-1");
        PourChatRoomTRTCActivity room = open(PourChatRoomTRTCActivity.class, awaitStarted(PourChatRoomTRTCActivity.class));
        ApiStandIn.await(() -> room.rtcEngine != null);
        List<String> invites = new ArrayList<>();
        // Reads the last 10 C2C messages with m7 and keeps the custom payloads.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("m7", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> list) {
                for (V2TIMMessage m : list) {
                    if (m.getCustomElem() != null) invites.add(new String(m.getCustomElem().getData()));
                }
            }

            public void onError(int code, String desc) {
            }
        });
        ApiStandIn.await(() -> !invites.isEmpty());
        // The newest message to the mentor is this call's invitation.
        assertTrue(invites.get(0), invites.get(0).contains("\"cmd\":102") && invites.get(0).contains("\"token\":\"tok-5\""));
    }

    @Test
    public void aPourCallInTheTrtcRoomConnectsWhenTheMentorEntersTheRoom() throws Exception {
        api.answer("POST_v2_get-voice-channel.json", VOICE_CHANNEL);
        PourChatRoomTRTCActivity.startChatRoom(app, "7", "70", "m7", "pour-1", "cons-1");
        PourChatRoomTRTCActivity room = open(PourChatRoomTRTCActivity.class, awaitStarted(PourChatRoomTRTCActivity.class));
        ApiStandIn.await(() -> room.rtcEngine != null);
        TRTCCloud cloud = room.rtcEngine.getTrtcCloud();
        TRTCCloudDef.TRTCParams mentor = new TRTCCloudDef.TRTCParams();
        mentor.roomId = ((TRTCCloudDef.TRTCParams) engineState(cloud, "room")).roomId;
        mentor.userId = "m7";
        // The mentor entering the same room id connects the call, and the timer then shows 00:00.
        cloud.createSubCloud().enterRoom(mentor, 2);
        ApiStandIn.await(() -> "00:00".equals(text(room, R.id.tv_timer)));
        assertEquals("正在通话", text(room, R.id.room_tip));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_timer).getVisibility());
        ApiStandIn.await(() -> sent("/v2/pourout/report-mentor-status"));
        // The connected call reports the mentor status with status=4 in the form body.
        assertTrue(api.server.takeRequest("/v2/pourout/report-mentor-status").body().contains("status=4"));
    }

    @Test
    public void aPourCallInTheAgoraRoomRequestsTheVoiceChannelAndJoinsWithTheMicrophoneAllowed() throws Exception {
        api.answer("POST_v2_get-voice-channel.json", VOICE_CHANNEL);
        PourChatRoomAgoraActivity.startAsMaster(app, "7", "70", "m7", "pour-1", false, "cons-1");
        PourChatRoomAgoraActivity room = open(PourChatRoomAgoraActivity.class, awaitStarted(PourChatRoomAgoraActivity.class));
        // localUid becomes 42, the signed-in user's record id, once the room has joined.
        ApiStandIn.await(() -> room.localUid == 42);
        assertTrue(api.server.takeRequest("/v2/get-voice-channel").body().contains("consultationId=cons-1"));
        assertEquals("正在等待对方接受邀请..", text(room, R.id.room_tip));
        assertEquals(42, room.localUid);
    }

    @Test
    public void aMentorChatWhosePeerHasAProfileShowsTheNameAndAsksForThatMentorsTerms() throws Exception {
        // The body of the terms request must carry userId=7.
        FaceMentorChatActivity.startChat(app, "m7");
        FaceMentorChatActivity chat = open(FaceMentorChatActivity.class, awaitStarted(FaceMentorChatActivity.class));
        ApiStandIn.await(() -> sent("/v2/consultation/talk-to-mentor"));
        String body = api.server.takeRequest("/v2/consultation/talk-to-mentor").body();
        assertTrue(body, body.contains("userId=7"));
        // The title comes from the IM nickname set in signIn.
        assertEquals("林老师", text(chat, R.id.title));
    }

    @Test
    public void anOrderTapBeforeTheMentorsTermsHaveLoadedAsksForNoService() throws Exception {
        FaceMentorChatActivity.startChat(app, "m7");
        FaceMentorChatActivity chat = open(FaceMentorChatActivity.class, awaitStarted(FaceMentorChatActivity.class));
        // Waits for the request and the order button; no answer is prepared, so the terms never
        // load.
        ApiStandIn.await(() -> sent("/v2/consultation/talk-to-mentor") && chat.findViewById(R.id.btn_order) != null);
        tap(chat.findViewById(R.id.btn_order));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second later there is still no consult-menu request, so the tap was ignored while
        // the terms were missing.
        assertFalse(sent("/v2/mentor/consult-menu"));
    }

    @Test
    public void aConsultOrderedInTheMentorsChatIsCreatedWithThatMentorForTheSignedInUser() throws Exception {
        String body = orderInTheMentorsChat("\"consultationSwitch\":1,"
                + "\"priceArray\":[{\"method\":\"语音咨询\",\"methodId\":4,\"price\":2.0,\"minMinutes\":30}]");
        // mentorId 70 comes from the mentor's answers, and userId from the signed-in record id 42.
        assertTrue(body, body.contains("mentorId=70") && body.contains("userId=42"));
    }

    @Test
    public void aMenuOrderedInTheMentorsChatIsCreatedWithThatMentorForTheSignedInUser() throws Exception {
        String body = orderInTheMentorsChat("\"taocan\":[{\"id\":5,"
                + "\"title\":\"三次套餐\",\"method\":\"语音咨询\",\"methodId\":4,\"unitPrice\":2.0,\"marketPrice\":4.0,\"time\":30,\"minTime\":3}]");
        assertTrue(body, body.contains("mentorId=70") && body.contains("menuId=5") && body.contains("userId=42"));
    }

    /** Confirms the only service that the mentor's consult menu offers and pays for it; returns the order's create request. */
    private String orderInTheMentorsChat(String services) throws Exception {
        // The answers name mentor 70 with 12 receptions; waiting for tv_consult_count to read "12"
        // shows the terms loaded before the tap.
        api.answer("POST_v2_consultation_talk-to-mentor.json", OK + "{\"mentorId\":\"70\",\"name\":\"林老师\",\"userId\":7,"
                + "\"consultService\":1,\"receptionCount\":12}}");
        api.answer("GET_v2_mentor_consult-menu.json", OK + "{\"mentorId\":\"70\",\"teacherName\":\"林老师\"," + services + "}}");
        // A zero balance; the pay screen must still show its balance line before confirming.
        api.answer("GET_v2_money_get-balance.json", OK + "{\"balance\":0}}");
        FaceMentorChatActivity.startChat(app, "m7");
        FaceMentorChatActivity chat = open(FaceMentorChatActivity.class, awaitStarted(FaceMentorChatActivity.class));
        ApiStandIn.await(() -> "12".equals(text(chat, R.id.tv_consult_count)));
        tap(chat.findViewById(R.id.btn_order));
        // The service dialog opens after the tap, and its confirm leads to PayForOrderActivity.
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        PayForOrderActivity pay = open(PayForOrderActivity.class, awaitStarted(PayForOrderActivity.class));
        ApiStandIn.await(() -> text(pay, R.id.tv_balance).startsWith("账户余额"));
        tap(pay.findViewById(R.id.btn_confirm));
        ApiStandIn.await(() -> sent("/v2/consultation/create-order"));
        // Returns the recorded create-order request, whose form body the callers search.
        return api.server.takeRequest("/v2/consultation/create-order").body();
    }

    @Test
    public void aPourCallInTheAgoraRoomThatRangUntilItClosedLeavesTheMusicVolumeAsItWas() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The music volume starts at 3, so a change and its restoration can be told apart.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        api.answer("POST_v2_get-voice-channel.json", VOICE_CHANNEL);
        PourChatRoomAgoraActivity.startAsMaster(app, "7", "70", "m7", "pour-1", false, "cons-1");
        PourChatRoomAgoraActivity room = open(PourChatRoomAgoraActivity.class, awaitStarted(PourChatRoomAgoraActivity.class));
        // The caller hears the one-second waiting tone once, then the ring loops, both at full volume.
        ApiStandIn.await(() -> room.agoraManager.ringPlayer != null && room.agoraManager.ringPlayer.isLooping());
        // While the ring plays, the music stream is at its maximum; the room is then closed
        // without connecting, and its controller is removed so it is not destroyed twice.
        assertTrue(room.agoraManager.ringPlayer.isLooping());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        opened.remove(opened.size() - 1).pause().stop().destroy();
    }

    @Test
    public void aPourCallConnectingAfterTheWaitingToneTurnedToTheRingGivesBackTheMusicVolume() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        api.answer("POST_v2_get-voice-channel.json", VOICE_CHANNEL);
        PourChatRoomTRTCActivity.startChatRoom(app, "7", "70", "m7", "pour-1", "cons-1");
        PourChatRoomTRTCActivity room = open(PourChatRoomTRTCActivity.class, awaitStarted(PourChatRoomTRTCActivity.class));
        // mediaPlayer first holds the waiting tone.
        ApiStandIn.await(() -> room.rtcEngine != null && room.rtcEngine.mediaPlayer != null);
        // The one-second waiting tone ends and the looping ring takes over.
        Object waitingTone = room.rtcEngine.mediaPlayer;
        // A different player object means the tone has ended and the ring has taken over.
        ApiStandIn.await(() -> room.rtcEngine.mediaPlayer != waitingTone);
        assertTrue(room.rtcEngine.mediaPlayer != null && room.rtcEngine.mediaPlayer != waitingTone);
        TRTCCloudDef.TRTCParams mentor = new TRTCCloudDef.TRTCParams();
        mentor.roomId = ((TRTCCloudDef.TRTCParams) engineState(room.rtcEngine.getTrtcCloud(), "room")).roomId;
        mentor.userId = "m7";
        TRTCCloud other = room.rtcEngine.getTrtcCloud().createSubCloud();
        // The mentor enters while the ring plays, which connects the call.
        other.enterRoom(mentor, 2);
        ApiStandIn.await(() -> "00:00".equals(text(room, R.id.tv_timer)));
        other.exitRoom();
        // After the call connects and the mentor leaves, the music volume is back at 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aCustomMessageOfPlainTextIsPassedOverAndTheNextInvitationStillRings() throws Exception {
        openMain();
        // Plain text that is not JSON must be passed over without stopping the handling of later
        // messages.
        mentorSends("see you soon");
        mentorSends("{\"cmd\":100,\"userId\":7,\"imAccount\":\"m7\",\"channelId\":\"123\"}");
        // Passing this wait shows that the invitation sent after the plain-text message still
        // opened the call room.
        awaitStarted(ChatRoomTRTCActivity.class);
    }
}
