/*
 * Builds each marquee row by inflating view_marquee, showing the item's message next to a fixed
 * icon.
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.MarquessBean;

public class ComplexViewMF extends MarqueeFactory<RelativeLayout,MarquessBean> {

    private LayoutInflater inflater;

    public ComplexViewMF(Context context) {
        super(context);
        inflater =  LayoutInflater.from(context);

    }

    @Override
    public RelativeLayout generateMarqueeItemView(MarquessBean data) {
        // Inflated with no parent, so every call returns a new row.
        RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.view_marquee, null);
        ImageView img = mView.findViewById(R.id.img_icon);
        TextView tv = mView.findViewById(R.id.tv);
        tv.setText(data.getMessage());
        img.setImageResource(R.drawable.icon_xingzhuangjiehe);

        return mView;
    }
}
