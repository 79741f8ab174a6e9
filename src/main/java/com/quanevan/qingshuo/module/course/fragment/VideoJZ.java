/*
 * Video player view that adds nothing to JzvdStd; both constructors pass straight through, so it
 * works from code or layout XML.
 */
package com.quanevan.qingshuo.module.course.fragment;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class VideoJZ extends JzvdStd {

    // 构造函数
    public VideoJZ(Context context) {

        super(context);
    }
    // 构造函数
    public VideoJZ(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
