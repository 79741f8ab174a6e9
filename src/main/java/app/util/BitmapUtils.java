/*
 * Converts between bitmaps, drawables, PNG bytes and Base64 text, and shrinks photo files for
 * compact encoding. encodeScaledFileToBase64 first reads only the image bounds. It then picks a
 * power-of-two sample size with calculateInSampleSize, decodes at that reduced size, and rotates
 * by the angle from readExifRotation. Finally it lowers JPEG quality step by step toward a size
 * limit. The resource and drawable helpers paint a Drawable onto a canvas backed by a new bitmap,
 * sized either by the drawable itself or by the caller.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

@SuppressWarnings("unused")
public final class BitmapUtils {

    public BitmapUtils() {
        throw new IllegalStateException();
    }

    public static byte[] toPngBytes(@NonNull Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] result = baos.toByteArray();
        CloseUtil.closeQuietly(baos);
        return result;
    }

    public static Drawable toDrawable(@NonNull Bitmap bitmap) {
        return new BitmapDrawable(AppContextHolder.getAppContext().getResources(), bitmap);
    }

    public static Bitmap decodeBytes(@NonNull byte[] data) {
        // BitmapFactory returns null rather than throwing when the bytes are not a decodable
        // image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    // 计算 inSampleSize, 按比例压缩图片
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // 求出使解析出的 bitmap 宽高都不超过目标宽高的最小 inSampleSize 值
        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap createColorBitmap(@ColorInt int color, int width, int height) {
        return drawToBitmap(new ColorDrawable(color), width, height);
    }

    public static String encodeFileToBase64(@NonNull Context context, @NonNull File file) {
        // Uses a fixed 720 by 720 bound.
        return encodeScaledFileToBase64(context, file, 720, 720);
    }

    public static String encodeScaledFileToBase64(@NonNull Context context, @NonNull File file, int maxWidth, int maxHeight) {
        ByteArrayOutputStream compressBaos = null;
        try {
            if (file.exists()) {
                //获取原图的宽高信息
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                // outWidth and outHeight, which calculateInSampleSize reads.
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                int modify = readExifRotation(file.getAbsolutePath());

                // This flag must be cleared before the second decode. Otherwise that call would
                // again return only bounds, and newBitmap would be null.
                options.inJustDecodeBounds = false;
                //根据目标宽高和图片大小计算出缩放比例
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options, maxWidth, maxHeight);

                //重新读入图片，这次把options.inJustDecodeBounds 设回为false
                Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (newBitmap == null) {
                    // An empty string marks an undecodable file. The same value is returned for a
                    // missing file or an IOException.
                    return "";
                }
                if (modify != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(modify);
                    // The filter flag smooths resampling. For 90 and 270 degrees the rotated copy
                    // has width and height swapped.
                    newBitmap = Bitmap.createBitmap(newBitmap, 0, 0,
                            newBitmap.getWidth(), newBitmap.getHeight(), m, true);
                }

                int counter = 100;

                // 压缩图片 - 质量最低降到20，压缩后所占空间仍可能大于100k
                compressBaos = new ByteArrayOutputStream();
                newBitmap.compress(Bitmap.CompressFormat.JPEG, counter, compressBaos);

                // Quality drops by 10 per pass, starting from 100, until the JPEG is at most
                // 102400 bytes or quality reaches 20. That allows at most eight re-encodes after
                // the first (90 down to 20), so the result can still be larger than the limit.
                while (compressBaos.toByteArray().length > 100 * 1024 && counter > 20) {
                    // reset discards the previous attempt so the buffer holds only the newest
                    // encoding.
                    compressBaos.reset();

                    counter -= 10;
                    // With a start of 100 and steps of 10 the counter lands on 20 exactly; the
                    // clamp holds that floor if either number changes.
                    if (counter < 20) {
                        counter = 20;
                    }

                    newBitmap.compress(Bitmap.CompressFormat.JPEG, counter, compressBaos);
                }

                compressBaos.flush();

                byte[] bytes = compressBaos.toByteArray();
                // NO_WRAP keeps the Base64 text on a single line with no newline characters.
                return Base64.encodeToString(bytes, Base64.NO_WRAP);
            } else {
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit path, including the early returns, where compressBaos may still
            // be null.
            CloseUtil.closeQuietly(compressBaos);
        }

        return "";
    }



    //-------------------------------- drawable & resource to bitmap: start --------------------------------

    public static Bitmap resourceToBitmap(@DrawableRes int drawable) {
        Drawable bmpDraw = AppCompatResources.getDrawable(AppContextHolder.getAppContext(), drawable);
        return drawableToBitmap(bmpDraw);
    }

    public static Bitmap resourceToScaledBitmap(@DrawableRes int drawable, int bitmapWidth, int bitmapHeight) {
        Drawable bmpDraw = AppCompatResources.getDrawable(AppContextHolder.getAppContext(), drawable);
        return drawToBitmap(bmpDraw, bitmapWidth, bitmapHeight);
    }

    public static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as the same object, so later changes to it
        // also show in the drawable.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null)
                return bd.getBitmap();
        }
        // Drawables with no natural size, such as ColorDrawable, report -1 here, and createBitmap
        // rejects that. drawToBitmap takes explicit dimensions instead.
        int bitmapWidth = drawable.getIntrinsicWidth();
        int bitmapHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; the drawable paints only inside its bounds.
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawToBitmap(@NonNull Drawable drawable, int bitmapWidth, int bitmapHeight) {
        Bitmap bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        // Unlike drawableToBitmap, this always draws at the requested size, stretching the
        // drawable to fit.
        drawable.draw(canvas);
        return bitmap;
    }

    //-------------------------------- drawable & resource to bitmap: end --------------------------------

    //---------------------------------- image hepler method: start -----------------------------------

    public static int readExifRotation(String filepath) {
        /*
        * 矫正图片的方向
        * */
        int modify = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            // 1 is the EXIF normal orientation, used when the tag is absent. Values 6, 8 and 3 map
            // to clockwise rotations of 90, 270 and 180 degrees. Mirrored and other values fall
            // through and give 0.
            int orientationInt = exif.getAttributeInt("Orientation", 1);
            switch (orientationInt) {
                case 6:
                    modify = 90;
                    break;
                case 8:
                    modify = 270;
                    break;
                case 3:
                    modify = 180;
            }
        } catch (IOException e) {
            // A file whose EXIF data cannot be read gets no rotation.
            e.printStackTrace();
        }

        return modify;
    }

    //---------------------------------- image hepler method: end -----------------------------------
}
