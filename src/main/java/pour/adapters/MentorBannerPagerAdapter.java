/*
 * Pages a list of recommended mentors in a ViewPager, with one inflated card per mentor showing
 * the name, a colored count of people who confided in them, and the avatar. Each page view is its
 * own key object: instantiateItem adds it to the container and returns it, isViewFromObject
 * compares against it, and destroyItem removes it. A tap on a card passes the mentor to the single
 * registered click listener.
 */
package pour.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.PFMTextView;

import java.util.List;

import app.util.SpanBuilder;
import image.glide.GlideHelper;
import androidx.viewpager.widget.PagerAdapter;

public class MentorBannerPagerAdapter extends PagerAdapter {

    public interface OnMentorClickListener{
        void onMentorClick(PourMentorBannerBean bean);
    }

    /**
     * May be null when the context-only constructor is used; getCount then reports 0, so
     * instantiateItem is not asked for pages.
     */
    public List<PourMentorBannerBean> mentors;
    public LayoutInflater inflater;
    public OnMentorClickListener listener;
    public Context context;

    public MentorBannerPagerAdapter(Context context, List<PourMentorBannerBean> mentors) {
        inflater = LayoutInflater.from(context);
        this.mentors = mentors;
        this.context = context;
    }

    public MentorBannerPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<PourMentorBannerBean> getMentors() {
        return mentors;
    }

    /**
     * Only the first non-null listener is kept; any later call is ignored.
     */
    public void setOnMentorClickListener(OnMentorClickListener listener) {
        if (this.listener == null)  {
            this.listener = listener;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return mentors == null ? 0 : mentors.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // no fixed position: every page is rebuilt when the data changes
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it, because it is added to the container
        // explicitly just before it is returned.
        final View view = inflater.inflate(R.layout.item_recommend_mentor,container,false);
        // position is within the list because the pager only asks for positions below getCount.
        final PourMentorBannerBean mentor = mentors.get(position);
        ((PFMTextView)view.findViewById(R.id.tv_name)).setText(mentor.getNickname());
        ((TextView)view.findViewById(R.id.tv_desc)).setText(
                SpanBuilder.from(String.valueOf( mentor.getCount() ))
                    .setForegroundColor(R.color.color_v2_FD7A60)
                    .append(" 人向TA倾诉").create() );
        // Glide shows the rectangular placeholder while the avatar loads and also when loading
        // fails.
        RoundedImageView avatarView = (RoundedImageView) view.findViewById(R.id.img_head);
        GlideHelper.with(context).load(mentor.getPhotoUrl())
                   .placeholder(R.drawable.avatar_rect_placeholder)
                   .error(R.drawable.avatar_rect_placeholder)
                   .into(avatarView);
        // The listener is read when the tap happens, so one registered after the pages were built
        // still receives it.
        view.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMentorClick(mentor);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Only the list reference is replaced; the pager picks up the change after
     * notifyDataSetChanged, and then every page is rebuilt because of getItemPosition.
     */
    public void setData(List<PourMentorBannerBean> data) {
        this.mentors = data;
    }
}
