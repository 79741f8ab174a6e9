/*
 * Builds a small wrap-content hint bubble whose text and background drawable depend on the type
 * argument; the caller shows and positions it. Types 1, 2 and 3 each pick a fixed text and one of
 * three bubble drawables. Any other value keeps whatever text and background the layout file
 * defines.
 */
package com.quanevan.qingshuo.module.consult.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;

public class MentorHintPopup extends PopupWindow {
    public MentorHintPopup(Context context, int type) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_mentor_pop, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // Android versions, so a transparent one is set rather than none.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOutsideTouchable(true);

        TextView tvContent = contentView.findViewById(R.id.tv_content);
        RelativeLayout ll_all = contentView.findViewById(R.id.rl_container);

        getContentView().measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        switch (type) {
            case 1:
                tvContent.setText("时长超过20小时的咨询");
                ll_all.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_2));
                break;
            case 2:
                tvContent.setText("再次下单咨询用户占比");
                // Only type 2 changes the padding: 10 left and right, 0 top and 4 bottom, given in
                // pixels rather than dp.
                tvContent.setPadding(10,0,10,4);
                ll_all.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_3));
                break;
            case 3:
                tvContent.setText("用户平均咨询时长");
                ll_all.setBackground(ContextCompat.getDrawable(context, R.drawable.pop_ss_1));
                break;
        }
    }
}
