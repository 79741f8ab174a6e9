/*
 * Binds one DynamicItemBean into an item_dynamic row of a recycler list and turns taps into
 * OnDynamicActionListener callbacks. A full bind fills the header (either an anonymous placeholder
 * or the author with avatar, gender icon and role badge), then the text and counters, at most one
 * media area (an audio player or a nine-image grid) and the comment preview. A bind with payloads
 * only refreshes the warm button and its count. The listener is read when a tap happens, so it can
 * be set after rows are bound. All grid cells go through one shared nineGridListener, which
 * remembers the Glide target started for each ImageView.
 */
package app.dynamic2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import image.glide.GlideHelper;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.dynamic.veiw.DynamicItemCommentContainer;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuo.view.NineGridLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.message.EmojiManager;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import preview.PhotoPreviewData;

public class DynamicFeedAdapter extends ItemProvider<DynamicItemBean> {
    /**
     * Receives item, user and warm taps; while it is null every tap is ignored. DynamicMineAdapter
     * also sets it through setListener.
     */
    private OnDynamicActionListener listener;

    @Override
    public int layoutId() {
        return R.layout.item_dynamic;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final DynamicItemBean item) {
        // Rows are recycled, so each bind installs a new listener that captures this bind's item.
        // Without it, a tap would report the item the view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        // A value of 0 selects the anonymous header: a fixed name and icon, no tap handlers on
        // avatar, name or badge, and the gender icon and badge hidden. Each view that the other
        // branch fills is reset or hidden here, so a recycled row shows nothing of the previous
        // author.
        if (item.getAnonymous() == 0) {
            holder.setText2(R.id.author, "匿名")
                    .setImageRes(R.id.avatar, R.drawable.icon_dynamic_anonymity)
                    .setOnClickListener2(R.id.avatar, null)
                    .setOnClickListener2(R.id.author, null)
                    .setOnClickListener2(R.id.user_type, null)
                    .setVisibility2(R.id.gender, View.GONE)
                    .setVisibility2(R.id.user_type, View.INVISIBLE);
        } else {
            View.OnClickListener userClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the user for a guest, or for a logged-in user tapping someone else's
                    // post. Tapping your own post does nothing.
                    if (listener != null && (!App.isLoggedIn() || item.getUserId() != App.user.getId())) {
                        listener.onUserClick(item);
                    }
                }
            };

            holder.setText2(R.id.author, item.getNickname())
                    .setOnClickListener2(R.id.avatar, userClickListener)
                    .setOnClickListener2(R.id.author, userClickListener)
                    .setOnClickListener2(R.id.user_type, userClickListener);
            // The avatar gets two variants of the same photo URL, one requested at 25x38 and one
            // at 100x100. The same placeholder is used for both drawable arguments.
            holder.setThumbnailImageUrl(R.id.avatar,
                    item.getPhotoUrl() + "?imageView2/1/w/25/h/38",
                    item.getPhotoUrl() + "?imageView2/1/w/100/h/100",
                    R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder);

            // Gender 1 and 2 select the two icons; any other value hides the icon.
            switch (item.getGender()) {
                case 1:
                    holder.setVisibility2(R.id.gender, View.VISIBLE)
                            .setImageRes(R.id.gender, R.drawable.vector_dynamic_gender_man);
                    break;
                case 2:
                    holder.setVisibility2(R.id.gender, View.VISIBLE)
                            .setImageRes(R.id.gender, R.drawable.vector_dynamic_gender_women);
                    break;
                default:
                    holder.setVisibility2(R.id.gender, View.GONE);
            }

            // 1 shows a selected badge with the counselor label and 2 an unselected badge with the
            // host label. Any other value hides the badge with INVISIBLE, as the anonymous branch
            // does, so its space is kept.
            switch (item.getIsMentorAnchor()) {
                case 1:
                    holder.setVisibility2(R.id.user_type, View.VISIBLE)
                            .setText2(R.id.user_type, "咨询师")
                            .setViewSelected(R.id.user_type, true);
                    break;
                case 2:
                    holder.setVisibility2(R.id.user_type, View.VISIBLE)
                            .setText2(R.id.user_type, "主播")
                            .setViewSelected(R.id.user_type, false);
                    break;
                default:
                    holder.setVisibility2(R.id.user_type, View.INVISIBLE);
            }
        }

        // Counts go through formatCountK before the label suffix is appended. The content goes
        // through EmojiManager so its emoji are replaced before display.
        holder.setText2(R.id.date, item.getTimeStr())
                .setText2(R.id.title, item.getTitle())
                .setText2(R.id.content, EmojiManager.getInstance().replaceEmoji(holder.getContext(), item.getContent()))
                .setText2(R.id.read_count, FormatUtils.formatCountK(item.getReadNum()) + "阅读")
                .setText2(R.id.warm_count, FormatUtils.formatCountK(item.getWarmNum()) + "温暖")
                .setViewSelected(R.id.btn_warm, item.isHasWarm())
                .setOnClickListener2(R.id.btn_warm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the requested state, the inverse of the button's current
                            // selection. The button is not toggled here; it only changes when the
                            // row is bound again from the updated item.
                            listener.onWarmClick(item, !v.isSelected());
                        }
                    }
                });

        // Audio wins over pictures: an item with both an audio URL and a picture list shows only
        // the player and hides the grid. Every branch sets both views, so a recycled row never
        // keeps the other media visible.
        if (!EmptyUtils.isEmpty(item.getAudioUrl())) {
            SoundDynamicPlayView view = holder.setVisibility2(R.id.play_view, View.VISIBLE)
                    .setVisibility2(R.id.nine_grid_layout, View.GONE)
                    .getView(R.id.play_view);
            view.bindAudio(item.getAudioUrl(), item.getAudioLength());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the player view from this bind and toggles playback of
                    // the audio bound just above.
                    view.togglePlay();
                }
            });
        } else if (!EmptyUtils.isEmpty(item.getPictureList())) {
            NineGridLayout gridLayout = holder.setVisibility2(R.id.play_view, View.GONE)
                    .setVisibility2(R.id.nine_grid_layout, View.VISIBLE)
                    .getView(R.id.nine_grid_layout);
            gridLayout.setContent(item.getPictureList(), nineGridListener);
        } else {
            holder.setVisibility2(R.id.play_view, View.GONE)
                    .setVisibility2(R.id.nine_grid_layout, View.GONE);
        }

        // An empty comment list hides the container. Otherwise the container gets the list
        // together with getCommentsNum().
        if (EmptyUtils.isEmpty(item.getCommentList())) {
            holder.setVisibility2(R.id.comment_container, View.GONE);
        } else {
            DynamicItemCommentContainer container = holder.setVisibility2(R.id.comment_container, View.VISIBLE)
                    .getView(R.id.comment_container);
            container.setContent(item.getCommentList(), item.getCommentsNum());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, DynamicItemBean item, List<Object> payloads) {
        // Empty payloads mean a full bind. Any non-empty payload, whatever it holds, only
        // refreshes the warm selection and count, so a partial notify leaves the rest of the row
        // untouched.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, item);
        } else {
            holder.setViewSelected(R.id.btn_warm, item.isHasWarm())
                    .setText2(R.id.warm_count, FormatUtils.formatCountK(item.getWarmNum()) + "温暖");
        }
    }

    public void setListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * An instance field, so every row bound by this adapter shares the one target map below.
     */
    private NineGridLayout.NineGridListener<String> nineGridListener = new NineGridLayout.NineGridListener<String>() {
        // Holds the last Glide target started for each ImageView. Weak keys let an entry go once
        // its view is no longer referenced elsewhere.
        private final Map<ImageView, SimpleTarget<Drawable>> pendingTargets = new WeakHashMap<>();
        @Override
        public void onImageClick(ImageView imageView, String item, int position, List<String> data) {
            // The preview needs an Activity; if none can be found from the image view, the tap is
            // ignored.
            Activity activity = ViewUtils.findActivityFromView(imageView);
            if (activity != null) {
                PhotoPreviewData photoPreviewData = new PhotoPreviewData();
                List<PhotoPreviewData.PhotoPreviewItem> lists = new ArrayList<>(data.size());
                photoPreviewData.setItems(lists);
                // The preview opens at the tapped index within the whole grid list. With URLs [a,
                // b, c] and position 1 it starts on b.
                photoPreviewData.setCurrentPosition(position);
                for (String url : data) {
                    PhotoPreviewData.PhotoPreviewItem temp = new PhotoPreviewData.PhotoPreviewItem();
                    temp.setUrl(url);
                    lists.add(temp);
                }
                PhotoAlbumPreviewActivity.start(activity, photoPreviewData, false);
            }
        }

        @Override
        public void onBindImage(final ImageView imageView, String url, int position) {
            // Grid cells are reused, so a load for an earlier URL may still be running on this
            // view. Clearing that target first keeps a late result from replacing the new image.
            SimpleTarget<Drawable> previous = pendingTargets.remove(imageView);
            if (previous != null) {
                Glide.with(imageView.getContext()).clear(previous);
            }
            SimpleTarget<Drawable> target = GlideHelper.with2(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_image_null_square)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // This is a custom target rather than the view, so it has to set the
                            // drawable itself.
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When Glide clears the load, the view falls back to the placeholder
                            // instead of keeping the drawable it had before.
                            imageView.setImageDrawable(placeholder);
                        }
                    });
            // Stored so the next bind to this view can cancel it.
            pendingTargets.put(imageView, target);

        }
    };

    /**
     * Implemented by the host. The boolean in onWarmClick is the requested new warm state.
     */
    public interface OnDynamicActionListener {
        void onItemClick(DynamicItemBean item);

        void onUserClick(DynamicItemBean item);

        void onWarmClick(DynamicItemBean item, boolean hasWarm);
    }
}
