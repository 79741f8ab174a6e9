/*
 * Shows a meditation item's cover and name in a floating bar. Tapping the bar opens
 * MeditationActivity for that item, while the close button hides the bar and stops the meditation
 * player. setActivity and setPageData must both be called before the bar is tapped, because launch
 * uses the stored activity and item.
 */
package com.quanevan.qingshuo.module.meditation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.meditation.activity.MeditationActivity;
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import app.analytics.EventPoster;

import image.glide.ImageLoader;

import player.PlayerManager;

@SuppressLint("NonConstantResourceId")
public class MeditationFloatView extends TUILinearLayout {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.image_icon)
    RoundedImageView imgIcon;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_close)
    ImageView btnClose;

    public MeditationItem item;
    public FragmentActivity activity;


    public MeditationFloatView(Context context) {
        this(context, null);
    }

    public MeditationFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeditationFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so the layout's children belong to this view and
        // ButterKnife.bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.main_play_float_layout_meditation, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_close, R.id.ll_container})
    public void onClick(View view) {
        // Both clickable views share this handler and are told apart by id; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.btn_close:
                hide();
                break;
            case R.id.ll_container:
                MeditationActivity.launch(activity, item);//跳转到详情
                break;
            default:
                break;
        }
    }

    /**
     * Acts only while the bar is visible, so repeated close taps stop the player and post
     * meditation_finish once. INVISIBLE keeps the bar's space in the layout, and the event is
     * posted only when a meditation player exists.
     */
    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
            if (PlayerManager.getMeditationPlayer() != null) {
                PlayerManager.getMeditationPlayer().stopPlayer();
                EventPoster.postTag("meditation_finish");
            }
        }
    }

    public void setActivity(FragmentActivity context) {
        this.activity = context;
    }

    /**
     * item must be non-null, since its cover and name are read here and it is stored for the next
     * tap.
     */
    public void setPageData(MeditationItem item) {
        this.item = item;
        ImageLoader.load(getContext(), imgIcon, item.getCover());
        title.setText(item.getName());
    }
}
