/*
 * Shows one free radio entry as a horizontal row of play button, title and today-update icon
 * inflated from item_free_item. bind stores the bean and fills the row, setPlaying drives the play
 * button's selected state, and getItemUrl returns the bean's URL so a parent can match a playing
 * media URL to this row.
 */
package com.quanevan.qingshuo.module.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.FreeItemBean;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class FreeItemView extends LinearLayout {

    public FreeItemBean item;

    public TUIImageView playButton;
    public TUITextView titleView;
    public AppCompatImageView todayUpdateIcon;

    public FreeItemView(Context context) {
        this(context, null);
    }

    public FreeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation has to come before initViews, whose lookups search the children it adds.
        LayoutInflater.from(context).inflate(R.layout.item_free_item, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        initViews();
    }

    public final void initViews() {
        playButton = findViewById(R.id.btn_play);
        titleView = findViewById(R.id.title);
        todayUpdateIcon = findViewById(R.id.iv_today_update);
    }

    public void bind(FreeItemBean item) {
        this.item = item;

        // 默认为非选中状态
        playButton.setSelected(false);
        titleView.setText(item.getTitle());
        // The icon shows only when getUpdateToday returns exactly 1; any other value hides it.
        todayUpdateIcon.setVisibility(item.getUpdateToday() == 1 ? VISIBLE : GONE);
    }

    /**
     * 设置当前View的播放状态
     *
     * @param isPlaying 是否正在播放
     */
    public void setPlaying(boolean isPlaying) {
        playButton.setSelected(isPlaying);
    }

    /**
     * 返回当前项的播放地址
     */
    public String getItemUrl() {
        // Null until bind has been called.
        return item == null ? null : item.getUrl();
    }
}
