/*
 * Lets the user record, replay and submit a voice introduction of up to 60 seconds. A status field
 * drives a small state machine: 1 ready, 2 recording, 3 waiting to play, 4 playing. The touch
 * listener, the click handler, the player callbacks and the handler messages each read and move
 * that status. Holding the function button past 150 ms starts the recorder through message 1, and
 * message 2 counts the remaining seconds down. Releasing the button or reaching zero finishes the
 * take, and message 3 ticks the playback clock. Confirm passes the recorded file and its length to
 * the presenter, asking first when an intro already exists.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.ui.dialog.ConfirmDialog;
import com.quanevan.qingshuo.module.mine.contract.MineSoundRecordContract;
import com.quanevan.qingshuo.module.mine.presenter.MineSoundRecordPresenterImpl;
import app.util.AudioPlayer;
import app.util.AudioRecorder;
import com.quanevan.qingshuo.utils.FileUtils;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import java.io.File;

public class MineSoundRecordActivity extends MVPActivity<MineSoundRecordPresenterImpl> implements MineSoundRecordContract.View, AudioPlayer.PlaybackListener {

    @BindView(R.id.btn_function)
    ImageView btnFunction;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.btn_reset)
    CompatTextView btnReset;
    @BindView(R.id.btn_confirm)
    CompatTextView btnConfirm;

    private AudioRecorder recorder;

    /**
     * Shared seconds counter: it counts down from 60 while recording and up from 0 while playing,
     * so its meaning depends on status.
     */
    private int second;
    private int status; // 1.准备录制 2.录制中 3.待播放 4.播放中
    private boolean hasExistingIntro; // 音频介绍地址是否为空
    /**
     * In milliseconds, as taken from the recorder result; message 3 divides it by 1000.
     */
    private long recordLength; // 录制的语音时长
    private File recordFile; // 录制好的文件
    private boolean recordTimedOut; // 按住期间录制已因时长上限结束

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_sound_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Recordings are written under the disk cache directory.
        recorder = AudioRecorder.newInstance(new File(FileUtils.getDiskCacheDir()), null);
        // True when the stored intro URL is empty, that is, when there is no intro yet. It picks
        // both the initial screen and whether confirm asks before uploading.
        hasExistingIntro = TextUtils.isEmpty(App.user.getAudioIntroUrl());
        if (hasExistingIntro) { // 尚无音频介绍，显示准备状态
            status = 1;
            second = 60;
            btnFunction.setImageResource(R.drawable.icon_sound_record_pre);
            tip.setText(R.string.sound_record_pre);
            time.setTextColor(Color.parseColor("#999999"));
            time.setText(FormatUtils.formatDuration(second * 1000));
            btnReset.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        } else { // 已有音频介绍，显示播放状态(可试听)
            status = 3;
            btnFunction.setImageResource(R.drawable.icon_sound_record_play);
            tip.setText(R.string.sound_record_play);
            time.setTextColor(ContextCompat.getColor(this, R.color.rose));
            // The stored intro length is in seconds, hence the multiplication by 1000 for the
            // formatter, which is given milliseconds everywhere in this class.
            time.setText(FormatUtils.formatDuration(App.user.getAudioIntroLength() * 1000));
            btnReset.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }
        btnFunction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Cleared on every press so a flag left by an earlier timed-out take
                        // cannot swallow this gesture's release.
                        recordTimedOut = false;
                        if (status == 1) {
                            handler.removeMessages(1);
                            // The 150 ms delay separates a hold from a tap. A release before it
                            // fires removes the message in the ACTION_UP branch, so nothing is
                            // recorded.
                            handler.sendEmptyMessageDelayed(1, 150); // 按住150ms转换为录制状态
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (status == 2) {  // 松开结束录制
                            // Returning true consumes the release, so the click handler does not
                            // also run and start playback now that status is 3.
                            onRecordFinished();
                            return true;
                        } else if (recordTimedOut) { // 录制已自动结束，松开不触发播放
                            recordTimedOut = false;
                            return true;
                        } else { // 尚未开始录制，取消待处理的消息
                            // A quick tap in the ready state ends here. Returning false lets the
                            // click through, and onViewClicked does nothing for status 1.
                            handler.removeCallbacksAndMessages(null);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // 取消录制，恢复准备状态
                        // A cancelled gesture releases the recorder instead of finishing it, so
                        // the take in progress yields no result.
                        status = 1;
                        handler.removeCallbacksAndMessages(null);
                        if (recorder.isRecording()) {
                            recorder.release();
                        }
                        btnFunction.setImageResource(R.drawable.icon_sound_record_pre);
                        tip.setText(R.string.sound_record_pre);
                        time.setTextColor(Color.parseColor("#999999"));
                        time.setText(FormatUtils.formatDuration(second * 1000));
                        btnReset.setVisibility(View.GONE);
                        btnConfirm.setVisibility(View.GONE);
                        break;
                }
                // Returning false passes the event on to the click listener set by the view
                // binding, which is how taps reach onViewClicked.
                return false;
            }
        });
        // This registration is paired with removeListener in onDestroy.
        AudioPlayer.getInstance().addListener(this);
    }

    // Was a callback of the older view contract.
    public void onAudioUploaded(String url) {

    }

    // 录制完成后的处理
    private void onRecordFinished() {
        status = 3;
        // Clearing messages first stops any pending countdown tick from updating the clock or
        // finishing the take a second time.
        handler.removeCallbacksAndMessages(null);
        AudioRecorder.RecordResult result = recorder.finishRecording();
        btnFunction.setImageResource(R.drawable.icon_sound_record_play);
        tip.setText(R.string.sound_record_play);
        // A null result leaves nothing to play from the recorder, so the clock shows zero and the
        // file and length are cleared.
        if (result == null) {
            time.setText(FormatUtils.formatDuration(0));
            recordFile = null;
            recordLength = 0;
        } else {
            time.setText(FormatUtils.formatDuration(result.duration));
            recordFile = result.file;
            recordLength = result.duration;
        }
        btnReset.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_back, R.id.btn_function, R.id.btn_confirm, R.id.btn_reset})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_function:
                if (status == 3) {  // 播放录音
                    // With no local take, playback falls back to the user's stored intro URL.
                    if (recordFile == null) {
                        AudioPlayer.getInstance().playOrDownload(this, App.user.getAudioIntroUrl());
                    } else {
                        AudioPlayer.getInstance().play(recordFile.getAbsolutePath());
                    }
                    // Any earlier tick is removed before the new one is scheduled, so only one
                    // playback clock runs.
                    handler.removeMessages(3);
                    status = 4;
                    second = 0;
                    time.setTextColor(ContextCompat.getColor(this, R.color.rose));
                    time.setText(FormatUtils.formatDuration(0));
                    handler.sendEmptyMessageDelayed(3, 1000);
                    btnFunction.setImageResource(R.drawable.icon_sound_record_stop);
                    tip.setText(R.string.sound_record_stop);
                } else if (status == 4) { // 停止播放录音
                    // Stop pauses the shared player and halts the tick; the next play press
                    // restarts the clock from zero.
                    AudioPlayer.getInstance().pause();
                    handler.removeMessages(3);
                    second = 0;
                    status = 3;
                    time.setText(FormatUtils.formatDuration(0));
                    btnFunction.setImageResource(R.drawable.icon_sound_record_play);
                    tip.setText(R.string.sound_record_play);
                }
                break;
            case R.id.btn_reset: // 重新录制
                // Reset pauses playback, cancels every pending message and deletes the local take.
                // It does not change the user's stored intro.
                status = 1;
                AudioPlayer.getInstance().pause();
                handler.removeCallbacksAndMessages(null);
                if (recordFile != null) {
                    recordFile.delete();
                    recordFile = null;
                }
                btnFunction.setImageResource(R.drawable.icon_sound_record_pre);
                tip.setText(R.string.sound_record_pre);
                time.setTextColor(Color.parseColor("#999999"));
                time.setText(FormatUtils.formatDuration(0));
                btnReset.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                if (hasExistingIntro) { // 尚无音频介绍，直接上传
                    // recordFile and recordLength are null and 0 here if the recorder returned no
                    // result.
                    presenter.confirm(recordFile, recordLength);
                } else {
                    // When an intro URL is already set, the upload happens only from the dialog's
                    // confirm button; cancel does nothing.
                    ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.confirm_dialog_record_title), "取消", "确认");
                    dialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            presenter.confirm(recordFile, recordLength);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * A natural end returns to status 3 and stops the tick, leaving the clock at its last value.
     */
    @Override
    public void onComplete(String path) {
        status = 3;
        btnFunction.setImageResource(R.drawable.icon_sound_record_play);
        tip.setText(R.string.sound_record_play);
        handler.removeMessages(3);
    }

    @Override
    public void onPrepared(String path) {
    }

    @Override
    public void onSwitch(String path) {
    }

    /**
     * Same recovery as onComplete, so a failed play leaves the screen ready to try again.
     */
    @Override
    public void onError(String path) {
        status = 3;
        btnFunction.setImageResource(R.drawable.icon_sound_record_play);
        tip.setText(R.string.sound_record_play);
        handler.removeMessages(3);
    }

    /**
     * Message codes: 1 starts recording, 2 is the countdown tick, 3 is the playback tick. Each
     * tick reschedules itself, so removing its message stops the loop.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    status = 2;
                    btnFunction.setImageResource(R.drawable.icon_sound_record_ing);
                    // This is the 60-second limit: with a tick every 1000 ms, the take is finished
                    // on the sixtieth tick, when second reaches 0.
                    second = 60;
                    recorder.startRecording();
                    sendEmptyMessageDelayed(2, 1000);
                    break;
                case 2:
                    time.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.rose));
                    second -= 1;
                    time.setText(FormatUtils.formatDuration(second * 1000));
                    if (second <= 0) {  // 录制结束
                        // Marks the timeout so the finger's later release is consumed rather than
                        // read as a play tap.
                        recordTimedOut = true;
                        onRecordFinished();
                    } else {
                        sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 3:
                    time.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.rose));
                    // second += 1 increments first, then the value is capped at the take length in
                    // seconds. With recordLength 12500 ms the cap is 12, so the clock holds at 12
                    // seconds while ticks continue until completion, error or stop.
                    second = Math.min(second += 1, recordFile == null ? App.user.getAudioIntroLength() : (int) (recordLength / 1000));
                    time.setText(FormatUtils.formatDuration(second * 1000));
                    sendEmptyMessageDelayed(3, 1000);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing the shared player and removing the listener stop player callbacks into this
        // destroyed activity, and clearing the handler stops recording and playback ticks from
        // touching its views.
        AudioPlayer.getInstance().pause();
        AudioPlayer.getInstance().removeListener(this);
        handler.removeCallbacksAndMessages(null);
    }
}
