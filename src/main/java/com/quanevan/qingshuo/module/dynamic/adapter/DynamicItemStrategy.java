/*
 * Binds one row of a dynamic feed from a DynamicItemBean. The row shows an author block, title,
 * text, read and warm counts, either an audio player or a nine-image grid, and a preview of
 * comments. Clicks on the row, the warm button and the author go to an OnItemContentClickListener.
 * A single NineGridListener instance is shared by every row: it loads the grid images through
 * Glide and opens a full-screen album preview when an image is tapped. A bind with payloads
 * refreshes only the warm state, and a bind without payloads redraws everything.
 */
package com.quanevan.qingshuo.module.dynamic.adapter;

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
import com.quanevan.qingshuo.module.dynamic.view.DynamicItemCommentContainer;
import com.quanevan.qingshuo.module.dynamic.view.SoundDynamicPlayView;
import com.quanevan.qingshuo.module.dynamic2.bean.DynamicItemBean;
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
    private OnItemContentClickListener onItemContentClickListener;
    /**
     * One instance serves all rows, so any state it holds is keyed by ImageView.
     */
    private NineGridLayout.NineGridListener<String> onContentLoadListener = new NineGridLayout.NineGridListener<String>() {
        // Keyed weakly by view, so an entry can drop out once its ImageView is no longer
        // referenced.
        private final Map<ImageView, SimpleTarget<Drawable>> pendingTargets = new WeakHashMap<>();

        @Override
        public void onBindImage(ImageView imageView, String url, int position) {
            // Clears the load started earlier for this view before starting a new one. Otherwise,
            // when a recycled grid is rebound, a late result for the old url could overwrite the
            // new image.
            SimpleTarget<Drawable> previous = pendingTargets.remove(imageView);
            if (previous != null) {
                GlideApp.with(imageView.getContext()).clear(previous);
            }
            pendingTargets.put(imageView, GlideApp.with(imageView.getContext())
                    .load(url)
                    .error(R.drawable.icon_image_null_square)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // 加载失败
                            imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    }));
        }

        @Override
        public void onImageClick(ImageView imageView, String url, int position, List<String> urls) {
            // Nothing opens when the view cannot be traced to an Activity.
            Activity activity = ViewUtils.getActivity(imageView);
            if (activity != null) {
                PhotoAlbumPreview previewRequest = new PhotoAlbumPreview();
                // The preview gets every url of the grid in order, and the index of the tapped
                // image. For example, tapping the third of 5 images opens the album at index 2.
                List<PhotoAlbumPreview.Album> albumList = new ArrayList<>(urls.size());
                previewRequest.setAlbumList(albumList);
                previewRequest.setIndex(position);
                for (String u : urls) {
                    PhotoAlbumPreview.Album album = new PhotoAlbumPreview.Album();
                    album.setUrl(u);
                    albumList.add(album);
                }
                PhotoAlbumPreviewActivity.start(activity, previewRequest, false);
            }
        }
    };

    public interface OnItemContentClickListener {
        void onContainerClick(DynamicItemBean data);

        void onWarmBtnClick(DynamicItemBean data, boolean isCheck);

        void onAvatarBtnClick(DynamicItemBean data);
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicItemBean bean, List<Object> payloads) {
        // A non-empty payload list means only the warm state changed. In that case only the warm
        // button's selection and its count label are refreshed, and the rest of the row is left as
        // it is.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, bean);
        } else {
            //只需要更新暖暖相关view
            holder.setSelected(R.id.btn_warm, bean.isHasWarm())
                    .setText(R.id.warm_count, FormatUtils.formatThousand(bean.getWarmNum()) + "温暖");
        }
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicItemBean data) {

        // Listeners capture this bind's bean, so they are replaced on every full bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClickListener != null) {
                    onItemContentClickListener.onContainerClick(data);
                }
            }
        });

        // Here getAnonymous() == 0 is the anonymous case. Clearing the three listeners removes
        // listeners left by an earlier named author in a recycled holder.
        if (data.getAnonymous() == 0) {
            //匿名时显示匿名头像，头像和昵称不响应点击
            holder.setText(R.id.author, "匿名")
                    .setImage(R.id.avatar, R.drawable.icon_dynamic_anonymity)
                    .setOnClickListener(R.id.avatar, null)
                    .setOnClickListener(R.id.author, null)
                    .setOnClickListener(R.id.user_type, null)
                    .setVisibile(R.id.gender, View.GONE)
                    .setVisibile(R.id.user_type, View.INVISIBLE);
        } else {
            View.OnClickListener avatarClickListener = v -> {
                // An author click is reported unless it is the logged-in user's own post. A
                // logged-out user can open any author.
                if (onItemContentClickListener != null && (!App.isLoggedIn() || data.getUserId() != App.user.getId())) {
                    onItemContentClickListener.onAvatarBtnClick(data);
                }
            };
            holder.setText(R.id.author, data.getNickname())
                    .setImage(R.id.avatar, data.getPhotoUrl())
                    .setOnClickListener(R.id.avatar, avatarClickListener)
                    .setOnClickListener(R.id.author, avatarClickListener)
                    .setOnClickListener(R.id.user_type, avatarClickListener);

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

        // The read and warm counts go through formatThousand and get the "阅读" and "温暖" suffixes,
        // in the same way as in the payload path.
        holder.setText(R.id.date, data.getTimeStr())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.content, EmojiHelper.getInstance().replaceToEmoji(holder.getContext(), data.getContent()))
                .setText(R.id.read_count, FormatUtils.formatThousand(data.getReadNum()) + "阅读")
                .setText(R.id.warm_count, FormatUtils.formatThousand(data.getWarmNum()) + "温暖")
                .setSelected(R.id.btn_warm, data.isHasWarm())
                .setOnClickListener(R.id.btn_warm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemContentClickListener != null) {
                            // Reports the state the user is asking for, the opposite of the
                            // current selection. The view's selection is not changed here; it
                            // changes only when a rebind sets it from isHasWarm.
                            onItemContentClickListener.onWarmBtnClick(data, !v.isSelected());
                        }
                    }
                });

        // Audio takes precedence: when a bean has both an audio url and pictures, only the player
        // is shown.
        if (!EmptyUtils.isEmpty(data.getAudioUrl())) {
            SoundDynamicPlayView playView = holder.setVisibile(R.id.sound_play_view, View.VISIBLE)
                    .setVisibile(R.id.nine_grid_layout, View.GONE)
                    .findViewById(R.id.sound_play_view);
            playView.bindData(data.getAudioUrl(), data.getAudioLength());
            playView.setOnClickListener(v -> playView.clickProcess());
        } else if (!EmptyUtils.isEmpty(data.getPictureList())) {
            NineGridLayout nineGridLayout = holder.setVisibile(R.id.sound_play_view, View.GONE)
                    .setVisibile(R.id.nine_grid_layout, View.VISIBLE)
                    .findViewById(R.id.nine_grid_layout);
            nineGridLayout.setContent(data.getPictureList(), onContentLoadListener);
        } else {
            holder.setVisibile(R.id.sound_play_view, View.GONE)
                    .setVisibile(R.id.nine_grid_layout, View.GONE);
        }

        //设置评论列表，使用自定义view
        if (EmptyUtils.isEmpty(data.getCommentList())) {
            // The comment container is hidden when the comment list is empty, so a recycled holder
            // does not keep the old comments.
            holder.setVisibile(R.id.comment_container, View.GONE);
        } else {
            DynamicItemCommentContainer commentContainer = holder.setVisibile(R.id.comment_container, View.VISIBLE)
                    .findViewById(R.id.comment_container);
            // Passes the total comment count along with the list, since the list may hold fewer
            // items than that count.
            commentContainer.setContent(data.getCommentList(), data.getCommentsNum());
        }
    }


    /**
     * May be null. Every click path checks for null before calling the listener.
     */
    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_dynamic;
    }
}
