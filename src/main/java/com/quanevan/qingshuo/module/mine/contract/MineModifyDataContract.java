/*
 * Declares the profile-editing screen's view and the presenter operations it calls. In the
 * implementation, each modify or photo method records a pending change to the avatar, the photo
 * album or a profile field. modifyConfirm then submits all pending changes in one request.
 */
package com.quanevan.qingshuo.module.mine.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

import java.io.File;

public interface MineModifyDataContract {
    interface View extends Contract.IView {

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void modifyAvatar(@NonNull File file);

        public abstract void photoAlbumInsert(@NonNull File file);

        /**
         * In the implementation, a null oldFile means photoId names a photo already on the server.
         * A non-null oldFile instead points at a photo queued earlier in this session.
         */
        public abstract void photoAlbumModify(int photoId, @NonNull File file, @Nullable File oldFile);

        /**
         * The same rule as photoAlbumModify applies: a null file targets a server photo by id,
         * while a file targets a locally queued add.
         */
        public abstract void photoAlbumDelete(int photoId, @Nullable File file);

        public abstract void modifyNickName(@NonNull String nickName);

        public abstract void modifyGender(boolean isMale);

        public abstract void modifyLocation(@NonNull String location);

        public abstract void modifyHeight(int height);

        public abstract void modifyEmotion(int emotion);

        public abstract void modifyConfirm();
    }
}
