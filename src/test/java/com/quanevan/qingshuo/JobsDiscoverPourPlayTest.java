/*
 * Tests the mentor list, mentor search, the pour-out publish flow and the audio player service
 * under Robolectric. The mentor tests open the discover tab and check the request bodies the list
 * sends as sorts and filters change. The publish tests answer the price, coupon, check and order
 * calls and check what is submitted. The player tests talk to a freshly bound TPLayerService
 * through Player and record every state it reports. Each test gets a new ApiStandIn, created
 * before it and stopped after it.
 */
package com.quanevan.qingshuo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.consult.MentorListFragment;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.discover.activity.DiscoverSearchActivity;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourWaitActivity;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDialog;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.view.TabSearchView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config.UserProfile;
import app.media2.PlayListener;
import app.media2.Player;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.show;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a mentor, pouring out and listening, each through the screen or service the app joins it to. */
@RunWith(RobolectricTestRunner.class)
public class JobsDiscoverPourPlayTest {

    /**
     * Opening of the success envelope, left unclosed. Each answer appends the data value and one
     * closing brace.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    private ApiStandIn api;

    /**
     * Only creates the api. Sign-in state is set where a test needs it, in openPublishPour and its
     * inline copy.
     */
    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Registers a player service binder for the app to bind. It then builds MainActivity, taps the
     * discover button, and returns the tab at index 1 as a MentorListFragment.
     */
    private MentorListFragment openDiscoverTab() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.btn_discover));
        return activity.fragmentTabs.getFragment(1);
    }

    @Test
    public void theDiscoverTabListsTheServersMentorsAndSendsTheChosenSortWithTheNextRequest() throws Exception {
        // The first load is served by redis-mentor-list with two mentors. After a sort,
        // mentor-list answers with one, so the adapter's size shows which request filled it.
        api.answer("POST_v2_mentor_redis-mentor-list.json", OK + "{\"records\":[{\"userId\":7,\"realName\":\"林老师\"},{\"userId\":8,\"realName\":\"周老师\"}]}}");
        api.answer("POST_v2_mentor_mentor-list.json", OK + "{\"records\":[{\"userId\":9,\"realName\":\"吴老师\"}]}}");
        MentorListFragment fragment = openDiscoverTab();
        ApiStandIn.await(() -> fragment.mentorAdapter.getData().size() == 2);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_connect);
        assertEquals("林老师", text(row(list, 0), R.id.name));
        assertEquals("周老师", text(row(list, 1), R.id.name));

        tap(fragment.getView().findViewById(R.id.tv_sort));
        // Sort row 3 sets the label "价格从低到高" and sends orderByPrice=asc.
        tap(row(fragment.getView().findViewById(R.id.rv_sort), 3));
        ApiStandIn.await(() -> fragment.mentorAdapter.getData().size() == 1);
        assertEquals("吴老师", fragment.mentorAdapter.getData().get(0).getRealName());
        assertEquals("价格从低到高", text(fragment.getView(), R.id.tv_sort));
        assertTrue(api.server.takeRequest("/v2/mentor/mentor-list").body().contains("orderByPrice=asc"));
    }

    @Test
    public void theMentorsTakeTheRoomBelowTheFiltersAndAFilterPanelOpensOverThem() throws Exception {
        api.answer("POST_v2_mentor_redis-mentor-list.json", OK + "{\"records\":[{\"userId\":7,\"realName\":\"林老师\"},{\"userId\":8,\"realName\":\"周老师\"}]}}");
        MentorListFragment fragment = openDiscoverTab();
        View root = fragment.getView(), decor = fragment.getActivity().getWindow().getDecorView();
        // Measured once the refresh has ended, when the header no longer moves the list down.
        SmartRefreshLayout layout = root.findViewById(R.id.swipe_layout);
        ApiStandIn.await(() -> fragment.mentorAdapter.getData().size() == 2 && layout.getState() == RefreshState.None);
        tap(root.findViewById(R.id.tv_age_and_sex));
        show(decor);
        View list = root.findViewById(R.id.recycler_connect), panel = root.findViewById(R.id.ll_sex_and_age);
        // The list must be taller than 960 pixels, which is 1920 / 2. The message reports its
        // actual height when it is not.
        assertTrue("list " + list.getHeight(), list.getHeight() > 1920 / 2);
        int[] at = new int[2], panelAt = new int[2];
        list.getLocationInWindow(at);
        panel.getLocationInWindow(panelAt);
        // Equal window tops show that the filter panel opens exactly where the list begins.
        assertEquals(at[1], panelAt[1]);
        assertTrue(panel.getHeight() > 0 && root.findViewById(R.id.tv_dialog_confirm_sex).getHeight() > 0);
    }

    @Test
    public void aSortChoiceKeepsTheSexAndAgeFiltersConfirmedBefore() throws Exception {
        api.answer("POST_v2_mentor_mentor-list.json", OK + "{\"records\":[]}}");
        MentorListFragment fragment = openDiscoverTab();
        View root = fragment.getView();
        tap(root.findViewById(R.id.tv_age_and_sex));
        // Sex row 2 and age row 2, once confirmed, set the label to "女性80后" and send gender=2.
        tap(row(root.findViewById(R.id.recycle_sex), 2));
        tap(row(root.findViewById(R.id.recycle_age), 2));
        tap(root.findViewById(R.id.tv_dialog_confirm_sex));
        assertEquals("女性80后", text(root, R.id.tv_age_and_sex));
        // Waits until some mentor-list request has been recorded before taking it.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/mentor/mentor-list")));
        assertTrue(api.server.takeRequest("/v2/mentor/mentor-list").body().contains("gender=2"));

        tap(root.findViewById(R.id.tv_sort));
        tap(row(root.findViewById(R.id.rv_sort), 4));
        // A filter, as the sort, reloads page 1 and its autoRefresh asks it once more: the sort's request is the one sorted.
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.body().contains("orderByPrice=desc")));
        // Picks the first request that carries the descending sort. Its body must still hold
        // gender=2 and ages=8 from the confirmed filter.
        String body = api.server.requests().stream().filter(r -> r.body().contains("orderByPrice=desc")).findFirst().get().body();
        assertTrue(body, body.contains("gender=2") && body.contains("ages=8"));
    }

    @Test
    public void aConfirmedDirectionAsksPageOneAndReplacesTheMentors() throws Exception {
        api.answer("POST_v2_mentor_redis-mentor-list.json", OK + "{\"records\":[{\"userId\":7,\"realName\":\"林老师\"},{\"userId\":8,\"realName\":\"周老师\"}]}}");
        // A single direction with id "3". Confirming it asks page 1 with expertise=3.
        api.answer("POST_v2_methods-categorys.json", OK + "{\"categories\":[{\"id\":\"3\",\"title\":\"情绪管理\"}]}}");
        api.answer("POST_v2_mentor_mentor-list.json", OK + "{\"records\":[{\"userId\":9,\"realName\":\"吴老师\"}]}}");
        MentorListFragment fragment = openDiscoverTab();
        View root = fragment.getView();
        // Both adapters must be filled, or the direction list could still be empty when row 0 is
        // tapped.
        ApiStandIn.await(() -> fragment.mentorAdapter.getData().size() == 2 && fragment.directionAdapter.getData().size() == 1);
        tap(root.findViewById(R.id.tv_direction));
        tap(row(root.findViewById(R.id.recycle_direction), 0));
        tap(root.findViewById(R.id.tv_dialog_confirm));
        ApiStandIn.await(() -> api.server.requests().stream().anyMatch(r -> r.path().equals("/v2/mentor/mentor-list")));
        String body = api.server.takeRequest("/v2/mentor/mentor-list").body();
        assertTrue(body, body.contains("thisPage=1") && body.contains("expertise=3"));
        ApiStandIn.await(() -> fragment.mentorAdapter.getData().size() == 1);
        assertEquals("吴老师", fragment.mentorAdapter.getData().get(0).getRealName());
    }

    @Test
    public void aMentorRowShowsItsServedAvatarAndAFingerOnItOpensTheDetailsOnItsCallButtonTheChat() throws Exception {
        // Builds a solid green 40×50 PNG and stores it under the key GET_avatar.png.json. The
        // mentor's photoUrl names avatar.png after a $BASE prefix.
        BufferedImage green = new BufferedImage(40, 50, BufferedImage.TYPE_INT_RGB);
        // Walks the pixels row by row: pixel i sits at column i % 40 and row i / 40. For example,
        // i = 45 is (5, 1).
        for (int i = 0; i < 40 * 50; i++) {
            green.setRGB(i % 40, i / 40, Color.GREEN);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(green, "png", png);
        Files.write(api.data.resolve("GET_avatar.png.json"), png.toByteArray());
        api.answer("POST_v2_mentor_redis-mentor-list.json", OK + "{\"records\":[{\"userId\":7,\"realName\":\"林老师\","
                + "\"photoUrl\":\"$BASEavatar.png\",\"imAccount\":\"m7\",\"online\":2,\"pouroutService\":1,\"pouroutSwitch\":1}]}}");
        MentorListFragment fragment = openDiscoverTab();
        ApiStandIn.await(() -> fragment.mentorAdapter.getData().size() == 1);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_connect);
        ImageView avatar = row(list, 0).findViewById(R.id.avatar);
        ApiStandIn.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // A green pixel at (5, 5) shows the served PNG was decoded into the avatar.
        assertEquals(Color.GREEN, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(5, 5));

        // Touching the name opens the mentor details. Touching img_status, for this mentor with
        // online 2 and pour-out enabled, opens the chat instead.
        touch(list, row(list, 0).findViewById(R.id.name));
        assertEquals(MentorDetailActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        touch(list, row(list, 0).findViewById(R.id.img_status));
        assertEquals(FaceMentorChatActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchScreenOpensOnItsHistoryAndASearchShowsTheMentorsFoundInItsPlace() throws Exception {
        api.answer("POST_v1_mentor_list.json", OK + "{\"list\":[{\"userId\":7,\"name\":\"林老师\"}]}}");
        DiscoverSearchActivity activity = Robolectric.buildActivity(DiscoverSearchActivity.class).setup().get();
        View history = activity.findViewById(R.id.recycler_history), results = activity.findViewById(R.id.swipeLayout);
        // Before any search the history is shown and the results are not. Entering text swaps the
        // two.
        assertTrue(history.isShown());
        assertFalse(results.isShown());

        ((TabSearchView) activity.findViewById(R.id.tab_search_view)).setEditText("林");
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        ApiStandIn.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(results.isShown());
        assertFalse(history.isShown());
        assertEquals("林老师", text(row(list, 0), R.id.name));
    }

    /** A finger down and up on that view of the list's row, as the window hands it to the list. */
    private static void touch(RecyclerView list, View target) {
        int[] at = new int[2], listAt = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // Converts window coordinates to the list's own, aiming at the target's centre. For
        // example, a 100×40 target at (300, 500) in a list at (0, 200) gives (350, 320).
        float x = at[0] - listAt[0] + target.getWidth() / 2f, y = at[1] - listAt[1] + target.getHeight() / 2f;
        // Both events use time 0 and meta state 0, and the same point makes them a tap rather than
        // a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idles 100 ms so the click work posted by the touch runs before the caller checks
        // intents.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Serves two prices, 2 marked default and 5 not, along with no coupons, the given check answer
     * and an order. It signs in, opens the publish screen and waits for both prices and the "即时倾诉"
     * type.
     */
    private PublishPourActivity openPublishPour(String checkAnswer) throws Exception {
        api.answer("GET_v2_pourout_getPourPrice.json", OK + "[{\"price\":2,\"defaultValue\":1},{\"price\":5,\"defaultValue\":0}]}");
        api.answer("GET_v2_coupon_coupon-info_v2.json", OK + "[]}");
        api.answer("POST_v2_pourout_check-before-order.json", OK + checkAnswer + "}");
        api.answer("POST_v2_pourout_create-pourout-order.json", OK + "{\"id\":\"p1\",\"price\":\"5.0\"}}");
        App.user = new UserProfile();
        App.token = "signed-in";
        PublishPourActivity activity = Robolectric.buildActivity(PublishPourActivity.class).setup().get();
        ApiStandIn.await(() -> activity.prices.size() == 2 && "即时倾诉".equals(text(activity.getWindow().getDecorView(), R.id.tv_type)));
        return activity;
    }

    @Test
    public void aSignedInUserPublishesTheSexAndPriceTheyChose() throws Exception {
        // The check allows the order, so publishing goes on to create it and opens the wait
        // screen.
        PublishPourActivity activity = openPublishPour("{\"order\":true,\"msg\":\"\",\"isReceived\":1}");
        View root = activity.getWindow().getDecorView();
        tap(activity.findViewById(R.id.tv_sex));
        // The man button sets the label to "男" and sends gender=1. Price row 1 sets "5元/分钟" and
        // price=5.0.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_man));
        tap(activity.findViewById(R.id.tv_price));
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.th), 1));
        assertEquals("男", text(root, R.id.tv_sex));
        assertEquals("5元/分钟", text(root, R.id.tv_price));

        tap(activity.findViewById(R.id.tv_public));
        ApiStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PublishPourWaitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(api.server.takeRequest("/v2/pourout/check-before-order").body().contains("price=5.0"));
        String body = api.server.takeRequest("/v2/pourout/create-pourout-order").body();
        // classify is sent form-encoded, so the expected value is the URL-encoded type name.
        assertTrue(body, body.contains("price=5.0") && body.contains("gender=1")
                && body.contains("classify=" + URLEncoder.encode("即时倾诉", "UTF-8")));
    }

    @Test
    public void thePriceTheServerMarksAsDefaultIsShownAndSubmitted() throws Exception {
        // Here price 5 carries the default flag. With no choice made, it is shown and sent in both
        // requests.
        api.answer("GET_v2_pourout_getPourPrice.json", OK + "[{\"price\":2,\"defaultValue\":0},{\"price\":5,\"defaultValue\":1}]}");
        api.answer("GET_v2_coupon_coupon-info_v2.json", OK + "[]}");
        api.answer("POST_v2_pourout_check-before-order.json", OK + "{\"order\":true,\"msg\":\"\",\"isReceived\":1}}");
        api.answer("POST_v2_pourout_create-pourout-order.json", OK + "{\"id\":\"p1\",\"price\":\"5.0\"}}");
        App.user = new UserProfile();
        App.token = "signed-in";
        PublishPourActivity activity = Robolectric.buildActivity(PublishPourActivity.class).setup().get();
        ApiStandIn.await(() -> activity.prices.size() == 2 && "即时倾诉".equals(text(activity.getWindow().getDecorView(), R.id.tv_type)));
        assertEquals("5元/分钟", text(activity.getWindow().getDecorView(), R.id.tv_price));

        tap(activity.findViewById(R.id.tv_public));
        ApiStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(api.server.takeRequest("/v2/pourout/check-before-order").body().contains("price=5.0"));
        assertTrue(api.server.takeRequest("/v2/pourout/create-pourout-order").body().contains("price=5.0"));
    }

    @Test
    public void aRequestTheCheckRefusesShowsTheReasonAndCreatesNoOrder() throws Exception {
        // The check refuses with order false, so its msg is shown in a PourCommonDialog and no
        // order is created.
        PublishPourActivity activity = openPublishPour("{\"order\":false,\"type\":2,\"msg\":\"您有一个倾诉正在进行中\"}");
        tap(activity.findViewById(R.id.tv_public));
        ApiStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof PourCommonDialog);
        assertEquals("您有一个倾诉正在进行中", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_desc));
        assertNull(api.server.takeRequest("/v2/pourout/create-pourout-order"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Registers each URL as 60 s long with a 10 ms preparation delay, then binds a new service. It
     * records every state that onStatusChanged reports into states. Play events are ignored.
     */
    private static Player startPlayer(List<Integer> states, String... urls) throws Exception {
        for (String url : urls) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 10));
        }
        Player player = Player.Stub.asInterface(Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        player.registerCallback(new PlayListener.Stub() {
            @Override
            public void onStatusChanged(PlayStatus status) {
                states.add(status.getState());
            }

            @Override
            public void onPlayEvent(int event, boolean hasNext) {
            }
        });
        return player;
    }

    @Test
    public void thePlayerPlaysTheChosenItemPausesResumesAndGoesOnToTheNext() throws Exception {
        // Synchronized because the callback appends to the list while the test reads it.
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        Player player = startPlayer(states, "http://m.example/1.mp3", "http://m.example/2.mp3");
        // The list starts at index 0. The last flag, true here, starts playback, while a false
        // value only loads the list.
        player.play(Arrays.asList(PlayRecord.create("http://m.example/1.mp3", "{\"type\":1}"),
                PlayRecord.create("http://m.example/2.mp3", "{\"type\":1}")), false, 0, false, true);
        // State 1 arrives during the call itself. State 2 follows once 20 ms of idling pass the 10
        // ms preparation delay.
        assertEquals(1, (int) states.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(player.isPlaying());
        assertTrue(states.contains(2));

        player.pause();
        assertFalse(player.isPlaying());
        // After pause the reported state is 3. Stopping at the end makes 4 the last recorded
        // state.
        assertEquals(3, player.getStatus().getState());
        player.resume();
        assertTrue(player.isPlaying());

        player.playNext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // playNext moves to index 1 and plays it after preparing.
        assertEquals(1, player.getStatus().getIndex());
        assertTrue(player.isPlaying());
        player.stop();
        assertEquals(4, (int) states.get(states.size() - 1));
    }

    @Test
    public void aListLoadedWithoutStartingPlaysWhenResumed() throws Exception {
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        Player player = startPlayer(states, "http://m.example/1.mp3", "http://m.example/2.mp3");
        player.play(Collections.singletonList(PlayRecord.create("http://m.example/1.mp3", "{\"type\":1}")), false, 0, false, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(player.isPlaying());

        // Loading a new list with the last flag false stops playback. A later resume plays the new
        // record rather than the old one.
        player.play(Collections.singletonList(PlayRecord.create("http://m.example/2.mp3", "{\"type\":1}")), false, 0, false, false);
        assertFalse(player.isPlaying());
        player.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(player.isPlaying());
        assertEquals("http://m.example/2.mp3", player.getStatus().getRecord().getId());
        player.stop();
    }

    @Test
    public void aPauseBeforeTheTrackIsReadyKeepsItPausedUntilResumed() throws Exception {
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        Player player = startPlayer(states, "http://m.example/1.mp3");
        player.play(Collections.singletonList(PlayRecord.create("http://m.example/1.mp3", "{\"type\":1}")), false, 0, false, true);
        // The pause arrives before preparation ends. After idling it is still paused with state 3,
        // and only resume starts playback.
        player.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(player.isPlaying());
        assertEquals(3, player.getStatus().getState());

        player.resume();
        assertTrue(player.isPlaying());
        player.stop();
    }

    @Test
    public void anUnreadableTrackReportsAFailure() throws Exception {
        // setDataSource for this URL throws the IOException. State 5 is reported during play, with
        // no idling.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://m.example/bad.mp3"), new java.io.IOException("unreadable"));
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        Player player = startPlayer(states);
        player.play(Collections.singletonList(PlayRecord.create("http://m.example/bad.mp3", "{\"type\":1}")), false, 0, false, true);
        assertEquals(5, (int) states.get(states.size() - 1));
        assertEquals(5, player.getStatus().getState());
    }

    @Test
    public void nextRefusesACourseNotBoughtAndKeepsPlayingTheCurrentItem() throws Exception {
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        Player player = startPlayer(states, "http://m.example/1.mp3");
        player.play(Arrays.asList(PlayRecord.create("http://m.example/1.mp3", "{\"type\":1}"),
                PlayRecord.create("http://m.example/2.mp3", "{\"type\":3,\"buy\":false}")), false, 0, false, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        player.playNext();
        assertTrue(ShadowToast.showedToast("需要购买后才能收听~"));
        assertEquals(0, player.getStatus().getIndex());
        assertTrue(player.isPlaying());
        player.stop();
    }
}
