/*
 * Binds one section of a mentor introduction, choosing its layout from the item's own getPosition
 * value rather than its list position. Value 0 renders the content as HTML in a WebView, prefixed
 * with CSS_STYLE. Value 1 shows plain text with a job-background icon. Value 3 shows plain text
 * with a certification icon and an optional image. Any other value shows a circle marker, and
 * shows text only if the text is non-empty. Taps on the image go to a single listener.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import android.view.View;
import android.webkit.WebView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsIntroductionV2Bean;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorsIntroductionV2Strategy extends Strategy<MentorsIntroductionV2Bean> {

    private IntroductionOnClickListener onClickListener;
    /**
     * Prepended to the position-0 HTML so font size, paragraph colour, zero body margins, line
     * height and letter spacing apply to the mentor-supplied markup.
     */
    public static final String CSS_STYLE = "<style>* {font-size:14px;}p {color:#424242;}</style><body style='margin:0;padding:0;line-height:1.5;letter-spacing:3px;'></body>";

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsIntroductionV2Bean item) {
        holder.setText(R.id.tv_content, item.getContext());

        // The WebView and img_show are hidden before the branches because holders are recycled;
        // each branch then shows only what it needs.
        WebView webView = (WebView) holder.findViewById(R.id.webView);
        webView.setVisibility(View.GONE);
        holder.setVisibility(R.id.webView, View.GONE);
        holder.setVisibility(R.id.img_show, View.GONE);
        holder.setText(R.id.title, item.getTitle());
        if (item.getPosition() == 0) {
            holder.setImage(R.id.img_status, R.drawable.icon_introduction);
            holder.setVisibility(R.id.img_status, View.VISIBLE);
            holder.setVisibility(R.id.img_circle, View.GONE);
            holder.setVisibility(R.id.tv_content, View.GONE);

            webView.setVisibility(View.VISIBLE);
            // tv_content received the same string above and is hidden in this branch, so the
            // content appears only in its HTML rendering.
            webView.loadDataWithBaseURL(null, CSS_STYLE + item.getContext(), "text/html", "utf-8", null);
        } else if (item.getPosition() == 1) {
            holder.setImage(R.id.img_status, R.drawable.icon_job_background);
            holder.setVisibility(R.id.img_status, View.VISIBLE);
            holder.setVisibility(R.id.img_circle, View.GONE);
            holder.setVisibility(R.id.tv_content, View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else if (item.getPosition() == 3) {
            holder.setImage(R.id.img_status, R.drawable.icon_renzheng);
            holder.setVisibility(R.id.img_status, View.VISIBLE);
            holder.setVisibility(R.id.img_circle, View.GONE);
            holder.setVisibility(R.id.tv_content, View.VISIBLE);
            webView.setVisibility(View.GONE);
            // The image is shown only when the path is non-null and non-empty; otherwise it is
            // hidden again for recycled rows.
            if (item.getImgPath() != null && !item.getImgPath().equals("")) {
                holder.setVisibility(R.id.img_show, View.VISIBLE);
                holder.setImage(R.id.img_show, item.getImgPath());
            } else {
                holder.setVisibility(R.id.img_show, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.img_status, View.GONE);
            holder.setVisibility(R.id.img_circle, View.VISIBLE);
            // For other values, the text view is hidden when the content is null or empty, so no
            // blank text area is left.
            if (item.getContext() != null && !item.getContext().equals("")) {
                holder.setVisibility(R.id.tv_content, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_content, View.GONE);
            }
            webView.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, but a GONE view takes no taps, so it only fires
        // for value-3 items that have an image path.
        holder.setOnClickListener(R.id.img_show, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onClickListener != null) {
                    onClickListener.imageOnClick();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_introduction_v2;
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setIntroductionOnClickListener(IntroductionOnClickListener onClickListener) {
        if (this.onClickListener == null) {
            this.onClickListener = onClickListener;
        }
    }

    public interface IntroductionOnClickListener {
        void imageOnClick();
    }
}
