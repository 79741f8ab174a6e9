/*
 * Collects profile edits from the editing screen and submits them in one request. Field edits go
 * into a shared parameter map, the avatar is held as a file, and album changes are queued as small
 * maps tagged with a flag (0 add, 1 modify, 2 delete). modifyConfirm closes the view at once when
 * nothing is pending. Otherwise it compresses the avatar and album images to Base64, merges them
 * and the token into the same map, and posts it. On success it posts a user-data event and closes
 * the view.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.mine.bean.ModifyUserDataBean;
import com.quanevan.qingshuo.module.mine.contract.MineModifyDataContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.CollectionUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineModifyDataPresenterImpl extends MineModifyDataContract.Presenter {
    /**
     * Keys shared by the queued album entries and by the photo entries built for the request.
     */
    public static final String FLAG = "flag";
    public static final String PHOTO = "photo";
    public static final String IMAGE_TYPE = "imageType";
    public static final String PHOTO_ID = "photoId";
    public static final String PHOTO_FILE = "photoFile";
    /**
     * Queue of album actions in call order; that order carries over into the request's photoList.
     */
    private List<Map<String, Object>> photoAlbumActionList = new ArrayList<>();
    /**
     * Request parameters; field edits, the token, the avatar and photoList all end up here. A
     * later edit of the same field overwrites the earlier value.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Latest chosen avatar file; only the last file passed to modifyAvatar is uploaded.
     */
    private File tempAvatar;

    @Override
    public void modifyAvatar(@NonNull File file) {
        tempAvatar = file;
    }

    @Override
    public void photoAlbumInsert(@NonNull File file) {
        final Map<String, Object> insertMap = new HashMap<>();
        //图片类型，0：添加图片，1：修改图片，2：删除图片
        insertMap.put(FLAG, 0);
        insertMap.put(PHOTO_FILE, file);
        photoAlbumActionList.add(insertMap);
    }

    @Override
    public void photoAlbumModify(int photoId, @NonNull File file, @Nullable File oldFile) {
        // With no local file, photoId names a server photo. An existing modify entry for that id
        // is updated in place, so at most one modify entry is queued per id.
        if (oldFile == null) {
            for (int i = 0; i < photoAlbumActionList.size(); i++) {
                final Map<String, Object> map = photoAlbumActionList.get(i);
                final Integer flag = (Integer) map.get(FLAG);
                final Integer id = (Integer) map.get(PHOTO_ID);
                if (flag != null && flag.equals(1) && id != null && id.equals(photoId)) {
                    map.put(PHOTO_FILE, file);
                    return;
                }
            }
            // No modify entry exists yet for this id, so a new one is appended.
            final Map<String, Object> modifyMap = new HashMap<>();
            modifyMap.put(FLAG, 1);
            modifyMap.put(PHOTO_FILE, file);
            modifyMap.put(PHOTO_ID, photoId);
            photoAlbumActionList.add(modifyMap);
        } else {
            // For a photo added or already replaced in this session, its add or modify entry is
            // pointed at the new file instead of queuing a modify.
            for (int i = 0; i < photoAlbumActionList.size(); i++) {
                final Map<String, Object> map = photoAlbumActionList.get(i);
                final Integer flag = (Integer) map.get(FLAG);
                final File localFile = (File) map.get(PHOTO_FILE);
                // If no add or modify entry uses oldFile, the call changes nothing.
                if (flag != null && (flag.equals(0) || flag.equals(1)) && localFile != null
                        && localFile.getAbsolutePath().equals(oldFile.getAbsolutePath())) {
                    map.put(PHOTO_FILE, file);
                    return;
                }
            }
        }
    }

    @Override
    public void photoAlbumDelete(final int photoId, @Nullable final File file) {
        // Deleting a server photo discards any queued replacement for it and then queues a delete
        // by id. For example, a modify followed by a delete of id 7 leaves only {flag 2, photoId
        // 7}.
        if (file == null) {
            CollectionUtils.removeIf(photoAlbumActionList, new CollectionUtils.Predicate<Map<String, Object>>() {
                @Override
                public boolean process(Map<String, Object> map) {
                    final Integer flag = (Integer) map.get(FLAG);
                    final Integer id = (Integer) map.get(PHOTO_ID);
                    return flag != null && flag.equals(1) && id != null
                            && id.equals(photoId);
                }
            });
            final Map<String, Object> deleteMap = new HashMap<>();
            deleteMap.put(FLAG, 2);
            deleteMap.put(PHOTO_ID, photoId);
            photoAlbumActionList.add(deleteMap);
        } else {
            // A photo that exists only as a queued add is dropped from the queue, so nothing about
            // it reaches the server.
            CollectionUtils.removeIf(photoAlbumActionList, new CollectionUtils.Predicate<Map<String, Object>>() {
                @Override
                public boolean process(Map<String, Object> map) {
                    final Integer flag = (Integer) map.get(FLAG);
                    final File localFile = (File) map.get(PHOTO_FILE);
                    return flag != null && flag.equals(0) && localFile != null
                            && localFile.getAbsolutePath().equals(file.getAbsolutePath());
                }
            });
        }
    }

    @Override
    public void modifyNickName(@NonNull String nickName) {
        this.map.put("nickname", nickName);
    }

    @Override
    public void modifyGender(boolean isMale) {
        // Gender is sent as 1 for male and 2 otherwise.
        this.map.put("gender", isMale ? 1 : 2);
    }

    @Override
    public void modifyLocation(@NonNull String location) {
        this.map.put("region", location);
    }

    @Override
    public void modifyHeight(int height) {
        this.map.put("height", height);
    }

    @Override
    public void modifyEmotion(int emotion) {
        this.map.put("relationshipStatus", emotion);
    }

    @Override
    public void modifyConfirm() {
        //如果没有任何修改  直接关闭
        if (map.isEmpty() && tempAvatar == null && photoAlbumActionList.isEmpty()) {
            // The empty check runs before the token is added to map, so an untouched session sends
            // no request.
            mView.close();
            return;
        }
        //直接上传
        mView.showLoadingDialog(null);
        //头像
        Observable<String> avatarObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A subscriber that is already disposed receives nothing.
                if (emitter.isDisposed()) {
                    return;
                }
                if (tempAvatar == null) {
                    emitter.onNext("");
                } else {
                    emitter.onNext(ImageUtils.compressImgByBase64(mView.getContext(), tempAvatar));
                }
                emitter.onComplete();
            }
        });
        //相册
        Observable<List<Map<String, Object>>> photoAlbumObservable = Observable
                .fromIterable(photoAlbumActionList)
                .map(new Function<Map<String, Object>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(@io.reactivex.annotations.NonNull Map<String, Object> stringObjectMap) throws Exception {
                        final HashMap<String, Object> map = new HashMap<>();
                        // Every photo entry is tagged as png, whatever the source file is.
                        map.put(IMAGE_TYPE, "png");
                        //相册
                        final Integer idFlag = (Integer) stringObjectMap.get(FLAG);
                        map.put(FLAG, idFlag);
                        //添加照片
                        if (idFlag.equals(0)) {
                            // Adds carry only image data and no photo id.
                            map.put(PHOTO, ImageUtils.compressImgByBase64(mView.getContext(), (File) stringObjectMap.get(PHOTO_FILE)));
                        } else if (idFlag.equals(1)) {
                            //修改照片
                            map.put(PHOTO_ID, stringObjectMap.get(PHOTO_ID));
                            map.put(PHOTO, ImageUtils.compressImgByBase64(mView.getContext(), (File) stringObjectMap.get(PHOTO_FILE)));
                        } else if (idFlag.equals(2)) {
                            map.put(PHOTO_ID, stringObjectMap.get(PHOTO_ID));
                            // Deletes send the id with an empty photo string.
                            map.put(PHOTO, "");
                        }
                        return map;
                    }
                }).toList().toObservable();
        map.put("token", App.token);
        // zip waits for both the avatar string and the album list, then writes them into map. An
        // empty avatar string or an empty list leaves that key out of the request.
        Observable.zip(avatarObservable, photoAlbumObservable, new BiFunction<String, List<Map<String, Object>>, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull String s, @io.reactivex.annotations.NonNull List<Map<String, Object>> map) throws Exception {
                if (!EmptyUtils.isEmpty(s)) {
                    MineModifyDataPresenterImpl.this.map.put("avatar", s);
                    MineModifyDataPresenterImpl.this.map.put("imgType", "png");
                }
                if (!map.isEmpty()) {
                    MineModifyDataPresenterImpl.this.map.put("photoList", map);
                }
                return true;
            }
        }).flatMap(new Function<Boolean, ObservableSource<Response<ModifyUserDataBean>>>() {
            @Override
            public ObservableSource<Response<ModifyUserDataBean>> apply(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                // Posts the whole parameter map, including the field edits recorded before
                // confirm.
                return HttpUtils.create().modifyUserData(map);
            }
        }).compose(new AsyncCall<Response<ModifyUserDataBean>>())
                .compose(this.<Response<ModifyUserDataBean>>bindOnDestroy())
                .subscribe(new HttpCallback<ModifyUserDataBean>(mView) {
                    @Override
                    public void onFinish() {
                        // Dismisses the loading dialog that was shown at the start of the submit.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ModifyUserDataBean data, @Nullable String msg) {
                        //请求用户资料
                        EventHelper.postByTag("request_user_data");
                        //修改成功
                        mView.showToast("修改成功");
                        mView.close();
                    }
                });
    }
}
