/*
 * Center-crops a bitmap for Glide to the target size, then shrinks it to half of each side and
 * blurs it with the RenderScript intrinsic blur at radius 25, so the result is smaller than the
 * requested size. The context given to the constructor is used to create a new RenderScript on
 * each call. Equality, hash and the disk cache key all come from one fixed ID, so Glide's caches
 * treat every instance as the same transformation.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.security.MessageDigest;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class BlurTransformation extends CenterCrop {
    public Context context;

    //这里传入上下文，用于生成RenderScript对象，进行计算
    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                    @NonNull Bitmap toTransform, int outWidth, int outHeight) {


        //设置缩放系数，对图片进行缩放，提高模糊的速度
        int scaleX = (int) (outWidth * 0.5);
        // The cast truncates, so a 300x201 target gives scaleX 150 and scaleY 100, and blur
        // returns a bitmap of that size rather than outWidth by outHeight.
        int scaleY = (int) (outHeight * 0.5);

        // The parent center crop fills outWidth by outHeight first, so the blur only works on the
        // area that will be shown.
        Bitmap result = super.transform(pool, toTransform, outWidth, outHeight);
        //使用API17中的RenderScript对图片进行模糊化
        result = blur(context, result, 25, scaleX, scaleY);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the fixed ID is hashed, so blurred results cached on disk are shared by every
        // instance whatever context it holds.
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    private static final String ID = "app.util.BlurTransformation";

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which agrees with hashCode returning the hash of the shared
        // ID.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * ScriptIntrinsicBlur needs API 17, and setRadius accepts values above 0 up to 25, so the
     * radius of 25 passed in by transform is the strongest allowed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blur(Context context, Bitmap bitmap, float radius, int sx, int sy) {
        //模糊图片不需要非常清晰，所以可以对图片进行缩放
        bitmap = Bitmap.createScaledBitmap(bitmap, sx, sy, false);
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //创建输入输出的Allocation对象，输入输出分别使用不同的bitmap
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

        //设置将要模糊的Allocation对象，Allocation对象用于创建RenderScript脚本的内存空间
        blurScript.setRadius(radius);
        blurScript.setInput(tmpIn);
        //模糊运算并输出
        blurScript.forEach(tmpOut);

        //将模糊的数据拷贝到输出bitmap对象中
        tmpOut.copyTo(outBitmap);

        // The allocations, the script and the RenderScript context are all destroyed after copyTo,
        // so each call sets up and tears down its own RenderScript and nothing is reused between
        // transforms.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outBitmap;
    }
}
