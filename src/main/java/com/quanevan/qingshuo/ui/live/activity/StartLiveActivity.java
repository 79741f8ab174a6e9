/*
 * Starts a live broadcast from a cover and a title, with an optional choice of one of four share
 * platforms. The cover is handled as on the preview screen: coverFile for camera or album picks
 * and coverUrl for repository picks, each clearing the other. Confirm checks the inputs, may show
 * a tip dialog first, and then asks the presenter to create the live. The presenter answers
 * through startLive. If a platform is selected, the live link is shared first and the room opens
 * whatever the share outcome; otherwise the room opens directly.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuo.ui.live.contract.StartLiveContract;
import com.quanevan.qingshuo.ui.live.dialog.StartLiveTipDialog;
import com.quanevan.qingshuo.ui.live.presenter.StartLivePresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.ImagePicker;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;
import toast.ToastUtils;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class StartLiveActivity extends MVPActivity<StartLivePresenter> implements StartLiveContract.StartLiveView {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.et_title)
    NoEmojiEditText etTitle;
    /**
     * The id order fixes the indices 0 to 3 that toggleShareIcon stores and shareLive maps to a
     * platform.
     */
    @BindViews({R.id.btn_wechat, R.id.btn_wechatcircle, R.id.btn_qq, R.id.btn_weibo})
    AppCompatImageView[] btnShareIcons;

    private ImagePicker imagePicker;
    private SelectImageDialog selectImageDialog;

    private File coverFile;
    private String coverUrl;

    /**
     * -1 means no platform is selected; any other value is an index into btnShareIcons.
     */
    private int selectedPlatform = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_live;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imagePicker = new ImagePicker();
    }

    @OnClick({R.id.btn_modify, R.id.btn_wechat, R.id.btn_wechatcircle, R.id.btn_qq, R.id.btn_weibo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat:
                toggleShareIcon(0);
                break;
            case R.id.btn_wechatcircle:
                toggleShareIcon(1);
                break;
            case R.id.btn_qq:
                toggleShareIcon(2);
                break;
            case R.id.btn_weibo:
                toggleShareIcon(3);
                break;
            case R.id.btn_modify:
                if (selectImageDialog == null) {
                    selectImageDialog = new SelectImageDialog(this, true);
                    selectImageDialog.setListener(new SelectImageDialog.SelectImageListener() {
                        @Override
                        public void onRepository() {
                            ActivityNavigator.openActivityFromRight(StartLiveActivity.this, LiveImageRepositoryActivity.class, true);
                        }

                        @Override
                        public void onAlbum() {
                            imagePicker.openAlbum(StartLiveActivity.this, 2);
                        }

                        @Override
                        public void onCamera() {
                            imagePicker.openCamera(StartLiveActivity.this, 1);
                        }

                        @Override
                        public void onDelete() {

                        }
                    });
                }

                selectImageDialog.show();
                break;
            case R.id.btn_confirm:
                // Checks the cover first and then the title; the first failure shows a toast and
                // stops.
                if (coverFile == null && TextUtils.isEmpty(coverUrl)) {
                 ToastUtils.getInstance().showToast("请上传封面");
                    break;
                }

                final String title = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast(etTitle.getHint().toString());
                    break;
                }

                // The key defaults to true, so while it is unset the tip dialog appears and
                // createLive runs only when the user confirms in it.
                if (SharedPreferenceUtils.getBoolean("tip_start_live", true)) {
                    StartLiveTipDialog dialog = new StartLiveTipDialog(this);
                    dialog.setListener(new StartLiveTipDialog.StartLiveTipListener() {
                        @Override
                        public void onConfirm() {
                            // title is final so this callback can capture it.
                            presenter.createLive(coverFile, coverUrl, title);
                        }
                    });
                    dialog.show();
                    break;
                }

                presenter.createLive(coverFile, coverUrl, title);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(this, requestCode, resultCode, data, new ImagePicker.ImagePickerCallback() {
            @Override
            public void onImagePicked(int requestCode, File success) {
                switch (requestCode) {
                    case 1:
                    case 2:
                        coverUrl = null;
                        GlideApp
                                .with(StartLiveActivity.this)
                                .load(success)
                                .into(image);
                        coverFile = success;
                        break;
                }
            }
        });
    }

    /**
     * Tapping the selected icon clears the selection; tapping another selects it alone. For
     * example, with 2 selected, tapping 2 sets -1, and tapping 0 instead sets 0 and leaves only
     * icon 0 selected.
     */
    private void toggleShareIcon(int position) {
        if (selectedPlatform == position) {
            selectedPlatform = -1;
            btnShareIcons[position].setSelected(false);
        } else {
            selectedPlatform = position;
            for (int i = 0; i < btnShareIcons.length; i++) {
                btnShareIcons[i].setSelected(position == i);
            }
        }
    }

    @Override
    public void onEventReceived(Event<?> stickyEvent) {
        if (stickyEvent.getTag().equals("live_select_repository")) {
            String model = (String) stickyEvent.getData();
            coverUrl = model;
            coverFile = null;
            GlideApp
                    .with(StartLiveActivity.this)
                    .load(model)
                    .into(image);
        }
    }

    @Override
    public void startLive(final int liveId, final String link, String cover, String title, String description) {
        // The platform chosen at the time the live is created decides whether a share runs first.
        if (selectedPlatform != -1) {
            shareLive(liveId, link, cover, title, description);
        } else {
            goLive(liveId);
        }
    }

    /**
     * Finishing here removes this screen from the back stack, and the zero transition removes the
     * exit animation.
     */
    private void goLive(int liveId) {
        LiveRoomActivity.createSelf(StartLiveActivity.this, String.valueOf(liveId));
        finish();
        overridePendingTransition(0, 0);
    }

    private void shareLive(final int liveId, String link, String cover, String title, String description) {
        ShareAction shareAction = new ShareAction(StartLiveActivity.this);

        UMWeb umWeb = new UMWeb(link);
        umWeb.setTitle(title);//标题
        umWeb.setThumb(new UMImage(this, cover));  //缩略图
        umWeb.setDescription(description);//描述

        // Indices 0 to 3 map to WEIXIN, WEIXIN_CIRCLE, QQ and SINA, matching the order of
        // btnShareIcons.
        switch (selectedPlatform) {
            case 0:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                break;
        }

        shareAction.withMedia(umWeb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                ToastUtils.getInstance().showToast("调起第三方分享");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.getInstance().showToast("分享成功");
                // Success, error and cancel all end in goLive, so the broadcast starts whatever
                // the share outcome.
                goLive(liveId);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.getInstance().showToast("分享失败");
                goLive(liveId);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                goLive(liveId);
            }
        }).share();
    }
}
