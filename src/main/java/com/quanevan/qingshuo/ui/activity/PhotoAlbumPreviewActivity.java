/*
 * Shows a set of images in a swipeable full-screen pager and can save the image on screen to the
 * device gallery. A caller uses one of the two start methods. These post the data as a sticky
 * "photo_album_preview" event, then launch the screen; onEventReceived picks the data up and
 * builds the pager. Two page listeners split the work: the activity's own listener updates
 * currentPosition, and an anonymous one refreshes the "n/total" counter. The save button appears
 * only when the IS_SAVE extra is true. It fetches the current image through Glide as a file,
 * copies it into a download/pictures folder under the storage root and registers the copy with the
 * media store.
 */
package com.quanevan.qingshuo.ui.activity;

import com.bumptech.glide.request.target.SimpleTarget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.widget.view.CatchViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import preview.PhotoPreviewData;

import mc.PhotoPagerAdapter;

import app.util.StatusBarUtils;

import com.quanevan.qingshuo.utils.file.StorageUtils;

import com.bumptech.glide.Glide;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class PhotoAlbumPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    CatchViewPager viewpager;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    // Set only in onEventReceived, so it stays null until the "photo_album_preview" event is
    // delivered.
    public PhotoPreviewData previewData;
    // Index of the image to save. Set when the data arrives, then by onPageSelected; starts at 0.
    public int currentPosition;

    // Lets the anonymous page listener read the image count from the activity.
    public static PhotoPreviewData getPreviewData(PhotoAlbumPreviewActivity activity) {
        return activity.previewData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_album_preview;
    }

    @Override
    public void finish() {
        super.finish();
        // This exit animation pairs with the in_alpha/keep_activity enter animation set by
        // start().
        overridePendingTransition(R.anim.keep_activity, R.anim.out_alpha);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing extra reads as false, which leaves the save button gone.
        boolean isSave = getIntent().getBooleanExtra("IS_SAVE", false);
        tvSave.setVisibility(isSave ? View.VISIBLE : View.GONE);
        StatusBarUtils.setColor(this, 0);
    }

    /**
     * 下载图片
     */
    public final void downloadImage(PhotoPreviewData data) {
        // A non-null URL wins; otherwise the item's source is loaded. For example, an item with
        // url null and source set to a local file path downloads from that path.
        if (data.getImages().get(currentPosition).getUrl() != null) {
            // Glide delivers the fetched image as a local File to onResourceReady, and the copying
            // and gallery steps run there.
            Glide.with(this).asFile().load(data.getImages().get(currentPosition).getUrl()).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> loadCallback) {
                    try {
                        String path1 = StorageUtils.getRootDir(PhotoAlbumPreviewActivity.this).getAbsolutePath() + File.separator + "download";
                        File filePath = new File(path1, "pictures");
                        // The mkdirs result is not checked; if the folder cannot be made, copyFile
                        // fails and the failure toast is shown.
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }
                        // The file is named from a millisecond timestamp, such as 123456789.png,
                        // so two saves give distinct names unless they land in the same
                        // millisecond.
                        String newpath = System.currentTimeMillis() + ".png";
                        File file = new File(filePath, newpath);
                        boolean isSuccess = copyFile(resource, file);
                        if (isSuccess) {
                            // saveImageToGallery can throw, and the catch below then shows the
                            // failure toast, even though the copy already exists on disk.
                            saveImageToGallery(PhotoAlbumPreviewActivity.this, file, file.getAbsolutePath(), newpath);
                            Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // This branch runs the same copy-and-register steps as the URL branch, with the source
            // as the load input.
            Glide.with(this).asFile().load(data.getImages().get(currentPosition).getSource()).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> loadCallback) {
                    try {
                        String path1 = StorageUtils.getRootDir(PhotoAlbumPreviewActivity.this).getAbsolutePath() + File.separator + "download";
                        File filePath = new File(path1, "pictures");
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }
                        String newpath = System.currentTimeMillis() + ".png";
                        File file = new File(filePath, newpath);
                        boolean isSuccess = copyFile(resource, file);
                        if (isSuccess) {
                            saveImageToGallery(PhotoAlbumPreviewActivity.this, file, file.getAbsolutePath(), newpath);
                            Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 根据本地路径拷贝文件
     *
     * @param srFile  源文件
     * @param destFile 本地路径
     */
    public static boolean copyFile(File srFile, File destFile) {
        // Both streams start null, so the finally block closes only the ones that were actually
        // opened.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srFile);
            out = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // The finally block still runs after this return; an IOException while closing is only
            // printed, so true is still returned.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends here, such as a missing source or an unwritable destination, and
            // part of the data may already be written to destFile.
            return false;
        } finally {
            //关闭各种流
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存图片到本地相册
     * @param imagePath 图片的路径
     * @param title 文件名称
     */
    public static void saveImageToGallery(Context context, File file, String imagePath, String title) throws FileNotFoundException {
        // 把文件插入到系统图库
        ContentResolver contentResolver = context.getContentResolver();


        // The initial capacity of 5 matches the five columns put below.
        ContentValues contentValues = new ContentValues(5);
        //文件名
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        //文件绝对路径
        contentValues.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
        //修改时间
        contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis()/1000);
        // DATE_MODIFIED above is in seconds, hence the division by 1000. The length is read after
        // copyFile has closed its output stream, so it is the full copied size.
        contentValues.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");

        // insert returns null when the row cannot be created; that case falls back to insertImage
        // below.
        Uri inserted = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // The scan runs whether or not the insert succeeded.
        MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, null);
        if (inserted == null) {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, title, null);
        }

        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    // The sticky event is posted before startActivity, so the data is already waiting when the new
    // activity starts receiving events.
    public static void start(Activity activity, PhotoPreviewData data,boolean isSave) {
        EventPoster.postSticky("photo_album_preview", data);
        activity.startActivity(new Intent(activity, PhotoAlbumPreviewActivity.class).putExtra("IS_SAVE",isSave));
        activity.overridePendingTransition(R.anim.in_alpha, R.anim.keep_activity);
    }

    // Each Album's url becomes the item url and its file becomes the item source, and album.index
    // becomes the start page. For example, index 2 opens on the third image.
    public static void start(Activity activity, com.quanevan.qingshuo.event.body.PhotoAlbumPreview album, boolean isSave) {
        PhotoPreviewData data = new PhotoPreviewData();
        for (com.quanevan.qingshuo.event.body.PhotoAlbumPreview.Album a : album.albumList) {
            PhotoPreviewData.PhotoPreviewItem item = new PhotoPreviewData.PhotoPreviewItem();
            item.setUrl(a.getUrl());
            item.setSource(a.getFile());
            data.getImages().add(item);
        }
        data.setPosition(album.index);
        start(activity, data, isSave);
    }

    @OnClick(R.id.tv_save)
    public void onClicked() {
        // Saves the image at currentPosition, the page last selected.
        downloadImage(previewData);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        if (event.tag.equals("photo_album_preview")) {
            // The tag matches but the body is used only if it is a PhotoPreviewData; anything else
            // is ignored.
            if (event.body instanceof PhotoPreviewData) {
                previewData = (PhotoPreviewData) event.body;
                PhotoPagerAdapter adapter = new PhotoPagerAdapter(previewData.getImages());
                adapter.setOnPhotoClickListener(new PhotoPagerAdapter.OnPhotoClickListener() {
                    @Override
                    public void onPhotoClick() {
                        // A tap on a photo closes the preview.
                        PhotoAlbumPreviewActivity.this.finish();
                    }
                });
                viewpager.setAdapter(adapter);
                // ViewPager clamps the requested item to the page range, so currentPosition is
                // read back from the pager rather than taken from the data. For example, position
                // 7 with 5 images gives 4.
                viewpager.setCurrentItem(previewData.getPosition());
                currentPosition = viewpager.getCurrentItem();
                // Keeps up to five pages on each side of the current one alive.
                viewpager.setOffscreenPageLimit(5);
                // Two listeners fire on each page change: this activity, which tracks
                // currentPosition, and the anonymous one added next, which updates the counter.
                viewpager.setOnPageChangeListener(this);
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The counter is 1-based: page index 2 of 5 images shows "3/5".
                        tvNumber.setText((position + 1) + "/" + getPreviewData(PhotoAlbumPreviewActivity.this).getImages().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The listeners were attached after setCurrentItem, so no onPageSelected fires for
                // the first page, and the counter is set here directly.
                tvNumber.setText((previewData.getPosition() + 1) + "/" + previewData.getImages().size());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the page that downloadImage will save.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
