/*
 * Displays a voice message bubble and drives playback through the shared AudioPlayer singleton.
 * setData inflates the sound layout, sizes the bubble by duration, and picks the icon, using the
 * animated one if the player is already on this clip. togglePlay marks a received clip as read,
 * then stops, restarts or starts playback, downloading the file first when it is not on disk.
 * Player callbacks carry a path key, and each container compares it with its own getSoundPath, so
 * only the matching bubble changes its icon.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.message.TIMSoundMessage;
import com.quanevan.qingshuo.view.PFMTextView;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import toast.ToastUtils;

import app.heart.presenter.DatabaseManager;

import app.config.KeyNameFlag;

import java.io.File;

import app.message.MessageUtils;

import app.util.EmptyUtils;
import app.util.LogUtil;
import app.util.AudioPlayer;
import app.util.DensityUtil;

public class TIMSoundContainer extends LinearLayout implements AudioPlayer.PlaybackListener {

    /**
     * Width added per second of audio. setData adds it to BASE_WIDTH and caps the sum at
     * MAX_WIDTH.
     */
    public static final int SECOND_WIDTH = DensityUtil.dpToPx(8);
    public static final int BASE_WIDTH = DensityUtil.dpToPx(30);
    public static final int MAX_WIDTH = DensityUtil.dpToPx(200);

    public interface OnRevClickListener {
        void onRevClick();
    }

    /**
     * Set by setData. getSoundPath, togglePlay and playSound read it, so they need a bind first.
     */
    public V2TIMSoundElem soundElem;
    public AudioPlayer player;
    public ImageView soundIcon;
    /**
     * Chooses between the self and other drawables. When it is false, togglePlay treats the clip
     * as received.
     */
    public boolean self;
    public OnRevClickListener clickListener;
    public Context context;

    /**
     * Only this constructor sets player and context and registers the listener. setData and
     * togglePlay use both, so instances must be created through it. The listener is removed when
     * the row leaves the window and added again when it comes back.
     */
    public TIMSoundContainer(Context context) {
        this(context, null);

        player = AudioPlayer.getInstance();
        player.addListener(this);
        this.context = context;
    }

    @SuppressWarnings("WeakerAccess")
    public TIMSoundContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMSoundContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessor that the download callback uses to reach this container's player.
     */
    public static AudioPlayer getPlayer(TIMSoundContainer container) {
        return container.player;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AudioPlayer.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioPlayer.getInstance().removeListener(this);
    }

    /**
     * Starts the animation only in the bubble whose path equals the key.
     */
    @Override
    public void onPrepared(String key) {
        if (key.equals(getSoundPath())) {
            updatePlayIcon(true);
        }
    }

    /**
     * Completion and a switch to another clip both reset the icon in the same way as an error.
     */
    @Override
    public void onComplete(String key) {
        onError(key);
    }


    @Override
    public void onSwitch(String key) {
        onError(key);
    }

    @Override
    public void onError(String key) {
        if (key.equals(getSoundPath())) {
            updatePlayIcon(false);
        }
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * For a received clip, the click callback fires and the UUID is stored as read before playback
     * changes. If the player is prepared on no URL or on another one, it is stopped and this path
     * plays. If it is prepared on this path, it stops and the icon goes idle. If it is not
     * prepared, this path plays. With a null player nothing plays.
     */
    public void togglePlay() {
        if (!isSelf()) {
            if (clickListener != null) {
                clickListener.onRevClick();
            }
            setSoundMsgRead(soundElem);
        }
        String path = getSoundPath();


        if (player != null) {
            if (player.isPrepared()) {
                if (EmptyUtils.isEmpty(player.getCurrentUrl()) || !player.getCurrentUrl().equals(path)) {
                    player.stop();
                    playSound(path);
                } else {
                    player.stop();
                    updatePlayIcon(false);
                }
            } else {
                playSound(path);
            }

        }
    }

    /**
     * Marks a clip as read by writing an enabled flag named by its UUID through insertOrReplace.
     */
    private void setSoundMsgRead(V2TIMSoundElem element) {
        KeyNameFlag keyNameFlag = new KeyNameFlag();
        keyNameFlag.setEnabled(true);
        keyNameFlag.setName(element.getUUID());
        DatabaseManager.getInstance().getKeyNameFlagDao().insertOrReplace(keyNameFlag);
    }

    /**
     * Plays from disk when the file exists. Otherwise the SDK downloads the clip to that same
     * path, and playback starts on success. A failed download shows the SDK message and logs the
     * code. Because no prepare callback follows, the icon stays idle.
     */
    public final void playSound(String path) {
        if (new File(path).exists()) {
            player.play(path);
        } else {
            soundElem.downloadSound(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                }

                @Override
                public void onSuccess() {
                    getPlayer(TIMSoundContainer.this).play(path);
                }

                @Override
                public void onError(int i, String s) {
                    ToastUtils.getInstance().show(s);
                    LogUtil.error("SOUND", "onError", i, s);
                }
            });
        }
    }

    /**
     * True only when the player is prepared on a non-empty URL that equals this bubble's path.
     */
    public final boolean isPlayingThisSound() {
        return !EmptyUtils.isEmpty(player.getCurrentUrl()) &&
                player.isPrepared() &&
                player.getCurrentUrl().equals(TIMSoundContainer.this.getSoundPath());
    }

    public void updatePlayIcon(boolean playing) {

        if (playing) {
            soundIcon.setImageResource(isSelf() ? R.drawable.animation_list_sound_self : R.drawable.animation_list_sound_else);
            ((AnimationDrawable) soundIcon.getDrawable()).start();
        } else {
            soundIcon.setImageResource(isSelf() ? R.drawable.icon_sound_self_three : R.drawable.icon_sound_else_three);
        }
    }

    /**
     * Prefers the element's own path when that file exists, and otherwise builds the cache path
     * from the UUID. A doubled suffix is cut once, so x.amr.amr becomes x.amr.
     */
    @SuppressWarnings("SameParameterValue")
    public String getSoundPath() {
        V2TIMSoundElem element = soundElem;
        String path = element.getPath();
        if (!EmptyUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }

        String qqPath = MessageUtils.soundFilePath(element.getUUID());
        // 去掉重复的 .amr 后缀
        if (qqPath.endsWith(".amr.amr")) {
            qqPath = qqPath.substring(0, qqPath.length() - 4);
        }
        return qqPath;
    }


    /**
     * The container width is batteryWidth (18dp) plus the duration width, which is 30dp plus 8dp
     * per second and capped at 200dp. For example, 5 seconds gives 18 + 30 + 40 = 88dp. From 22
     * seconds up, 30 + 176 exceeds the cap, so the width is 18 + 200 = 218dp.
     */
    @SuppressLint("SetTextI18n")
    public void setData(TIMSoundMessage data, boolean isSelf) {
        soundElem = data.getMessage();
        self = isSelf;
        LayoutInflater.from(getContext()).inflate(R.layout.item_sound_message, this);
        LinearLayout containerLayout = findViewById(R.id.ll_container);

        int batteryWidth = DensityUtil.dpToPx(18);

        int targetWidth = Math.min(MAX_WIDTH, (data.getMessage().getDuration() * SECOND_WIDTH + BASE_WIDTH));
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(batteryWidth + targetWidth, LayoutParams.WRAP_CONTENT));
        soundIcon = (ImageView) findViewById(R.id.img_view);
        PFMTextView leftTime = findViewById(R.id.tv_left_time);
        PFMTextView rightTime = findViewById(R.id.tv_right_time);
        // Both time labels get the duration, and one is hidden below: self keeps the left label
        // and other messages keep the right one.
        leftTime.setText(data.getMessage().getDuration() + context.getString(R.string.time_point));
        rightTime.setText(data.getMessage().getDuration() + context.getString(R.string.time_point));
        if (isSelf) {
            containerLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            rightTime.setVisibility(GONE);
            soundIcon.setScaleType(ImageView.ScaleType.FIT_END);
            // Shows the running animation when the shared player is already on this clip, for
            // example when a row is rebound during playback.
            if (!EmptyUtils.isEmpty(player.getCurrentUrl()) && player.isPrepared() && isPlayingThisSound()) {
                soundIcon.setImageResource(R.drawable.animation_list_sound_self);
                ((AnimationDrawable) soundIcon.getDrawable()).start();
            } else {
                soundIcon.setImageResource(R.drawable.icon_sound_self_three);
            }
        } else {
            containerLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            leftTime.setVisibility(GONE);
            soundIcon.setScaleType(ImageView.ScaleType.FIT_START);
            if (!EmptyUtils.isEmpty(player.getCurrentUrl()) && player.isPrepared() && isPlayingThisSound()) {
                soundIcon.setImageResource(R.drawable.animation_list_sound_else);
                ((AnimationDrawable) soundIcon.getDrawable()).start();
            } else {
                soundIcon.setImageResource(R.drawable.icon_sound_else_three);
            }
        }
    }

    /**
     * Keeps the first listener given. Later calls are ignored while one is set.
     */
    public void setSoundContainerOnClickListener(OnRevClickListener onRevClickListener) {
        if (clickListener == null)
            clickListener = onRevClickListener;
    }
}
