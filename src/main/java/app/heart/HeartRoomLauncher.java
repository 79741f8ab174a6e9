/*
 * Gates entry into a live voice room through a series of checks: login, the single-room rule,
 * microphone permission, and finally a room-detail request that decides between opening the live
 * screen and showing an "ended" dialog. checkAndEnterRoom runs these checks in that order and
 * reaches enterRoom only after RECORD_AUDIO is granted. enterRoom itself repeats none of the
 * checks. The currently joined room id is read from HeartLiveManager, and the request carries
 * App.token and App.headToken. requestAudioPermission is a separate path that reports the
 * permission result to a callback and shows the same settings dialog on denial.
 */
package app.heart;

import app.network.ApiManager;

import android.Manifest;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.heart.activity.HeartLiveHouseTencentActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity;
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean;
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean;
import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;

import app.analytics.EventPoster;
import app.call.HeartLiveManager;
import app.network.ApiService;
import com.quanevan.qingshuo.widget.permission.PermissionManager;
import app.chat2.ToastUtil;
import app.ui.ResultCallback;
import app.util.ActivityNavigator;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Disposable returned by each permission subscribe is not kept, so the lint warning about the
 * unused result is silenced for the whole class.
 */
@SuppressLint("CheckResult")
public class HeartRoomLauncher {

    /**
     * Each failed check returns early, so at most one of login screen, toast, permission dialog or
     * room request happens per call.
     */
    public static void checkAndEnterRoom(final FragmentActivity activity, final HeartPourBean roomInfo) {
        if (!App.isLoggedIn()) {
            // A guest is sent to login, and the room attempt ends there instead of resuming after
            // login.
            LoginActivity.launchLoginSafely(activity);
            return;
        }

        // only one room can be joined at a time
        if (!HeartLiveManager.getRoomId().equals("") && !HeartLiveManager.getRoomId().equals(String.valueOf(roomInfo.getId()))) {
            // An empty room id means no room is joined. Re-entering the room already joined passes
            // because the ids match as strings; with current "12", room 12 continues and room 15
            // stops here.
            ToastUtil.getInstance().show("请先退出当前房间后，再进入新的房间~");
            return;
        }

        // Only RECORD_AUDIO is requested here, unlike requestAudioPermission, which also asks for
        // MODIFY_AUDIO_SETTINGS.
        PermissionManager.with(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAllGranted) {
                        if (!isAllGranted) {
                            // The dialog cannot be dismissed by back or an outside tap, so the
                            // user must pick cancel or settings; neither choice enters the room.
                            final PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-知音-权限中开启麦克风，以正常使用语音、直播功能");
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onGoSettings() {
                                    dialog.dismiss();
                                    ActivityNavigator.openAppSettings();
                                }
                            });
                            dialog.show();
                        } else {
                            // The room request is reached only on this branch, after permission is
                            // granted.
                            enterRoom(activity, roomInfo);
                        }
                    }
                });
    }

    /**
     * Each call builds a new OkHttp client with a 10-second connect timeout and a Gson Retrofit
     * instance, then asks the server for the room's current status.
     */
    public static void enterRoom(final FragmentActivity activity, final HeartPourBean room) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).build();
        // The base URL is resolved through ApiManager.baseUrl from the given default.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiManager.baseUrl("https://api.example/v2/"))
                .client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", room.getId());
        apiService.getHeartRoomDetail(map, App.token, App.headToken).enqueue(new Callback<ResponseCompat<LiveHouseInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCompat<LiveHouseInfoBean>> call, @NonNull Response<ResponseCompat<LiveHouseInfoBean>> response) {
                // An empty body or missing data ends the flow silently; unlike onFailure, no toast
                // is shown.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                // status 2: the room is still live
                if (response.body().getData().getStatus() == 2) {
                    String channelId = response.body().getData().getChannelName();
                    // The live screen receives the room bean the caller passed in, not the freshly
                    // fetched detail.
                    HeartLiveHouseTencentActivity.startHeartLive(activity, room);
                    EventPoster.postTag("heart_end_finish");
                } else {
                    // Any status other than 2 is treated as an ended room, with a dialog offering
                    // other rooms.
                    EventPoster.postTag("heart_room_status_modify");
                    final HeartSingleDialog dialog = new HeartSingleDialog(activity, "真不巧，这个心窝已经结束了\n下次请早~", "看看别的心窝");
                    dialog.setOnConfirmListener(new HeartSingleDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming opens the room list screen first and then dismisses the
                            // dialog.
                            ActivityNavigator.openActivityFromRight(activity, HeartMainActivity.class, true);
                            dialog.dismiss();
                            EventPoster.postTag("heart_end_finish");
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCompat<LiveHouseInfoBean>> call, @NonNull Throwable t) {
                // Transport failures only show a toast and leave the user on the current screen.
                ToastUtil.getInstance().show("获取心窝房间失败~");
            }
        });
    }

    /**
     * The callback receives true only when both permissions are granted. On denial, false is
     * delivered before the settings dialog appears, so callers react without waiting for the
     * user's choice.
     */
    public static void requestAudioPermission(final FragmentActivity activity, final ResultCallback<Boolean> r) {
        PermissionManager.with(activity)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAllGranted) {
                        if (isAllGranted) {
                            r.onResult(true);
                        } else {
                            r.onResult(false);
                            final PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-知音-权限中开启麦克风，以正常使用语音、直播功能");
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onGoSettings() {
                                    dialog.dismiss();
                                    ActivityNavigator.openAppSettings();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }
}
