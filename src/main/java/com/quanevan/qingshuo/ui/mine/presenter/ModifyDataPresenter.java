/*
 * Gives the older screen's method names to the inherited profile-edit methods. Each call forwards
 * its arguments unchanged to one inherited method, and submit sends the recorded changes.
 */
package com.quanevan.qingshuo.ui.mine.presenter;

import com.quanevan.qingshuo.module.mine.presenter.MineModifyDataPresenterImpl;

import java.io.File;

/**
 * The profile edit presenter under the older screen's names: changes are recorded and sent on
 * submit.
 */
public class ModifyDataPresenter extends MineModifyDataPresenterImpl {

    public void submit() {
        modifyConfirm();
    }

    public void updateNickname(String nickname) {
        modifyNickName(nickname);
    }

    public void updateGender(boolean man) {
        modifyGender(man);
    }

    public void updateLocation(String location) {
        modifyLocation(location);
    }

    public void updateHeight(int height) {
        modifyHeight(height);
    }

    public void updateEmotion(int emotion) {
        modifyEmotion(emotion);
    }

    public void uploadAvatar(File file) {
        modifyAvatar(file);
    }

    public void uploadPhoto(File file) {
        photoAlbumInsert(file);
    }

    /**
     * The argument order is kept as the inherited method takes it: photo id, new file, then old
     * file.
     */
    public void updatePhoto(int photoId, File file, File oldFile) {
        photoAlbumModify(photoId, file, oldFile);
    }

    public void deletePhoto(int photoId, File file) {
        photoAlbumDelete(photoId, file);
    }
}
