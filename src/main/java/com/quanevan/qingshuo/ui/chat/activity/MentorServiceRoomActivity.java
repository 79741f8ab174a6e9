/*
 * Runs a one-to-one audio or video call room over the Tencent iLive SDK. The room arrives as a
 * sticky "mentor_service_room" event or an intent extra and is handed to the presenter. The caller
 * creates the room at once, while the callee rings and only joins on answer. A static inRoom flag
 * allows only one room screen at a time, and ownsRoom marks the instance that must release it.
 * Presenter callbacks and bus events then move the UI through ringing, connected, timed and closed
 * states. Closing always goes through a "close_mentor_service_room" event that ends in
 * presenter.quitRoom.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.MentorServiceRoom;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.chat.contract.MentorServiceRoomView;
import com.quanevan.qingshuo.ui.chat.presenter.MentorServiceRoomPresenter;
import com.quanevan.qingshuo.ui.chat.widget.RoomActionButton;
import com.quanevan.qingshuo.ui.chat.widget.RoomActionButtonContainer;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.MoneyUtils;
import com.quanevan.qingshuo.utils.RingtoneSwitch;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.widget.imageloader.ImageLoader;
import com.quanevan.qingshuo.widget.statusbar.StatusBarHelper;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import de.hdodenhof.circleimageview.CircleImageView;

public class MentorServiceRoomActivity extends MVPActivity<MentorServiceRoomPresenter> implements MentorServiceRoomView.Listener, RoomActionButton.OnActionButtonClickListener, ILiveRoomOption.onRoomDisconnectListener {

  /**
   * Process-wide guard: it is true from the owning screen's initData until its onDestroy, and it
   * blocks both new launches and duplicate screens.
   */
  public static boolean inRoom = false;

  @BindView(R.id.av_view)
  AVRootView avView;
  @BindView(R.id.bg)
  AppCompatImageView bg;
  @BindView(R.id.other_avatar)
  CircleImageView otherAvatar;
  @BindView(R.id.other_name)
  AppCompatTextView otherName;
  @BindView(R.id.room_tip)
  AppCompatTextView roomTip;
  @BindView(R.id.room_action_btn_container)
  RoomActionButtonContainer roomActionBtnContainer;
  @BindView(R.id.tv_timer)
  AppCompatTextView tvTimer;


  private PowerManager.WakeLock wakeLock;
  /**
   * Non-null only while the proximity sensor is registered. Register and unregister check it so
   * neither runs twice.
   */
  private ProximityListener proximityListener = null;
  /**
   * True only for the instance that set inRoom. A duplicate screen closed at start leaves the flag
   * and the SDK alone on destroy.
   */
  private boolean ownsRoom = false;
  private MediaPlayer ringtonePlayer;
  /**
   * The music stream volume saved before the ringtone is raised to maximum, and restored in
   * stopRingtone.
   */
  private int savedVolume;

  public static void start(Activity activity, MentorServiceRoom room) {
    // When a room is already open the call is dropped silently. Otherwise media playback is
    // stopped and the room is posted sticky, so the new screen receives it after it registers.
    if (!inRoom) {
      activity.sendBroadcast(new Intent("PLAY_STOP_ACTION"));
      EventBus.postTag("record_play_close");
      EventBus.postSticky(new Event<>("mentor_service_room", room));
      ActivityNavigator.launch(activity, MentorServiceRoomActivity.class, true);
    }
  }

  public static void closeRoom(String tip) {
    EventBus.post(new Event<>("close_mentor_service_room", tip));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mentor_service_room;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // A second instance closes itself at once without touching the shared state or the SDK.
    if (inRoom) {
      closePage();
    } else {
      inRoom = true;
      ownsRoom = true;
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      StatusBarHelper.setStatusBarColor(this, Color.WHITE);

      roomActionBtnContainer.setOnActionButtonClickListener(this);

      ILVLiveManager.getInstance().init(new ILVLiveConfig());

      MentorServiceRoom room = getIntent().getParcelableExtra("data");
      if (null != room) {
        presenter.setRoom(room);
        showRoomState(room);
      }
    }
  }

  private void registerProximitySensor() {
    if (null == proximityListener) {
      PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
      // A non-reference-counted wake lock is released by a single release, however many times
      // proximity events acquired it.
      wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
      wakeLock.setReferenceCounted(false);

      SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
      proximityListener = new ProximityListener();
      Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
      // Registered only for voice rooms, so holding the phone to the ear can turn the screen off.
      sensorManager.registerListener(proximityListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  private void unregisterProximitySensor() {
    if (null != proximityListener) {
      SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
      Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
      sensorManager.unregisterListener(proximityListener, sensor);

      proximityListener = null;
    }
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  /**
   * The back key is swallowed, so the call must be left through the room's buttons or a close
   * event.
   */
  @Override
  public void onBackPressed() {

  }

  @Override
  public void onEventReceived(Event<?> event) {
    switch (event.getTag()) {
      case "mentor_service_room":
        presenter.setRoom((MentorServiceRoom) event.getValue());
        showRoomState((MentorServiceRoom) event.getValue());
        break;
      case "close_mentor_service_room":
        // A null tip closes the room without a toast.
        if (null != event.getValue()) {
          showToast(event.getValue().toString());
        }
        presenter.quitRoom();
        break;
      case "received_room_response":
        // Only the caller reacts to the callee's response. Video moves to the full-screen call
        // layout and swaps the main and first small view, while voice goes to earpiece mode. Both
        // report the call start.
        if (presenter.getRoom().isInviter()) {
          presenter.onInviteAccepted();
          if (presenter.getRoom().isVideo()) {
            otherName.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
            avView.swapVideoView(0, 1);
          } else {
            roomTip.setText("\u6b63\u5728\u901a\u8bdd");
            roomActionBtnContainer.setRoomMode(5);
            enterListenMode();
          }
          ChatHelper.reportCallStarted(new Object(), presenter.getRoomId(), presenter.getRoom().isVideo()).subscribe();
        }
        break;
    }
  }

  private void showRoomState(MentorServiceRoom room) {
    if (room.isInviter()) {
      if (room.isVideo()) {
        // 视频
        roomActionBtnContainer.setRoomMode(2);
        showVideoView();
        otherAvatar.setVisibility(View.GONE);
        roomTip.setText("\u6b63\u5728\u5411\u5bf9\u65b9\u53d1\u8d77\u89c6\u9891");
        presenter.createRoom(buildRoomOption(true, true));
      } else {
        // 语音
        roomActionBtnContainer.setRoomMode(1);
        otherAvatar.setVisibility(View.VISIBLE);
        roomTip.setText("\u6b63\u5728\u5411\u5bf9\u65b9\u53d1\u8d77\u8bed\u97f3");
        presenter.createRoom(buildRoomOption(true, false));
        registerProximitySensor();
      }
    } else {
      // The callee side only rings here; joining waits for onAnswer.
      if (room.isVideo()) {
        // 视频
        roomActionBtnContainer.setRoomMode(4);
        otherAvatar.setVisibility(View.GONE);
        roomTip.setText("\u5bf9\u65b9\u6b63\u5728\u5411\u60a8\u53d1\u8d77\u89c6\u9891");
      } else {
        // 语音
        roomActionBtnContainer.setRoomMode(3);
        otherAvatar.setVisibility(View.VISIBLE);
        roomTip.setText("\u5bf9\u65b9\u6b63\u5728\u5411\u60a8\u53d1\u8d77\u8bed\u97f3");
        registerProximitySensor();
      }

      AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
      // The ringtone plays on the music stream at maximum volume through the speaker. The previous
      // level is restored in stopRingtone.
      audioManager.setSpeakerphoneOn(true);
      audioManager.setMode(AudioManager.MODE_NORMAL);
      savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
      ringtonePlayer = MediaPlayer.create(this, R.raw.on_receive_room_invited);
      ringtonePlayer.setLooping(true);
      ringtonePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      ringtonePlayer.start();
      ringtonePlayer.setVolume(1, 1);
    }
  }

  private ILVLiveRoomOption buildRoomOption(boolean isHost, boolean isVideo) {
    ILVLiveRoomOption option = new ILVLiveRoomOption(null);
    // Camera use follows the isVideo flag, while the mic is always on and IM is always supported.
    // The host role also sets the group type that creates the room.
    option.videoMode(0)
      .audioCategory(1)
      .highAudioQuality(true)
      .avsupport(true)
      .imsupport(true)
      .autoMic(true)
      .autoCamera(isVideo)
      .roomDisconnectListener(this);
    if (isHost) {
      option.controlRole("LiveMaster")
        .groupType("AVChatRoom");
    } else {
      option.controlRole("LiveGuest");
    }
    return option;
  }

  private void showVideoView() {
    bg.setVisibility(View.GONE);
    avView.setVisibility(View.VISIBLE);
    ILVLiveManager.getInstance().setAvVideoView(avView);
    avView.setGravity(2);
    // Small video views sit below the action bar plus 6dp, and on KitKat and later also below the
    // status bar. For example, a 168px action bar, an 18px gap and a 72px status bar give a y of
    // 258px.
    int y = ScreenUtils.getActionBarHeight(this) + DensityUtils.dp2px(6.0f);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      y += StatusBarHelper.getStatusBarHeight(this);
    }
    avView.setSubMarginY(y);
    avView.setSubMarginX(DensityUtils.dp2px(15.0f));
    avView.setSubPadding(0);
    avView.setSubWidth(0);
    avView.setSubHeight(0);
    avView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
      @Override
      public void onSubViewCreated() {
        // Each small view (indexes 1 to 9) swaps itself with the main view 0 on a single tap.
        for (int i = 1; i < 10; i++) {
          final int viewIndex = i;
          AVVideoView view = avView.getViewByIndex(i);
          if (null != view) {
            view.setRotate(false);
            view.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onSingleTapConfirmed(MotionEvent e) {
                avView.swapVideoView(0, viewIndex);
                return super.onSingleTapConfirmed(e);
              }
            });
          }
        }
        AVVideoView mainView = avView.getViewByIndex(0);
        if (null != mainView) {
          mainView.setRotate(false);
        }
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    ILVLiveManager.getInstance().onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    ILVLiveManager.getInstance().onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only the owning instance resets inRoom and shuts the SDK down, so a duplicate closed at
    // start cannot end the live call.
    if (!ownsRoom) {
      return;
    }
    inRoom = false;
    stopRingtone();
    unregisterProximitySensor();
    ILVLiveManager.getInstance().onDestory();
    ILiveRoomManager.getInstance().shutdown();
  }

  @Override
  public void onCancel(RoomActionButton button) {
    // 取消
    if (presenter.getRoom().isInviter()) {
      presenter.cancelInvite();
    }
  }

  @Override
  public void onHangup(RoomActionButton button) {
    // 挂断
    if (roomActionBtnContainer.isExtendedMode()) {
      presenter.hangUp();
    } else {
      if (!presenter.getRoom().isInviter()) {
        stopRingtone();
        presenter.refuseInvite();
      }
    }
  }

  private void stopRingtone() {
    // Stopping, releasing and nulling the player makes repeat calls harmless, and the volume is
    // restored only when a ringtone was actually playing.
    if (null != ringtonePlayer) {
      ringtonePlayer.stop();
      ringtonePlayer.release();
      ringtonePlayer = null;
      AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
    }
  }

  private void enterListenMode() {
    showToast("当前为听筒模式");
    RingtoneSwitch.setSpeakerOn(false);
    // 切换到听筒模式
    RoomActionButton button = roomActionBtnContainer.getButton(2);
    button.setRoomMode(7);
  }

  @Override
  public void onAnswer(RoomActionButton button) {
    // 接听
    if (!presenter.getRoom().isInviter()) {
      stopRingtone();
      presenter.joinRoom(buildRoomOption(false, presenter.getRoom().isVideo()));
    }
  }

  @Override
  public void onMicOff(RoomActionButton button) {
    // The button names the state being left: the off button turns the mic on and switches the
    // button to its on-state mode, and onMicOn does the reverse.
    ILiveRoomManager.getInstance().enableMic(true);
    button.setRoomMode(4);
  }

  @Override
  public void onMicOn(RoomActionButton button) {
    ILiveRoomManager.getInstance().enableMic(false);
    button.setRoomMode(5);
  }

  @Override
  public void onSpeakerOff(RoomActionButton button) {
    // 开启免提（关闭听筒）
    RingtoneSwitch.setSpeakerOn(true);
    button.setRoomMode(6);
  }

  @Override
  public void onSpeakerOn(RoomActionButton button) {
    // 关闭免提（打开听筒）
    RingtoneSwitch.setSpeakerOn(false);
    button.setRoomMode(7);
  }

  @Override
  public void onSwitchCameraAlt(RoomActionButton button) {
    // Camera ids alternate between 0 and 1, so 1 minus the current id toggles the camera.
    ILiveRoomManager.getInstance().switchCamera(1 - ILiveRoomManager.getInstance().getCurCameraId());
  }

  @Override
  public void onSwitchCamera(RoomActionButton button) {
    ILiveRoomManager.getInstance().switchCamera(1 - ILiveRoomManager.getInstance().getCurCameraId());
  }

  @Override
  public void onRoomDisconnect(int errCode, String errMsg) {
    // Disconnects reuse the normal close path: the event shows the tip and quits through the
    // presenter.
    closeRoom((presenter.getRoom().isVideo() ? "\u89c6\u9891" : "\u8bed\u97f3") + "\u5df2\u65ad\u5f00");
  }

  @Override
  public void onUserProfileLoaded(TIMUserProfile profile) {
    otherName.setText(profile.getNickName());
    // The face image goes to the avatar for voice calls on both sides and to the background for a
    // callee's video call. A caller's video call shows no face image.
    if (presenter.getRoom().isInviter()) {
      if (!presenter.getRoom().isVideo()) {
        ImageLoader.with(this)
          .load(profile.getFaceUrl())
          .into(otherAvatar);
      }
    } else {
      if (presenter.getRoom().isVideo()) {
        ImageLoader.with(this)
          .load(profile.getFaceUrl())
          .into(bg);
      } else {
        ImageLoader.with(this)
          .load(profile.getFaceUrl())
          .into(otherAvatar);
      }
    }
  }

  @Override
  public void onCallConnected() {
    // Only the callee reacts here; the caller's connected state is handled by
    // "received_room_response".
    if (!presenter.getRoom().isInviter()) {
      if (presenter.getRoom().isVideo()) {
        otherAvatar.setVisibility(View.GONE);
        otherName.setVisibility(View.GONE);
        roomTip.setVisibility(View.GONE);
        showVideoView();
        roomActionBtnContainer.setRoomMode(6);
      } else {
        roomTip.setText("\u6b63\u5728\u901a\u8bdd");
        roomActionBtnContainer.setRoomMode(5);
        enterListenMode();
      }
      ChatHelper.reportCallStarted(new Object(), presenter.getRoomId(), presenter.getRoom().isVideo()).subscribe();
    }
  }

  @Override
  public void updateTimer(long seconds) {
    tvTimer.setText(MoneyUtils.formatDuration(seconds));
  }

  private class ProximityListener implements SensorEventListener {
    @Override
    public void onSensorChanged(SensorEvent event) {
      // A reading of 0 is treated as near, which holds the screen-off lock. Any other reading
      // releases it.
      if (0.0f == event.values[0]) {
        wakeLock.acquire();
      } else {
        wakeLock.release();
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
  }
}
