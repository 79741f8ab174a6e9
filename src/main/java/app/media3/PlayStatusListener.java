package app.media3;

import com.quanevan.qingshuo.module.media.aidl.PlayStatus;

/**
 * 播放状态改变 监听器
 */
public interface PlayStatusListener {
    /**
     * 当前播放状态改变回调
     *
     * @param statusBean 播放状态bean
     */
    void onPlayStatusChanged(PlayStatus statusBean);

    /**
     * 模式改变回调
     */
    void onPlayModeChanged(int mode, boolean reward);
}
