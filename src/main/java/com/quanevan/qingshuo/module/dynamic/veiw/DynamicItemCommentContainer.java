/*
 * Fills a vertical section with up to three comment previews and, when the total passed in exceeds
 * three, an "all comments" button. A comment of type 0 becomes a text row, and any other type
 * becomes a sound row. Each setContent call removes every row built earlier, keeps the inflated
 * button, and builds fresh rows in front of it. The view changes are batched, and layout runs once
 * at the end.
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemCommentBean;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.util.List;

import app.util.DensityUtil;
import app.util.EmptyUtils;

public class DynamicItemCommentContainer extends TUILinearLayout {

    /**
     * Caps the number of rows built, and is also the total up to which the all-comments button
     * stays hidden.
     */
    public static final int MAX_PREVIEW_COUNT = 3;

    public AppCompatTextView totalCommentButton;

    public DynamicItemCommentContainer(Context context) {
        this(context, null);
    }

    public DynamicItemCommentContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemCommentContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_item_comment_container, this);
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_BEGINNING);
        setDividerColor(ContextCompat.getColor(context, R.color.dark_eaeaea));
        setDividerSize(DensityUtil.DP_0_5);
        setPadding(DensityUtil.DP_12, 0, DensityUtil.DP_12, DensityUtil.DP_12);

        totalCommentButton = findViewById(R.id.btn_total_comment);
    }

    public void setContent(@Nullable List<DynamicItemCommentBean> data, int total) {
        // Null or empty data hides the whole section and returns before touching any existing
        // rows.
        if (EmptyUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        // The button depends on total, not on the list size. A total of 3 hides it, while a total
        // of 10 shows it labelled with 10 even if only three comments came in data.
        if (total <= MAX_PREVIEW_COUNT) {
            totalCommentButton.setVisibility(GONE);
        } else {
            totalCommentButton.setText("全部" + total + "条评论");
            totalCommentButton.setVisibility(VISIBLE);
        }
        // 移除除“全部评论”按钮以外的所有子View
        for (int i = 0, len = getChildCount(); i < len; ) {
            View child = getChildAt(i);
            if (child != totalCommentButton) {
                // The in-layout removal and insertion calls skip a layout request per change; the
                // single requestLayout and invalidate at the end cover all of them.
                removeViewInLayout(child);
                len--;
            } else {
                i++;
            }
        }
        // 只显示3条
        for (int i = 0, len = Math.min(data.size(), MAX_PREVIEW_COUNT); i < len; i++) {
            DynamicItemCommentBean commentBean = data.get(i);

            LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
            layoutParams.topMargin = DensityUtil.dpToPx(4f);

            if (commentBean.getType() == 0) {
                DynamicItemCommentTextView textView = new DynamicItemCommentTextView(getContext());
                textView.setContent(
                        commentBean.getNickname(),
                        commentBean.getIsMentorAnchor() == 1,
                        commentBean.getContent()
                );

                // Inserting at index i places each row ahead of the button, which therefore ends
                // up last.
                addViewInLayout(textView, i, layoutParams);
            } else {
                DynamicItemCommentSoundView soundView = new DynamicItemCommentSoundView(getContext());
                soundView.setContent(
                        commentBean.getNickname(),
                        commentBean.getIsMentorAnchor() == 1,
                        commentBean.getContent(),
                        commentBean.getAudioLength()
                );

                addViewInLayout(soundView, i, layoutParams);
            }
        }
        requestLayout();
        invalidate();
    }
}
