/*
 * A LinearLayout that shows an assessment entry in the chat. The first setData call clears any
 * existing children, inflates the assessment item layout into this view, and sets its title to the
 * appraisal name followed by "报告". Later calls only replace the stored bean.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;

@SuppressLint("SetTextI18n")
public class AssessmentMessageContainer extends LinearLayout {
    public AssessmentBean assessment;

    public AssessmentMessageContainer(Context context) {
        this(context, null);
    }

    public AssessmentMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssessmentMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(AssessmentBean assessment) {
        // The layout is inflated only while no bean is stored, so the title comes from the first
        // bean passed. Later beans replace the field but leave the shown title unchanged.
        if (this.assessment == null) {
            if (getChildCount() != 0) {
                removeAllViews();
            }
            // Passing this as the root attaches the inflated layout and returns this container, so
            // findViewById searches the new children.
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_assessment, this);
            ((TextView) rootView.findViewById(R.id.tv_title)).setText(assessment.getAppraisalName() + "报告");
        }
        this.assessment = assessment;
    }
}
