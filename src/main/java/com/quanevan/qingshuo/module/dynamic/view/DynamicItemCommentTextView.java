/*
 * Renders one text comment row: the commenter's nickname and a full-width colon, with a mentor tag
 * icon in between for mentor anchors, followed by the comment text with its emoji codes turned
 * into images by EmojiHelper.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.helper.EmojiHelper;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ImageUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.Utils;

public class DynamicItemCommentTextView extends LinearLayout {
    private AppCompatTextView nickname;
    private AppCompatTextView content;

    public DynamicItemCommentTextView(Context context) {
        this(context, null);
    }

    public DynamicItemCommentTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemCommentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_item_comment_text, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Adds 2dp of space above and below each text row.
        setPadding(0, DensityUtil.dp2px(2f), 0, DensityUtil.dp2px(2f));
        nickname = findViewById(R.id.nickname);
        content = findViewById(R.id.content);
    }

    public void setContent(String nicknameText, boolean isMentorAnchor, String contentText) {
        // The mentor check decides whether the nickname becomes a spannable carrying a 12dp tag
        // image or stays a plain string with the colon appended.
        if (isMentorAnchor) {
            nickname.setText(SpannableFactory
                    .create(nicknameText)
                    .appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_dynamic_tag_mentor, DensityUtil.DP_12, DensityUtil.DP_12), 2)
                    .append("：")
                    .build());
        } else {
            nickname.setText(nicknameText + "：");
        }
        // The application context is used for emoji rendering rather than this view's context.
        content.setText(EmojiHelper.getInstance()
                .replaceToEmoji(Utils.getApp(), contentText, 16));
    }
}
