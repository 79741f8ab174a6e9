/*
 * A load-more footer row with a progress bar and a tip text. After inflating, ButterKnife fills
 * both fields through LoadMoreLayout_ViewBinding. Each status method toggles the progress bar and
 * sets a fixed tip, and onDismiss does nothing.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;

import app.util.DensityUtil;

public class LoadMoreLayout extends LinearLayout implements LoadMoreStatus {
    @BindView(R.id.pull_progressbar)
    ProgressBar pullProgressbar;
    @BindView(R.id.pull_tip)
    TextView pullTip;

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.load_more_layout, this);
        // Must run after inflate, because binding looks up pull_progressbar and pull_tip among the
        // inflated children and throws if they are missing.
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Full width and a fixed height of 60 dp, converted to pixels by DensityUtil.
        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(60.0F)));
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void showLoadedAll() {
        // Only showLoading makes the bar visible again.
        pullProgressbar.setVisibility(GONE);
        pullTip.setText("已加载全部");
    }

    @Override
    public void showNetworkError() {
        pullProgressbar.setVisibility(GONE);
        pullTip.setText("网络异常，点击重试");
    }

    @Override
    public void showLoading() {
        pullProgressbar.setVisibility(VISIBLE);
        pullTip.setText("卖力加载中");
    }
}
