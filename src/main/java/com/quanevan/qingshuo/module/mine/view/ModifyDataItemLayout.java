/*
 * A horizontal, vertically centred row with a title text view and a content text view, both
 * inflated from a layout. When the row is declared in XML, its title and content hint are read
 * from the ModifyDataItemLayout styleable attributes. Callers then set, clear or read the content
 * through the setters.
 */
package com.quanevan.qingshuo.module.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;

public class ModifyDataItemLayout extends LinearLayout {

    public AppCompatTextView titleView;
    public AppCompatTextView contentView;

    public ModifyDataItemLayout(Context context) {
        this(context, null);
    }

    public ModifyDataItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyDataItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_modify_mine_data, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // These must be looked up before the attributes are applied, because setTitle and
        // setContentHint write straight into them.
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);

        // attrs is null when the row is built in code, so no title or hint is set.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModifyDataItemLayout);
            // index 1 holds the title, index 0 the content hint
            setTitle(typedArray.getString(1));
            // An attribute missing from the XML gives null here, which leaves the hint empty.
            setContentHint(typedArray.getString(0));
            // Returns the TypedArray to the framework's pool after both values are read. It must
            // not be used after this call.
            typedArray.recycle();
        }
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setContent(CharSequence text) {
        contentView.setText(text);
    }

    public void setContentHint(CharSequence hint) {
        contentView.setHint(hint);
    }

    public void clearContent() {
        contentView.setText(null);
    }

    public CharSequence getContent() {
        // Returns the live text of the content view, not a copy taken when the method is called.
        return contentView.getText();
    }
}
