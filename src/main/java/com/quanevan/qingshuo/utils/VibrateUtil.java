/*
 * Helpers for the system Vibrator and AudioManager services. The two Vibrate overloads run either
 * a single buzz of a given length or a timed pattern, and openVibrate only reads the ringer mode
 * and ring volume.
 */
package com.quanevan.qingshuo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * 振动工具类
 *
 * 使用此工具类，请在AndroidManifest.xml中添加振动权限
 * <uses-permission android:name="android.permission.VIBRATE" />
 */

public class VibrateUtil {

    /**
     * 查询铃声模式与铃声音量，结果总是 false
     */
    public boolean openVibrate(Activity context){
        // Each branch below ends in return false, so the ringer mode and volume do not change the
        // result.
        AudioManager audioManager= (AudioManager)context.getSystemService(Service.AUDIO_SERVICE);
        if(audioManager.getRingerMode()!=AudioManager.RINGER_MODE_NORMAL){
            audioManager.getRingerMode();
        }
        if(audioManager.getRingerMode()!=AudioManager.RINGER_MODE_SILENT){
            if(audioManager.getStreamVolume(AudioManager.STREAM_RING)!=0){
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 使手机震动指定时长
     * @param activity
     * @param milliseconds  震动时长，单位毫秒数
     */
    @SuppressLint("MissingPermission")
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // 单位毫秒
        vib.vibrate(milliseconds);
    }

    /**
     * 使手机震动
     * @param activity
     * @param pattern   自定义震动模式
     *                  数组中数字的含义依次是：
     *                       [静止时长，震动时长，静止时长，震动时长,......]
     *                       时长的单位是毫秒。
     * @param isRepeat  是否反复震动，如果是true，反复震动，如果是false，只震动一次
     *
     */
    @SuppressLint("MissingPermission")
    public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Android reads the second argument as the index in pattern where repeating restarts; 1
        // loops from the first vibration length onward, skipping the opening pause, and -1 plays
        // once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

}
