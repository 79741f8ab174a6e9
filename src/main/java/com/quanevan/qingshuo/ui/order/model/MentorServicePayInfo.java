/*
 * Holds one chosen mentor-service package as fixed values ready for payment, and renders it as one
 * line of text on the pay screen. The constructor also fills the two price fields inherited from
 * the order base class, so totalPrice and originalPrice are the only members that can change
 * afterwards.
 */
package com.quanevan.qingshuo.ui.order.model;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * A package (taocan) chosen in the mentor service dialog: a number of sessions at a unit price.
 */
public class MentorServicePayInfo extends MentorServiceOrder {

    public final int methodId;
    public final String method;
    public final String teacherName;
    public final long mentorUserId;
    public final boolean enabledProtocol;
    public final int taocanId;
    public final String title;
    public final String category;
    public final double unitPrice;
    public final double discount;
    public final int minTime;
    public final int count;
    public final long minutes;

    public MentorServicePayInfo(int methodId, String method, String teacherName, long mentorUserId,
                                double totalPrice, double originalPrice, boolean enabledProtocol,
                                int taocanId, String title, String category, double unitPrice,
                                double discount, int minTime, int count, long minutes) {
        this.methodId = methodId;
        this.method = method;
        this.teacherName = teacherName;
        this.mentorUserId = mentorUserId;
        // These two are the base class's non-final fields, set here so code holding the base type
        // reads the package's prices.
        this.totalPrice = totalPrice;
        this.originalPrice = originalPrice;
        this.enabledProtocol = enabledProtocol;
        this.taocanId = taocanId;
        this.title = title;
        this.category = category;
        this.unitPrice = unitPrice;
        this.discount = discount;
        this.minTime = minTime;
        this.count = count;
        this.minutes = minutes;
    }

    @Override
    public TextView createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // Example: teacherName "A", title "B", method "C", count 3 and minutes 45 give "A B C 3次
        // (45分钟/次)"; %d accepts the long minutes value as well as the int count.
        view.setText(String.format(Locale.getDefault(), "%s %s %s %d次 (%d分钟/次)", teacherName, title, method, count, minutes));
        return view;
    }
}
