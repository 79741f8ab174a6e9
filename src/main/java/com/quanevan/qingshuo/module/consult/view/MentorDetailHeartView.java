/*
 * Shows one live-session card on a mentor detail page. The constructor inflates
 * view_mentor_detail_heart into this LinearLayout and binds its four child views. setPageData
 * later fills those views from a HeartLiveBean: the cover image goes through ImageLoader, and the
 * tag, listener count and theme become text. The bound fields stay null until construction
 * finishes, so setPageData only works after that.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import image.glide.ImageLoader;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean;
import com.quanevan.qingshuo.utils.RoundedImageView32;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class MentorDetailHeartView extends LinearLayout {

    @BindView(R.id.img_live_broadcast)
    RoundedImageView32 imgHeartBg;
    @BindView(R.id.tv_heart_live_tag)
    TUITextView tvHeartLiveTag;
    @BindView(R.id.tv_heart_live_person)
    TextView tvHeartLivePerson;
    @BindView(R.id.tv_heart_live_title)
    PFMTextView tvHeartLiveTitle;


    public FragmentActivity activity;
    public Context context;


    public MentorDetailHeartView(Context context) {
        this(context, null);
    }

    public MentorDetailHeartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailHeartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_heart, this);
        // Binding has to come after the inflate call, because the ids it looks up exist only once
        // the layout's children are attached to this view.
        ButterKnife.bind(this);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    // heartLiveBean must be non-null. A listener count of 12 is shown as "12人旁听".
    public void setPageData(HeartLiveBean heartLiveBean) {
        ImageLoader.load(context, imgHeartBg, heartLiveBean.getCover());
        tvHeartLiveTag.setText(heartLiveBean.getTag());
        tvHeartLivePerson.setText(heartLiveBean.getListenerCount()
                + "人旁听");
        tvHeartLiveTitle.setText(heartLiveBean.getTheme());
    }
}
