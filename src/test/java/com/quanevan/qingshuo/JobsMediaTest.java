/*
 * Drives the media screens as a user would: picking lessons or episodes to download, reading play
 * history from the database, playing a column lesson, the main player bar, radio search,
 * meditation, and the radio album player. Each test answers the API through an ApiStandIn, and
 * startApi also reports an active Wi-Fi connection. Download tests run MediaPackDownloadActivity,
 * wait on DownloadManager's records, and then read them back through the pages of
 * MineDownloadActivity. Playback tests register media info or an error with Robolectric's
 * ShadowMediaPlayer for each URL, and bind TPLayerService or RadioAlbumRecordService through the
 * shadow application before building the screen. stopApi stops the ApiStandIn and PlayerManager's
 * player and clears the static user and token.
 */
package com.quanevan.qingshuo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.index.view.IndexMeditationView;
import com.quanevan.qingshuo.module.media.activity.DownloadedMediaItemActivity;
import com.quanevan.qingshuo.module.media.activity.MediaPackDownloadActivity;
import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;
import com.quanevan.qingshuo.module.media.activity.MineDownloadActivity;
import com.quanevan.qingshuo.module.media.activity.MineHistoryActivity;
import com.quanevan.qingshuo.module.media.activity.RadioActivity;
import com.quanevan.qingshuo.module.media.activity.RadioSearchH5Activity;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.fragment.DownloadedAudioColumnFragment;
import com.quanevan.qingshuo.module.media.fragment.DownloadedFragment;
import com.quanevan.qingshuo.module.media.fragment.DownloadedRadioAlbumFragment;
import com.quanevan.qingshuo.module.media.fragment.RadioAlbumHistoryFragment;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.meditation.activity.MeditationActivity;
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;
import com.quanevan.qingshuo.event.RecordPlayEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.ui.radio.activity.RecordPlayDetailActivity;
import com.quanevan.qingshuo.ui.radio.aidl.PlayState;
import com.quanevan.qingshuo.ui.radio.service.RadioAlbumRecordService;
import com.quanevan.qingshuo.view.MainPlayFloatView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.MediaItem;
import app.heart.presenter.DatabaseManager;
import app.ui.TitledFragmentPagerAdapter;
import event.FloatCoverEvent;
import player.PlayerManager;

import static com.quanevan.qingshuo.testing.Ui.row;
import static com.quanevan.qingshuo.testing.Ui.tap;
import static com.quanevan.qingshuo.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads, play history, audio-column lessons and meditation, each through the screen the app opens. */
@RunWith(RobolectricTestRunner.class)
public class JobsMediaTest {

    /**
     * Same success envelope as elsewhere: an answer appends the data value and the final brace.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"\",\"data\":";
    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
        // The user is on Wi-Fi, so downloads and playback start without the mobile-data question.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // ShadowNetworkInfo.newInstance takes the detailed state, the network type, a subtype of
        // 0, availability and the state, so the active network reads as connected Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopApi() {
        api.stop();
        // PlayerManager is a singleton, so anything still playing is stopped here before the next
        // test starts.
        PlayerManager.getInstance().stopPlayer();
        App.user = null;
        App.token = null;
    }

    private static String lesson(int id, String title, String url) {
        // Every lesson shares parent 5 with one column title and author, which is why downloaded
        // lessons group into a single column row; the URL is used as given.
        return "{\"id\":" + id + ",\"parentId\":5,\"title\":\"" + title + "\",\"mediaUrl\":\"" + url + "\",\"timeLength\":60,"
                + "\"parentTitle\":\"情绪专栏\",\"parentImageUrl\":\"\",\"author\":\"林老师\"}";
    }

    private static long completedDownloads(String urlPart) {
        // blockingFirst takes the first emission of the record list; only records whose URL holds
        // urlPart and whose flag is 9995 count. For example, "/m/c1" matches both c11 and c12, but
        // c13 is never selected, so the count reaches 2.
        return DownloadManager.getMediaInstance().getTotalDownloadRecords().blockingFirst().stream()
                .filter(r -> r.getUrl().contains(urlPart) && r.getFlag() == 9995).count();
    }

    private static MediaPackDownloadActivity openPack(int id, int type) {
        // As the tests use it, type 0 lists a column's lessons from courseList and type 1 lists an
        // album's episodes from radio-pagination.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPackDownloadActivity.class)
                .putExtra(MediaPackDownloadActivity.EXTRA_ID, id)
                .putExtra(MediaPackDownloadActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(MediaPackDownloadActivity.class, intent).setup().get();
    }

    /** The page of the Downloaded tab: 0 radio albums, 1 audio columns. */
    private static <F> F downloadedPage(MineDownloadActivity activity, int page) {
        // Outer pager page 0 is the Downloaded tab; its own inner pager holds the radio album and
        // audio column pages.
        TitledFragmentPagerAdapter outer = (TitledFragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        DownloadedFragment downloaded = (DownloadedFragment) outer.getFragment(0);
        ViewPager inner = downloaded.getView().findViewById(R.id.viewpager);
        @SuppressWarnings("unchecked")
        F fragment = (F) ((TitledFragmentPagerAdapter) inner.getAdapter()).getFragment(page);
        return fragment;
    }

    @Test
    public void twoLessonsDownloadedFromAColumnAreListedByTitleAndGroupedUnderTheColumn() throws Exception {
        // Three lessons are listed but only two media files are answered, matching the two rows
        // tapped below.
        api.answer("POST_v1_course_courseList.json", OK + "["
                + lesson(11, "第一课", "$BASEm/c11.mp3") + "," + lesson(12, "第二课", "$BASEm/c12.mp3") + ","
                + lesson(13, "第三课", "$BASEm/c13.mp3") + "]}");
        api.answer("GET_m_c11.mp3.json", "sound");
        api.answer("GET_m_c12.mp3.json", "sound");
        MediaPackDownloadActivity pack = openPack(5, 0);
        ApiStandIn.await(() -> pack.adapter.getDataSize() == 3);
        RecyclerView list = pack.findViewById(R.id.recycler_content);
        assertEquals("第一课", text(row(list, 0), R.id.title));
        assertEquals("第二课", text(row(list, 1), R.id.title));

        // Tapping each row's container selects it; the third lesson stays unselected, so it is
        // never downloaded.
        tap(row(list, 0).findViewById(R.id.container));
        tap(row(list, 1).findViewById(R.id.container));
        tap(pack.findViewById(R.id.btn_download));
        ApiStandIn.await(() -> completedDownloads("/m/c1") == 2);
        assertEquals(2, completedDownloads("/m/c1"));

        MineDownloadActivity mine = Robolectric.buildActivity(MineDownloadActivity.class).setup().get();
        DownloadedAudioColumnFragment columns = downloadedPage(mine, 1);
        ApiStandIn.await(() -> columns.recyclerAdapter.getDataSize() == 1);
        View column = row(columns.getView().findViewById(R.id.recycler_content), 0);
        assertEquals("情绪专栏", text(column, R.id.B));
        assertEquals("林老师", text(column, R.id.author));
        // The count label is the number of downloaded lessons in the column, two here.
        assertEquals("2期", text(column, R.id.count));
    }

    @Test
    public void downloadedRadioEpisodesOpenUnderTheirAlbumAsRows() throws Exception {
        // Format arguments in order: the id, the title, and the id again inside the URL, so
        // episode 21 downloads from a path ending r21.mp3.
        String episode = "{\"id\":%d,\"title\":\"%s\",\"url\":\"$BASEm/r%d.mp3\",\"timeLength\":30,"
                + "\"programId\":9,\"programTitle\":\"晚安电台\",\"programPhotoUrl\":\"\",\"nickName\":\"小周\"}";
        api.answer("POST_v1_radio_radio-pagination.json", OK + "[" + String.format(episode, 21, "晚安一", 21) + ","
                + String.format(episode, 22, "晚安二", 22) + "]}");
        api.answer("GET_m_r21.mp3.json", "sound");
        api.answer("GET_m_r22.mp3.json", "sound");
        MediaPackDownloadActivity pack = openPack(9, 1);
        ApiStandIn.await(() -> pack.adapter.getDataSize() == 2);
        row(pack.findViewById(R.id.recycler_content), 1);
        // Select-all picks both episodes instead of tapping rows one by one.
        tap(pack.findViewById(R.id.btn_select_all));
        tap(pack.findViewById(R.id.btn_download));
        // "/m/r2" matches both r21 and r22.
        ApiStandIn.await(() -> completedDownloads("/m/r2") == 2);
        assertEquals(2, completedDownloads("/m/r2"));

        MineDownloadActivity mine = Robolectric.buildActivity(MineDownloadActivity.class).setup().get();
        DownloadedRadioAlbumFragment albums = downloadedPage(mine, 0);
        ApiStandIn.await(() -> albums.recyclerAdapter.getDataSize() == 1);
        View album = row(albums.getView().findViewById(R.id.recycler_content), 0);
        assertEquals("晚安电台", text(album, R.id.B));
        tap(album.findViewById(R.id.container));

        // The tapped album row starts DownloadedMediaItemActivity, and its intent is reused to
        // build that screen with the same extras.
        Intent folder = shadowOf(mine).getNextStartedActivity();
        assertEquals(DownloadedMediaItemActivity.class.getName(), folder.getComponent().getClassName());
        DownloadedMediaItemActivity items = Robolectric.buildActivity(DownloadedMediaItemActivity.class, folder).setup().get();
        ApiStandIn.await(() -> items.adapter.getDataSize() == 2);
        RecyclerView list = items.findViewById(R.id.recycler_content);
        // Row order is not asserted, so both titles are gathered and checked as a set; the author
        // check holds for row 0 because both episodes share one nickname.
        List<String> titles = new ArrayList<>();
        titles.add(text(row(list, 0), R.id.B));
        titles.add(text(row(list, 1), R.id.B));
        assertTrue(titles.toString(), titles.contains("晚安一") && titles.contains("晚安二"));
        assertEquals("小周", text(row(list, 0), R.id.author));
    }

    @Test
    public void aStoredPlayHistoryRowShowsItsEpisodeAndIsSelectedByItsTap() throws Exception {
        // The database outlives a test in this process: what earlier tests played is cleared.
        DatabaseManager.getInstance().getMediaPlayHistoryEntryDao().deleteAll();
        MediaExtraJsonBean played = new MediaExtraJsonBean();
        played.setMediaType(1);
        played.setId(31);
        played.setParentId(9);
        played.setTitle("晚安三");
        played.setParentTitle("晚安电台");
        played.setAuthor("小周");
        // The row is built as the app builds a play history entry, from an extra-JSON bean of
        // media type 1, and then written straight into the database.
        MediaItem item = MediaItem.fromExtraJson(played);
        item.setProgress(System.currentTimeMillis());
        item.setTotalLength(65000);
        DatabaseManager.getInstance().getDaoSession().insertOrReplace(item);

        MineHistoryActivity activity = Robolectric.buildActivity(MineHistoryActivity.class).setup().get();
        // Pager page 0 is the radio album history that the media type 1 entry above lands in.
        RadioAlbumHistoryFragment radio = (RadioAlbumHistoryFragment) activity.pagerAdapter.getFragment(0);
        RecyclerView list = radio.getView().findViewById(R.id.recycler_content);
        ApiStandIn.await(() -> radio.recyclerAdapter.getDataSize() == 1);
        View history = row(list, 0);
        assertEquals("晚安电台", text(history, R.id.B));
        assertEquals("晚安三", text(history, R.id.sub_title));
        assertEquals("小周", text(history, R.id.author));
        // Only the prefix is checked, since the rest of the text comes from the stored progress.
        assertTrue(text(history, R.id.last_position).startsWith("上次播放到"));

        // Remove mode must be on before a row's select container toggles its check.
        tap(activity.findViewById(R.id.btn_remove));
        tap(history.findViewById(R.id.btn_select_container));
        assertTrue(history.findViewById(R.id.btn_select).isSelected());
        assertTrue(activity.findViewById(R.id.btn_remove_confirm).isEnabled());
    }

    @Test
    public void aColumnLessonOpensInThePlayerAndPlays() throws Exception {
        api.answer("POST_v1_course_course-information.json", OK + lesson(41, "第四课", "http://m.example/c41.mp3") + "}");
        api.answer("POST_v1_course_courseList.json", OK + "["
                + lesson(41, "第四课", "http://m.example/c41.mp3") + "," + lesson(42, "第五课", "http://m.example/c42.mp3") + "]}");
        // ShadowMediaPlayer needs info registered for each data source it is given; 60000 is the
        // duration in milliseconds and 10 the preparation delay in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/c41.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/c42.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));

        // What the column page's "detail" hands the player: media type 0 and the lesson's id.
        Intent intent = new Intent(app, MediaPlayActivity.class)
                .putExtra(MediaPlayActivity.EXTRA_MEDIA_TYPE, 0)
                .putExtra(MediaPlayActivity.EXTRA_POSITION, -1)
                .putExtra(MediaPlayActivity.EXTRA_RECORD_ID, 41)
                .putExtra(MediaPlayActivity.EXTRA_SINGLE_PARENT, true);
        MediaPlayActivity player = Robolectric.buildActivity(MediaPlayActivity.class, intent).setup().get();
        ApiStandIn.await(() -> {
            try {
                // Any exception while the controller is not yet ready counts as not playing, so
                // await keeps polling instead of failing.
                return player.presenter.getController() != null && player.presenter.getController().isPlaying();
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("第四课", text(player, R.id.title));
        assertTrue(player.presenter.getController().isPlaying());
        // The playing record's id is the lesson's media URL, not its numeric id 41.
        assertEquals("http://m.example/c41.mp3", player.presenter.getController().getStatus().getRecord().getId());
    }

    private static MainActivity openMain() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Same binding as in the main-screen tests: the main screen's bind to TPLayerService gets
        // this set-up service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the live room hands the main screen when the user leaves it for home. */
    private static FloatCoverEvent liveCover(long startTime) {
        // Only a title, a subtitle and a start time are set; the test below posts this cover
        // between two media loads.
        FloatCoverEvent cover = new FloatCoverEvent();
        cover.setTitle("晚安直播");
        cover.setSubTitle("林老师");
        cover.setStartTime(startTime);
        return cover;
    }

    @Test
    public void playbackAfterALiveCoverOpensTheMainBarsControlsAgain() throws Exception {
        MainActivity main = openMain();
        MainPlayFloatView bar = main.findViewById(R.id.play_float_view);
        MediaExtraJsonBean lesson = new MediaExtraJsonBean();
        lesson.setId(41);
        lesson.setTitle("第四课");
        // The first load happens before any live cover, so its bar position is the baseline.
        main.onMediaLoaded(1, lesson, 0);
        // A second of main-looper time lets the bar's delayed layout work finish before its scroll
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(bar.hideOffset, bar.findViewById(R.id.info_layout).getScrollX());

        // After the cover is posted, a second load must leave info_layout scrolled to the same
        // hideOffset as before the cover.
        EventHelper.post("live_refresh_cover_float", liveCover(65000));
        main.onMediaLoaded(1, lesson, 5000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(bar.hideOffset, bar.findViewById(R.id.info_layout).getScrollX());
    }

    @Test
    public void theRadioScreensSearchButtonOpensTheRadioSearch() {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        // rightButton is the toolbar's right-hand button; tapping it must start
        // RadioSearchH5Activity.
        tap(((TitleToolBar) activity.findViewById(R.id.toolbar)).rightButton);
        assertEquals(RadioSearchH5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meditationShowsATabForEachCategoryServed() throws Exception {
        // Only the rain URL is registered with ShadowMediaPlayer; the brook URL gets no media
        // info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/rain.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        api.answer("GET_v2_mx_index.json", OK + "{\"indexList\":["
                + "{\"indexPosition\":{\"showName\":\"助眠\"},\"subjects\":[{\"name\":\"雨声\",\"audioUrl\":\"http://m.example/rain.mp3\"}]},"
                + "{\"indexPosition\":{\"showName\":\"专注\"},\"subjects\":[{\"name\":\"溪流\",\"audioUrl\":\"http://m.example/brook.mp3\"}]}]}}");
        MeditationActivity activity = Robolectric.buildActivity(MeditationActivity.class).setup().get();
        SmartTabLayout tabs = activity.findViewById(R.id.tl_meditation);
        // A second tab existing means both categories from the answer were built.
        ApiStandIn.await(() -> tabs.getTabAt(1) != null);
        assertEquals("助眠", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("专注", ((TextView) tabs.getTabAt(1)).getText().toString());
        // The review line shows the subject's name inside Chinese quotation marks.
        assertEquals("“雨声”", text(activity, R.id.tv_review));
    }

    @Test
    public void aSoundStartedFromTheHomeListKeepsPlayingWhenItsScreenOpens() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/sea.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is recorded, so a size of one later shows that opening the
        // meditation screen created no second player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        api.answer("GET_v2_mx_index.json", OK + "{\"indexList\":[]}}");

        // MineDownloadActivity only serves as a FragmentActivity host for the home list view; the
        // index answer is empty, so the screen opened later loads no categories of its own.
        Activity home = Robolectric.buildActivity(MineDownloadActivity.class).setup().get();
        IndexMeditationView view = new IndexMeditationView(home);
        view.setActivity((androidx.fragment.app.FragmentActivity) home);
        home.setContentView(view);
        // Gson builds the item straight from JSON with just a name and an audio URL.
        MeditationItem sea = new com.google.gson.Gson().fromJson("{\"name\":\"海浪\",\"audioUrl\":\"http://m.example/sea.mp3\"}", MeditationItem.class);
        List<MeditationItem> page = new ArrayList<>();
        page.add(sea);
        view.setPageData(page);
        tap(row(view.findViewById(R.id.rv_meditation), 0));
        ApiStandIn.await(() -> !players.isEmpty() && players.get(0).isPlaying());

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MeditationActivity.class.getName(), opened.getComponent().getClassName());
        MeditationActivity activity = Robolectric.buildActivity(MeditationActivity.class, opened).setup().get();
        // Two seconds of main-looper time let the opened screen's delayed work run before the
        // player count and the play button are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(activity.findViewById(R.id.miv_play).isSelected());
    }

    @Test
    public void nextOnAOneEpisodeAlbumStoppedByTheSleepTimerPlaysTheEpisodeAgain() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://m.example/r21.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        RecordPlayDetailActivity screen = openAlbumOfOneEpisode(21, "晚安一");
        android.app.Application app = RuntimeEnvironment.getApplication();
        PlayState state = screen.presenter.getPlayService().getPlayState();
        // PlayState comes from the bound radio service; status 2 is awaited before the stop
        // broadcast is sent.
        ApiStandIn.await(() -> state.getStatus() == 2);

        // The broadcast is delivered only once the main looper is idled, after which the status is
        // expected to read 4.
        app.sendBroadcast(new Intent("PLAY_STOP_ACTION"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, state.getStatus());
        // With only one episode in the album, next must bring the status back to 2 on that same
        // episode.
        tap(screen.findViewById(R.id.btn_play_next));
        ApiStandIn.await(() -> state.getStatus() == 2);
        assertEquals(2, state.getStatus());
        // stop(true) is called on the radio service here because stopApi stops only
        // PlayerManager's player.
        screen.presenter.getPlayService().stop(true);
    }

    @Test
    public void anEpisodeWhoseSourceCannotBeOpenedIsReportedAsFailed() throws Exception {
        // The IOException is raised when this URL is used as a data source, and the test then
        // waits for status 5.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://m.example/r23.mp3"), new IOException("unreachable"));
        RecordPlayDetailActivity screen = openAlbumOfOneEpisode(23, "晚安三");
        PlayState state = screen.presenter.getPlayService().getPlayState();
        ApiStandIn.await(() -> state.getStatus() == 5);
        assertEquals(5, state.getStatus());
    }

    /** Opens the player screen on album 9, which holds the one episode, with the radio service bound. */
    private RecordPlayDetailActivity openAlbumOfOneEpisode(int id, String title) throws Exception {
        // Episode JSON with programId 9; the same record answers both the album's page and the
        // single-episode lookup.
        String episode = "{\"id\":" + id + ",\"title\":\"" + title + "\",\"url\":\"http://m.example/r" + id + ".mp3\",\"timeLength\":60,\"programId\":9}";
        api.answer("POST_v1_radio_radio-pagination.json", OK + "[" + episode + "]}");
        api.answer("POST_v1_radio_radio-information.json", OK + episode + "}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The radio album service is bound before the screen is built, so the presenter can reach
        // getPlayService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioAlbumRecordService.class),
                Robolectric.setupService(RadioAlbumRecordService.class).onBind(new Intent()));
        RecordPlayEvent album = new RecordPlayEvent();
        album.setAlbumId(9);
        album.setRecordId(id);
        // The album and record ids go out on the app's own bus before the activity exists, which
        // is why they are posted sticky rather than with a plain post.
        EventBus.postSticky(new Event<>("record_play", album));
        return Robolectric.buildActivity(RecordPlayDetailActivity.class).setup().get();
    }
}
