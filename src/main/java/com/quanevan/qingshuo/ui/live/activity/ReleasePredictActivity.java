/*
 * Publishes a live preview from a cover image, a title and a start date and time, which are handed
 * to the presenter. The cover comes from one of two sources held in exclusive fields: coverFile
 * for a camera or album pick, and coverUrl for an image chosen from the repository screen and
 * delivered as a sticky event. Each source clears the other. Date entry chains a date picker into
 * a time picker and stores the result as epoch millis. After the presenter calls
 * showReleaseSuccess, a dialog offers Umeng sharing to four platforms; dismissing it or sharing
 * successfully finishes the activity.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.live.bean.ReleaseLivePredictBean;
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuo.ui.live.contract.ReleasePredictContract;
import com.quanevan.qingshuo.ui.live.dialog.ReleasePredictSuccessDialog;
import com.quanevan.qingshuo.ui.live.presenter.ReleasePredictPresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.ImagePicker;
import com.quanevan.qingshuo.widget.image.GlideApp;
import toast.ToastUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReleasePredictActivity extends MVPActivity<ReleasePredictPresenter> implements ReleasePredictContract.ReleasePredictView, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.et_title)
    NoEmojiEditText etTitle;
    @BindView(R.id.tv_date)
    CompatTextView tvDate;

    private ImagePicker imagePicker;
    private SelectImageDialog selectImageDialog;

    /**
     * At most one of coverFile and coverUrl is set, whichever came from the latest pick; confirm
     * requires one of them.
     */
    private File coverFile;
    private String coverUrl;
    /**
     * Epoch millis of the chosen start time; 0 means nothing has been chosen yet, which confirm
     * checks.
     */
    private long date;

    private DatePickerDialog datePickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_predict;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The date picker is seeded with today's year, month and day, so it opens on the current
        // date.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog =
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);

        imagePicker = new ImagePicker();
    }

    @OnClick({R.id.btn_modify, R.id.btn_date, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                // The dialog and its listener are created on the first tap and reused after that.
                if (selectImageDialog == null) {
                    selectImageDialog = new SelectImageDialog(this, true);
                    selectImageDialog.setListener(new SelectImageDialog.SelectImageListener() {
                        @Override
                        public void onRepository() {
                            ActivityNavigator.openActivityFromRight(ReleasePredictActivity.this, LiveImageRepositoryActivity.class, true);
                        }

                        @Override
                        public void onAlbum() {
                            // Request code 2 is for the album and 1 for the camera;
                            // onActivityResult only acts on these two codes.
                            imagePicker.openAlbum(ReleasePredictActivity.this, 2);
                        }

                        @Override
                        public void onCamera() {
                            imagePicker.openCamera(ReleasePredictActivity.this, 1);
                        }

                        @Override
                        public void onDelete() {

                        }
                    });
                }

                selectImageDialog.show();
                break;
            case R.id.btn_date:
                datePickerDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_confirm:
                // Checks run in the order cover, title, date; the first failure shows a toast and
                // stops without calling the presenter.
                if (coverFile == null && TextUtils.isEmpty(coverUrl)) {
                 ToastUtils.getInstance().showToast("请上传封面");
                    break;
                }

                String title = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                 // The field's hint text is reused as the message asking for a title.
                 ToastUtils.getInstance().showToast(etTitle.getHint().toString());
                    break;
                }

                if (0L == date) {
                 ToastUtils.getInstance().showToast("请选择直播时间");
                    // Reopens the picker so the missing time can be set right away.
                    datePickerDialog.show(getSupportFragmentManager(), "");
                    break;
                }

                // Both cover fields are passed on, and one of them is null or empty, so the
                // presenter can tell which source to use.
                presenter.releasePredict(coverFile, coverUrl, title, date);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker turns the result into a File and calls back with the request code it was
        // opened with.
        imagePicker.onActivityResult(this, requestCode, resultCode, data, new ImagePicker.ImagePickerCallback() {
            @Override
            public void onImagePicked(int requestCode, File success) {
                switch (requestCode) {
                    case 1:
                    case 2:
                        // Clearing coverUrl makes the new local file win over any earlier
                        // repository pick.
                        coverUrl = null;
                        GlideApp
                                .with(ReleasePredictActivity.this)
                                .load(success)
                                .into(image);
                        coverFile = success;
                        break;
                }
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, final int year, final int month, final int day) {
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog dialog, int hour, int minute, int second) {
                // The calendar starts from the current instant and milliseconds are never set, so
                // the stored value keeps the current sub-second fraction.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);

                Date date = calendar.getTime();
                ReleasePredictActivity.this.date = date.getTime();
                // Shows month-day and 24-hour time; for example, hour 9 and minute 5 render the
                // time part as "09:05".
                tvDate.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(ReleasePredictActivity.this.date));
            }
        }, true);
        timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
        // Seconds are turned off, so onTimeSet receives 0 for second.
        timePickerDialog.enableSeconds(false);
        timePickerDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onEventReceived(Event<?> stickyEvent) {
        // The repository screen posts the chosen image URL as a String under this tag; it replaces
        // any local file as the cover.
        if (stickyEvent.getTag().equals("live_select_repository")) {
            String url = (String) stickyEvent.getData();
            coverUrl = url;
            coverFile = null;
            GlideApp
                    .with(this)
                    .load(url)
                    .into(image);
        }
    }

    @Override
    public void showReleaseSuccess(final String title, final ReleaseLivePredictBean liveBean) {
        ReleasePredictSuccessDialog successDialog = new ReleasePredictSuccessDialog(this);
        // Closing the dialog in any way finishes the activity, so one release leads to at most one
        // dialog.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog.setListener(new ReleasePredictSuccessDialog.ReleasePredictListener() {
            @Override
            public void onWechatShare() {
                // The platform indices 0 to 3 map in shareToPlatform to WEIXIN, WEIXIN_CIRCLE, QQ
                // and SINA.
                shareToPlatform(title, liveBean, 0);
            }

            @Override
            public void onWechatCircleShare() {
                shareToPlatform(title, liveBean, 1);
            }

            @Override
            public void onQqShare() {
                shareToPlatform(title, liveBean, 2);
            }

            @Override
            public void onWeiboShare() {
                shareToPlatform(title, liveBean, 3);
            }
        });
        successDialog.show();
    }

    private void shareToPlatform(String title, ReleaseLivePredictBean liveBean, int selectedPlatform) {
        ShareAction shareAction = new ShareAction(this);

        // Link, thumbnail and description come from the server's release result, while the title
        // comes from the form.
        UMWeb umWeb = new UMWeb(liveBean.getLink());
        umWeb.setTitle(title);//标题
        umWeb.setThumb(new UMImage(this, liveBean.getCover()));  //缩略图
        umWeb.setDescription(liveBean.getDescription());//描述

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
                // Only a successful share closes the screen; after an error the toast shows and
                // the activity stays open.
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.getInstance().showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }
}
