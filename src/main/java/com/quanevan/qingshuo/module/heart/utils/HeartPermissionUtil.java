/*
 * Gates entry into a live "heart" room and reports microphone permission results. The first
 * permissionCheck overload runs the checks in order: login, then whether the user already holds a
 * different room, then the microphone permission, and only after all three pass does it hand off
 * to getRoomStatus. getRoomStatus asks the server for the room's status and then either opens the
 * room activity or shows an "ended" dialog. The second permissionCheck overload only requests
 * audio permissions and passes the outcome to a caller-supplied callback, with no login or room
 * checks.
 */
package com.quanevan.qingshuo.module.heart.utils;

import app.network.ApiManager;

import android.Manifest;
import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.APICompat;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartPourLiveHouseActivity;
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean;
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean;
import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog;
import com.quanevan.qingshuo.module.heart.manager.HeartLiveHouseManager;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.widget.permission.PermissionManager;
import com.quanevan.qingshuo.widget.toast.ToastManager;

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

public class HeartPermissionUtil {
    /**
     * The room checks run before any permission prompt, so a user who is not logged in or is tied
     * to another room is never asked for the microphone. CheckResult is suppressed because the
     * subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public static void permissionCheck(FragmentActivity activity, HeartPourBean extraInfo) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
            return;
        }
        // Entry is refused only when the current room id is non-empty and differs from the target;
        // for a current id "15" and a target id of 15, String.valueOf gives "15", the ids match,
        // and re-entry continues.
        if (!HeartLiveHouseManager.getRoomId().equals("") && !HeartLiveHouseManager.getRoomId().equals(String.valueOf(extraInfo.getId()))) {
            ToastManager.getInstance().show("请先退出当前房间后，再进入新的房间~");
            return;
        }
        PermissionManager.with(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        // On denial the room status is never fetched. The dialog is made
                        // non-cancellable, so only its cancel and go-to-settings buttons close it.
                        if (!b) {
                            PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-情说-权限中开启麦克风，以正常使用语音、直播功能");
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
                                    IntentUtils.toSetting();
                                }
                            });
                            dialog.show();
                        } else {
                            getRoomStatus(activity, extraInfo);
                        }
                    }
                });
    }

    /**
     * A new OkHttp client, with a 10-second connect timeout, and a new Retrofit service are built
     * on every call. The request runs asynchronously through enqueue, so this method returns
     * before the room opens or the dialog appears.
     */
    public static void getRoomStatus(FragmentActivity activity, HeartPourBean extraInfo) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        APICompat api = new Retrofit.Builder()
                .baseUrl(ApiManager.baseUrl("https://v.api.example/v2/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APICompat.class);
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", extraInfo.getId());
        // The room id is sent as the only request parameter, with the session tokens held on App
        // passed alongside.
        api.getRoomInfo(map, App.token, App.headToken)
                .enqueue(new Callback<ResponseCompat<LiveHouseInfoBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseCompat<LiveHouseInfoBean>> call, @NonNull Response<ResponseCompat<LiveHouseInfoBean>> response) {
                        // A missing body, for example on a non-2xx response, or a null data field
                        // ends the callback silently, with no toast and no navigation.
                        if (response.body() != null && response.body().getData() != null) {
                            // status 2: the room is still open, otherwise it has ended
                            if (response.body().getData().getStatus() == 2) {
                                HeartPourLiveHouseActivity.startSelf(activity, extraInfo);
                                // The "heart_end_finish" tag is posted after the room activity is
                                // started, so listeners are told only once the new screen has been
                                // launched.
                                EventHelper.postByTag("heart_end_finish");
                            } else {
                                // Listeners are told the room status changed before the dialog is
                                // shown, not when the user confirms.
                                EventHelper.postByTag("heart_room_status_modify");
                                HeartSingleDialog dialog = new HeartSingleDialog(activity, "真不巧，这个心窝已经结束了\n下次请早~", "看看别的心窝");
                                dialog.setOnConfirmListener(new HeartSingleDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming navigates to the main heart screen first,
                                        // then dismisses the dialog and posts the same finish tag
                                        // used on the success path.
                                        IntentUtils.gotoActivity(activity, HeartMainActivity.class, true);
                                        dialog.dismiss();
                                        EventHelper.postByTag("heart_end_finish");
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseCompat<LiveHouseInfoBean>> call, @NonNull Throwable e) {
                        // Only transport failures land here; the user sees a toast and no retry is
                        // made.
                        ToastManager.getInstance().show("获取心窝房间失败~");
                    }
                });
    }

    /**
     * Two permissions are requested together and the subscriber receives a single Boolean for
     * both. On a false result the callback is told before the settings dialog appears, so callers
     * learn of the denial without waiting for the user to dismiss it.
     */
    @SuppressLint("CheckResult")
    public static void permissionCheck(FragmentActivity activity, com.quanevan.qingshuo.base.Callback<Boolean> callback) {
        PermissionManager.with(activity)
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        if (!b) {
                            callback.call(false);
                            PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-情说-权限中开启麦克风，以正常使用语音、直播功能");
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
                                    IntentUtils.toSetting();
                                }
                            });
                            dialog.show();
                        } else {
                            callback.call(true);
                        }
                    }
                });
    }
}
