/*
 * Builds a small popup that explains one of three mentor statistics. The constructor inflates
 * view_mentor_pop, sizes the window to its content and picks the text and bubble background by
 * type.
 */
package com.quanevan.qingshuo.module.discover.dialog;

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
        LayoutInflater mInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View mCustomView = mInflater.inflate(R.layout.view_mentor_pop, null);
        setContentView(mCustomView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with setOutsideTouchable lets a touch outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        TextView textView = mCustomView.findViewById(R.id.tv_contents);
        RelativeLayout rlContainer = mCustomView.findViewById(R.id.rl_container);
        // Measures the content with no size limit so its size can be read before showing; this
        // runs before the type-specific text and padding below are applied.
        this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Types 1, 2 and 3 each set their own text and bubble drawable; any other type keeps the
        // layout's defaults.
        switch (type) {
            case 1:
                textView.setText("时长超过20小时的咨询");
                rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_2));
                break;
            case 2:
                textView.setText("再次下单咨询用户占比");
                // These padding values are raw pixels, not dp.
                textView.setPadding(10, 0, 10, 4);
                rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_3));
                break;
            case 3:
                textView.setText("用户平均咨询时长");
                rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_1));
                break;
        }

    }
}
