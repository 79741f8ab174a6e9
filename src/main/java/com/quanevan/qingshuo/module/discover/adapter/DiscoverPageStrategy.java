/*
 * Binds one mentor card per row: name, avatar, price line, motto, a nested flexbox list of
 * category labels, an online-state tag and a button that plays the mentor's audio introduction.
 * Avatar and chat taps go to an optional OnItemClickListener. Audio state lives in the shared
 * AudioVoiceHelper singleton. Each ItemHolder registers as a play listener on bind and unregisters
 * on recycle, and swaps its button between animated and static icons when playback of its own
 * row's URL changes.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.discover.bean.MentorBean;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

/**
 * 发现策略
 */
public class DiscoverPageStrategy extends Strategy<MentorBean> {

    /**
     * One label strategy instance is shared by the nested label adapters built for every row.
     */
    private final MentorLabelStrategy labelStrategy = new MentorLabelStrategy();

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        // Returns an ItemHolder so the holder can act as an audio play listener; onBindViewHolder
        // casts to it.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    private final AudioVoiceHelper voiceHelper = AudioVoiceHelper.getInstance();

    @Override
    public int layoutId() {
        return R.layout.item_discover_mentor;
    }

    /**
     * Runs on every bind, so the holder is added as a display listener each time; onRecycle
     * removes it again.
     */
    @Override
    public void onBindViewHolder(final FasterHolder holder, final MentorBean data) {

        ((ItemHolder) holder).bindListener();

        holder.setText(R.id.name, data.getName());
        ViewUtils.expandTouch(holder.findViewById(R.id.btn_audio_voice), DensityUtil.dp2px(50));

        // The price line is one span. For example, price 199 and 5 years give 199元起 styled with
        // baseColorDark, a 6dp gap, the mobile region, another 6dp gap, then 从业5年.
        holder.setImage(R.id.avatar, data.getPhotoUrl(), R.drawable.icon_image_null_rect, R.drawable.icon_image_null_rect)
                .setOnClickListener(R.id.avatar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; taps are ignored until setOnItemClickListener
                        // supplies one.
                        if (onItemClickListener != null) {
                            onItemClickListener.onAvatarClick(data);
                        }
                    }
                })
                .setVisibile(R.id.btn_audio_voice, data.getOnline() == 0 ? View.GONE : View.VISIBLE)
                .setText(R.id.content, SpannableFactory.create(data.getPrice() + "元起").foregroundResColor(R.color.baseColorDark).appendSpace(DensityUtil.dp2px(6)).append(data.getMobileRegion())
                        .appendSpace(DensityUtil.dp2px(6)).append("从业" + data.getJobTimeLength() + "年").build())
                .setText(R.id.introduction, data.getMotto());

        holder.setOnClickListener(R.id.btn_chat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChatClick(data);
                }
            }
        });

        // Holders are reused, so the flexbox layout manager is attached only on a view's first
        // bind. The label adapter is rebuilt on every bind with the empty view and load-more
        // turned off.
        RecyclerView recyclerLabels = (RecyclerView) holder.findViewById(R.id.recycler_labels);
        recyclerLabels.setHasFixedSize(true);
        if (recyclerLabels.getLayoutManager() == null) {
            recyclerLabels.setLayoutManager(new FlexboxLayoutManager(holder.getContext()));
        }
        recyclerLabels.setAdapter(new FasterAdapter.Builder<>()
                .emptyEnabled(false)
                .loadMoreEnabled(false)
                .fillData(data.getCategoryList(), labelStrategy)
                .build());

        // Online code 2 shows 在线 enabled and unselected, 1 shows 忙碌 enabled and selected, and any
        // other value shows 离线 disabled.
        if (data.getOnline() == 2) {
            holder.setEnabled(R.id.online_tag, true).setSelected(R.id.online_tag, false).setText(R.id.online_tag, "在线");
        } else if (data.getOnline() == 1) {
            holder.setEnabled(R.id.online_tag, true).setSelected(R.id.online_tag, true).setText(R.id.online_tag, "忙碌");
        } else {
            holder.setEnabled(R.id.online_tag, false).setSelected(R.id.online_tag, false).setText(R.id.online_tag, "离线");
        }

        // This check sets the audio button's final visibility: hidden when there is no audio URL,
        // shown otherwise, whatever the online code set above.
        if (EmptyUtils.isEmpty(data.getAudioIntroduceUrl())) {
            holder.setVisibile(R.id.btn_audio_voice, View.GONE);
        } else {

            holder.setVisibile(R.id.btn_audio_voice, View.VISIBLE)
                    .setOnClickListener(R.id.btn_audio_voice, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap toggles playback. If the helper is playing this row's URL, it
                            // stops and the icon is reset here. Otherwise the holder is registered
                            // so onStartPlay can animate the icon. getCurrentPlayUrl must not
                            // return null, or equals throws.
                            boolean isPlaying = voiceHelper.getCurrentPlayUrl().equals(data.getAudioIntroduceUrl()) && voiceHelper.isStart();
                            if (isPlaying) {
                                voiceHelper.stop();
                                holder.setImage(R.id.btn_audio_voice, R.drawable.icon_audio_voice_3);
                            } else {
                                voiceHelper.addDisplayListener((ItemHolder) holder);
                                voiceHelper.playByCache(holder.getContext(), data.getAudioIntroduceUrl());
                            }
                        }
                    });

            // On rebind, the animated icon is restored when this row's audio is the one playing,
            // because a reused view may still show another row's icon.
            boolean isPlaying = voiceHelper.getCurrentPlayUrl().equals(data.getAudioIntroduceUrl()) && voiceHelper.isStart();
            if (isPlaying) {
                // The cast requires animation_audio_voice to inflate to an AnimationDrawable,
                // which is started once set on the button.
                Drawable drawable = AppCompatResources.getDrawable(Utils.getApp(), R.drawable.animation_audio_voice);
                holder.setImage(R.id.btn_audio_voice, drawable);
                ((AnimationDrawable) drawable).start();
            } else {
                holder.setImage(R.id.btn_audio_voice, R.drawable.icon_audio_voice_3);
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * 点击头像
         *
         * @param data
         */
        void onAvatarClick(MentorBean data);

        /**
         * 点击发起对话
         *
         * @param data
         */
        void onChatClick(MentorBean data);

    }

    /**
     * Receives helper callbacks for every URL. Each callback looks up the bean at this holder's
     * list position and changes the button only when the URL matches that bean's audio URL.
     */
    public static class ItemHolder extends FasterHolder implements AudioVoiceHelper.OnAudioVoicePlayListener {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public void bindListener() {
            AudioVoiceHelper.getInstance().addDisplayListener(this);
        }

        /**
         * Unregistering here stops a view that is no longer bound from receiving play callbacks.
         */
        @Override
        protected void onRecycle() {
            AudioVoiceHelper.getInstance().removeDisplayListener(this);
        }

        @Override
        public void onStartPlay(String url) {
            // The position is checked against the list size before the item is read, so a shrunken
            // list cannot cause an out-of-range lookup.
            if (getListPosition() < getAdapter().getListSize()) {
                MentorBean bean = (MentorBean) getAdapter().getListItem(getListPosition());
                if (url.equals(bean.getAudioIntroduceUrl())) {
                    if (!EmptyUtils.isEmpty(bean.getAudioIntroduceUrl())) {
                        Drawable drawable = AppCompatResources.getDrawable(Utils.getApp(), R.drawable.animation_audio_voice);
                        setImage(R.id.btn_audio_voice, drawable);
                        ((AnimationDrawable) drawable).start();
                    }
                }
            }
        }

        @Override
        public void onStopPlay(String url) {
            // Stop and finish reset the icon exactly as an error does.
            onPlayError(url);
        }

        @Override
        public void onPlayFinish(String url) {
            onPlayError(url);
        }

        @Override
        public void onPlayError(String url) {
            if (getListPosition() < getAdapter().getListSize()) {
                MentorBean bean = (MentorBean) getAdapter().getListItem(getListPosition());
                if (url.equals(bean.getAudioIntroduceUrl())) {
                    if (!EmptyUtils.isEmpty(bean.getAudioIntroduceUrl())) {
                        setImage(R.id.btn_audio_voice, R.drawable.icon_audio_voice_3);
                    }
                }
            }
        }
    }

}
