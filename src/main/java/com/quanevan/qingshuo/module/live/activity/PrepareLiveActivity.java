/*
 * Collects a cover image, a title and an optional label before a live broadcast, then has the
 * presenter create the room and opens LiveRoomActivity. The cover comes either as a File from the
 * camera or album through PermissionSelector, or as a URL from LiveImageRepositoryActivity. Each
 * source clears the other, so at most one of tempFile and tempUrl is set. Confirm checks the
 * cover, then the title, may show PrepareLiveTipDialog first, and doConfirm picks the presenter
 * overload that fits the cover source. The presenter reports through onComplete, which posts a
 * refresh event, opens the room and finishes this screen.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.live.bean.CreateLiveBean;
import com.quanevan.qingshuo.module.live.bean.LiveLabelBean;
import com.quanevan.qingshuo.module.live.contract.PrepareLiveContract;
import com.quanevan.qingshuo.module.live.dialog.PrepareLiveTipDialog;
import com.quanevan.qingshuo.module.live.presenter.PrepareLivePresenterImpl;
import com.quanevan.qingshuo.result.ActivityResultManager;
import com.quanevan.qingshuo.result.Callback;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import dd.PermissionSelector;
import dd.FileCallback;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import java.io.File;

/**
 * 直播准备
 */
public class PrepareLiveActivity extends MVPActivity<PrepareLivePresenterImpl> implements PrepareLiveContract.View {
    /**
     * These request codes tell the four result sources apart when passed to the image selector and
     * to ActivityResultManager.
     */
    private static final int CAMERA     = 1;
    private static final int ALBUM      = 2;
    private static final int REPOSITORY = 3;
    private static final int LABEL      = 4;
    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.iv_select_image)
    AppCompatImageView ivSelectImage;
    @BindView(R.id.et_title)
    FilterEditText     etTitle;
    @BindView(R.id.btn_rule)
    AppCompatTextView  btnRule;
    @BindView(R.id.btn_label)
    TUITextView        btnLabel;

    // dialog
    private SelectImageDialog selectImageDialog;

    /**
     * Created in onContentViewSet; the image dialog's camera and album callbacks depend on it
     * being set.
     */
    private PermissionSelector imageSelector;
    /**
     * tempFile and tempUrl are exclusive: the file callback nulls tempUrl and the repository
     * result nulls tempFile, and both start as null.
     */
    private File          tempFile;
    private String        tempUrl;
    /**
     * Stays null until a label is chosen, and doConfirm then sends 0 as the label id.
     */
    private LiveLabelBean labelBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_prepare_live;
    }

    @Override
    protected void onContentViewSet(Bundle intentExtras) {
        image.setColorFilter(new PorterDuffColorFilter(0x50000000, PorterDuff.Mode.SRC_ATOP));
        btnRule.setText(SpannableFactory
                .create("点击开始直播按钮即表示您同意 ")
                .append("主播违规管理规则")
                .foregroundResColor(R.color.baseColorDark)
                .build());
        imageSelector = PermissionSelector.create(this);
    }

    @OnClick({R.id.btn_image, R.id.btn_rule, R.id.btn_label, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_image:
                // The dialog is built once and reused, so its listener and shared file callback
                // are created only on the first tap.
                if (selectImageDialog == null) {
                    selectImageDialog = new SelectImageDialog(this, true);
                    selectImageDialog.setListener(new SelectImageDialog.SelectImageListener() {
                        @Override
                        public void onCamera() {
                            imageSelector.takePhoto(CAMERA, false, callback);
                        }

                        @Override
                        public void onAlbum() {
                            imageSelector.pickImage(ALBUM, false, callback);
                        }

                        @Override
                        public void onRepository() {
                            ActivityResultManager.with(PrepareLiveActivity.this).startForResult(LiveImageRepositoryActivity.class, REPOSITORY, new Callback() {
                                @Override
                                public void onActivityResult(ResultInfo info) {
                                    if (info.success) {
                                        // Clearing the file makes doConfirm take the URL overload
                                        // for a repository pick.
                                        tempFile = null;
                                        tempUrl = info.data.getStringExtra("data");
                                        GlideApp.with(PrepareLiveActivity.this).load(GlideUtils.getCropUrl(tempUrl, image)).into(image);
                                        ivSelectImage.setImageResource(R.drawable.icon_modify_live_image);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDelete() {
                        }

                        // Camera and album share this callback, so both leave the same state: a
                        // file cover, a preview and the modify icon.
                        private FileCallback callback = new FileCallback() {
                            @Override
                            public void onFileReady(@NonNull File file) {
                                // Clearing the URL makes doConfirm take the File overload.
                                tempUrl = null;
                                GlideApp.with(PrepareLiveActivity.this).load(file).into(image);
                                ivSelectImage.setImageResource(R.drawable.icon_modify_live_image);
                                tempFile = file;
                            }
                        };
                    });
                }
                selectImageDialog.show();
                selectImageDialog.setShowRepository(true);
                break;
            case R.id.btn_rule:
                WebActivity.startSelf(this, "主播违规管理规则", getString(R.string.live_protocol));
                break;
            case R.id.btn_label:
                // The current label is sent as the "data" extra, and the picked one returns under
                // the same key.
                ActivityResultManager.with(this).startForResult(new Intent(this, SelectLiveLabelActivity.class)
                        .putExtra("data", labelBean), LABEL, new Callback() {
                    @Override
                    public void onActivityResult(ResultInfo info) {
                        if (info.success) {
                            labelBean = info.data.getParcelableExtra("data");
                            btnLabel.setText(labelBean.getName());
                        }
                    }
                });
                break;
            case R.id.btn_confirm:
                // The cover is checked before the title, so with no cover and an empty title only
                // the cover toast appears.
                if (tempFile == null && EmptyUtils.isEmpty(tempUrl)) {
                    showToast("请上传封面");
                    return;
                }
                // The trimmed title is final so the dialog's dismiss listener can pass it on;
                // whitespace alone counts as empty.
                final String title = etTitle.getText().toString().trim();
                if (EmptyUtils.isEmpty(title)) {
                    // The title field's hint text doubles as the error message.
                    ToastManager.getInstance().show(etTitle.getHint().toString());
                    return;
                }
                // The tip dialog appears while the "tip_prepare_live" preference reads true, and
                // true is the default when the key is unset.
                boolean isFirst = SharedPreferenceUtils.getBoolean("tip_prepare_live", true);
                if (isFirst) {
                    PrepareLiveTipDialog dialog = new PrepareLiveTipDialog(this);
                    // Confirmation waits for the dialog to be dismissed, however that happens, and
                    // then runs with the title captured earlier.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            doConfirm(title);
                        }
                    });
                    dialog.show();
                } else {
                    doConfirm(title);
                }
                break;
        }
    }

    /**
     * A file cover takes priority; the checks before this ensure that one of the two sources is
     * set. For example, after a repository pick tempFile is null, so the URL overload runs.
     */
    private void doConfirm(String title) {
        if (tempFile == null)
            mPresenter.confirm(tempUrl, title, labelBean != null ? labelBean.getId() : 0);
        else
            mPresenter.confirm(tempFile, title, labelBean != null ? labelBean.getId() : 0);
    }

    @Override
    public void onComplete(String title, CreateLiveBean room) {
        enterLive(room);
    }

    private void enterLive(CreateLiveBean room) {
        // The refresh event is posted before the room opens and this screen finishes, so list
        // screens can reload to include the new room.
        EventHelper.postByTag("refresh_live_list");
        // The room id is passed on as a decimal string.
        LiveRoomActivity.createSelf(this, Integer.toString(room.getLiveRoomId()));
        finish();
    }

    private void shareByIndex(String title, CreateLiveBean room, int index) {
    }
}
