/*
 * Launches the camera or a Matisse gallery picker from a headless fragment, optionally passes the
 * chosen image through the system crop activity, and hands the resulting File or files to the
 * caller's callback. Each start method stores its callback in one of five request-code maps,
 * chosen by source and crop flag, then starts an activity for that request code. onActivityResult
 * looks the code up in those maps in a fixed order. It either fires the callback or, for crop
 * requests, launches the cropper under the same code and waits for a second result. The pending
 * camera photo and crop output are held in two shared fields between these calls.
 */
package com.quanevan.qingshuo.widget.image.selector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import androidx.collection.SparseArrayCompat;
import android.widget.Toast;

import com.quanevan.qingshuo.R;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FileUtils;
import com.quanevan.qingshuo.utils.Utils;
import image.glide.GlideImageLoader;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OpenSelectFragment extends Fragment implements ISelector {

    /**
     * Prefix and suffix passed to File.createTempFile, which inserts a random number between them,
     * giving names like IMG_<digits>.jpeg for both camera and crop files.
     */
    private static final String IMG_PREFIX = "IMG_";

    private static final String IMG_SUFFIX = ".jpeg";

    /**
     * Camera output file, set when the capture intent is launched and read on its result; it is a
     * single slot shared by all requests, so a second camera launch before the first result
     * replaces it.
     */
    private File tempFile;

    /**
     * Crop output file returned by startCrop; whether it exists on the next result tells a crop
     * branch that the crop step has finished, not just begun.
     */
    private File tempCropFile;

    /**
     * Callbacks keyed by request code, one map per flow: plain camera, camera plus crop, album
     * plus crop, plain album, and multi-select album.
     */
    private final SparseArrayCompat<SingleCallback> cameraArray                = new SparseArrayCompat<>(2);
    private final SparseArrayCompat<SingleCallback> cropCameraArray            = new SparseArrayCompat<>(2);
    private final SparseArrayCompat<SingleCallback> cropSingleAlbumArray        = new SparseArrayCompat<>(2);
    private final SparseArrayCompat<SingleCallback> singleAlbumArray           = new SparseArrayCompat<>(2);
    private final SparseArrayCompat<MultiCallback>  multiAlbumArray            = new SparseArrayCompat<>(2);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes so the callback maps and temp files
        // survive until the result arrives.
        setRetainInstance(true);
    }

    @Override
    public void startCamera(int requestCode, boolean crop, @NonNull SingleCallback callback) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues only when some activity can handle the capture intent; otherwise a toast is
        // shown and no callback is registered.
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // createTempFile already creates an empty file, so the exists check below confirms
                // the file was actually made in the chosen folder.
                tempFile = createTmpImageFile();
                if (tempFile.exists()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Utils.getApp(), "com.quanevan.qingshuo.fileProvider", tempFile));
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    }

                    // The callback is registered before launching so the result can find it; the
                    // crop flag only decides which map it goes into.
                    if(crop){
                        cropCameraArray.put(requestCode, callback);
                    }else{
                        cameraArray.put(requestCode, callback);
                    }
                    startActivityForResult(captureIntent, requestCode);
                } else {
                    Toast.makeText(Utils.getApp(), "相册无法保存照片", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Utils.getApp(), "相册无法保存照片", Toast.LENGTH_SHORT).show();
                FileUtils.deleteFiles(tempFile);
            }
        } else {
            Toast.makeText(Utils.getApp(), "您的手机不支持相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startSingleAlbum(int requestCode, boolean crop, @NonNull SingleCallback callback) {
        // Opens the Matisse picker limited to images, one selectable, with no in-picker camera,
        // portrait only and Glide thumbnails at 0.85 scale; the result comes back to
        // onActivityResult under requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .theme(R.style.CustomMatisse)
                .countable(false)
                .capture(false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85F)
                .imageEngine(new GlideImageLoader())
                .originalEnable(false)
                .forResult(requestCode);

        // Registering after forResult still works because the result is only delivered later,
        // through onActivityResult.
        if(crop){
            cropSingleAlbumArray.put(requestCode, callback);
        }else{
            singleAlbumArray.put(requestCode, callback);
        }
    }

    @Override
    public void startMultiAlbum(int requestCode, int maxCount, @NonNull MultiCallback callback) {
        // Same picker setup as the single album, but with numbered selection and up to maxCount
        // images.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .theme(R.style.CustomMatisse)
                .countable(true)
                .capture(false)
                .maxSelectable(maxCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85F)
                .imageEngine(new GlideImageLoader())
                .originalEnable(false)
                .forResult(requestCode);
        multiAlbumArray.put(requestCode, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The code is removed from every map so a cancelled request
        // never fires its callback.
        if (resultCode == Activity.RESULT_CANCELED) {
            cameraArray.delete(requestCode);
            cropCameraArray.delete(requestCode);
            cropSingleAlbumArray.delete(requestCode);
            singleAlbumArray.delete(requestCode);
            multiAlbumArray.delete(requestCode);
            // Also drops any crop output so a later crop request does not mistake it for a
            // finished crop.
            tempCropFile = null;
            return;
        }

        // The crop maps are checked first; if one request code sits in several maps, the first
        // match wins, in the order crop camera, crop album, camera, single album, multi album.
        SingleCallback cropCameraCallback = cropCameraArray.get(requestCode);
        if(cropCameraCallback != null){
            // Two passes under the same code: for code 7, the first result finds no crop file, so
            // startCrop(7, tempFile) launches the cropper and keeps the entry; the second result
            // finds the crop file, removes the entry and delivers the file.
            if(FileUtils.exist(tempCropFile)){
                cropCameraArray.delete(requestCode);
                cropCameraCallback.onSelect(tempCropFile);
                tempCropFile = null;
            } else {
                if(tempFile != null){
                    tempCropFile = startCrop(requestCode, tempFile);
                    // If startCrop returns null, no crop activity is started and the callback is
                    // not invoked.
                    tempFile = null;
                }
            }
            return;
        }

        SingleCallback cropAlbumCallback = cropSingleAlbumArray.get(requestCode);
        if(cropAlbumCallback != null){
            // Same two-pass handling as the crop camera branch, except the first pass crops the
            // first path Matisse returned.
            if(FileUtils.exist(tempCropFile)){
                cropSingleAlbumArray.delete(requestCode);
                cropAlbumCallback.onSelect(tempCropFile);
                tempCropFile = null;
            } else {
                List<String> paths = Matisse.obtainPathResult(data);
                if(!EmptyUtils.isEmpty(paths)){
                    tempCropFile = startCrop(requestCode, new File(paths.get(0)));
                }
            }
            return;
        }

        SingleCallback cameraCallback = cameraArray.get(requestCode);
        if(cameraCallback != null){
            // The entry is removed first, and the callback runs only if a captured file is still
            // tracked.
            cameraArray.delete(requestCode);
            if(tempFile != null){
                cameraCallback.onSelect(tempFile);
                tempFile = null;
            }
            return;
        }

        SingleCallback singleAlbumCallback = singleAlbumArray.get(requestCode);
        if(singleAlbumCallback != null){
            singleAlbumArray.delete(requestCode);
            // Only the first picked path is used; an empty result removes the entry without
            // calling back.
            List<String> paths = Matisse.obtainPathResult(data);
            if(!EmptyUtils.isEmpty(paths)){
                singleAlbumCallback.onSelect(new File(paths.get(0)));
            }
            return;
        }

        MultiCallback multiAlbumCallback = multiAlbumArray.get(requestCode);
        if(multiAlbumCallback != null){
            // Each returned path is wrapped in a File in the order Matisse returns them, and the
            // list is passed on even when empty.
            List<String> paths = Matisse.obtainPathResult(data);
            multiAlbumArray.delete(requestCode);
            List<File> files = new ArrayList<>(paths.size());
            for(String path:paths){
                files.add(new File(path));
            }
            multiAlbumCallback.onSelect(files);
        }
    }

    /**
     * 创建临时文件
     */
    private static File createTmpImageFile() throws IOException {
        // Uses the public DCIM/Camera folder when external storage is mounted or built in,
        // otherwise a Camera folder in the app's internal cache.
        File tmpFileDir;
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            tmpFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/");
        } else {
            tmpFileDir = new File(Utils.getApp().getCacheDir(), "Camera");
        }
        if (!tmpFileDir.exists()) {
            // Also creates missing parent folders; if the folder still does not exist,
            // createTempFile below throws IOException.
            tmpFileDir.mkdirs();
        }
        return File.createTempFile(IMG_PREFIX, IMG_SUFFIX, tmpFileDir);
    }

    /**
     * 启动图片裁切
     */
    private File startCrop(int requestCode, File f) {
        // Builds the system crop intent and starts it under the caller's requestCode so its result
        // returns to the same crop branch in onActivityResult; returns the output file, or null
        // when that file cannot be created.
        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(Utils.getApp(),"com.quanevan.qingshuo.fileProvider", f), "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(f), "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Asks for a scalable crop that also enlarges small images when needed.
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // 兼容华为机型
        if (Build.MODEL.contains("HUAWEI") || Build.BRAND.contains("HUAWEI")) {
            // Matching devices get this aspectX/aspectY pair in place of the 1:1 ratio used
            // everywhere else.
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            // Requests a square 1:1 crop frame.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // With return-data false the cropped image is written as JPEG to the EXTRA_OUTPUT file
        // instead of coming back as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        File cropFile;
        try {
            // Output goes in a Crop folder under the app's external cache; if the folder or temp
            // file cannot be made, null is returned and no crop activity starts.
            cropFile = new File(Utils.getApp().getExternalCacheDir(), "Crop");
            if (!FileUtils.createOrExistsDir(cropFile)) {
                return null;
            }
            cropFile = File.createTempFile(IMG_PREFIX, IMG_SUFFIX, cropFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        startActivityForResult(intent, requestCode);
        // The returned file stays empty until the crop activity writes to it; the caller keeps it
        // in tempCropFile.
        return cropFile;
    }

    /**
     * 将Bitmap以JPEG格式保存到外部存储的Ask目录下
     */
    public File saveFile(Bitmap bitmap, String path) throws IOException {
        // Writes the bitmap as JPEG at quality 80 into an Ask folder at the external storage root,
        // under the given name, and returns that file.
        String dirPath = Environment.getExternalStorageDirectory() + "/Ask";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, path);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            // Closing in finally releases the stream even when compress or flush throws, and the
            // exception still reaches the caller.
            bos.close();
        }

        return file;
    }
}
