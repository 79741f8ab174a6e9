/*
 * Renders a chat image message as a rounded-corner picture inside the sender's or the receiver's
 * bubble. On tap, it opens a photo preview that covers every image message in the adapter.
 * bindHolder tries three sources in order: the message's local file, the original-size image of a
 * successfully sent message, or a flat grey MAX_SIZE square. For a sent message it reads a cache
 * file or a PicBk backup, and downloads the image if neither exists. fit sizes the view in both
 * real-image branches. bindHolder and onClick build the same UUID-based cache path, so the preview
 * finds the file that binding stored or downloaded.
 */
package com.quanevan.qingshuo.module.chat.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import image.glide.GlideHelper;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuo.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuo.view.crop.CropFrameLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import preview.PhotoPreviewData;

import app.util.BitmapUtils;
import app.util.DensityUtil;
import app.util.EditTextUtils;
import app.util.EmptyUtils;
import app.util.FileUtils;
import app.util.LogUtil;

public class ImageMessage extends UIMessage {
    /**
     * Pixel limits used by fit. A side larger than MAX_SIZE is scaled down to it, and every side
     * ends up at least MIN_SIZE.
     */
    private static final int MAX_SIZE = DensityUtil.dpToPx(136);
    private static final int MIN_SIZE = DensityUtil.dpToPx(60);

    public ImageMessage(V2TIMMessage msg) {
        super(msg);
    }


    /**
     * Scales only when a side exceeds its maximum. It keeps the aspect ratio by pinning the longer
     * side to its maximum; on a tie, height is pinned. Images within both maxima keep their size.
     * Each side is then raised to its minimum on its own, which can change the ratio. Example with
     * max 300 and min 60: 1000×500 becomes 300×150. 1000×100 becomes 300×30, then 300×60. 50×40
     * becomes 60×60. Returns {width, height}.
     */
    private static int[] fit(int width, int height, int maxWidth, int maxHeight, int minWidth, int minHeight) {
        int resultWidth = width, resultHeight = height;
        if (width > maxWidth || height > maxHeight) {
            if (width > height) {
                resultWidth = maxWidth;
                // Dividing by 1.0f forces float division; integer height / width would give 0
                // whenever height < width.
                resultHeight = (int) (height / 1.0f / width * resultWidth);
            } else {
                resultHeight = maxHeight;
                resultWidth = (int) (width / 1.0f / height * resultHeight);
            }
        }

        resultWidth = Math.max(resultWidth, minWidth);
        resultHeight = Math.max(resultHeight, minHeight);
        return new int[]{resultWidth, resultHeight};
    }

    @Override
    public void bindHolder(BaseViewHolder holder) {
        ((OnlyBubbleLayout) holder.getView(R.id.only_bubble)).setVisibility(View.GONE);
        // Width and height are overwritten by whichever source branch runs below. They stay
        // WRAP_CONTENT only if a sent message has no origin-type image in its list.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A new rounded frame and image view are built on every bind, and the bubble's old
        // children are removed before this frame is added.
        CropFrameLayout cropFrameLayout = new CropFrameLayout(holder.getContext());
        cropFrameLayout.getCropLayoutHelper().setRadius(DensityUtil.defaultCornerRadius).refresh();
        AppCompatImageView imageView = new AppCompatImageView(holder.getContext());
        // CENTER_CROP fills the fitted box even when MIN_SIZE clamping has changed its ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cropFrameLayout.addView(imageView);
        V2TIMImageElem imageElem = getRealMessage().getImageElem();
        // Uses the on-device file first, when the element carries a path that still exists.
        if (!EmptyUtils.isEmpty(imageElem.getPath()) && new File(imageElem.getPath()).exists()) {
            //Glide
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight and allocates
            // no pixels, so sizing costs little.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageElem.getPath(), options);

            int[] fitSize = fit(
                    options.outWidth, options.outHeight, MAX_SIZE, MAX_SIZE, MIN_SIZE, MIN_SIZE
            );

            imageViewParams.width = fitSize[0];
            imageViewParams.height = fitSize[1];

            // Glide is skipped while the adapter reports image loading paused or the context is
            // null. The view then stays empty at its fitted size.
            if (!holder.getAdapter().isImageLoadingPaused() && holder.getContext() != null) {
                GlideHelper.with2(holder.getContext()).load(imageElem.getPath())
                        .placeholder(R.drawable.image_rect_placeholder).error(R.drawable.image_rect_placeholder).into(imageView);
            }
        } else if (getMsgStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            //从图片列表中查找原图
            for (V2TIMImageElem.V2TIMImage image : imageElem.getImageList()) {
                // Only the origin-type entry is used, and the break after it ensures sizing and
                // loading happen once.
                if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    int[] fitSize = fit(width, height, MAX_SIZE, MAX_SIZE, MIN_SIZE, MIN_SIZE);
                    imageViewParams.width = fitSize[0];
                    imageViewParams.height = fitSize[1];

                    //Glide
                    String uuid = image.getUUID();
                    // Cache location for the downloaded original, keyed by UUID. onClick builds
                    // the identical string for the preview, so both must change together.
                    String imagePath = holder.getContext().getCacheDir().getPath() + "/myUserID" + uuid;
                    File imageFile = new File(imagePath);
                    if (!imageFile.exists()) {
                        // Second copy under filesDir/PicBk. When the cache file is missing but
                        // this backup exists, the backup is shown and copied back to the cache
                        // path.
                        String imagePathBk = holder.getContext().getFilesDir().getPath()+ "/PicBk/" + uuid;
                        File fileBk = new File(imagePathBk);
                        if (fileBk.exists()) {
                            GlideHelper.with2(holder.getContext())
                                    .load(fileBk.getAbsolutePath())
                                    .placeholder(R.drawable.image_rect_placeholder).error(R.drawable.image_rect_placeholder).into(imageView);
                            FileUtils.copyFile(imagePathBk, imagePath);
                        } else {
                            //下载
                            image.downloadImage(imagePath, new V2TIMDownloadCallback() {
                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                                    // Progress and download errors are only logged. The image view
                                    // stays blank unless onSuccess runs.
                                    LogUtil.error("downloadImage --onProgress-->" + progressInfo.getCurrentSize() + "/" + progressInfo.getTotalSize());
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    LogUtil.error("downloadImage --error-->" + code + "---->" + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    // Runs after the SDK has written imagePath. It loads that
                                    // file, then copies it into PicBk so a later bind can still
                                    // recover it if the cache copy disappears. A copyFile result
                                    // of 1 is logged as success and anything else as failure. Any
                                    // exception is printed rather than escaping the callback.
                                    try {
                                        if (!holder.getAdapter().isImageLoadingPaused() && holder.getContext() != null) {
                                            GlideHelper.with2(holder.getContext())
                                                    .load(imageFile.getAbsolutePath())
                                                    .placeholder(R.drawable.image_rect_placeholder).error(R.drawable.image_rect_placeholder).into(imageView);
                                        }

                                        int copyFileStatus = FileUtils.copyFile(imagePath, imagePathBk);
                                        if (copyFileStatus==1) {
                                            LogUtil.debug("ImageMessage","同时缓存图片至内部文件目录：成功");
                                        } else {
                                            LogUtil.debug("ImageMessage","双缓存图片：失败");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        // Cache hit: the downloaded file is loaded directly, under the same pause
                        // and context checks.
                        if (!holder.getAdapter().isImageLoadingPaused() && holder.getContext() != null) {
                            GlideHelper.with2(holder.getContext())
                                    .load(imageFile.getAbsolutePath())
                                    .placeholder(R.drawable.image_rect_placeholder).error(R.drawable.image_rect_placeholder).into(imageView);
                        }
                    }
                    break;
                }
            }
        } else {
            // No local file and not sent successfully: a MAX_SIZE square bitmap of a flat colour
            // stands in for the picture.
            imageViewParams.width = MAX_SIZE;
            imageViewParams.height = MAX_SIZE;
            imageView.setImageBitmap(BitmapUtils.drawToBitmap(new ColorDrawable(ContextCompat.getColor(holder.getContext(), R.color.dark_eaeaea)), MAX_SIZE, MAX_SIZE));
        }

        // The frame goes into the self or the other-side bubble. That bubble's style is cleared
        // and its old views are removed first, so a recycled holder never shows two pictures.
        if (isSelf()) {
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).setNullStyle();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.getView(R.id.self_bubble)).addView(cropFrameLayout, imageViewParams);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).setNullStyle();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.getView(R.id.else_bubble)).addView(cropFrameLayout, imageViewParams);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        // Walks the whole adapter data set, not just the visible rows, so the preview can page
        // through every image in the chat.
        List<?> messages = holder.getAdapter().getData();
        PhotoPreviewData photoPreviewData = new PhotoPreviewData();
        List<PhotoPreviewData.PhotoPreviewItem> photoPreviewItems = new ArrayList<>();
        for (Object object : messages) {
            // Non-image entries are skipped, so preview indices count image messages only.
            if (!(object instanceof ImageMessage)) {
                continue;
            }
            ImageMessage imageMessage = (ImageMessage) object;
            String msgId = imageMessage.getRealMessage().getMsgID();
            PhotoPreviewData.PhotoPreviewItem photoPreviewItem = new PhotoPreviewData.PhotoPreviewItem();
            V2TIMImageElem imageElem = imageMessage.getRealMessage().getImageElem();
            // Same source order as bindHolder: the local file first, then the original image of a
            // sent message.
            if (!EmptyUtils.isEmpty(imageElem.getPath()) && new File(imageElem.getPath()).exists()) {
                photoPreviewItem.setSource(new File(imageElem.getPath()));
                photoPreviewItem.setMsgId(msgId);
            } else if (imageMessage.getMsgStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                for (V2TIMImageElem.V2TIMImage image : imageElem.getImageList()) {
                    if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {

                        String uuid = image.getUUID();
                        String imagePath = holder.getContext().getCacheDir().getPath() + "/myUserID" + uuid;
                        File imageFile = new File(imagePath);
                        // Points at the cache path whether or not the download has finished yet.
                        photoPreviewItem.setSource(new File(imageFile.getAbsolutePath()));
                        photoPreviewItem.setMsgId(msgId);
                        break;
                    }
                }
            }
            // Added even when neither branch set a source or msgId, so each ImageMessage keeps
            // exactly one slot.
            photoPreviewItems.add(photoPreviewItem);
        }
        photoPreviewData.setItems(photoPreviewItems);
        String targetMsgId = getRealMessage().getMsgID();
        // The current position is the first item whose msgId equals this message's. Items without
        // a msgId never match, and if nothing matches, setCurrentPosition is not called.
        for (int i = 0; i < photoPreviewItems.size(); i++) {
            PhotoPreviewData.PhotoPreviewItem tempItem = photoPreviewItems.get(i);
            if (tempItem.getMsgId() != null && tempItem.getMsgId().equals(targetMsgId)) {
                photoPreviewData.setCurrentPosition(i);
                break;
            }
        }
        Context context = holder.getContext();
        Activity activity = EditTextUtils.findActivity(context);
        // If the context is not inside an Activity, the tap opens nothing.
        if (activity != null) {
            PhotoAlbumPreviewActivity.start(activity, photoPreviewData,true);
        }
    }
}
