/*
 * A single shared player for meditation sound. prepare loads an item asynchronously, and play,
 * pause and stop control it. A main-thread tick counts playback time once per second,
 * independently of the MediaPlayer. With a limit of N minutes, each tick reports elapsed percent,
 * and once N minutes are reached it reports completion and stops ticking. release tears down the
 * player and all playback state, and stopPlayer also forgets the item.
 */
package player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;

import java.io.IOException;

/**
 * The one meditation player: loops the item's sound for the chosen number of minutes (0 = no
 * limit), reporting progress in percent each second and completion at the end.
 */
public class PlayerManager {

    public interface PlayerListener {
        void onProgressChanged(int progress);

        void onPlayComplete();
    }

    /**
     * Created lazily by getInstance; getMeditationPlayer and the other static getters return null
     * until then.
     */
    private static PlayerManager instance;

    /**
     * Bound to the main looper, so tick and the listener callbacks it makes run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private MeditationItem current;
    private PlayerListener listener;
    /**
     * Set once asynchronous preparation finishes; start and pause are only called on the
     * MediaPlayer after that.
     */
    private boolean prepared;
    /**
     * Remembers a play request made before preparation ends, so the prepared callback can start
     * playback then.
     */
    private boolean playWhenReady;
    /**
     * The time limit in minutes from setPlayTime; 0 means no limit and no progress reports.
     */
    private int selectedIndex;
    /**
     * Elapsed play time counted by tick rather than read from the MediaPlayer; it is zeroed by
     * stop, setPlayTime and release.
     */
    private long playedMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: with a 10-minute limit, total is 600000; after 150 ticks playedMs is
            // 150000, so progress is 150000*100/600000 = 25.
            playedMs += 1000;
            if (selectedIndex > 0) {
                long total = selectedIndex * 60000L;
                if (listener != null) {
                    // Math.min keeps the value at 100 even if the count passes the total.
                    listener.onProgressChanged((int) Math.min(100, playedMs * 100 / total));
                }
                // The count resets and the tick is not reposted, so completion is reported once
                // per run.
                if (playedMs >= total) {
                    playedMs = 0;
                    if (listener != null) {
                        listener.onPlayComplete();
                    }
                    return;
                }
            }
            // Also reached with no limit, so ticking continues until pause or release.
            handler.postDelayed(this, 1000);
        }
    };

    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public static PlayerManager getMeditationPlayer() {
        return instance;
    }

    public static PlayerManager getCurrentPlayer() {
        // Null when no instance exists or no MediaPlayer is loaded, for example after release or a
        // failed load.
        return instance != null && instance.mediaPlayer != null ? instance : null;
    }

    public static MeditationItem getCurrentMeditation() {
        return instance == null ? null : instance.current;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Loads the item's sound; a player already loaded with the same address is kept as it is. */
    public void prepare(Context context, MeditationItem item) {
        // The same audio address keeps the loaded player and its position, and only the item
        // object is swapped.
        if (mediaPlayer != null && item != null && current != null && item.getAudioUrl() != null
                && item.getAudioUrl().equals(current.getAudioUrl())) {
            current = item;
            return;
        }
        // release also clears playWhenReady and the count, so loading a new item drops any earlier
        // play request.
        release();
        current = item;
        // A null item or address leaves no player, while current still takes the item, possibly
        // null.
        if (item == null || item.getAudioUrl() == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Looping makes the sound repeat, so only the tick's time limit ends a session.
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(item.getAudioUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            release();
        }
    }

    public void changeItem(MeditationItem item) {
        // Loads the item, or keeps a player already loaded with it, then requests playback, which
        // starts now if prepared or once preparation completes.
        prepare(null, item);
        play();
    }

    public void play() {
        playWhenReady = true;
        // When not yet prepared, only playWhenReady is set, and the prepared callback starts
        // playback.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        // Removing first keeps a single tick chain when play is called repeatedly.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void resume() {
        play();
    }

    public void pause() {
        playWhenReady = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
        playedMs = 0;
    }

    /** Sets the play time in minutes and counts it from now. */
    public void setPlayTime(int minutes) {
        // The tick keeps its schedule; only the count restarts, so progress is measured against
        // the new limit from now.
        selectedIndex = minutes;
        playedMs = 0;
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenReady = false;
        playedMs = 0;
    }

    public void stopPlayer() {
        // Clearing current makes getCurrentMeditation return null, which release alone does not
        // do.
        release();
        current = null;
    }
}
