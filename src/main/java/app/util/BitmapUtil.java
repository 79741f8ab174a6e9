/*
 * Decodes bitmaps from a resource, a file or a byte array at reduced size, using two passes for
 * each source. A bounds-only decode fills outWidth and outHeight. computeSampleSize then turns
 * those and a pixel budget of reqWidth × reqHeight into inSampleSize, and a second decode produces
 * the pixels. computeInitialSampleSize finds the raw ratio and computeSampleSize rounds it.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** 按尺寸计算采样率解码Bitmap的工具 */
public class BitmapUtil {

    /**
     * 计算{@code options}中的压缩率，小于等于8时向上取2的幂，否则向上取8的倍数
     *
     * @param options
     *            解码参数
     * @param minSideLength
     *            目标最短边，-1表示忽略这个参数
     * @param maxNumOfPixels
     *            最大的像素点数，-1表示忽略这个参数
     * @return 计算出的压缩率
     */
    public static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,maxNumOfPixels);
        int roundedSize;
        // Example: an initial size of 3 rounds up to 4, and 8 stays 8; above 8, a size of 9
        // becomes 16 and 17 becomes 24.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) roundedSize <<= 1;
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        if(minSideLength == -1 && maxNumOfPixels == -1) return 1;

        // This is the square root of the pixel ratio, rounded up. For example, a 4000×3000 image
        // with a 750000-pixel budget gives sqrt(16) = 4, so each side shrinks fourfold.
        final int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight / maxNumOfPixels));

        if(minSideLength == -1) return lowerBound;
        else                    return Math.max(lowerBound, (int) Math.min(Math.floor((double) options.outWidth / minSideLength), Math.floor((double) options.outHeight / minSideLength)));
    }

    /** 返回一张计算出合适的{@link Resources}图片 */
    public static Bitmap decodeSampledResource(Resources resources, int resId, int reqWidth, int reqHeight){

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight in options and
        // allocates no pixel memory.
        BitmapFactory.decodeResource(resources, resId, options);

        // minSideLength is passed as -1, so only the pixel budget reqWidth × reqHeight limits the
        // decoded size.
        int        defaultReqSize = reqWidth * reqHeight;
        //计算inSampleSize
        options.inSampleSize      = BitmapUtil.computeSampleSize(options, -1, defaultReqSize);
        // This flag must be cleared before the second decode; otherwise that decode would also
        // return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * 返回一张计算出合适的{@link File}图片
	 *
	 * @param file
	 *            图片文件
	 * @param reqWidth
	 *            图片宽度
	 * @param reqHeight
	 *            图片高度
	 * @return 关联的Bitmap
	 */
    public static Bitmap decodeSampledFile(File file, int reqWidth, int reqHeight){

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // As for resources, only the pixel budget is used here, and minSideLength is ignored.
        final int defaultReqSize = reqWidth * reqHeight;
        //计算inSampleSize
        options.inSampleSize = BitmapUtil.computeSampleSize(options, -1, defaultReqSize);

        options.inJustDecodeBounds = false;
        
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 返回一张计算出合适的{@code byte[]}图片
     *
     * @param data
     *            图片数据
     * @param reqWidth
     *            图片宽度
     * @param reqHeight
     *            图片高度
     * @return 关联的Bitmap
     */
    public static Bitmap decodeSampledByteArray(byte[] data, int reqWidth,int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeByteArray(data, 0, data.length,options);
        // The bounds pass above read the whole array from offset 0, and the final decode reads the
        // same range.
        final int defaultReqSize = reqWidth * reqHeight;
        //计算inSampleSize
        options.inSampleSize = BitmapUtil.computeSampleSize(options, -1, defaultReqSize);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(data, 0, data.length,options);
    }
}
