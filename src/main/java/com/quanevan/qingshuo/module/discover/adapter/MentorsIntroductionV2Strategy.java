/*
 * Binds one section of a mentor introduction, picking its layout from the bean's position value.
 * Position 0 renders the content as HTML in a WebView. Positions 1 and 3 show plain text with a
 * section icon, and 3 also shows an optional image. Any other value shows a dot, with the text
 * shown only when it is non-empty. Each bind first hides the WebView and the image, and each
 * branch then turns on what it needs. Image taps go to the single registered
 * IntroductionOnClickListener.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.view.View;
import android.webkit.WebView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsIntroductionV2Bean;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorsIntroductionV2Strategy extends Strategy<MentorsIntroductionV2Bean> {

    /**
     * Prepended to the content HTML: 16px text, a grey paragraph colour, zero body margin and
     * padding, and 1.5 line height with 3px letter spacing.
     */
    public static final String CSS_STYLE = "<style>* {font-size:16px;}p {color:#424242;}</style>" +
                                            "<body style='margin:0;padding:0;line-height:1.5;letter-spacing:3px;'></body>";
    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsIntroductionV2Bean info) {
        // The text is set on every row, even rows that then hide tv_desc or render the content in
        // the WebView instead.
        holder.setText(R.id.tv_desc,info.getContext());

        WebView webView = (WebView) holder.findViewById(R.id.webView);
        // The WebView is hidden both directly and through the holder; only the position-0 branch
        // shows it again.
        webView.setVisibility(View.GONE);
        holder.setVisibility(R.id.webView, View.GONE);
        holder.setVisibility(R.id.img_show, View.GONE);


        holder.setText(R.id.tv_title,info.getTitle());
        if (info.getPosition() == 0) {
            holder.setImage(R.id.img_status, R.drawable.icon_introduction);
            holder.setVisibility(R.id.img_status, View.VISIBLE);
            holder.setVisibility(R.id.img_circle, View.GONE);
            holder.setVisibility(R.id.tv_desc, View.GONE);

            webView.setVisibility(View.VISIBLE);
            // Base and history URLs are null; the style block comes first so its rules apply to
            // the appended content.
            webView.loadDataWithBaseURL(null,  CSS_STYLE + info.getContext(), "text/html", "utf-8", null);

        } else if (info.getPosition() == 1) {

            holder.setImage(R.id.img_status, R.drawable.icon_job_background);
            holder.setVisibility(R.id.img_status, View.VISIBLE);
            holder.setVisibility(R.id.img_circle, View.GONE);
            holder.setVisibility(R.id.tv_desc, View.VISIBLE);

            webView.setVisibility(View.GONE);

        } else if (info.getPosition() == 3) {
            holder.setImage(R.id.img_status, R.drawable.icon_renzheng);
            holder.setVisibility(R.id.img_status, View.VISIBLE);
            holder.setVisibility(R.id.img_circle, View.GONE);
            holder.setVisibility(R.id.tv_desc, View.VISIBLE);

            webView.setVisibility(View.GONE);

            // Only this branch shows img_show.
            if (info.getImgPath() != null && !info.getImgPath().equals("")) {
                holder.setVisibility(R.id.img_show,View.VISIBLE);
                holder.setImage(R.id.img_show, info.getImgPath());
            } else {
                holder.setVisibility(R.id.img_show,View.GONE);
            }

        } else {
            // Reached for any position other than 0, 1 or 3.
            holder.setVisibility(R.id.img_status, View.GONE);
            holder.setVisibility(R.id.img_circle, View.VISIBLE);


            if (info.getContext() != null && !info.getContext().equals("")) {
                holder.setVisibility(R.id.tv_desc,View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_desc,View.GONE);
            }

            webView.setVisibility(View.GONE);

        }

        // The listener is attached on every bind and reports no row position, only that the image
        // was tapped.
        holder.setOnClickListener(R.id.img_show, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onClickListener != null) {
                    onClickListener.imageOnClick();
                }
            }
        });
    }



    private IntroductionOnClickListener onClickListener;

    public void setIntroductionOnClickListener(IntroductionOnClickListener onClickListener) {
        // Only the first listener registered is kept; later calls are ignored.
        if (this.onClickListener == null)
            this.onClickListener = onClickListener;
    }

    public interface IntroductionOnClickListener {
        void imageOnClick();
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_introduction_v2;
    }
}
