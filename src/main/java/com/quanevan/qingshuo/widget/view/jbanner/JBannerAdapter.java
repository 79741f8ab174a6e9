/*
 * Supplies ViewPager pages for a looping banner: getCount adds two pages to a non-empty list, and
 * instantiateItem maps each page through CircularIndex to a real item index. Each page is a new
 * centre-cropped ImageView whose picture and clicks both go to the BannerListener. A page built
 * while no listener is set never has bindImage called for it.
 */
package com.quanevan.qingshuo.widget.view.jbanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a JBanner: the real items plus a copy of the last before them and of the first after
 * them, so JBanner can loop; images are bound and clicks reported by the banner's listener.
 */
public class JBannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Object> dataList;
    private JBanner.BannerListener bannerListener;

    public JBannerAdapter(Context context, List<Object> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnJBannerListener(JBanner.BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages rather than two wrap pages with nothing to show; with 3
        // items the count is 5.
        return dataList.isEmpty() ? 0 : dataList.size() + 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 items, page 0 gives realPosition 2 (the last item), page 4 gives 0 (the first),
        // and pages 1 to 3 give 0 to 2.
        final int realPosition = CircularIndex.getRealPosition(dataList.size(), position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the page was
                // built still receives its clicks.
                if (bannerListener != null) {
                    bannerListener.onItemClick(realPosition);
                }
            }
        });
        if (bannerListener != null) {
            bannerListener.bindImage(imageView, realPosition);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page key handed to the pager, which is why isViewFromObject
        // compares by identity and destroyItem casts it back to View.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
