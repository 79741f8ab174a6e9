/*
 * Lets the user record a voice intro of up to 60 seconds by holding a button, play back either the
 * new clip or the intro already stored for the user, reset, and submit the clip to the presenter.
 * The screen runs as a small state machine on `status`. The touch listener, the click handler and
 * the playback callbacks each branch on it. The `handler` messages start recording after a short
 * delay, count down while recording and count up while playing. Microphone permission is requested
 * first, and nothing else is set up until it is granted; after a denial the request is repeated in
 * `onRestart`.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.module.mine.contract.MineSoundRecordContract;
import com.quanevan.qingshuo.module.mine.presenter.MineSoundRecordPresenterImpl;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import app.util.AudioRecorder;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.permission.PermissionManager;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import io.reactivex.functions.Consumer;

import java.io.File;

public class MineSoundRecordActivity extends MVPActivity<MineSoundRecordPresenterImpl>
    implements MineSoundRecordContract.View, AudioVoiceHelper.OnAudioVoicePlayListener {

  /**
   * Message codes: start recording after a press delay, the once-per-second recording countdown,
   * and the once-per-second playback elapsed timer.
   */
  private static final int WHAT_DELAY_RECORD = 1, WHAT_TIMER_RECORD = 2, WHAT_TIMER_PLAY = 3;
  /**
   * RECORD_PRE waits for a press, RECORD_ING is recording, PLAY_PRE has a clip ready to play, and
   * PLAY_ING is playing.
   */
  private static final int STATUS_RECORD_PRE = 1, STATUS_RECORD_ING = 2, STATUS_PLAY_PRE = 3, STATUS_PLAY_ING = 4;

  @BindView(R.id.iv_touch_record)
  AppCompatImageView ivTouchRecord;
  @BindView(R.id.btn_function)
  AppCompatImageView btnFunction;
  @BindView(R.id.tv_time)
  AppCompatTextView tvTime;
  @BindView(R.id.tip)
  AppCompatTextView tip;
  @BindView(R.id.btn_reset)
  TUITextView btnReset;
  @BindView(R.id.btn_confirm)
  TUITextView btnConfirm;

  /**
   * Created in prepareContentView only after permission is granted, so it stays null until then;
   * that is why onDestroy checks it.
   */
  private AudioRecorder audioRecordHelper;
  /**
   * `second` counts down from 60 while recording and up from 0 while playing; it is shown as
   * second * 1000 ms.
   */
  private int status, second;
  /**
   * soundLength is the new clip's length in ms. A null soundFile means there is no new recording,
   * so playback falls back to the user's stored intro URL.
   */
  private long soundLength;
  private File soundFile;
  /**
   * preparePermission is true after a denial, so that returning to the activity asks for
   * permission again.
   */
  private boolean firstRecord, preparePermission;

  /**
   * Each timer branch re-posts itself every second. The loops stop only when
   * removeCallbacksAndMessages or removeMessages clears the queue.
   */
  protected Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_DELAY_RECORD:
          // Recording begins 150 ms after the press. A release before that removes this pending
          // message in ACTION_UP, so nothing is recorded.
          audioRecordHelper.startRecording();
          status = STATUS_RECORD_ING;
          ivTouchRecord.setImageResource(R.drawable.icon_sound_record_ing);
          // The countdown restarts at 60: the first tick shows 59, and the sixtieth tick reaches 0
          // and ends the recording.
          second = 60;
          sendEmptyMessageDelayed(WHAT_TIMER_RECORD, 1000L);
          break;
        case WHAT_TIMER_RECORD:
          tvTime.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.rose));
          --second;
          tvTime.setText(FormatUtils.formatTime(second * 1000));
          if(second <= 0) {
            onSoundRecordEnd();
          }else {
            sendEmptyMessageDelayed(WHAT_TIMER_RECORD, 1000L);
          }
          break;
        case WHAT_TIMER_PLAY:
          tvTime.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.rose));
          // Counts up but is capped at the clip length in whole seconds. For a new clip,
          // soundLength 12500 gives 12. Otherwise the stored intro length is used, or 0 with no
          // user. The timer keeps firing until onPlayFinish removes it, so the display simply
          // holds at the cap.
          second = Math.min(++second, soundFile == null ? (App.user == null ? 0 : App.user.getAudioIntroLength()) : (int)(soundLength / 1000));
          tvTime.setText(FormatUtils.formatTime(second * 1000));
          sendEmptyMessageDelayed(WHAT_TIMER_PLAY, 1000L);
          break;
      }
    }
  };

  @Override
  protected int layoutId() {
    return R.layout.activity_mine_sound_record;
  }

  @Override
  protected void onContentViewSet(Bundle savedInstanceState) {
    // Permission must be settled before the recorder and touch handling exist, so setup goes
    // through the permission check.
    checkPermissionToPrepare();
  }

  private void checkPermissionToPrepare() {
    PermissionManager
        .with(this)
        .request(Manifest.permission.RECORD_AUDIO)
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
            if(aBoolean){
              // Cleared so that a later onRestart does not ask again.
              preparePermission = false;
              prepareContentView();
            }else {
              // The dialog cannot be dismissed by back or an outside tap: cancel finishes the
              // activity, and the other choice opens system settings. onRestart then re-checks the
              // permission on return.
              preparePermission = true;
              PermissionRequireDialog permissionRequireDialog = new PermissionRequireDialog(
                  MineSoundRecordActivity.this, "权限申请", "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
              permissionRequireDialog.setCancelable(false);
              permissionRequireDialog.setCanceledOnTouchOutside(false);
              permissionRequireDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                @Override
                public void onCancel() {
                  finish();
                }
                @Override
                public void onGoSettings() {
                  IntentUtils.toSetting();
                }
              });
              permissionRequireDialog.show();
            }
          }
        });
  }

  /**
   * Chooses record mode or play-existing mode, wires the hold-to-record touch handling, and
   * registers for playback callbacks. It runs after each successful permission check.
   */
  private void prepareContentView() {
    audioRecordHelper = AudioRecorder.newInstance(new File(FileUtils.getDiskCacheDir()), null);
    // A new user, or a user with no stored intro URL, starts straight in record mode; everyone
    // else starts by hearing the existing intro.
    firstRecord = App.user == null || EmptyUtils.isEmpty(App.user.getAudioIntroUrl());
    if(firstRecord){
      onPrepareRecord();
    }else {
      status = STATUS_PLAY_PRE;
      btnFunction.setVisibility(View.VISIBLE);
      ivTouchRecord.setVisibility(View.GONE);
      btnFunction.setImageResource(R.drawable.icon_sound_record_play);
      tip.setText(R.string.sound_record_play);
      tvTime.setTextColor(ContextCompat.getColor(this, R.color.rose));
      // App.user cannot be null here, because firstRecord is false only when a user exists.
      // Confirm stays hidden until a new clip is recorded.
      tvTime.setText(FormatUtils.formatTime(App.user.getAudioIntroLength() * 1000));
      btnReset.setVisibility(View.VISIBLE);
      btnConfirm.setVisibility(View.GONE);
    }
    ivTouchRecord.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Every path returns true, so this view keeps receiving the whole gesture, including UP
        // and CANCEL.
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // Only a press in the waiting state starts recording. It is refused with a toast while
            // the user is in a live room or a call.
            if (status == STATUS_RECORD_PRE) {
              if (UserBehaviorHelper.isLiveRoomIng) {
                ToastManager.getInstance().show("请先退出直播间再录音");
                return true;
              }

              if (UserBehaviorHelper.chatRoomIng) {
                ToastManager.getInstance().show("请先结束通话再录音");
                return true;
              }

              // Clearing first keeps repeated presses from queuing more than one delayed start.
              handler.removeCallbacksAndMessages(null);
              handler.sendEmptyMessageDelayed(WHAT_DELAY_RECORD, 150);
            }
            break;
          // A cancelled gesture throws the take away: timers stop, the recorder is released if
          // recording, and the screen returns to the waiting look.
          case MotionEvent.ACTION_CANCEL:
            status = STATUS_RECORD_PRE;
            handler.removeCallbacksAndMessages(null);
            if(audioRecordHelper.isRecording()){
              audioRecordHelper.release();
            }
            ivTouchRecord.setImageResource(R.drawable.icon_sound_record_pre);
            tip.setText(R.string.sound_record_pre);
            tvTime.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.dark_919191));
            tvTime.setText(FormatUtils.formatTime(second * 1000));
            btnReset.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            break;
          case MotionEvent.ACTION_UP:
            // Releasing after recording has begun ends the take normally. Releasing during the 150
            // ms delay only drops the pending start.
            if(status == STATUS_RECORD_ING){
              onSoundRecordEnd();
            }else{
              handler.removeCallbacksAndMessages(null);
            }
            break;
        }
        return true;
      }
    });
    // Registering here lets onStartPlay and onPlayFinish drive the playback timer and state.
    AudioVoiceHelper.getInstance().addDisplayListener(this);
  }
  @Override
  protected void onRestart() {
    super.onRestart();
    if(preparePermission){
      checkPermissionToPrepare();
    }
  }

  /**
   * Puts the screen back to the initial waiting state with 60 s shown. Reset and confirm are
   * hidden because there is no clip yet.
   */
  private void onPrepareRecord() {
    status = STATUS_RECORD_PRE;
    second = 60;
    btnFunction.setVisibility(View.GONE);
    ivTouchRecord.setVisibility(View.VISIBLE);
    ivTouchRecord.setImageResource(R.drawable.icon_sound_record_pre);
    tip.setText(R.string.sound_record_pre);
    tvTime.setTextColor(ContextCompat.getColor(this, R.color.dark_919191));
    tvTime.setText(FormatUtils.formatTime(second * 1000));
    btnReset.setVisibility(View.GONE);
    btnConfirm.setVisibility(View.GONE);
  }
  /**
   * Reached from ACTION_UP or when the countdown hits 0. Pending timers are cleared before the
   * recording is finished, so no further tick touches the views.
   */
  private void onSoundRecordEnd(){
    status = STATUS_PLAY_PRE;
    handler.removeCallbacksAndMessages(null);
    AudioRecorder.RecordResult audioRecordResult = audioRecordHelper.finishRecording();
    btnFunction.setVisibility(View.VISIBLE);
    ivTouchRecord.setVisibility(View.GONE);
    btnFunction.setImageResource(R.drawable.icon_sound_record_play);
    tip.setText(R.string.sound_record_play);
    // A null result is treated as an empty take: 0 length and no file. Playback would then use the
    // stored intro URL.
    if(audioRecordResult == null) {
      tvTime.setText(FormatUtils.formatTime(0L));
      soundFile = null;
      soundLength = 0;
    }else {
      tvTime.setText(FormatUtils.formatTime(audioRecordResult.duration));
      soundFile = audioRecordResult.file;
      soundLength = audioRecordResult.duration;
    }
    btnReset.setVisibility(View.VISIBLE);
    btnConfirm.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.btn_function, R.id.btn_reset, R.id.btn_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Stops any playback, deletes only the newly recorded file, and returns to record mode; the
      // stored intro is left untouched.
      case R.id.btn_reset://重置
        AudioVoiceHelper.getInstance().stop();
        handler.removeCallbacksAndMessages(null);
        if(soundFile != null){
          soundFile.delete();
          soundFile = null;
        }
        onPrepareRecord();
        break;
      case R.id.btn_function:
        if(status == STATUS_PLAY_PRE){
          // With no new file, the stored intro is played by URL through the helper's cache. The
          // timer is not started here; onStartPlay schedules the first tick one second later.
          if(soundFile == null){
            AudioVoiceHelper.getInstance().playByCache(this, App.user.getAudioIntroUrl());
          }else{
            AudioVoiceHelper.getInstance().play(soundFile.getAbsolutePath());
          }
          handler.removeCallbacksAndMessages(null);
          status = STATUS_PLAY_ING;
          second = 0;
          tvTime.setTextColor(ContextCompat.getColor(this, R.color.rose));
          tvTime.setText(FormatUtils.formatTime(second));
          btnFunction.setImageResource(R.drawable.icon_sound_record_stop);
          tip.setText(R.string.sound_record_stop);
        }else if(status == STATUS_PLAY_ING){
          AudioVoiceHelper.getInstance().stop();
          handler.removeCallbacksAndMessages(null);
          second = 0;
          status = STATUS_PLAY_PRE;
          tvTime.setText(FormatUtils.formatTime(0));
          btnFunction.setImageResource(R.drawable.icon_sound_record_play);
          tip.setText(R.string.sound_record_play);
        }
        break;
      case R.id.btn_confirm:
        // A first intro is submitted directly. Replacing an existing intro asks for confirmation
        // first, and cancelling does nothing.
        if(firstRecord){
          mPresenter.confirm(soundFile, soundLength);
        }else {
          new CommonDialog
              .Builder(MineSoundRecordActivity.this)
              .setTitle(getString(R.string.confirm_dialog_record_title))
              .setSubTitle(getString(R.string.confirm_dialog_record_sub_title))
              .setIconRes(R.drawable.icon_dialog_image_hook)
              .setCancelText("取消")
              .setConfirmText("确认")
              .setListener(new CommonDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                  mPresenter.confirm(soundFile, soundLength);
                }
                @Override
                public void onCancel() {
                }
              })
              .build()
              .show();
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(audioRecordHelper != null) {
      audioRecordHelper.release();
    }
    AudioVoiceHelper.getInstance().stop();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onStartPlay(String audioFileUrl) {
    handler.sendEmptyMessageDelayed(WHAT_TIMER_PLAY, 1000);
  }
  @Override
  public void onStopPlay(String audioFileUrl) {
    // Stop and error share the finish path.
    onPlayFinish(audioFileUrl);
  }
  @Override
  public void onPlayFinish(String audioFileUrl) {
    if(status == STATUS_PLAY_ING) {
      status = STATUS_PLAY_PRE;
      btnFunction.setImageResource(R.drawable.icon_sound_record_play);
      tip.setText(R.string.sound_record_play);
      handler.removeMessages(WHAT_TIMER_PLAY);
    }
  }
  @Override
  public void onPlayError(String audioFileUrl) {
    onPlayFinish(audioFileUrl);
  }
}
