/*
 * Press-and-hold voice recording overlay. A chat input button forwards its touch events to
 * handleTouch, which shows this view and starts the AudioRecorder on press. As the finger moves
 * above or below the button's top edge, the hints switch between send and cancel. On release the
 * recording is either discarded or its file and length in seconds go to the OnRecordListener. The
 * recorder reports volume back through onProgress, which picks one of five level icons while the
 * overlay is visible.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import app.util.AudioRecorder;
import toast.ToastUtils;

import java.io.File;

public class ChatSoundRecordView extends LinearLayout implements AudioRecorder.ProgressListener {

    /**
     * Ordered from quietest to loudest; onProgress maps the volume onto these indices.
     */
    private static final int[] volumeIcons = {R.drawable.icon_chat_sound_volume_1, R.drawable.icon_chat_sound_volume_2, R.drawable.icon_chat_sound_volume_3, R.drawable.icon_chat_sound_volume_4, R.drawable.icon_chat_sound_volume_5};

    @BindView(R.id.voice_volume)
    AppCompatImageView voiceVolume;
    @BindView(R.id.voice_tip)
    AppCompatTextView voiceTip;
    @BindColor(R.color.baseColor)
    int baseColor;
    /**
     * Captured on the first handleTouch call and reused afterwards, so later calls that pass a
     * different button still update the first one.
     */
    private TextView pressButton;  //按下的控件
    private AudioRecorder soundRecorder;
    private OnRecordListener recordListener;

    public ChatSoundRecordView(Context context) {
        this(context, null);
    }

    public ChatSoundRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSoundRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Recordings go under the app cache directory, and this view registers itself as the
        // recorder's progress listener.
        this.soundRecorder = AudioRecorder.newInstance(context.getCacheDir(), this);
        LayoutInflater.from(getContext()).inflate(R.layout.chat_sound_record_layout, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.shape_chat_sound_record);
    }


    /**
     * Returns true for every event, so the caller can report the whole gesture as consumed.
     */
    public boolean handleTouch(TextView pressButton, MotionEvent e) {
        if (this.pressButton == null) {
            this.pressButton = pressButton;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressButton.setText(getContext().getString(R.string.chat_release_to_send));
                voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
                voiceTip.setBackground(null);
                setVisibility(View.VISIBLE);
                soundRecorder.startRecording();
                break;
            case MotionEvent.ACTION_UP:
                setVisibility(View.INVISIBLE);
                this.pressButton.setText(getContext().getString(R.string.chat_touch_to_talk));
                this.pressButton.setPressed(false);
                // A negative y means the finger was released above the top edge of the view the
                // event is measured against. That cancels the gesture, and release drops the
                // recording.
                if (0 > e.getY()) {
                    soundRecorder.release();
                } else {
                    AudioRecorder.RecordResult recordResult = soundRecorder.finishRecording();
                    // finishRecording may return null; in that case no toast is shown and the
                    // listener is not called.
                    if (recordResult != null) {
                        // Durations are in milliseconds. Anything under one second is rejected
                        // with a toast, and longer ones are truncated to whole seconds, so 2500
                        // becomes 2.
                        if (recordResult.duration < 1000) {
                            ToastUtils.getInstance().showToast("时长过短，请重新录制");
                        } else {
                            if (recordListener != null) {
                                recordListener.onRecordFinished(recordResult.file, (int) (recordResult.duration / 1000));
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getY() < 0) {
                    this.pressButton.setText(getContext().getString(R.string.chat_release_to_cancel));
                    voiceTip.setText(getContext().getString(R.string.chat_release_to_cancel));
                    voiceTip.setBackgroundColor(baseColor);
                } else {
                    this.pressButton.setText(getContext().getString(R.string.chat_release_to_send));
                    voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
                    voiceTip.setBackground(null);
                }
                this.pressButton.setPressed(true);
                break;
            // A cancelled gesture discards the recording the same way as a release above the edge,
            // and resets the button.
            case MotionEvent.ACTION_CANCEL:
                setVisibility(View.INVISIBLE);
                this.pressButton.setPressed(false);
                this.pressButton.setText(getContext().getString(R.string.chat_touch_to_talk));
                soundRecorder.release();
                break;
        }
        return true;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing here stops any recording still running when the view leaves the window.
        soundRecorder.release();
    }

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void onProgress(int volume) {
        if (getVisibility() == View.VISIBLE) {
            // Each icon covers 100 / 5 = 20 volume units. Volume 45 gives index 2, and volume 100
            // would give 5, which the min clamps to the last index, 4.
            int index = Math.min(volume / (100 / volumeIcons.length), volumeIcons.length - 1);
            voiceVolume.setImageResource(volumeIcons[index]);
        }
    }


    public interface OnRecordListener {

        /**
         * 录制完成
         *
         * @param soundFile       录音文件
         * @param timeLengthSecs 录音时长，单位：秒
         */
        void onRecordFinished(File soundFile, int timeLengthSecs);
    }

}
