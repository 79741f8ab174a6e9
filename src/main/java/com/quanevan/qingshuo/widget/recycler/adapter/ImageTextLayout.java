/*
 * A vertical, horizontally centred layout that inflates empty_image_layout to show an image, a
 * message and a refresh control. The image and text are stored in fields and only applied in
 * onAttachedToWindow. Taps on tv_onRefresh go to refListener when it is non-null. Two factories
 * build a network-error state, and one of them can hide the refresh control.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.quanevan.qingshuo.R;

import androidx.core.content.ContextCompat;

public class ImageTextLayout extends LinearLayout {

    public int imageRes;
    /**
     * Applied only on attach, so a change after attaching shows after the view is attached again.
     */
    public String content;
    public String buttonText;
    public int padding;

    public ImageTextLayout(Context context) {
        this(context, null);
    }

    /**
     * Called when tv_onRefresh is tapped.
     */
    public interface OnRefreshListener {
        void onClick();
    }

    /**
     * Each layout has its own listener, so a tap refreshes the screen that set it.
     */
    public OnRefreshListener refListener;

    public OnRefreshListener getRefListener() {
        return refListener;
    }

    /**
     * Sets its own click handler on tv_onRefresh, which forwards to the layout's listener.
     */
    public static ImageTextLayout createNetErrorLayout(@NonNull Context mContext) {
        ImageTextLayout layout = new ImageTextLayout(mContext);
        layout.setImageRes(R.drawable.icon_empty_net_error);
        layout.setContentRes(R.string.http_failure);
        layout.setButtonTextRes(R.string.http_failure);
        layout.findViewById(R.id.tv_onRefresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getRefListener() != null) {
                    layout.getRefListener().onClick();
                }
            }
        });
        return layout;
    }

    /**
     * Like createNetErrorLayout, but it sets tv_onRefresh to GONE when showRefreshButton is false;
     * the click handler is attached either way.
     */
    public static ImageTextLayout createNetErrorLayoutWithButton(@NonNull Context context, boolean showRefreshButton) {
        ImageTextLayout layout = new ImageTextLayout(context);
        layout.setImageRes(R.drawable.icon_empty_net_error);
        layout.setContentRes(R.string.http_failure);
        layout.setButtonTextRes(R.string.http_failure);
        layout.findViewById(R.id.tv_onRefresh).setVisibility(showRefreshButton ? VISIBLE : GONE);
        layout.findViewById(R.id.tv_onRefresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getRefListener() != null) {
                    layout.getRefListener().onClick();
                }
            }
        });
        return layout;
    }

    public ImageTextLayout setButtonTextRes(@StringRes int res) {
        // The string is resolved immediately through this view's resources.
        this.buttonText = getResources().getString(res);
        return this;
    }

    public ImageTextLayout setContentRes(@StringRes int res) {
        this.content = getResources().getString(res);
        return this;
    }

    /**
     * content must be non-null because equals is called on it. Only one exact literal changes the
     * container background, and this happens at once, not on attach. A later call with other text
     * does not revert it.
     */
    public ImageTextLayout setContent(String content) {
        this.content = content;
        if (content.equals("还没体验券哦～")) {
            ((LinearLayout) findViewById(R.id.ll_container)).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_v2_fff7f7fa));

        }
        return this;
    }

    /**
     * Zero means no image; onAttachedToWindow skips it.
     */
    public ImageTextLayout setImageRes(@DrawableRes int res) {
        this.imageRes = res;
        return this;
    }

    public ImageTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        // With a non-null root, inflate attaches the views and returns that root, so root is this
        // layout.
        View root = LayoutInflater.from(context).inflate(R.layout.empty_image_layout, this);
        // The listener is read at tap time, so a listener set later through setOnEmptyRefListener
        // still receives taps.
        root.findViewById(R.id.tv_onRefresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRefListener() != null) {
                    getRefListener().onClick();
                }
            }
        });
        // An empty listener makes the image clickable, so it consumes taps without any effect.
        root.findViewById(R.id.image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!TextUtils.isEmpty(content)) {
            TextView textView = findViewById(R.id.content);
            textView.setText(content);
        }
        // Resource id 0 is the sentinel for no image.
        if (imageRes != 0) {
            ImageView imageView = findViewById(R.id.image);
            imageView.setImageResource(imageRes);
        }
    }

    /**
     * Sets the listener of this layout only.
     */
    public void setOnEmptyRefListener(OnRefreshListener listener) {
        // Passing null clears the listener; taps then do nothing.
        refListener = listener;
    }
}
