/*
 * Pages a horizontal ViewPager through mentor cards, inflating each card on demand from the data
 * list and removing it when the pager releases it. The inflated view itself is the page key, which
 * is why isViewFromObject compares the view with the object. getItemPosition returns
 * POSITION_NONE, so after setData a notifyDataSetChanged call rebuilds every page from the new
 * list.
 */
package com.quanevan.qingshuo.module.pour.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.image.GlideApp;

import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {

    private Context context;

    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference: getList returns this same list, and setData replaces it without notifying
     * the pager.
     */
    private List<PourMentorBannerBean> data;

    public HorizontalPagerAdapter(Context context, List<PourMentorBannerBean> data) {
        mLayoutInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    public List<PourMentorBannerBean> getList() {
        return data;
    }

    /**
     * Leaves data null, so getCount reports 0 pages until setData is called.
     */
    public HorizontalPagerAdapter(Context context){
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<PourMentorBannerBean> data){
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = mLayoutInflater.inflate(R.layout.item_recommend_mentor, container,
                false);

        // The position comes from the pager and is below getCount, so it indexes the current list
        // directly.
        final PourMentorBannerBean bean = data.get(position);
        PFMTextView nameView = (PFMTextView) view.findViewById(R.id.tv_name);
        nameView.setText(bean.getNickname());

        TextView peopleNum = (TextView) view.findViewById(R.id.content);
        // Renders the count followed by " 人向TA倾诉", with the coloured span applied through the
        // SpannableFactory builder.
        peopleNum.setText(SpannableFactory.create(String.valueOf(bean.getCount()))
                .foregroundResColor(R.color.color_v2_FD7A60)
                .append(" 人向TA倾诉").build());
        RoundedImageView img = (RoundedImageView) view.findViewById(R.id.img);
        GlideApp.with(context).load(bean.getPhotoUrl()).placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder).into(img);
        // The bean is captured per page, so a tap reports the mentor of the page that was tapped.
        view.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infiniteCycleViewOnClickListener != null){
                    infiniteCycleViewOnClickListener.onClickMentor(bean);
                }
            }
        });

        // The view must be added to the container here and then returned as the key that
        // destroyItem later removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public InfiniteCycleViewOnClickListener infiniteCycleViewOnClickListener;

    public void setInfiniteCycleViewOnClickListener(InfiniteCycleViewOnClickListener infiniteCycleViewOnClickListener) {
        // Only the first assignment takes effect; once a listener is set, later calls are ignored,
        // while a null passed first leaves the field open to a later call.
        if (this.infiniteCycleViewOnClickListener == null){
            this.infiniteCycleViewOnClickListener = infiniteCycleViewOnClickListener;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed makes notifyDataSetChanged destroy and recreate all pages
        // rather than keep stale ones.
        return POSITION_NONE;
    }

    public interface InfiniteCycleViewOnClickListener {
        void onClickMentor(PourMentorBannerBean item);
    }
}
