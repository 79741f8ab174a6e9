/*
 * A consultation priced by the minute. It records the method, the mentor and the prices, and
 * builds a one-line text view describing the order.
 */
package com.quanevan.qingshuo.ui.order.bean;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;

import java.util.Locale;

/**
 * A consultation chosen in the mentor service dialog: a price per minute for a number of minutes.
 */
public class ConsultOrderPayable extends MentorServiceOrder {

    public final int methodId;
    public final String method;
    public final String teacherName;
    public final long mentorUserId;
    public final boolean enabledProtocol;
    public final double unitPrice;
    public final int minutes;

    public ConsultOrderPayable(int methodId, String method, String teacherName, long mentorUserId,
                               double totalPrice, double originalPrice, boolean enabledProtocol,
                               double unitPrice, int minutes) {
        this.methodId = methodId;
        this.method = method;
        this.teacherName = teacherName;
        this.mentorUserId = mentorUserId;
        // totalPrice and originalPrice belong to MentorServiceOrder. The total is stored as given
        // and is not checked against unitPrice × minutes.
        this.totalPrice = totalPrice;
        this.originalPrice = originalPrice;
        this.enabledProtocol = enabledProtocol;
        this.unitPrice = unitPrice;
        this.minutes = minutes;
    }

    @Override
    public TextView createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // The price is shown with two decimals, using the device locale's separators. For example,
        // a unit price of 1.5 and 30 minutes print as ¥1.50/分钟 × 30分钟.
        view.setText(String.format(Locale.getDefault(), "%s %s ¥%.2f/分钟 × %d分钟", teacherName, method, unitPrice, minutes));
        return view;
    }
}
