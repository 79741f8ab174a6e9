package com.quanevan.qingshuo.widget.image;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Locale;

public class GlideUtils {

    private GlideUtils() {
        throw new IllegalStateException();
    }

    /**
     * 获取图片裁剪的URL
     *
     * @param url       图片路径
     * @param imageView 裁剪为imageView对应大小
     */
    public static String getCropUrl(String url, ImageView imageView) {
        int width, height;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // MATCH_PARENT / WRAP_CONTENT are negative and carry no real size
        if (lp != null && lp.width > 0 && lp.height > 0) {
            width = lp.width;
            height = lp.height;
        } else {
            // Measured size is 0 until layout has run, which gives a 0x0 crop.
            width = imageView.getMeasuredWidth();
            height = imageView.getMeasuredHeight();
        }
        return getCropUrl(url, width, height);
    }

    /**
     * 获取图片裁剪的URL
     *
     * @param url    图片路径
     * @param width  裁剪宽度
     * @param height 裁剪高度
     */
    public static String getCropUrl(String url, int width, int height) {
        // E.g. url a.jpg with 200 and 100 gives a.jpg?imageMogr2/crop/200x100/quality/50!.
        return String.format(Locale.ROOT, "%s?imageMogr2/crop/%dx%d/quality/50!", url, width, height);
    }
}
