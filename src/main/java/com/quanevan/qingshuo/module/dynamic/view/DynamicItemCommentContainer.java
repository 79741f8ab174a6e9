/*
 * Shows the comment preview of a post: up to MAX comments as text or voice rows, followed by an
 * "all N comments" button when the total exceeds MAX. setContent rebuilds the rows on every call,
 * keeping only the button inflated from the layout, and hides the whole container when there are
 * no comments.
 */
package com.quanevan.qingshuo.module.dynamic.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemCommentBean;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;

import java.util.List;

public class DynamicItemCommentContainer extends TUILinearLayout {
    /**
     * The most comment rows shown, and also the total above which the count button appears.
     */
    public static final int MAX = 3;
    private AppCompatTextView btnTotalComment;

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
        setDividerSize(DensityUtil.DP_THIN);
        setPadding(DensityUtil.DP_12, 0, DensityUtil.DP_12, DensityUtil.DP_12);
        btnTotalComment = findViewById(R.id.btn_total_comment);
    }

    public void setContent(@Nullable List<DynamicItemCommentBean> commentList, int revCommentNum) {
        // A null or empty list hides the container even when revCommentNum is positive.
        if (EmptyUtils.isEmpty(commentList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // revCommentNum is the reported total, not the list size: 3 hides the button, while 10
        // shows 全部10条评论.
        if (revCommentNum <= MAX) {
            btnTotalComment.setVisibility(GONE);
        } else {
            btnTotalComment.setText("全部" + revCommentNum + "条评论");
            btnTotalComment.setVisibility(VISIBLE);
        }
        // 删除所有的评论item，包括声音评论和文字评论
        int childCount = getChildCount();
        // Removing a child shifts the later ones down, so the index advances only past the kept
        // button and the count drops with each removal; afterwards the button is the only child,
        // at index 0.
        for (int deIndex = 0; deIndex < childCount; ) {
            View child = getChildAt(deIndex);
            if (child != btnTotalComment) {
                removeViewInLayout(child);
                childCount--;
                continue;
            }
            deIndex++;
        }
        int length = Math.min(commentList.size(), MAX);
        for (int index = 0; index < length; index++) {
            DynamicItemCommentBean bean = commentList.get(index);
            // Each row is inserted at its own index, ahead of the button, so with two comments the
            // order becomes row 0, row 1, then the button.
            LinearLayout.LayoutParams params = generateDefaultLayoutParams();
            params.topMargin = DensityUtil.dp2px(4f);
            // Type 0 is a text comment; every other type is rendered as a voice comment whose
            // content is used as the audio URL.
            if (bean.getType() == 0) {
                DynamicItemCommentTextView commentTextView = new DynamicItemCommentTextView(getContext());
                commentTextView.setContent(bean.getNickname(), bean.getIsMentorAnchor() == 1, bean.getContent());
                addViewInLayout(commentTextView, index, params);
                continue;
            }
            DynamicItemCommentSoundView commentSound = new DynamicItemCommentSoundView(getContext());
            commentSound.setContent(bean.getNickname(), bean.getIsMentorAnchor() == 1, bean.getContent(), bean.getAudioLength());
            addViewInLayout(commentSound, index, params);
        }
        // The InLayout add and remove calls do not request a layout themselves, so a single layout
        // and redraw are requested here after all changes.
        requestLayout();
        invalidate();
    }
}
