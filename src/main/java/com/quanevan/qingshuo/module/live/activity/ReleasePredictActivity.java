/*
 * Lets a user set up a live preview: choose a cover, enter a title, pick a start date and time,
 * optionally pick a label and one share target, then submit it all to the presenter. Cover choices
 * come from the camera, the album or a repository screen. A cover is held as either a local file
 * or a URL, never both. Two chained pickers produce the start time, stored as epoch milliseconds
 * in selectedDate. On completion the screen either opens LiveMinePredictActivity, or shares the
 * created preview and finishes once sharing reports a result.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.live.bean.LiveLabelBean;
import com.quanevan.qingshuo.module.live.bean.ReleaseLivePredictBean;
import com.quanevan.qingshuo.module.live.contract.ReleasePredictContract;
import com.quanevan.qingshuo.module.live.presenter.ReleasePredictPresenterImpl;
import com.quanevan.qingshuo.result.ActivityResultManager;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.ShareUtils;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import dd.PermissionSelector;
import dd.FileCallback;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ReleasePredictActivity extends MVPActivity<ReleasePredictPresenterImpl> implements ReleasePredictContract.View, DatePickerDialog.OnDateSetListener {
    /**
     * Request codes: CAMERA and ALBUM go to the permission selector, and REPOSITORY and LABEL go
     * to ActivityResultManager.
     */
    private static final int CAMERA = 1, ALBUM = 2, REPOSITORY = 3, LABEL = 4;
    
    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.iv_select_image)
    AppCompatImageView ivSelectImage;
    @BindView(R.id.et_title)
    FilterEditText etTitle;
    @BindView(R.id.btn_date)
    TUITextView btnDate;
    @BindView(R.id.btn_label)
    TUITextView btnLabel;
    /**
     * Array order sets the index used by selectShareItem and getShareItem and passed to
     * ShareUtils.share: 0 iv_wechat, 1 iv_wechatcircle, 2 iv_qq, 3 iv_sina.
     */
    @BindViews({R.id.iv_wechat, R.id.iv_wechatcircle, R.id.iv_qq, R.id.iv_sina})
    TUIImageView[] ivItems;
    
    /**
     * Cover from the camera or album. It is cleared when a repository URL arrives, so at most one
     * of tempFile and tempUrl is set.
     */
    private File tempFile;
    /**
     * Cover URL returned by the repository screen; cleared when a file arrives.
     */
    private String tempUrl;
    /**
     * Created on the first image click and then reused along with its listener.
     */
    private SelectImageDialog selectImageDialog;
    private PermissionSelector imageSelector;
    private DatePickerDialog datePickerDialog;
    /**
     * Chosen start time in epoch milliseconds; 0 means none has been chosen yet, and submit
     * rejects that.
     */
    private long selectedDate;
    /**
     * Last label returned by SelectLiveLabelActivity, or null. Submit sends only its name, but the
     * whole bean is passed back to that screen when it is opened again.
     */
    private LiveLabelBean labelBean;
    
    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // SRC_ATOP draws the colour only over the image's own pixels, so the tint stays within the
        // cover.
        image.setColorFilter(new PorterDuffColorFilter(0x50000000, PorterDuff.Mode.SRC_ATOP));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same convention onDateSet receives in monthOfYear, so
        // the picker opens on today.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        imageSelector = PermissionSelector.create(this);
    }
    
    @Override
    protected int layoutId() {
        return R.layout.activity_release_predict;
    }
    
    @OnClick({R.id.submit, R.id.btn_date, R.id.btn_image, R.id.iv_wechat, R.id.iv_wechatcircle, R.id.iv_qq, R.id.iv_sina, R.id.btn_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // The checks run in the order cover, title, date and stop at the first failure. A
                // cover counts if either a file or a URL is present.
                if (tempFile == null && EmptyUtils.isEmpty(tempUrl)) {
                    showToast("请上传封面");
                    return;
                }
                String title = etTitle.getText().toString().trim();
                if (EmptyUtils.isEmpty(title)) {
                    // The title field's hint doubles as its error message.
                    ToastManager.getInstance().show(etTitle.getHint().toString());
                    return;
                }
                // With no date chosen, the hint is shown and the date picker is opened for the
                // user before returning.
                if (0 == selectedDate) {
                    ToastManager.getInstance().show(btnDate.getHint().toString());
                    onViewClicked(btnDate);
                    return;
                }
                // A file takes precedence; otherwise the repository URL is sent. Both calls pass
                // the label name, or null when no label was picked.
                if (tempFile == null) {
                    mPresenter.confirm(tempUrl, title, labelBean == null ? null : labelBean.getName(), selectedDate);
                    break;
                }
                mPresenter.confirm(tempFile, title, labelBean == null ? null : labelBean.getName(), selectedDate);
                break;
            case R.id.btn_date:
                // Setting a date calls onDateSet, which then asks for the time.
                datePickerDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_image:
                // The listener and its FileCallback are built once together with the dialog, so
                // later clicks reuse the same callback instance.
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
                            // Opens the repository screen. On success, its "data" string extra
                            // becomes the cover URL.
                            ActivityResultManager.with(ReleasePredictActivity.this).startForResult(
                                
                                LiveImageRepositoryActivity.class, REPOSITORY, new com.quanevan.qingshuo.result.Callback() {
                                    @Override
                                    public void onActivityResult(ResultInfo resultInfo) {
                                        if (resultInfo.success) {
                                            // Clearing the file makes submit send this URL
                                            // instead.
                                            tempFile = null;
                                            tempUrl = resultInfo.data.getStringExtra("data");
                                            GlideApp.with(ReleasePredictActivity.this).load(tempUrl).into(image);
                                            // The select icon switches to the modify icon once any
                                            // cover is set.
                                            ivSelectImage.setImageResource(R.drawable.icon_modify_live_image);
                                        }
                                    }
                                });
                        }
                        
                        @Override
                        public void onDelete() {
                        }
                        
                        // Shared by the camera and album paths; a ready file replaces any
                        // repository URL.
                        private FileCallback callback = new FileCallback() {
                            @Override
                            public void onFileReady(@NonNull File file) {
                                tempUrl = null;
                                GlideApp.with(ReleasePredictActivity.this).load(file).into(image);
                                ivSelectImage.setImageResource(R.drawable.icon_modify_live_image);
                                tempFile = file;
                            }
                        };
                    });
                }
                selectImageDialog.show();
                break;
            case R.id.btn_label:
                // The current label is sent in. On success, the Parcelable returned under "data"
                // replaces it and its name is shown on the button.
                ActivityResultManager.with(this).startForResult(
                    
                    new Intent(this, SelectLiveLabelActivity.class).putExtra("data", labelBean), LABEL, new com.quanevan.qingshuo.result.Callback() {
                        @Override
                        public void onActivityResult(ResultInfo resultInfo) {
                            if (resultInfo.success) {
                                labelBean = resultInfo.data.getParcelableExtra("data");
                                btnLabel.setText(labelBean.getName());
                            }
                        }
                    });
                break;
            case R.id.iv_wechat:
                // Each share icon passes its position in ivItems.
                selectShareItem(0);
                break;
            case R.id.iv_wechatcircle:
                selectShareItem(1);
                break;
            case R.id.iv_qq:
                selectShareItem(2);
                break;
            case R.id.iv_sina:
                selectShareItem(3);
                break;
        }
    }
    
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The time picker appears only after a date is set, and its callback combines both into
        // selectedDate.
        TimePickerDialog dialog = TimePickerDialog.newInstance(
            
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                    // Fields are set on a fresh Calendar in the default time zone. monthOfYear is
                    // zero-based, so 11 appears as 12 in the "MM-dd HH:mm" label.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    selectedDate = calendar.getTime().getTime();
                    btnDate.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(selectedDate));
                }
            }, true);
        dialog.setVersion(TimePickerDialog.Version.VERSION_2);
        // Seconds are hidden from the picker, and the label format has none either.
        dialog.enableSeconds(false);
        dialog.show(getSupportFragmentManager(), "");
    }
    
    /**
     * Works as a toggle that leaves at most one icon selected. For example, with index 2 selected,
     * selectShareItem(2) leaves none selected and selectShareItem(0) leaves only 0 selected.
     */
    private void selectShareItem(int position) {
        for (int i = 0; i < ivItems.length; i++) {
            if (position == i && !ivItems[i].isSelected()) {
                ivItems[i].setSelected(true);
            } else {
                ivItems[i].setSelected(false);
            }
        }
    }
    
    /**
     * Returns the first selected index, or -1 when none is selected; onComplete treats -1 as no
     * sharing.
     */
    private int getShareItem() {
        for (int i = 0; i < ivItems.length; i++) {
            if (ivItems[i].isSelected()) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public void onComplete(ReleaseLivePredictBean data) {
        // The tag is posted on every completion, whether or not sharing follows.
        EventHelper.postByTag("live_request_predict");
        int item = getShareItem();
        if (item < 0) {
            showToast("创建预告成功");
            // With no share target, the screen opens LiveMinePredictActivity and finishes at once.
            IntentUtils.gotoActivity(this, LiveMinePredictActivity.class, true);
            finish();
        } else {
            // The selected index picks the share platform. The screen finishes only in onResult,
            // so it stays open while sharing runs.
            ShareUtils.share(this, data.getLink(), data.getName(), data.getCover(), data.getDescription(), item, ShareUtils.LocalShareEnum.LIVE, new ShareUtils.SimpleShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    finish();
                }
            });
        }
    }
}
