/*
 * A horizontal row holding a title and a content text, inflated from a layout into this view. The
 * title can come from XML, and both texts can be changed later.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;

/**
 * 标题与内容的信息展示布局
 */

public class InfoShowLayout extends LinearLayout {

    private AppCompatTextView title;  //标题
    private AppCompatTextView contentView; //内容

    public InfoShowLayout(Context context) {
        this(context, null);
    }

    public InfoShowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoShowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children directly, so the ids
        // looked up below are found among them.
        LayoutInflater.from(context).inflate(R.layout.info_show_layout, this);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        int offset = DensityUtils.dp(12);
        // Sets 12 dp on each side and no vertical padding, replacing any padding given in XML.
        setPadding(offset, 0, offset, 0);

        title = findViewById(R.id.title);
        contentView = findViewById(R.id.content);

        // Without attributes, the title keeps whatever the inflated layout defines.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InfoShowLayout);
            String titleText = ta.getString(0);
            ta.recycle();

            title.setText(titleText);
        }

    }

    public void setTitle(CharSequence tittle) {
        title.setText(tittle);
    }

    public void setContentText(CharSequence contentText) {
        contentView.setText(contentText);
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

}
