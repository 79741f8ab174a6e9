/*
 * Binds one comment row on a dynamic's detail page and sends its clicks to an
 * OnContainerClickListener set from outside. The holder built once per inflated view wires the
 * avatar, author and user-type clicks. Each bind then fills the row from a
 * DynamicDetailCommentBean: the author block, a chat or delete button, an optional quote shown as
 * text or audio, and the body shown as text or audio. masterAnonymousUserId and the listener are
 * shared state read at bind and click time. Set them before rows are bound, because changing them
 * does not rebind rows already on screen.
 */
package com.quanevan.qingshuo.module.dynamic.adapter;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean;
import com.quanevan.qingshuo.module.dynamic.view.SoundDynamicPlayView;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.ImageUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class DynamicDetailCommentStrategy extends Strategy<DynamicDetailCommentBean> {

    /**
     * Any comment whose getUserId equals this id is drawn as "匿名" with the anonymous avatar, and
     * its avatar clicks are ignored. The default of -1 matches only comments whose user id is -1.
     */
    public void setMasterAnonymousUserId(int masterAnonymousUserId) {
        this.masterAnonymousUserId = masterAnonymousUserId;
    }

    /**
     * 引用类型(0文字 1音频)
     */
    private static final int TYPE_QUOTE_TYPE_TEXT = 0;
    /**
     * getQuoteType is compared against these two values, and a quote is shown only when its
     * content is non-empty. Any other quote type hides both quote views.
     */
    private static final int TYPE_QUOTE_TYPE_AUDIO = 1;

    public interface OnContainerClickListener {
        /**
         * 删除
         */
        void onDeleteClick(@NonNull DynamicDetailCommentBean bean);

        /**
         * 聊天
         */
        void onChatClick(@NonNull DynamicDetailCommentBean bean);

        /**
         * 引用
         */
        void onQuoteClick(@NonNull DynamicDetailCommentBean bean);

        /**
         * 点击头像
         */
        void onAvatarClick(@NonNull DynamicDetailCommentBean bean);
    }

    private OnContainerClickListener onContainerClickListener;
    /**
     * Shared by every row; read again on each bind and each avatar click.
     */
    private int masterAnonymousUserId = -1;

    @Override
    public FasterHolder onCreateHolder(@NonNull ViewGroup parent) {
        // Click wiring here happens once per view holder, so it cannot capture a bean. Listeners
        // that need the row's bean are set in onBindViewHolder instead.
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {

            private final View.OnClickListener avatarClickListener = v -> {
                // Fetches the bean from the adapter at click time by the holder's current list
                // position, so a recycled holder always acts on the row it now shows. Comments by
                // the anonymous id are skipped, and so is every click while no listener is set.
                if (((DynamicDetailCommentBean) getAdapter().getListItem(getListPosition())).getUserId() != masterAnonymousUserId && onContainerClickListener != null) {
                    onContainerClickListener.onAvatarClick((DynamicDetailCommentBean) getAdapter().getListItem(getListPosition()));
                }
            };

            @Override
            protected void onCreate(View itemView) {
                // 扩大点击区域
                ViewUtils.expandTouch(itemView.findViewById(R.id.btn_quote), DensityUtil.DP_12);
                // Enlarges the quote and delete buttons' touch areas by DP_12. The expandTouch
                // call is made once here because holders are reused.
                ViewUtils.expandTouch(itemView.findViewById(R.id.btn_delete), DensityUtil.DP_12);

                setOnClickListener(R.id.author, avatarClickListener)
                        .setOnClickListener(R.id.avatar, avatarClickListener)
                        .setOnClickListener(R.id.user_type, avatarClickListener);
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicDetailCommentBean data) {
        // The anonymous branch also hides the gender icon and the user-type label, so a recycled
        // holder cannot keep them from a named author.
        if (data.getUserId() == masterAnonymousUserId) {
            holder.setText(R.id.author, "匿名")
                    .setImage(R.id.avatar, R.drawable.icon_dynamic_anonymity)
                    .setVisibile(R.id.gender, View.GONE)
                    .setVisibile(R.id.user_type, View.INVISIBLE);
        } else {
            holder.setText(R.id.author, data.getNickname())
                    .setImage(R.id.avatar, data.getPhotoUrl());

            // Gender 1 shows the man icon and 2 shows the woman icon. Any other value hides the
            // view with GONE.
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

            // A value of 1 shows "咨询师" in the selected state, and 2 shows "主播" unselected. Other
            // values use INVISIBLE rather than GONE, so the label keeps its space in the layout.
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

        holder.setText(R.id.date, data.getTimeStr());

        // The mentor test comes first, so a mentor's own comment shows chat and not delete.
        // Listeners capture this bind's bean, so they are set on every bind.
        if (data.getIsMentorAnchor() == 1) {
            holder.setVisibile(R.id.btn_chat, View.VISIBLE)
                    .setVisibile(R.id.btn_delete, View.GONE)
                    .setOnClickListener(R.id.btn_chat, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onContainerClickListener != null) {
                                onContainerClickListener.onChatClick(data);
                            }
                        }
                    });
        } else {
            // App.user is read only after isLoggedIn is true. For example, a logged-in user with
            // id 42 sees delete only on non-mentor comments whose userId is 42.
            if (App.isLoggedIn() && data.getUserId() == App.user.getId()) {
                holder.setVisibile(R.id.btn_chat, View.GONE)
                        .setVisibile(R.id.btn_delete, View.VISIBLE)
                        .setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onContainerClickListener != null) {
                                    onContainerClickListener.onDeleteClick(data);
                                }
                            }
                        });
            } else {
                // For everyone else, both buttons are hidden, so the previous row's button cannot
                // persist.
                holder.setVisibile(R.id.btn_chat, View.GONE)
                        .setVisibile(R.id.btn_delete, View.GONE);
            }
        }

        // 显示引用内容
        if (data.getQuoteType() == TYPE_QUOTE_TYPE_AUDIO && !EmptyUtils.isEmpty(data.getQuoteContent())) {

            // Builds the quote author label: nickname, then a 12dp mentor tag image when
            // getQuoteIsMentorAnchor is 1, then "：".
            SpannableFactory.Builder builder = SpannableFactory.create(data.getQuoteNickname());
            if (data.getQuoteIsMentorAnchor() == 1) {
                builder.appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_dynamic_tag_mentor, DensityUtil.DP_12, DensityUtil.DP_12), 0);
            }

            // Shows the audio quote layout and hides the text quote, then fetches the quote's play
            // view from the same chain.
            SoundDynamicPlayView quotePlayView = holder.setVisibile(R.id.quote_sound_layout, View.VISIBLE)
                    .setVisibile(R.id.tv_quote, View.GONE)
                    .setText(R.id.quote_author, builder.append("：")
                            .build())
                    .findViewById(R.id.quote_sound_play_view);
            // For an audio quote, getQuoteContent is the audio source passed to the player,
            // together with getQuoteAudioLength.
            quotePlayView.bindData(data.getQuoteContent(), data.getQuoteAudioLength());
            quotePlayView.setOnClickListener(v -> quotePlayView.clickProcess());

        }
        else if (data.getQuoteType() == TYPE_QUOTE_TYPE_TEXT && !EmptyUtils.isEmpty(data.getQuoteContent())) {

            // A text quote colours the nickname with baseColorDark. After the optional mentor tag
            // and "：", the quote text is appended with emoji codes replaced, all in the single
            // tv_quote view.
            SpannableFactory.Builder builder = SpannableFactory.create(data.getQuoteNickname()).foregroundResColor(R.color.baseColorDark);
            if (data.getQuoteIsMentorAnchor() == 1) {
                builder.appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_dynamic_tag_mentor, DensityUtil.DP_12, DensityUtil.DP_12), 0);
            }

            holder.setVisibile(R.id.quote_sound_layout, View.GONE)
                    .setVisibile(R.id.tv_quote, View.VISIBLE)
                    .setText(R.id.tv_quote, builder.append("：")
                            .foregroundResColor(R.color.baseColorDark)
                            .append(EmojiHelper.getInstance().replaceToEmoji(holder.getContext(), data.getQuoteContent()))
                            .build());
        } else {
            // With no quotable content, both quote views are hidden, whatever the quote type.
            holder.setVisibile(R.id.quote_sound_layout, View.GONE)
                    .setVisibile(R.id.tv_quote, View.GONE);
        }

        // Type 1 treats getContent as audio and plays it in sound_play_view. Any other type shows
        // the content as emoji-replaced text in the view named sound_layout.
        if (data.getType() == 1) {
            SoundDynamicPlayView playView = holder.setVisibile(R.id.sound_layout, View.GONE)
                    .setVisibile(R.id.sound_play_view, View.VISIBLE)
                    .findViewById(R.id.sound_play_view);
            playView.bindData(data.getContent(), data.getAudioLength());
            playView.setOnClickListener(v -> playView.clickProcess());
        } else {
            holder.setVisibile(R.id.sound_layout, View.VISIBLE)
                    .setVisibile(R.id.sound_play_view, View.GONE)
                    .setText(R.id.sound_layout, EmojiHelper.getInstance().replaceToEmoji(holder.getContext(), data.getContent()));
        }

        // Rebound on every bind so that a quote click always reports the bean this holder
        // currently shows.
        holder.setOnClickListener(R.id.btn_quote, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContainerClickListener != null) {
                    onContainerClickListener.onQuoteClick(data);
                }
            }
        });
    }

    /**
     * May be null. Every click path checks for null before calling the listener.
     */
    public void setOnContainerClickListener(OnContainerClickListener onContainerClickListener) {
        this.onContainerClickListener = onContainerClickListener;
    }


    @Override
    public int layoutId() {
        return R.layout.item_dynamic_detail_comment;
    }
}
