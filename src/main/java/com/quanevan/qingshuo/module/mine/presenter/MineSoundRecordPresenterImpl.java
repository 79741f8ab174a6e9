/*
 * Uploads a recorded voice introduction. confirm reads the whole audio file into memory,
 * Base64-encodes it, and posts it with the token and the duration in whole seconds. On success it
 * stores the returned URL and length on the cached user, writes that user through the DAO, and
 * closes the screen.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import androidx.annotation.Nullable;
import android.util.Base64;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.mine.bean.SoundUploadBean;
import com.quanevan.qingshuo.module.mine.contract.MineSoundRecordContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MineSoundRecordPresenterImpl extends MineSoundRecordContract.Presenter {
    @Override
    public void confirm(final File audioFile, final long duration) {
        mView.showLoadingDialog(null);
        final Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        String audioIntro = "";
        InputStream inputStream = null;
        try {
            // If reading fails the loading dialog is dismissed and nothing is uploaded.
            inputStream = new FileInputStream(audioFile);
            final byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // NO_WRAP keeps the encoded audio on one line, with no newline characters.
            audioIntro = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            mView.dismissLoadingDialog();
            mView.showToast("读取录音文件失败");
            return;
        } finally {
            // The stream is closed on every path, including the early return after a read failure.
            IOUtils.closeQuietly(inputStream);
        }
        map.put("audioIntro", audioIntro);
        // Integer division truncates; for example, a duration of 5999 becomes 5, and the same
        // value is later stored on the user.
        final int length = (int) (duration / 1000L);
        map.put("length", length);
        HttpUtils.create()
                .uploadSound(map)
                .compose(new AsyncCall<Response<SoundUploadBean>>())
                .compose(this.<Response<SoundUploadBean>>bindOnDestroy())
                .subscribe(new HttpCallback<SoundUploadBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(SoundUploadBean data, @Nullable String msg) {
                        // Without a cached user the upload still counts as a success, but nothing
                        // local is updated.
                        if (App.user != null) {
                            App.user.setAudioIntroUrl(data.getUrl());
                            App.user.setAudioIntroLength(length);
                            // The changed user is written back so that the stored copy matches the
                            // in-memory one.
                            DaoManager.getInstance()
                                    .getUserDao()
                                    .update(App.user);
                        }
                        mView.showToast("上传语音简介成功");
                        mView.close();
                    }
                });

    }
}
