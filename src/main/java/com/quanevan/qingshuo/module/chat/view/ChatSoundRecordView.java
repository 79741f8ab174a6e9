/*
 * Shows a hold-to-talk voice recording overlay. A chat button forwards its touch events to
 * onTouch, which starts an AudioRecorder on press and switches between send and cancel prompts as
 * the finger moves above or below the button. On release it either discards the clip or hands the
 * file and its whole seconds to the OnRecordListener. The recorder reports volume back through
 * onProgress, which swaps a five-step icon. An RxJava interval started on each press counts the
 * seconds, shows the last ten as a countdown, and at the limit delivers the clip and starts a new
 * recording and timer; countDownDisposable lets press, release, cancel and detach stop it.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import toast.ToastUtils;

import app.network.transform.IoMainTransformer;

import app.util.AudioRecorder;

public class ChatSoundRecordView extends LinearLayout implements AudioRecorder.ProgressListener {

    /**
     * Icons ordered from quietest to loudest; onProgress maps the 0–100 level onto these indexes.
     */
    public static final int[] volumeIcons;
    /**
     * Recording limit in seconds; it is static, so setMaxLength on any instance changes it for all
     * of them and for getMaxLength.
     */
    public static int maxLength = 90;

    static {
        volumeIcons = new int[]{R.drawable.icon_chat_sound_volume_1,
                R.drawable.icon_chat_sound_volume_2, R.drawable.icon_chat_sound_volume_3,
                R.drawable.icon_chat_sound_volume_4, R.drawable.icon_chat_sound_volume_5};
    }

    public TextView talkButton;
    @BindColor(R.color.baseColor)
    int baseColor;
    @BindView(R.id.voice_volume)
    AppCompatImageView voiceVolume;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.voice_tip)
    AppCompatTextView voiceTip;
    /**
     * Created lazily on the first touch, with the cache directory as its location and this view as
     * progress listener.
     */
    public AudioRecorder recorder;
    public OnRecordListener recordListener;
    /**
     * Handle of the latest countdown subscription, stored in doOnSubscribe so cancelCountDown can
     * stop it.
     */
    public Disposable countDownDisposable;

    public ChatSoundRecordView(Context context) {
        this(context, null);
    }

    public ChatSoundRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSoundRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.chat_sound_record_layout, this);
        // Binding must follow inflation, because the bound views live in the inflated layout.
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape_chat_sound_record);
    }

    public static int getMaxLength() {
        return maxLength;
    }

    @Override
    public void onProgress(@IntRange(from = 0L, to = 100L) int progress) {
        // Volume updates are ignored while the overlay is hidden.
        if (getVisibility() == VISIBLE) {
            // With five icons each step covers 100 / 5 = 20 points: progress 45 gives 45 / 20 = 2,
            // the third icon, and progress 100 gives 5, which min clamps to index 4.
            int volumeLevel = Math.min(progress / (100 / volumeIcons.length), volumeIcons.length - 1);
            voiceVolume.setImageResource(volumeIcons[volumeLevel]);
        }
    }

    public final void cancelCountDown() {
        // Does nothing when no timer has started yet or the last one is already disposed.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    /**
     * Takes every touch event of the talk button; the first call keeps that button and creates the
     * recorder. It always returns true, which, when used as a touch listener's result, keeps the
     * gesture's later events coming here.
     */
    public boolean onTouch(TextView tv, MotionEvent event) {
        if (talkButton == null) {
            talkButton = tv;
        }
        if (recorder == null) {
            recorder = AudioRecorder.newInstance(getContext().getCacheDir(), this);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                talkButton.setText(getContext().getString(R.string.chat_release_to_send));
                voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
                voiceTip.setBackground(null);
                setVisibility(View.VISIBLE);
                recorder.startRecording();
                // The earlier timer is stopped before a new one starts, so an old interval does
                // not also drive the countdown or the auto-restart.
                cancelCountDown();
                startCountDown();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging above the button switches to cancel mode
                if (event.getY() < 0) {
                    talkButton.setText(getContext().getString(R.string.chat_release_to_cancel));
                    voiceTip.setText(getContext().getString(R.string.chat_release_to_cancel));
                    voiceTip.setBackgroundColor(baseColor);
                } else {
                    talkButton.setText(getContext().getString(R.string.chat_release_to_send));
                    voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
                    voiceTip.setBackground(null);
                }
                // Keeps the button drawn pressed for the whole drag.
                talkButton.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                cancelCountDown();
                setVisibility(View.INVISIBLE);
                talkButton.setText(getContext().getString(R.string.chat_touch_to_talk));
                talkButton.setPressed(false);
                // A release above the top edge of the button (negative y) cancels: the recorder is
                // released without finishing, so nothing is delivered.
                if (0 > event.getY()) {
                    recorder.release();
                    showVolumeHideCountDown();
                    break;
                }

                // duration is in milliseconds: a 2,500 ms clip is reported as 2 seconds because
                // the division truncates, and under 1,000 ms only a toast asking to record again
                // is shown.
                AudioRecorder.RecordResult result = recorder.finishRecording();
                if (result != null) {
                    if (result.duration < 1000L) {
                        ToastUtils.getInstance().show("时长过短，请重新录制");
                        break;
                    }
                    // Without a listener the finished recording is not passed anywhere.
                    if (recordListener != null) {
                        showVolumeHideCountDown();
                        recordListener.onRecordFinished(result.file, (int) (result.duration / 1000));
                    }
                }
                break;
            // A cancelled gesture, such as one taken over by a parent view, drops the recording
            // just like a release above the button.
            case MotionEvent.ACTION_CANCEL:
                cancelCountDown();
                setVisibility(View.INVISIBLE);
                talkButton.setPressed(false);
                recorder.release();
                showVolumeHideCountDown();
                talkButton.setText(getContext().getString(R.string.chat_touch_to_talk));
                break;
        }
        return true;
    }

    /**
     * Brings back the volume icon in place of the countdown text that onNext switches to in the
     * last seconds.
     */
    public final void showVolumeHideCountDown() {
        voiceVolume.setVisibility(View.VISIBLE);
        tvCountDown.setVisibility(View.GONE);
    }

    /**
     * talkButton is only assigned in onTouch, so this needs at least one earlier touch.
     */
    public final void resetTalkView() {
        talkButton.setText(getContext().getString(R.string.chat_touch_to_talk));
        voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
        voiceTip.setSelected(false);
        talkButton.setPressed(false);
        setVisibility(INVISIBLE);
    }

    public final void startCountDown() {
        // Emits 0 to maxLength, one per second, the first at once: with maxLength 90 that is 91
        // values, and completion comes after 90 seconds.
        Observable.intervalRange(0, maxLength + 1, 0, 1000, TimeUnit.MILLISECONDS).compose(new IoMainTransformer<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Stores the handle before any value is emitted, so cancelCountDown can
                        // stop this interval.
                        countDownDisposable = disposable;
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // Maximum length reached: deliver the current recording and start a new one
                if (recorder == null || !recorder.isRecording()) {
                    return;
                }
                AudioRecorder.RecordResult result = recorder.finishRecording();
                if (result != null) {
                    if (result.duration < 1000L) {
                        ToastUtils.getInstance().show("时长过短，请重新录制");
                    } else {
                        if (recordListener != null) {
                            showVolumeHideCountDown();
                            recordListener.onRecordFinished(result.file, (int) (result.duration / 1000));
                        }
                    }
                }
                // Restarting the recorder and the interval makes recording go on in
                // maxLength-second pieces while the finger stays down; the new subscription
                // replaces countDownDisposable.
                recorder.startRecording();
                startCountDown();
            }
        }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                // The countdown appears only for the last ten seconds: with maxLength 90, aLong 80
                // displays 10 and aLong 90 displays 0.
                if (maxLength - aLong < 11) {
                    voiceVolume.setVisibility(View.GONE);
                    tvCountDown.setVisibility(View.VISIBLE);
                    tvCountDown.setText(String.valueOf(maxLength - aLong));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer and frees the recorder so neither keeps running after the view leaves
        // the window.
        cancelCountDown();
        if (recorder != null) {
            recorder.release();
        }
    }

    /**
     * Writes the static limit, so it applies to every instance from its next startCountDown on.
     */
    public void setMaxLength(int maxSecond) {
        maxLength = maxSecond;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    public interface OnRecordListener {
        /**
         * second is the clip length in whole seconds, truncated from milliseconds.
         */
        void onRecordFinished(File file, int second);
    }
}
