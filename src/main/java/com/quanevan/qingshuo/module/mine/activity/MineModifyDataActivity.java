/*
 * Shows the signed-in user's profile from App.user and lets the user edit the avatar, nickname,
 * gender, location, height, emotion and a horizontal photo album. Each edit updates the on-screen
 * field at once and then passes the new value to mPresenter, so the screen shows the user's choice
 * without waiting for any reply. All image edits go through one SelectImageDialog, which the
 * avatar, insert and modify flows share, and each flow resets its title, flags and listener before
 * showing it. The picked file arrives in one of the FileCallback fields, which feed both the
 * presenter and the album adapter.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.adapter.ModifyPhotoAlbumAdapter;
import com.quanevan.qingshuo.module.mine.bean.PhotoAlbumBean;
import com.quanevan.qingshuo.module.mine.contract.MineModifyDataContract;
import com.quanevan.qingshuo.module.mine.dialog.BaseSelectDialog;
import com.quanevan.qingshuo.module.mine.dialog.SelectEmotionDialog;
import com.quanevan.qingshuo.module.mine.dialog.SelectGenderDialog;
import com.quanevan.qingshuo.module.mine.dialog.SelectHeightDialog;
import com.quanevan.qingshuo.module.mine.dialog.SelectProvinceDialog;
import com.quanevan.qingshuo.module.mine.entry.ModifyPhotoAlbumEntry;
import com.quanevan.qingshuo.module.mine.presenter.MineModifyDataPresenterImpl;
import com.quanevan.qingshuo.module.mine.view.ModifyDataItemLayout;
import com.quanevan.qingshuo.result.ActivityResultManager;
import com.quanevan.qingshuo.result.ResultInfo;
import com.quanevan.qingshuo.ui.dialog.SelectImageDialog;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;
import dd.PermissionSelector;
import dd.MultiFileCallback;
import dd.FileCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the album adapter's change listener, which receives
 * onInsertClick and onModifyClick from the photo list.
 */
public class MineModifyDataActivity extends MVPActivity<MineModifyDataPresenterImpl> implements MineModifyDataContract.View, ModifyPhotoAlbumAdapter.OnChangeListener {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.recycler_photo_album)
    RecyclerView recyclerPhotoAlbum;
    @BindView(R.id.btn_nickname)
    ModifyDataItemLayout btnNickname;
    @BindView(R.id.btn_gender)
    ModifyDataItemLayout btnGender;
    @BindView(R.id.btn_location)
    ModifyDataItemLayout btnLocation;
    @BindView(R.id.btn_height)
    ModifyDataItemLayout btnHeight;
    @BindView(R.id.btn_emotion)
    ModifyDataItemLayout btnEmotion;
    private ModifyPhotoAlbumAdapter photoAlbumAdapter;
    /**
     * Each image flow passes its own request code to PermissionSelector. MODIFY_NICKNAME is the
     * request code for the nickname editor's result.
     */
    public static final int AVATAR_CAMERA = 1;
    public static final int AVATAR_ALBUM = 2;
    public static final int PHOTO_INSERT_CAMERA = 3;
    public static final int PHOTO_MODIFY_CAMERA = 4;
    public static final int PHOTO_INSERT_ALBUM = 5;
    public static final int PHOTO_MODIFY_ALBUM = 6;
    /**
     * onModifyClick sets tempPosition and tempEntry, and photoImageModifyCallback reads them
     * later. A second modify tap before that callback arrives replaces both values.
     */
    private int tempPosition;
    private ModifyPhotoAlbumEntry tempEntry;
    /**
     * The dialog is created lazily and reused, so settings from the previous flow stay on it until
     * the next flow overwrites them.
     */
    private SelectImageDialog imageDialog;
    private PermissionSelector imageSelector;
    public static final int MODIFY_NICKNAME = 7;

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // The album list scrolls horizontally inside the page and does not take part in nested
        // scrolling. setHasFixedSize means item changes do not resize the RecyclerView itself.
        recyclerPhotoAlbum.setNestedScrollingEnabled(false);
        recyclerPhotoAlbum.setHasFixedSize(true);
        recyclerPhotoAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each album bean becomes an entry that carries only the url and the id. With no user or
        // an empty album, the adapter starts with an empty list.
        List<ModifyPhotoAlbumEntry> list = new ArrayList<>();
        if (App.user != null && !EmptyUtils.isEmpty(App.user.getAlbums())) {
            for (PhotoAlbumBean bean : App.user.getAlbums()) {
                ModifyPhotoAlbumEntry entry = new ModifyPhotoAlbumEntry();
                entry.setUrl(bean.getUrl());
                entry.setId(bean.getId());
                list.add(entry);
            }
        }
        photoAlbumAdapter = new ModifyPhotoAlbumAdapter(list);
        photoAlbumAdapter.setOnChangeListener(this);
        recyclerPhotoAlbum.setAdapter(photoAlbumAdapter);
        fillUserData();
        // The selector is created here, before any click or album callback can call pickImage,
        // pickImages or takePhoto on it.
        imageSelector = PermissionSelector.create(this);
    }

    private void fillUserData() {
        // With no user the fields keep their layout defaults.
        if (App.user == null) {
            return;
        }
        GlideApp.with(this).load(App.user.getAvatar()).into(avatar);
        btnNickname.setContent(App.user.getNickname());
        // Gender code 1 shows "男", code 2 shows "女", and any other value shows "未知".
        switch (App.user.getGender()){
            case 1:
                btnGender.setContent("男");
            break;
            case 2:
                btnGender.setContent("女");
            break;
            default:
                btnGender.setContent("未知");
            break;
        }
        btnLocation.setContent(App.user.getAddress());
        // The height is shown as plain integer text, for example 170 becomes "170". The height
        // dialog later receives this text as its current value.
        btnHeight.setContent(Integer.toString(App.user.getHeight()));
        int emotion = App.user.getEmotion();
        String[] emotions = getResources().getStringArray(R.array.Emotion);
        // Emotion is an index into the Emotion string array. The value -1 or an index at or past
        // the array's length leaves the field unchanged. For example, with a 4-item array, index 3
        // shows the last item and index 4 shows nothing.
        if(emotion != -1 && emotion < emotions.length){
            btnEmotion.setContent(emotions[emotion]);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_modify_data;
    }

    @OnClick({R.id.btn_avatar, R.id.btn_confirm, R.id.btn_back, R.id.btn_nickname, R.id.btn_gender, R.id.btn_location, R.id.btn_height, R.id.btn_emotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_avatar:
                // The avatar flow clears the title and hides the repository and delete options. It
                // passes true to pickImage and takePhoto where the album flows pass false.
                if(imageDialog == null){
                    imageDialog = new SelectImageDialog(this);
                }
                imageDialog.setTitle(null);
                imageDialog.setShowRepository(false);
                imageDialog.setShowDelete(false);
                imageDialog.setListener(new SelectImageDialog.SelectImageListener() {
                    @Override
                    public void onRepository() {

                    }

                    @Override
                    public void onAlbum() {
                        imageSelector.pickImage(AVATAR_ALBUM, true, avatarImageCallback);
                    }

                    @Override
                    public void onCamera() {
                        imageSelector.takePhoto(AVATAR_CAMERA, true, avatarImageCallback);
                    }

                    @Override
                    public void onDelete() {

                    }
                });
                imageDialog.show();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Each single edit has already gone to the presenter. Confirm only calls
                // modifyConfirm.
                mPresenter.modifyConfirm();
                break;
            case R.id.btn_nickname:
                // Opens the nickname editor with the current text in the "data" extra, and reads
                // the new name back from the same key. Only a successful result updates the field
                // and the presenter.
                ActivityResultManager.with(this).startForResult(
                        new Intent(this, ModifyNicknameActivity.class).putExtra("data", btnNickname.getContent().toString()),
                        MODIFY_NICKNAME, new com.quanevan.qingshuo.result.Callback() {
                    @Override
                    public void onActivityResult(ResultInfo info) {
                        if(info.success){
                            String newName = info.data.getStringExtra("data");
                            btnNickname.setContent(newName);
                            mPresenter.modifyNickName(newName);
                        }
                    }
                });
                // The slide transition is applied right after the editor starts.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_gender:
                SelectGenderDialog genderDialog = new SelectGenderDialog(this);
                genderDialog.setListener(new SelectGenderDialog.GenderListener() {
                    @Override
                    public void onGenderSelected(boolean gender) {
                        // The dialog reports gender as a boolean. true shows "男" and false shows
                        // "女", and the presenter receives the boolean, not the 1/2 codes that
                        // fillUserData reads.
                        btnGender.setContent(gender ? "男" : "女");
                        mPresenter.modifyGender(gender);
                    }
                });
                genderDialog.show();
                break;
            case R.id.btn_location:
                // The dialog receives the current location text, and the chosen string replaces
                // both the shown value and the stored one.
                SelectProvinceDialog provinceDialog = new SelectProvinceDialog(this, btnLocation.getContent().toString());
                provinceDialog.setSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                    @Override
                    public void onItemSelected(String data, int position) {
                        btnLocation.setContent(data);
                        mPresenter.modifyLocation(data);
                    }
                });
                provinceDialog.show();
                break;
            case R.id.btn_height:
                SelectHeightDialog heightDialog = new SelectHeightDialog(0, this, btnHeight.getContent().toString());
                heightDialog.setSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                    @Override
                    public void onItemSelected(String data, int position) {
                        btnHeight.setContent(data);
                        // The chosen text is parsed before it is sent, for example "175" becomes
                        // 175.
                        mPresenter.modifyHeight(Integer.parseInt(data));
                    }
                });
                heightDialog.show();
                break;
            case R.id.btn_emotion:
                SelectEmotionDialog emotionDialog = new SelectEmotionDialog(1, this, btnEmotion.getContent().toString());
                emotionDialog.setSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                    @Override
                    public void onItemSelected(String data, int position) {
                        btnEmotion.setContent(data);
                        // The presenter receives the selected position, not its text, which is the
                        // same index convention that fillUserData reads from getEmotion.
                        mPresenter.modifyEmotion(position);
                    }
                });
                emotionDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the new avatar file to the presenter and shows it locally through Glide, without
     * waiting for an upload result.
     */
    private FileCallback avatarImageCallback = new FileCallback() {
        @Override
        public void onFileReady(@NonNull File file) {
            mPresenter.modifyAvatar(file);
            GlideApp.with(MineModifyDataActivity.this).load(file).into(avatar);
        }
    };

    private FileCallback photoImageModifyCallback = new FileCallback() {
        @Override
        public void onFileReady(@NonNull File file) {
            // The entry's previous file is read from tempEntry and sent with its id and the new
            // file. Then the list item at tempPosition gets the new file and is redrawn.
            mPresenter.photoAlbumModify(tempEntry.getId(), file, tempEntry.getFile());
            photoAlbumAdapter.getList().get(tempPosition).setFile(file);
            photoAlbumAdapter.notifyItemChanged(tempPosition);
        }
    };

    /**
     * A camera insert yields one file, which is sent to the presenter and appended to the adapter.
     */
    private FileCallback photoImageInsertSingleCallback = new FileCallback() {
        @Override
        public void onFileReady(@NonNull File file) {
            mPresenter.photoAlbumInsert(file);
            photoAlbumAdapter.add(file);
        }
    };

    private MultiFileCallback photoImageInsertMultiCallback = new MultiFileCallback() {
        @Override
        public void onFilesReady(@NonNull List<File> files) {
            // Each picked file is sent and appended in the order the selector returns them.
            for(File f : files){
                mPresenter.photoAlbumInsert(f);
                photoAlbumAdapter.add(f);
            }
        }
    };

    @Override
    public void onInsertClick() {
        if(imageDialog == null){
            imageDialog = new SelectImageDialog(this);
        }
        // The insert flow sets its own title, because the avatar and modify flows leave the title
        // null on the shared dialog.
        imageDialog.setTitle("选择上传方式");
        imageDialog.setShowRepository(false);
        imageDialog.setShowDelete(false);
        imageDialog.setListener(new SelectImageDialog.SelectImageListener() {
            @Override
            public void onRepository() {

            }

            @Override
            public void onAlbum() {
                // the album holds at most 8 photos; pick only as many as still fit
                int surplus = 8 - photoAlbumAdapter.getList().size();
                // For example, with 5 photos already listed, surplus is 3.
                imageSelector.pickImages(PHOTO_INSERT_ALBUM, surplus, photoImageInsertMultiCallback);
            }

            @Override
            public void onCamera() {
                // A single camera shot goes to the single-file insert callback, while the album
                // branch above uses the multi-file callback.
                imageSelector.takePhoto(PHOTO_INSERT_CAMERA, false, photoImageInsertSingleCallback);
            }

            @Override
            public void onDelete() {

            }
        });
        imageDialog.show();
    }

    @Override
    public void onModifyClick(int position, ModifyPhotoAlbumEntry entry) {
        // The position and entry are stored for photoImageModifyCallback. This flow is the only
        // one that shows the delete option.
        this.tempPosition = position;
        this.tempEntry = entry;
        if(imageDialog == null){
            imageDialog = new SelectImageDialog(this);
        }
        imageDialog.setTitle(null);
        imageDialog.setShowRepository(false);
        imageDialog.setShowDelete(true);
        imageDialog.setListener(new SelectImageDialog.SelectImageListener() {
            @Override
            public void onRepository() {

            }

            @Override
            public void onAlbum() {
                imageSelector.pickImage(PHOTO_MODIFY_ALBUM, false, photoImageModifyCallback);
            }

            @Override
            public void onCamera() {
                imageSelector.takePhoto(PHOTO_MODIFY_CAMERA, false, photoImageModifyCallback);
            }

            @Override
            public void onDelete() {
                // Delete uses the position and entry captured by this call, not tempPosition and
                // tempEntry. It removes the entry object from the list, animates removal at that
                // position, then tells the presenter the entry's id and file.
                photoAlbumAdapter.getList().remove(entry);
                photoAlbumAdapter.notifyItemRemoved(position);
                mPresenter.photoAlbumDelete(entry.getId(), entry.getFile());
            }
        });
        imageDialog.show();
    }
}
