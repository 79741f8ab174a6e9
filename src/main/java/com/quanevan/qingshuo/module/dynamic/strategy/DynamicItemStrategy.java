/*
 * Binds one feed post (DynamicItemBean) into a recycled list row: author header, text, counters, a
 * warm toggle, either an audio player or an image grid, and a comment preview. The adapter calls
 * the three-argument onBindViewHolder, which either does a full bind through the two-argument one
 * or, when payloads are present, refreshes only the warm state. Click handlers read
 * onItemContentClickListener at click time, so it can be set after rows are bound. All image grids
 * share one listener that tracks each cell's pending Glide load, and a tap on a cell opens the
 * photo preview screen.
 */
package com.quanevan.qingshuo.module.dynamic.strategy;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.dynamic.veiw.DynamicItemCommentContainer;
import com.quanevan.qingshuo.module.dynamic.veiw.SoundDynamicPlayView;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.view.NineGridLayout;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DynamicItemStrategy extends Strategy<DynamicItemBean> {

    /**
     * Null until setOnItemContentClickListener is called; every handler checks it, so clicks
     * before then do nothing.
     */
    private OnItemContentClickListener onItemContentClickListener;
    /**
     * One instance serves every row's nine-grid; it keeps only each cell's pending load. The url
     * and list always come from the row being loaded or clicked.
     */
    private NineGridLayout.NineGridListener<String> onContentLoadListener = new NineGridLayout.NineGridListener<String>() {
        // Weak keys let an entry go once its ImageView is no longer referenced; the value is the
        // Glide target last started for that view.
        private final Map<ImageView, SimpleTarget<Drawable>> pendingTargets = new WeakHashMap<>();
        @Override
        public void onBindImage(ImageView imageView, String url, int defaultDrawable) {
            // A recycled cell may still have a load running for its previous url; clearing that
            // target first keeps a late result from overwriting the new image.
            SimpleTarget<Drawable> previous = pendingTargets.remove(imageView);
            if (previous != null) {
                GlideApp.with(imageView.getContext()).clear(previous);
            }
            // into returns the target it was given, which is recorded so the next bind of this
            // same view can cancel it.
            pendingTargets.put(imageView, GlideApp.with(imageView.getContext())
                    .load(url)
                    .error(R.drawable.icon_image_null_square)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Receives the drawable from error(), so a failed load shows the
                            // null-image placeholder instead of leaving the cell's previous
                            // picture.
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    }));
        }

        @Override
        public void onImageClick(ImageView view, String s, int index, List<String> list) {
            // If no Activity can be found for the view, the tap is ignored.
            Activity activity = ViewUtils.getActivity(view);
            if (activity != null) {
                PhotoAlbumPreview preview = new PhotoAlbumPreview();
                // The whole grid list is sent with the tapped index, so the preview opens on that
                // picture and can page to the rest; for a 3-picture post tapped on the second
                // cell, albums holds 3 entries and index is 1.
                List<PhotoAlbumPreview.Album> albums = new ArrayList<>(list.size());
                preview.setAlbumList(albums);
                preview.setIndex(index);
                for (String url : list) {
                    PhotoAlbumPreview.Album album = new PhotoAlbumPreview.Album();
                    album.setUrl(url);
                    albums.add(album);
                }
                PhotoAlbumPreviewActivity.start(activity, preview, false);
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.item_dynamic;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicItemBean bean, List<Object> payloads) {
        // No payloads means a full rebind; any non-empty payload list is treated as a warm-state
        // change, whatever it contains.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, bean);
        } else {
            // Partial update: only the warm state changes
            holder.setSelected(R.id.btn_warm, bean.isHasWarm())
                    .setText(R.id.warm_count, FormatUtils.formatThousand(bean.getWarmNum()) + "温暖");
        }
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicItemBean data) {
        // Each bind installs new listeners that capture this row's data, replacing those left from
        // the item the holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemContentClickListener != null)
                    onItemContentClickListener.onContainerClick(data);
            }
        });
        // A getAnonymous() of 0 is rendered as anonymous: every header click listener is removed
        // and the gender and type badges are hidden, because the holder may still carry them from
        // a named row.
        if (0 == data.getAnonymous()) {
            holder.setText(R.id.author, "匿名")
                    .setImage(R.id.avatar, R.drawable.icon_dynamic_anonymity)
                    .setOnClickListener(R.id.avatar, null)
                    .setOnClickListener(R.id.author, null)
                    .setOnClickListener(R.id.user_type, null)
                    .setVisibile(R.id.gender, View.GONE)
                    .setVisibile(R.id.user_type, View.INVISIBLE);
        } else {
            View.OnClickListener avatarClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile callback is skipped only when a user is logged in and the post
                    // is their own; logged-out users always get it.
                    if (onItemContentClickListener != null && (!App.isLoggedIn() || data.getUserId() != App.user.getId().longValue())) {
                        onItemContentClickListener.onAvatarBtnClick(data);
                    }
                }
            };
            holder.setText(R.id.author, data.getNickname())
                    .setImage(R.id.avatar, data.getPhotoUrl())
                    .setOnClickListener(R.id.avatar, avatarClickListener)
                    .setOnClickListener(R.id.author, avatarClickListener)
                    .setOnClickListener(R.id.user_type, avatarClickListener);
            // 1: male, 2: female
            switch (data.getGender()) {
                case 1:
                    holder.setVisibile(R.id.gender, View.VISIBLE)
                            .setImage(R.id.gender, R.drawable.vector_dynamic_gender_man);
                    break;
                case 2:
                    holder.setVisibile(R.id.gender, View.VISIBLE)
                            .setImage(R.id.gender, R.drawable.vector_dynamic_gender_women);
                    break;
                default:
                    holder.setVisibile(R.id.gender, View.GONE);
                    break;
            }
            // 1 shows a selected counselor badge and 2 an unselected streamer badge; otherwise
            // user_type is INVISIBLE rather than GONE, so it keeps its space in the layout.
            switch (data.getIsMentorAnchor()) {
                case 1:
                    holder.setVisibile(R.id.user_type, View.VISIBLE)
                            .setText(R.id.user_type, "咨询师")
                            .setSelected(R.id.user_type, true);
                    break;
                case 2:
                    holder.setVisibile(R.id.user_type, View.VISIBLE)
                            .setText(R.id.user_type, "主播")
                            .setSelected(R.id.user_type, false);
                    break;
                default:
                    holder.setVisibile(R.id.user_type, View.INVISIBLE);
                    break;
            }
        }
        // These fields are set on every full bind, whichever header branch ran, so no text or
        // counter from a previous item survives recycling.
        holder.setText(R.id.date, data.getTimeStr())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.content, EmojiHelper.getInstance().replaceToEmoji(holder.getContext(), data.getContent()))
                .setText(R.id.read_count, FormatUtils.formatThousand(data.getReadNum()) + "阅读")
                .setText(R.id.warm_count, FormatUtils.formatThousand(data.getWarmNum()) + "温暖")
                .setSelected(R.id.btn_warm, data.isHasWarm())
                .setOnClickListener(R.id.btn_warm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemContentClickListener != null)
                            onItemContentClickListener.onWarmBtnClick(data, !v.isSelected());
                    }
                });
        // Audio takes precedence: a post with both an audio url and pictures shows only the
        // player. Each branch sets both views because the holder may come from a post of the other
        // kind.
        if (!EmptyUtils.isEmpty(data.getAudioUrl())) {
            SoundDynamicPlayView playView = (SoundDynamicPlayView) holder.setVisibile(R.id.audio_view, View.VISIBLE)
                    .setVisibile(R.id.nine_grid_layout, View.GONE)
                    .findViewById(R.id.audio_view);
            playView.bindAudio(data.getAudioUrl(), data.getAudioLength());
            // Replaced on every bind, so the click always toggles the player that was just bound
            // to this row's audio.
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playView.togglePlay();
                }
            });
        } else if (!EmptyUtils.isEmpty(data.getPictureList())) {
            NineGridLayout gridLayout = (NineGridLayout) holder.setVisibile(R.id.audio_view, View.GONE)
                    .setVisibile(R.id.nine_grid_layout, View.VISIBLE)
                    .findViewById(R.id.nine_grid_layout);
            gridLayout.setContent(data.getPictureList(), onContentLoadListener);
        } else {
            holder.setVisibile(R.id.audio_view, View.GONE)
                    .setVisibile(R.id.nine_grid_layout, View.GONE);
        }
        // Hidden when there are no comments, since a recycled holder may still show another post's
        // preview.
        if (EmptyUtils.isEmpty(data.getCommentList())) {
            holder.setVisibile(R.id.comment_container, View.GONE);
        } else {
            DynamicItemCommentContainer container = (DynamicItemCommentContainer) holder.setVisibile(R.id.comment_container, View.VISIBLE)
                    .findViewById(R.id.comment_container);
            container.setContent(data.getCommentList(), data.getCommentsNum());
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    /**
     * Row callbacks; the strategy only reports these clicks and changes no data itself.
     */
    public interface OnItemContentClickListener {
        void onAvatarBtnClick(DynamicItemBean bean);

        void onContainerClick(DynamicItemBean bean);

        /**
         * isHasWarm is the state the user asks for, the inverse of the button's current selection.
         */
        void onWarmBtnClick(DynamicItemBean bean, boolean isHasWarm);
    }
}
