/*
 * Lets the user held in App.user edit their avatar, photo album, nickname, gender, location,
 * height and emotion. initViews copies the user's albums into a horizontal PhotoAlbumAdapter and
 * fills the labels. Each row's click handler opens a picker or another screen, writes the choice
 * to the label and hands it to the presenter. Picked images come back through onActivityResult,
 * where the request code tells which flow started the pick: 1 and 2 for the avatar, 3 and 5 for a
 * new album photo, and 4 and 6 for replacing the photo chosen in onPhotoClick.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.event.bus.ValueEvent;
import com.quanevan.qingshuo.module.mine.bean.PhotoAlbumBean;
import com.quanevan.qingshuo.module.mine.entry.ModifyPhotoAlbumEntry;
import com.quanevan.qingshuo.ui.mine.dialog.SelectImageDialog;
import com.quanevan.qingshuo.ui.mine.adapter.PhotoAlbumAdapter;
import com.quanevan.qingshuo.ui.mine.contract.ModifyDataContract;
import com.quanevan.qingshuo.ui.mine.presenter.ModifyDataPresenter;
import com.quanevan.qingshuo.ui.mine.dialog.BaseSelectPickerDialog;
import com.quanevan.qingshuo.ui.mine.dialog.SelectEmotionDialog;
import com.quanevan.qingshuo.ui.mine.dialog.SelectGenderDialog;
import com.quanevan.qingshuo.ui.mine.dialog.SelectHeightDialog;
import com.quanevan.qingshuo.ui.mine.dialog.SelectLocationDialog;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.ImagePicker;
import com.quanevan.qingshuo.widget.image.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineModifyDataActivity extends MVPActivity<ModifyDataPresenter>
        implements PhotoAlbumAdapter.PhotoAlbumListener, ModifyDataContract.ModifyDataView {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.recycler_photo_album)
    RecyclerView recyclerPhotoAlbum;
    @BindView(R.id.tv_audio_voice)
    AppCompatTextView tvAudioVoice;
    @BindView(R.id.tv_nickname)
    AppCompatTextView tvNickname;
    @BindView(R.id.tv_gender)
    AppCompatTextView tvGender;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.tv_height)
    AppCompatTextView tvHeight;
    @BindView(R.id.tv_emotion)
    AppCompatTextView tvEmotion;

    private PhotoAlbumAdapter photoAlbumAdapter;
    /**
     * Created lazily and shared by the avatar, add-photo and photo-click flows. Each flow replaces
     * the listener and the camera and delete flags before showing it, so no setting from an
     * earlier flow carries over.
     */
    private SelectImageDialog selectImageDialog;

    private ImagePicker imagePicker;

    /**
     * Row of the album photo last clicked in onPhotoClick. It is read back when a replacement
     * image arrives with request code 4 or 6.
     */
    private int selectedPhotoIndex;
    /**
     * Entry for that same row. It supplies the id and the old file that go to
     * presenter.updatePhoto.
     */
    private ModifyPhotoAlbumEntry selectedPhotoEntry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_modify_data;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Nested scrolling is turned off, so this horizontal strip does not take part in its
        // parent's nested scrolling.
        recyclerPhotoAlbum.setNestedScrollingEnabled(false);
        recyclerPhotoAlbum.setHasFixedSize(true);
        recyclerPhotoAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Album beans are copied into ModifyPhotoAlbumEntry items holding only the url and id. A
        // null album list gives an empty adapter rather than an exception.
        List<ModifyPhotoAlbumEntry> list = new ArrayList<>();
        if (App.user.getAlbums() != null) {
            for (PhotoAlbumBean bean : App.user.getAlbums()) {
                ModifyPhotoAlbumEntry entry = new ModifyPhotoAlbumEntry();
                entry.setUrl(bean.getUrl());
                entry.setId(bean.getId());
                list.add(entry);
            }
        }
        photoAlbumAdapter = new PhotoAlbumAdapter(list);
        photoAlbumAdapter.setListener(this);
        recyclerPhotoAlbum.setAdapter(photoAlbumAdapter);

        showUserInfo();

        // Must exist before any picker button is pressed and before onActivityResult runs, since
        // both call it.
        imagePicker = new ImagePicker();
    }

    /**
     * Fills the labels from App.user. Empty text fields keep the layout's default text, but
     * height is always shown, even 0.
     */
    private void showUserInfo() {
        GlideApp.with(this).load(App.user.getAvatar()).into(avatar);

        // The row is only ever marked selected here, never set back to unselected.
        if (!TextUtils.isEmpty(App.user.getAudioIntroUrl())) {
            tvAudioVoice.setSelected(true);
        }
        if (!TextUtils.isEmpty(App.user.getNickname())) {
            tvNickname.setText(App.user.getNickname());
        }
        // 0 = gender not set, 1 = male
        if (App.user.getGender() != 0) {
            // Any value other than 0 or 1 shows the second label.
            tvGender.setText(App.user.getGender() == 1 ? "男" : "女");
        }
        if (!TextUtils.isEmpty(App.user.getAddress())) {
            tvLocation.setText(App.user.getAddress());
        }
        tvHeight.setText(Integer.toString(App.user.getHeight()));

        String[] emotions = getResources().getStringArray(R.array.Emotion);
        // The stored emotion is used directly as an index into the Emotion array, so it must lie
        // between 0 and the array length minus 1.
        tvEmotion.setText(emotions[App.user.getEmotion()]);
    }

    @OnClick({R.id.btn_back, R.id.btn_complete, R.id.btn_avatar, R.id.btn_audio_voice, R.id.btn_nickname, R.id.btn_gender, R.id.btn_location, R.id.btn_height, R.id.btn_emotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_complete:
                // presenter is inherited from MVPActivity, not declared in this class.
                presenter.submit();
                break;
            case R.id.btn_avatar: {
                if (selectImageDialog == null) {
                    selectImageDialog = new SelectImageDialog(this);
                }
                // Avatar mode has camera on and delete off. Album picks use request code 1 and
                // camera shots use code 2, and onActivityResult turns both into an avatar upload.
                selectImageDialog.setShowCamera(true);
                selectImageDialog.setShowDelete(false);
                selectImageDialog.setListener(new SelectImageDialog.SelectImageListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onCameraClick() {
                        imagePicker.openCamera(MineModifyDataActivity.this, 2, true);
                    }

                    @Override
                    public void onAlbumClick() {
                        imagePicker.openAlbum(MineModifyDataActivity.this, 1, true);
                    }

                    @Override
                    public void onDeleteClick() {

                    }
                });
                selectImageDialog.show();
                break;
            }
            case R.id.btn_nickname: {
                // The current nickname and a callback are posted as a sticky "modify_nickname"
                // event before ModifyNicknameActivity opens. When the callback is called with a
                // new value, it updates the label here and passes the value to the presenter.
                EventBus.postSticky(new Event<>("modify_nickname",
                        new ValueEvent<>(tvNickname.getText().toString(), new Callback<String>() {
                            @Override
                            public void call(String value) {
                                tvNickname.setText(value);
                                presenter.updateNickname(value);
                            }
                        })));
                ActivityNavigator.openActivityFromRight(this, ModifyNicknameActivity.class, true);
                break;
            }
            case R.id.btn_gender: {
                SelectGenderDialog dialog = new SelectGenderDialog(this);
                dialog.setListener(new SelectGenderDialog.GenderListener() {
                    @Override
                    public void onGenderSelected(boolean man) {
                        // The dialog reports only a boolean, so the label is rebuilt from it with
                        // the same two labels that showUserInfo uses.
                        tvGender.setText(man ? "男" : "女");
                        presenter.updateGender(man);
                    }
                });
                dialog.show();
                break;
            }
            case R.id.btn_location: {
                SelectLocationDialog locationDialog =
                        new SelectLocationDialog(this, tvLocation.getText().toString());
                locationDialog.setListener(new BaseSelectPickerDialog.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(String entry, int index) {
                        // Location is stored and sent as the picked string itself. The emotion
                        // picker below sends its index instead.
                        tvLocation.setText(entry);
                        presenter.updateLocation(entry);
                    }
                });
                locationDialog.show();
                break;
            }
            case R.id.btn_height: {
                SelectHeightDialog heightDialog =
                        new SelectHeightDialog(this, tvHeight.getText().toString());
                heightDialog.setListener(new BaseSelectPickerDialog.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(String entry, int index) {
                        tvHeight.setText(entry);
                        // The picked entry must parse as an int, or parseInt throws
                        // NumberFormatException. For example, a picked "170" is shown as "170" and
                        // sent as 170.
                        presenter.updateHeight(Integer.parseInt(entry));
                    }
                });
                heightDialog.show();
                break;
            }
            case R.id.btn_emotion: {
                SelectEmotionDialog emotionDialog =
                        new SelectEmotionDialog(this, tvEmotion.getText().toString());
                emotionDialog.setListener(new BaseSelectPickerDialog.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(String entry, int index) {
                        tvEmotion.setText(entry);
                        // The index is sent rather than the text, which matches showUserInfo
                        // looking the label up by index in the Emotion array.
                        presenter.updateEmotion(index);
                    }
                });
                emotionDialog.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // imagePicker.onResult then reports a picked file together with the request code the pick
        // was started with.
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onResult(this, requestCode, resultCode, data,
                new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onImagePicked(int requestCode, File file) {
                        switch (requestCode) {
                            // avatar
                            case 1:
                            case 2: {
                                // The upload starts and the local file is shown at once, without
                                // waiting for the presenter.
                                presenter.uploadAvatar(file);
                                GlideApp.with(MineModifyDataActivity.this).load(file).into(avatar);
                                break;
                            }
                            // new album photo
                            case 3:
                            case 5: {
                                // addPhoto appends the new file to the strip while the presenter
                                // uploads it.
                                presenter.uploadPhoto(file);
                                photoAlbumAdapter.addPhoto(file);
                                break;
                            }
                            // replaced album photo
                            case 4:
                            case 6: {
                                // Relies on onPhotoClick having stored selectedPhotoIndex and
                                // selectedPhotoEntry. selectedPhotoEntry.getFile() is read here,
                                // before setFile runs on the next line, and passed along with the
                                // new file.
                                presenter.updatePhoto(selectedPhotoEntry.getId(), file, selectedPhotoEntry.getFile());
                                photoAlbumAdapter.getList().get(selectedPhotoIndex).setFile(file);
                                photoAlbumAdapter.updateItem(selectedPhotoIndex);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onAddPhotoClick() {
        // Add mode. Album picks use code 3 and camera shots use code 5, and both are routed to
        // uploadPhoto and addPhoto.
        if (selectImageDialog == null) {
            selectImageDialog = new SelectImageDialog(this);
        }
        selectImageDialog.setShowCamera(true);
        selectImageDialog.setShowDelete(false);
        selectImageDialog.setListener(new SelectImageDialog.SelectImageListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCameraClick() {
                imagePicker.openCamera(MineModifyDataActivity.this, 5);
            }

            @Override
            public void onAlbumClick() {
                imagePicker.openAlbum(MineModifyDataActivity.this, 3);
            }

            @Override
            public void onDeleteClick() {

            }
        });
        selectImageDialog.show();
    }

    @Override
    public void onPhotoClick(int index, ModifyPhotoAlbumEntry entry) {
        // Kept so that onActivityResult knows which row a replacement image belongs to.
        selectedPhotoIndex = index;
        selectedPhotoEntry = entry;
        if (selectImageDialog == null) {
            selectImageDialog = new SelectImageDialog(this);
        }
        // Edit mode turns delete on and camera off. Album picks use code 4 and the camera callback
        // uses code 6, and both are handled as a replacement.
        selectImageDialog.setShowCamera(false);
        selectImageDialog.setShowDelete(true);
        selectImageDialog.setListener(new SelectImageDialog.SelectImageListener() {

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCameraClick() {
                imagePicker.openCamera(MineModifyDataActivity.this, 6);
            }

            @Override
            public void onAlbumClick() {
                imagePicker.openAlbum(MineModifyDataActivity.this, 4);
            }

            @Override
            public void onDeleteClick() {
                // The entry is removed from the backing list, then the adapter is told about the
                // row at index, and then the presenter deletes by id and file. This step uses the
                // index and entry captured from this click, not the stored fields.
                photoAlbumAdapter.getList().remove(entry);
                photoAlbumAdapter.removeItem(index);
                presenter.deletePhoto(entry.getId(), entry.getFile());
            }
        });
        selectImageDialog.show();
    }
}
