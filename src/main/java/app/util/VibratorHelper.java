/*
 * Vibrates the device through the system Vibrator service, either for a fixed time or by an on/off
 * pattern. checkRingerMode reads audio state without acting on it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * Vibrator
 */
public class VibratorHelper {

    /**
     * The VIBRATE permission is needed at run time; the lint check for it is suppressed, not
     * performed.
     */
    @SuppressLint("MissingPermission")
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    @SuppressLint("MissingPermission")
    public static void vibratePattern(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 1 loops from pattern[1], so pattern[0] acts as a one-time initial delay,
        // while -1 plays the pattern once. For {0, 200, 100} with repeat, vibration starts at
        // once, then loops 200 ms on and 100 ms off.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    /**
     * 读取铃声模式和铃声音量, 结果不参与判断, 始终返回 false
     */
    public boolean checkRingerMode(Activity activity) {
        AudioManager audioManager;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            audioManager.getRingerMode();
        }

        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            audioManager.getStreamVolume(AudioManager.STREAM_RING);
        }
        return false;
    }
}
