/*
 * Runs camera capture, single and multiple gallery picks and an optional system crop step from
 * inside a fragment, so results arrive in its own onActivityResult. Each request stores its
 * callback under the request code in the map for its flow and then launches an activity.
 * onActivityResult looks the code up, hands over the file or files and removes the entry. Crop
 * flows take two round trips with the same request code: the first result starts cropImage and the
 * second delivers the cropped file. cameraFile and cropFile hold the files between those round
 * trips and are shared by every request.
 */
package dd;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import image.glide.GlideImageLoader;

import com.quanevan.qingshuo.R;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.AppContextHolder;
import app.util.EmptyUtils;
import app.util.FileUtils;

/**
 * Each flow keeps its callbacks in its own SparseArrayCompat under the request code. onActivityResult checks them in a fixed
 * order, so a code present in two of them is served only by the first match.
 */
public class ImageSelectorFragment extends Fragment implements Selector {

    /**
     * Name parts handed to File.createTempFile, which puts a generated unique part between them,
     * e.g. IMG_12345.jpeg.
     */
    public static final String IMAGE_PREFIX = "IMG_";
    public static final String JPEG_SUFFIX = ".jpeg";
    /**
     * Capture callbacks that want the photo as taken, without cropping. They are removed as soon
     * as the result comes back.
     */
    public final SparseArrayCompat<FileCallback> captureCallbacks = new SparseArrayCompat<>(2);
    /**
     * Capture callbacks that stay registered across two results: the camera result and then the
     * crop result.
     */
    public final SparseArrayCompat<FileCallback> cropCaptureCallbacks = new SparseArrayCompat<>(2);
    /**
     * Single-pick callbacks that stay registered across the picker result and the crop result.
     */
    public final SparseArrayCompat<FileCallback> cropPickCallbacks = new SparseArrayCompat<>(2);
    public final SparseArrayCompat<FileCallback> pickCallbacks = new SparseArrayCompat<>(2);
    /**
     * Multi-pick callbacks. Each receives the full list of picked paths as files.
     */
    public final SparseArrayCompat<MultiFileCallback> multiPickCallbacks = new SparseArrayCompat<>(2);
    /**
     * cameraFile is the capture target set by takePhoto, and cropFile is the crop output returned
     * by cropImage. Both are cleared once handed to a callback, so only one pending capture and
     * one pending crop can be tracked at a time.
     */
    public File cameraFile, cropFile;

    /**
     * Creates a new empty JPEG file under the app cache's Camera directory for the camera to write
     * into. Because createTempFile really creates the file, the exists check in takePhoto passes
     * on success. An IOException goes up to the caller.
     */
    public static File createImageFile() throws IOException {
        File dir = new File(AppContextHolder.getAppContext().getCacheDir(), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return File.createTempFile(IMAGE_PREFIX, JPEG_SUFFIX, dir);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the callback maps and
        // cameraFile/cropFile survive a rotation while the camera or crop activity is in front.
        setRetainInstance(true);
    }

    @Override
    public void takePhoto(int requestCode, boolean crop, @NonNull FileCallback callback) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture. Then only a
        // toast is shown and no callback is registered.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                cameraFile = createImageFile();
                if (cameraFile.exists()) {
                    // The camera app gets a content URI for cameraFile through the FileProvider
                    // and writes the photo there, so onActivityResult reads the photo from
                    // cameraFile rather than from the result data.
                    Uri photoURI = FileProvider.getUriForFile(AppContextHolder.getAppContext(), "com.quanevan.qingshuo.fileProvider", cameraFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Registered before startActivityForResult so that onActivityResult finds the callback when the result comes
                    // back.
                    if (crop) {
                        cropCaptureCallbacks.put(requestCode, callback);
                    } else {
                        captureCallbacks.put(requestCode, callback);
                    }
                    startActivityForResult(takePictureIntent, requestCode);
                } else {
                    Toast.makeText(AppContextHolder.getAppContext(), "相册无法保存照片", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(AppContextHolder.getAppContext(), "相册无法保存照片", Toast.LENGTH_SHORT).show();
                FileUtils.deleteFile(cameraFile);
            }
        } else {
            Toast.makeText(AppContextHolder.getAppContext(), "您的手机不支持相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void pickImage(final int requestCode, boolean crop, @NonNull FileCallback callback) {
        // Opens the Matisse picker limited to images, with one selectable item, no capture option
        // and no original-size toggle. The result arrives in onActivityResult under requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .theme(R.style.CustomMatisse)
                .countable(false)
                .capture(false)
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .originalEnable(false)
                .forResult(requestCode);
        // crop decides which map holds the callback, and so whether onActivityResult crops the
        // picked image before delivering it.
        if (crop) {
            cropPickCallbacks.put(requestCode, callback);
        } else {
            pickCallbacks.put(requestCode, callback);
        }
    }

    @Override
    public void pickImages(int requestCode, int maxPickableCount, @NonNull MultiFileCallback callback) {
        // Same picker setup as pickImage, but with numbered selection and up to maxPickableCount
        // items.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .theme(R.style.CustomMatisse)
                .countable(true)
                .capture(false)
                .maxSelectable(maxPickableCount)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .originalEnable(false)
                .forResult(requestCode);
        multiPickCallbacks.put(requestCode, callback);
    }

    public File saveBitmap(Bitmap b, String name) throws IOException {
        String path = Environment.getExternalStorageDirectory() + "/Ask";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File f = new File(folder, name);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        try {
            b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return f;
    }

    /**
     * Starts the system crop activity on sourceFile with the same request code and returns the
     * empty file the crop is asked to write into. It returns null when that file cannot be
     * created, and then no activity is started. The caller stores the result in cropFile for the
     * next onActivityResult.
     */
    public final File cropImage(int requestCode, File sourceFile) {
        File outputFile = null;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(AppContextHolder.getAppContext(), "com.quanevan.qingshuo.fileProvider", sourceFile);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 黑边
        intent.putExtra("scaleUpIfNeeded", true);// 黑边
        // aspectX aspectY 是宽高的比例
        if (Build.MODEL.contains("HUAWEI") || Build.BRAND.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // With return-data off, the crop result is expected in the EXTRA_OUTPUT file, which onActivityResult
        // detects by its existence.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        try {
            // The output lives under the external cache's Crop directory. A failed directory
            // creation leaves outputFile null, and the method returns null.
            File cropDir = new File(AppContextHolder.getAppContext().getExternalCacheDir(), "Crop");
            if (FileUtils.createDirectory(cropDir)) {
                outputFile = File.createTempFile(IMAGE_PREFIX, JPEG_SUFFIX, cropDir);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (outputFile == null) return null;
        // A file:// URI may not leave the app from Android 7, so the output goes through the
        // FileProvider, and the crop app is given write access to it through the clip data.
        Uri outputUri = FileProvider.getUriForFile(AppContextHolder.getAppContext(), "com.quanevan.qingshuo.fileProvider", outputFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
        return outputFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel at any step ends the flow for this code. The entry is dropped from every map,
        // so a cancelled crop does not loop back into another crop, and any pending crop output is
        // deleted.
        if (resultCode == Activity.RESULT_CANCELED) {
            captureCallbacks.remove(requestCode);
            cropCaptureCallbacks.remove(requestCode);
            cropPickCallbacks.remove(requestCode);
            pickCallbacks.remove(requestCode);
            multiPickCallbacks.remove(requestCode);
            FileUtils.deleteFile(cropFile);
            cropFile = null;
            return;
        }
        // Crop-capture example: the camera returns first, cropFile is still null, so cropImage
        // starts on cameraFile and the callback stays registered. The crop then returns with the
        // same code, cropFile now exists, and it is delivered.
        FileCallback cropCaptureCallback = cropCaptureCallbacks.get(requestCode);
        if (cropCaptureCallback != null) {
            if (FileUtils.fileExists(cropFile)) {
                cropCaptureCallbacks.remove(requestCode);
                cropCaptureCallback.onFileReady(cropFile);
                cropFile = null;
            } else if (cameraFile != null) {
                cropFile = cropImage(requestCode, cameraFile);
                cameraFile = null;
            }
            return;
        }

        // Same two-step pattern as crop-capture, except the crop source is the first path returned
        // by the picker.
        FileCallback cropPickCallback = cropPickCallbacks.get(requestCode);
        if (cropPickCallback != null) {
            if (FileUtils.fileExists(cropFile)) {
                cropPickCallbacks.remove(requestCode);
                cropPickCallback.onFileReady(cropFile);
                cropFile = null;
            } else {
                // Matisse上返回结果
                List<String> pathList = Matisse.obtainPathResult(data);
                // An empty path list starts no crop, and the callback then stays registered.
                if (!EmptyUtils.isEmpty(pathList)) {
                    cropFile = cropImage(requestCode, new File(pathList.get(0)));
                }
            }
            return;
        }

        // Plain capture delivers cameraFile as the camera wrote it. The callback is removed even
        // when cameraFile is null.
        FileCallback captureCallback = captureCallbacks.get(requestCode);
        if (captureCallback != null) {
            captureCallbacks.remove(requestCode);
            if (cameraFile != null) {
                captureCallback.onFileReady(cameraFile);
                cameraFile = null;
            }
            return;
        }

        FileCallback pickCallback = pickCallbacks.get(requestCode);
        if (pickCallback != null) {
            pickCallbacks.remove(requestCode);
            // Matisse上返回结果
            List<String> pathList = Matisse.obtainPathResult(data);
            // Only the first path is used. An empty list removes the callback without calling it.
            if (!EmptyUtils.isEmpty(pathList)) {
                pickCallback.onFileReady(new File(pathList.get(0)));
            }
            return;
        }

        MultiFileCallback multiCallback = multiPickCallbacks.get(requestCode);
        if (multiCallback != null) {
            // Matisse上返回结果
            List<String> pathList = Matisse.obtainPathResult(data);
            multiPickCallbacks.remove(requestCode);
            // Each returned path becomes a File, in the same order.
            List<File> fileList = new ArrayList<>(pathList.size());
            for (String p : pathList) {
                fileList.add(new File(p));
            }
            multiCallback.onFilesReady(fileList);
        }
    }

}
