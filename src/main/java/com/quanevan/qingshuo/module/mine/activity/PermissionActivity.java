/*
 * Shows a fixed list of six permission and setting entries, and acts on a tapped entry according
 * to the type number stored in its bean. loadPermissionItems builds the list and passes it to
 * RecyclerUtils.refreshData from initView and again in each onResume, so the list is rebuilt after
 * a settings screen opened here closes. onItemClick reads the tapped PermissionBean from adapter.
 * Types 1 to 5 check or request battery optimization, notifications, microphone, camera and
 * overlay permission, and type 6 opens PhoneSolutionActivity. onActivityResult re-checks battery
 * optimization only for request code 999.
 */
package com.quanevan.qingshuo.module.mine.activity;

import androidx.core.app.NotificationManagerCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.index.dialog.MessageAlertDialog;
import com.quanevan.qingshuo.module.mine.bean.PermissionBean;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import io.reactivex.functions.Consumer;

import decoration.RecyclerUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import app.exchange.PermissionAdapter;
import app.util.ActivityNavigator;
import app.util.AutoStartPermission;
import app.util.StatusBarUtils;

/**
 * 设置-权限
 *
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
@RequiresApi(api = Build.VERSION_CODES.M)
public class PermissionActivity extends BaseActivity implements RecyclerAdapter.OnItemClickListener {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    // Given this activity in initView and handed to RecyclerUtils.refreshData together with
    // adapter.
    public PermissionAdapter permissionAdapter;
    // Holds the displayed PermissionBean items; onItemClick reads the tapped item from it by
    // position.
    public RecyclerAdapter<PermissionBean> adapter;

    // Sent with the overlay settings intent in the type 5 dialog; onActivityResult has no branch
    // that compares against it.
    public static final int OVERLAY_REQUEST_CODE = 100;

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        // The switch keys on the type number set in loadPermissionItems, not on the position, so
        // reordering the list does not change what each entry does.
        PermissionBean item = adapter.getItem(position);
        switch (item.getType()) {
            case 1: // 电池优化
                requestBatteryOptimization();
                break;
            case 2: // 通知权限
                // When notifications are already enabled no dialog appears and the tap has no
                // visible effect.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    MessageAlertDialog notify = new MessageAlertDialog(this);
                    notify.setCanceledOnTouchOutside(false);
                    notify.show();
                }
                break;
            case 3: // 麦克风权限
                // RxPermissions emits true when the permission is granted, at once if it already
                // is. Only a denial shows the dialog.
                new RxPermissions(this)
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (!aBoolean) {
                                    PermissionRequireDialog permissionRequireDialog = new PermissionRequireDialog(PermissionActivity.this,
                                            "权限申请",
                                            "在设置-应用-情说-权限中开启麦克风，以正常使用语音、直播功能");
                                    // With both cancel options off, the dialog's two listener
                                    // buttons are the only way to close it.
                                    permissionRequireDialog.setCancelable(false);
                                    permissionRequireDialog.setCanceledOnTouchOutside(false);
                                    permissionRequireDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                        @Override
                                        public void onCancel() {
                                            permissionRequireDialog.dismiss();
                                        }

                                        @Override
                                        public void onGoSettings() {
                                            ActivityNavigator.openAppSettings();
                                            permissionRequireDialog.dismiss();
                                        }
                                    });
                                    permissionRequireDialog.show();
                                }
                            }
                        });
                break;
            case 4: // 照相机权限
                // Same flow as the microphone case but for CAMERA; here onGoSettings opens the app
                // settings without calling dismiss.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (!aBoolean) {
                                    PermissionRequireDialog permissionRequireDialog = new PermissionRequireDialog(PermissionActivity.this,
                                            "权限申请",
                                            "在设置-应用-情说-权限中开启相机权限，以正常使用视频、直播功能");
                                    permissionRequireDialog.setCancelable(false);
                                    permissionRequireDialog.setCanceledOnTouchOutside(false);
                                    permissionRequireDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                        @Override
                                        public void onCancel() {
                                            permissionRequireDialog.dismiss();
                                        }

                                        @Override
                                        public void onGoSettings() {
                                            ActivityNavigator.openAppSettings();
                                        }
                                    });
                                    permissionRequireDialog.show();
                                }
                            }
                        });
                break;
            case 5: // 悬浮窗权限
                // canDrawOverlays needs API 23, which the class-level RequiresApi declares; the
                // dialog appears only while overlay permission is missing.
                if (!Settings.canDrawOverlays(this)) {
                    CommonDialog commonDialog = CommonDialog.builder(this)
                            .setIconRes(R.drawable.icon_dialog_image_hook)
                            .setTitle("权限申请")
                            .setSubTitle("在设置-应用-情说-权限中开启悬浮窗权限，以正常使用情说功能")
                            .setCancelText("取消")
                            .setConfirmText("开启")
                            .build();
                    commonDialog.setButtonListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // The package URI points the overlay settings screen at this app.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, OVERLAY_REQUEST_CODE);
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                }
                break;
            case 6: // 离线接听设置
                ActivityNavigator.openActivityFromRight(PermissionActivity.this, PhoneSolutionActivity.class, true);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setLightStatusBar(this, true);

        // Both adapters must exist before loadPermissionItems runs, here and again from onResume.
        permissionAdapter = new PermissionAdapter();
        permissionAdapter.setActivity(this);
        adapter = new RecyclerAdapter.Builder<PermissionBean>()
                .setContext(this)
                .build();

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(adapter);

        loadPermissionItems();
    }

    // Builds a new list on each call, with every bean holding a type number, a title and a
    // description. The type numbers must match the cases in onItemClick. On first start the list
    // is built twice, once from initView and once from onResume.
    public final void loadPermissionItems() {
        List<PermissionBean> dataList = new ArrayList<>();

        PermissionBean permissionBean1 = new PermissionBean(1, "电池白名单优化", "优化后可让app保持唤醒状态，避免错过咨询师消息");
        dataList.add(permissionBean1);

        PermissionBean permissionBean2 = new PermissionBean(2, "通知权限", "开启通知权限，确保及时接收订单消息");
        dataList.add(permissionBean2);

        PermissionBean permissionBean3 = new PermissionBean(3, "麦克风权限", "开启后方可发送语音消息或进行语音/视频咨询");
        dataList.add(permissionBean3);

        PermissionBean permissionBean4 = new PermissionBean(4, "照相机权限", "开启后方可发送图片或进行视频咨询");
        dataList.add(permissionBean4);

        PermissionBean permissionBean5 = new PermissionBean(5, "悬浮窗权限", "开启后方可在通话状态下缩小语音通话界面");
        dataList.add(permissionBean5);

        PermissionBean permissionBean6 = new PermissionBean(6, "离线接听设置", "按照教程进行设置，避免错过咨询通话");
        dataList.add(permissionBean6);

        RecyclerUtils.refreshData(dataList, permissionAdapter, adapter);
    }

    // Asks only when the app is not yet ignoring battery optimizations, so tapping type 1 when the
    // app is already exempt does nothing.
    public final void requestBatteryOptimization() {
        if (!AutoStartPermission.isIgnoringBatteryOptimizations(this)) {
            AutoStartPermission.requestIgnoreBatteryOptimizations(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the app is still not exempt after a result with this code, the auto-start dialog is
        // shown instead.
        if (requestCode == 999) {
            // 检查是否真的被用户允许
            if (!AutoStartPermission.isIgnoringBatteryOptimizations(this)) {
                AutoStartPermission.showAutoStartDialog(this);
            }
        }
    }

    @Override
    public void onResume() {
        // Rebuilds the list each time the screen returns to the foreground, for example after the
        // user leaves a settings screen opened from here.
        super.onResume();
        loadPermissionItems();
    }

}
