/*
 * A ViewPager adapter that builds one fit-centred ImageView per page, adds it to the container and
 * uses the view itself as the page key. Glide loads each image from the item's url, or from its
 * source when the url is null. A tap on any page calls the single optional listener.
 */
package mc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import preview.PhotoPreviewData;

/**
 * One full-size image per page (its url, else its source); a tap on a page is reported.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * The list is held by reference, not copied; null is accepted and counts as zero pages.
     */
    private final List<PhotoPreviewData.PhotoPreviewItem> items;
    private OnPhotoClickListener listener;

    public PhotoPagerAdapter(List<PhotoPreviewData.PhotoPreviewItem> items) {
        this.items = items;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Assumes position is within the list; the pager only asks for positions below getCount.
        PhotoPreviewData.PhotoPreviewItem item = items.get(position);
        // Only a null url falls back to source; an empty url string is still passed to Glide.
        Glide.with(container.getContext()).load(item.getUrl() != null ? item.getUrl() : item.getSource()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the page was built still
                // receives the tap.
                if (listener != null) {
                    listener.onPhotoClick();
                }
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page's ImageView, so it can be removed directly.
        container.removeView((View) object);
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }
}
