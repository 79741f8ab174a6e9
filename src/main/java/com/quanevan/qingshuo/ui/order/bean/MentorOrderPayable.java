/*
 * An appointment order for a list of dates. It records the method, the mentor and the prices, and
 * shows a text view with the number of dates.
 */
package com.quanevan.qingshuo.ui.order.bean;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;

import java.util.List;
import java.util.Locale;

/**
 * An appointment chosen in the mentor service dialog: one or more dates of a consult method.
 */
public class MentorOrderPayable extends MentorServiceOrder {

    public final int methodId;
    public final String method;
    public final String teacherName;
    public final long mentorUserId;
    public final boolean enabledProtocol;
    public final List<Long> dates;

    public MentorOrderPayable(int methodId, String method, String teacherName, long mentorUserId,
                              double totalPrice, double originalPrice, boolean enabledProtocol,
                              List<Long> dates) {
        this.methodId = methodId;
        this.method = method;
        this.teacherName = teacherName;
        this.mentorUserId = mentorUserId;
        this.totalPrice = totalPrice;
        this.originalPrice = originalPrice;
        this.enabledProtocol = enabledProtocol;
        // The given list is stored as is, not copied, so later changes to it show in this object.
        this.dates = dates;
    }

    @Override
    public TextView createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // Only the count of dates is shown; three dates print 预约3次. dates must not be null when
        // this runs.
        view.setText(String.format(Locale.getDefault(), "%s %s 预约%d次", teacherName, method, dates.size()));
        return view;
    }
}
