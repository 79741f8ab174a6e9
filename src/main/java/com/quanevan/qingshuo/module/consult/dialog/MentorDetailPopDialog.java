/*
 * Builds a wrap-content popup window from view_mentor_pop and fills its label and background
 * bubble according to an integer type.
 */
package com.quanevan.qingshuo.module.consult.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.R;

public class MentorDetailPopDialog extends PopupWindow {

    public MentorDetailPopDialog(Context context, int type) {
        super(context);
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = mLayoutInflater.inflate(R.layout.view_mentor_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null transparent background is what lets setOutsideTouchable dismiss the popup on
        // outside taps.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        TextView content = view.findViewById(R.id.content);
        RelativeLayout container = view.findViewById(R.id.rl_container);
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the content takes its natural
        // size.
        getContentView().measure(0, 0);
        // Types 1, 2 and 3 each pick their own label and bubble drawable; any other value leaves
        // the layout's default text and background.
        switch (type) {
            case 3:
                content.setText("用户平均咨询时长");
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_1));
                break;
            case 1:
                content.setText("时长超过20小时的咨询");
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_2));
                break;
            case 2:
                content.setText("再次下单咨询用户占比");
                // Only type 2 adjusts padding, in pixels: 10 left and right, 4 at the bottom.
                content.setPadding(10, 0, 10, 4);

                container.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_3));
                break;
        }

    }

}
