/*
 * Shows one text comment as a horizontal row with the commenter's name and a colon, then the
 * comment text. For mentors, a 12 dp badge image is inserted between the name and the colon. The
 * text is passed through EmojiManager.replaceEmoji before display. The row has 2 dp of vertical
 * padding and centres its two text views vertically.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;

import app.message.EmojiManager;

import app.util.AppContextHolder;
import app.util.BitmapUtils;
import app.util.DensityUtil;
import app.util.SpanBuilder;

public class DynamicItemCommentTextView extends LinearLayout {

    public AppCompatTextView nicknameView;
    public AppCompatTextView contentView;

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
        setPadding(0, DensityUtil.dpToPx(2f), 0, DensityUtil.dpToPx(2f));

        nicknameView = findViewById(R.id.nickname);
        contentView = findViewById(R.id.content);
    }

    /**
     * Both labels are set in full on every call, so a row given new data shows only the latest
     * comment. A mentor's label is built as spannable text so the badge bitmap can sit inline;
     * other names get a plain string ending in the same colon.
     */
    public void setContent(String nickname, boolean isMentor, String content) {
        if (isMentor) {
            nicknameView.setText(SpanBuilder.create(nickname)
                    .appendImage(
                            BitmapUtils.resourceToScaledBitmap(
                                    R.drawable.icon_dynamic_tag_mentor,
                                    DensityUtil.DP_12,
                                    DensityUtil.DP_12
                            ),
                            2
                    )
                    .append("：")
                    .build());
        } else {
            nicknameView.setText(nickname + "：");
        }

        // The comment text is passed to EmojiManager with the application context rather than this
        // view's context.
        contentView.setText(
                EmojiManager.getInstance().replaceEmoji(
                        AppContextHolder.getAppContext(),
                        content,
                        16
                )
        );
    }
}
