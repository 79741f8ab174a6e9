/*
 * Binds one section of a mentor introduction. data.getPosition() picks the section icon and how
 * the content is shown. Sections 0, 1 and 3 show plain text, section 1 can add an image, and
 * section 2 renders HTML in a WebView. Any other position shows text only when it is non-empty.
 * Taps on the image go to a single registered OnImageClickListener.
 */
package mentor.adapter;

import android.view.View;
import android.webkit.WebView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsIntroductionV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.ThrottledClickListener;

public class MentorIntroductionAdapter extends ItemProvider<MentorsIntroductionV2Bean> {
    // Style prefix prepended to the HTML content shown in the WebView
    public static final String HTML_STYLE =
            "<style>" +
                    "* {font-size:14px;}" +
                    "p {color:#333D66;}" +
                    "</style>" +
                    "<body style='margin:0;padding:0;line-height:1.5;letter-spacing:3px;'></body>";
    /**
     * Set at most once through setListener, though the field is also public.
     */
    public OnImageClickListener listener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorsIntroductionV2Bean data) {
        // Text is set on every bind even for section 2, where the text view ends up hidden.
        holder.setText2(R.id.tv_content, data.getContext());
        WebView webView = (WebView) holder.getView(R.id.webView);
        // Starts with the WebView and the image hidden, so a recycled holder never carries over a
        // view from another section.
        webView.setVisibility(View.GONE);
        // Colour 0 makes the WebView background transparent.
        webView.setBackgroundColor(0);
        holder.setViewVisibility(R.id.webView, View.GONE);
        holder.setViewVisibility(R.id.img_show, View.GONE);

        holder.setText2(R.id.tv_title,data.getTitle());
        if (data.getPosition()==0){
            holder.setImageRes(R.id.img_status,R.drawable.icon_introduction1);
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else if (data.getPosition()==1){
            holder.setImageRes(R.id.img_status,R.drawable.icon_introduction2);
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
            webView.setVisibility(View.GONE);
            // The image appears only for a non-null, non-empty path.
            if (data.getImgPath()!=null&&!(data.getImgPath().equals(""))){
                holder.setViewVisibility(R.id.img_show,View.VISIBLE);
                holder.setImageUrl(R.id.img_show,data.getImgPath());
            }else {
                holder.setViewVisibility(R.id.img_show,View.GONE);
            }
        }else if (data.getPosition()==2){
            holder.setImageRes(R.id.img_status,R.drawable.icon_introduction3);
            holder.setViewVisibility(R.id.tv_content, View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The style block is prepended to the HTML, so "<p>Hi</p>" renders at 14px in the set
            // colour. There is no base URL and no history URL.
            webView.loadDataWithBaseURL(null, HTML_STYLE + data.getContext(), "text/html", "utf-8", null);

        }else if (data.getPosition()==3){
            holder.setImageRes(R.id.img_status,R.drawable.icon_introduction4);
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else {
            // Position 4 gets the fifth icon. Every other unmatched value, negative ones included,
            // gets the sixth.
            if (data.getPosition()==4){
                holder.setImageRes(R.id.img_status,R.drawable.icon_introduction5);
            }else {
                holder.setImageRes(R.id.img_status,R.drawable.icon_introduction6);
            }
            // Hides the text view when the content is null or empty.
            if (data.getContext()==null||(data.getContext().equals(""))){
                holder.setViewVisibility(R.id.tv_content, View.GONE);
            }else {
                holder.setViewVisibility(R.id.tv_content, View.VISIBLE);
            }

            webView.setVisibility(View.GONE);
        }

        // A new throttled listener is attached on every bind. It does nothing until a listener has
        // been set.
        holder.setOnClickListener2(R.id.img_show, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener!=null){
                    listener.onClick2();
                }
            }
        });

    }


    public interface OnImageClickListener {
        void onClick2();
    }

    /**
     * Only the first non-null listener is kept, and later calls are ignored. A null passed in
     * first still leaves room for a later listener.
     */
    public void setListener(OnImageClickListener listener) {
        if (this.listener==null){
            this.listener=listener;
        }

    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_introduction_v2;
    }

}
