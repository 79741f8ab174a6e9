/*
 * Shows one free zone: a header inflated from item_free_parent with cover, title and a total
 * button, followed by one FreeItemView per radio in the zone. bind rebuilds the rows and keeps
 * itemViews in the same order as zone.getRadioArray, so a row's index also picks its radio. Clicks
 * go to the OnFreeParentListener: the total button reports the zone's program id and a row reports
 * its radio URL. updatePlaying pushes the current playing URL down to every row.
 */
package com.quanevan.qingshuo.module.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.FreeItemBean;
import com.quanevan.qingshuo.module.index.bean.IndexDataBean;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

/**
 * 首页免费专区容器View
 */
public class FreeParentView extends TUILinearLayout implements View.OnClickListener {

    public CircleImageView coverImage;
    public TUITextView titleView;
    public AppCompatTextView totalButton;

    public OnFreeParentListener listener;
    public IndexDataBean.FreeZoneBean zone;

    public List<FreeItemView> itemViews = new ArrayList<>();

    public FreeParentView(Context context) {
        this(context, null);
    }

    public FreeParentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.item_free_parent, this);

        // A 6dp divider between children spaces the header and rows apart; none is drawn before
        // the first or after the last child.
        setDividerSize(DensityUtil.dpToPx(6));
        setShowDividers(TUILinearLayout.SHOW_DIVIDER_MIDDLE);
        setOrientation(TUILinearLayout.VERTICAL);

        initViews();
    }

    public final void initViews() {
        coverImage = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        totalButton = findViewById(R.id.btn_total);

        totalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until both a listener and a bound zone exist.
                if (listener != null && zone != null) {
                    listener.onProgramClick(zone.getProgramId());
                }
            }
        });
    }

    public void bind(IndexDataBean.FreeZoneBean zone) {
        this.zone = zone;

        GlideHelper.with(getContext())
                .load(ImageLoader.forView(zone.getCover(), coverImage))
                .into(coverImage);
        titleView.setText(zone.getProgramTitle());

        // Rows from an earlier bind are dropped from the list and from the layout, so rebinding
        // does not stack them.
        itemViews.clear();

        // Child 0 is taken to be the inflated header and kept; every later child is a row.
        // Example: with 4 children, removeViews(1, 3) leaves only the header.
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }

        for(int i=0; i<zone.getRadioArray().size(); i++) {
            FreeItemView itemView = new FreeItemView(getContext());
            itemView.setOnClickListener(this);
            itemView.bind(zone.getRadioArray().get(i));
            itemViews.add(itemView);

            LinearLayout.LayoutParams params = generateDefaultLayoutParams();
            // Only the first row gets the extra 6dp top margin, on top of the divider above it.
            if (i == 0) {
                // 第一个Item距离顶部有一段距离
                params.topMargin = DensityUtil.dpToPx(6);
            }
            addView(itemView, params);
        }
    }

    public void updatePlaying(boolean isPlaying, String mediaUrl) {
        // Every row is set, so the row whose URL matches shows isPlaying and all others are
        // cleared; with isPlaying false every row is cleared.
        for (FreeItemView itemView : itemViews) {
            // 如果当前扩展参数中的URL与FreeItemView的播放地址一致，则认为是要设置当前项的播放状态
            itemView.setPlaying(itemView.getItemUrl().equals(mediaUrl) && isPlaying);
        }
    }

    public void setOnFreeParentListener(OnFreeParentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Finds the clicked row by identity; its index is valid in the zone's radio list because
        // bind added the rows in that order.
        for (int i = 0; i < itemViews.size(); i++) {
            if (view == itemViews.get(i)) {
                if (listener != null) {
                    listener.onPlayClick(zone.getRadioArray().get(i).getUrl());
                }
                return;
            }
        }
    }

    public interface OnFreeParentListener {
        void onProgramClick(int id);
        void onPlayClick(String url);
    }
}
