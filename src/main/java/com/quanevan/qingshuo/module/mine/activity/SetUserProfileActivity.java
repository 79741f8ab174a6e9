/*
 * Lets the user set an avatar and a nickname, and sends both to the presenter on confirm. The form
 * is first filled from a random profile that the presenter delivers through showRandomUser. An
 * avatar picked from the album or camera reaches fileCallback. It is uploaded only after
 * onUploadCredential has stored a credential. The result comes back as tagged events in
 * onEventReceived, which replace headImgUrl and the shown avatar. Leaving the screen in any way
 * other than onComplete clears the login state in onDestroy.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.mine.presenter.ProfileEditPresenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.RandomUserInfoBean;
import com.quanevan.qingshuo.module.bean.UpLoadImageBean;
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuo.view.FilterEditText;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.message.UnreadPrefs;
import app.util.AppContextHolder;
import app.util.CosImageUploader;
import app.util.EditTextUtils;

import dd.FileCallback;
import dd.PermissionSelector;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat2.ToastUtil;

import image.glide.GlideHelper;

import java.io.File;

import mine.contract.RandomUser;

@SuppressLint("NonConstantResourceId")
public class SetUserProfileActivity extends MVPActivity<ProfileEditPresenter> implements RandomUser.RandomUserView {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindView(R.id.btn_clear_phone)
    AppCompatImageView btnClearPhone;
    /**
     * Request codes passed to the image picker, one for the camera and one for the album.
     */
    public static final int TAKE_PHOTO_REQUEST = 1;
    public static final int PICK_IMAGE_REQUEST = 2;
    public PermissionSelector imagePicker;
    public SelectImageDialog selectImageDialog;
    /**
     * Null until onUploadCredential runs; while it is null, fileCallback refuses to upload.
     */
    public QCloudCredentialBean credentialBean;
    /**
     * Holds the avatar URL that confirm submits: first the random profile's image, then each
     * uploaded path.
     */
    public String headImgUrl="";
    public CosImageUploader uploader = null;

    /**
     * Starts from the application context, which is not an activity, so Android requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start() {
        AppContextHolder.getAppContext().startActivity(new Intent(AppContextHolder.getAppContext(),SetUserProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_user_profile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imagePicker = PermissionSelector.create(this);
        uploader = CosImageUploader.getInstance();
        // Asks for the random profile that later arrives in showRandomUser to prefill the avatar
        // and nickname.
        presenter.loadRandomUser();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, so the clear button's visibility tracks the field's
                // content and focus.
                EditTextUtils.setVisibleIfFocused(btnClearPhone, etContent);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void showRandomUser(RandomUserInfoBean bean) {
        // Kept so that confirming without uploading a new image submits the random profile's
        // avatar.
        headImgUrl=bean.getHeadImg();
        GlideHelper.with(this)
                .load(headImgUrl)
                .placeholder(R.drawable.avatar_rect_placeholder)
                .placeholder(R.drawable.avatar_rect_placeholder)
                .into(ivAvatar);
        etContent.setText(bean.getNickName());
    }

    @OnClick({R.id.iv_avatar, R.id.btn_clear_phone, R.id.btn_close, R.id.btn_confirm,R.id.tv_random})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The dialog is built once and reused, but its listener is set again on each
                // avatar tap.
                if (selectImageDialog == null) {
                    selectImageDialog = new SelectImageDialog(this);
                    selectImageDialog.setTitle(null);
                    selectImageDialog.setShowRepository(false);
                    selectImageDialog.setShowDelete(false);
                }

                selectImageDialog.setListener(new SelectImageDialog.SelectImageListener() {
                    @Override
                    public void onAlbum() {
                        // The album and the camera both deliver the chosen file to fileCallback.
                        imagePicker.pickImage(PICK_IMAGE_REQUEST,true,fileCallback);
                    }

                    @Override
                    public void onCamera() {
                        imagePicker.takePhoto(TAKE_PHOTO_REQUEST,true,fileCallback);
                    }

                    @Override
                    public void onRepository() {
                    }

                    @Override
                    public void onDelete() {
                    }
                });
                selectImageDialog.show();
                break;
            case R.id.btn_clear_phone:
                // Hides the clear button right away and empties the nickname field.
                btnClearPhone.setVisibility(View.INVISIBLE);
                etContent.setText(null);
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_confirm:
                // Both checks run before anything is sent. An empty field, or a nickname that
                // UnreadPrefs.isAccountMatch matches against the logged-in account, stops here
                // with a toast.
                if (etContent.length() == 0) {
                    showToast("昵称不能为空");
                    return;
                }
                if (UnreadPrefs.isAccountMatch(etContent.getText().toString(), App.user.getAccount())) {
                    ToastUtil.getInstance().show("昵称不规范，请重新输入");
                    return;
                }
                presenter.updateProfile(headImgUrl,etContent.getText().toString());
                break;
            case R.id.tv_random:
                // Requests a fresh random profile, which replaces the avatar URL and the nickname.
                presenter.refreshRandomUser();
                break;
            default:
                break;
        }
    }

    /**
     * Set only by onComplete, and read by onDestroy to decide whether to log out.
     */
    public boolean finishedNormally = false;

    @Override
    public void onComplete() {
        // Must be set before finish(), otherwise onDestroy would treat this exit as abandoning the
        // profile.
        finishedNormally = true;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving before the profile is completed logs the user out; a rotation or other
        // configuration change recreates the screen and does not.
        if (finishedNormally || isChangingConfigurations()) return;
        // Drops the login state and broadcasts the "login_out" tag.
        App.clearLoginState();
        EventPoster.postTag("login_out");
    }

    public FileCallback fileCallback = new FileCallback() {
        @Override
        public void onFileReady(@NonNull File file) {
            // Without a credential the image is discarded. The toast and the profile reload go
            // through runOnUiThread, so they run on the main thread whichever thread delivers the
            // file.
            if (credentialBean == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("获取照片签名异常，请重新选择照片");
                        presenter.loadRandomUser();
                    }
                });
            } else
                uploader.uploadImage(file.getAbsolutePath(), 1);
        }
    };

    @Override
    public void onUploadCredential(QCloudCredentialBean bean) {
        credentialBean = bean;
        // The uploader is normally obtained in initView; the else branch covers a credential that
        // arrives while the uploader is still null.
        if (uploader != null) {
            uploader.init(getContext(), credentialBean);
        } else {
            uploader = CosImageUploader.getInstance();
            uploader.init(getContext(), credentialBean);
        }
    }

    private void retryUpload() {
        showLoading(null);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Every case posts its work through runOnUiThread, since these events may arrive off the
        // main thread.
        switch (event.tag) {
            case "event_register_upload_head":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The body must be an UpLoadImageBean here; any other type throws
                        // ClassCastException.
                        UpLoadImageBean uploadBean = (UpLoadImageBean) event.body;
                        // The image load is skipped while the activity is finishing, but
                        // headImgUrl is still updated.
                        if (!isFinishing()){
                            GlideHelper.with(SetUserProfileActivity.this)
                                    .load(uploadBean.getPath())
                                    .placeholder(R.drawable.avatar_rect_placeholder)
                                    .placeholder(R.drawable.avatar_rect_placeholder)
                                    .into(ivAvatar);
                        }
                        headImgUrl=uploadBean.getPath();
                    }
                });
                break;
            case "event_register_upload_error":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // For upload errors, the body is the message string shown in the toast.
                        showToast((String) event.body);
                    }
                });
                break;
            case "up_load_invalid_access_key_id":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On this tag, the random profile is loaded again.
                        presenter.loadRandomUser();
                    }
                });
                break;
            case "up_load_img":
                // Shows the loading indicator with no message.
                runOnUiThread(() -> retryUpload());
                break;
            case "up_load_img_success":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A successful upload only dismisses the loading indicator here; the new
                        // path arrives with the "event_register_upload_head" tag.
                        dismissLoading();
                    }
                });
                break;
            default:
                break;
        }
    }
}
