/*
 * Static helpers for older order screens. They look up an order's service type and give buttons
 * one of three color styles through a shared private routine.
 */
package com.quanevan.qingshuo.ui.order;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.OrderConstants;

/**
 * Order helpers of the older order screens.
 */
public final class OrderUtils {

    private OrderUtils() {
    }

    public static OrderConstants.ServiceType getCategory(int type) {
        // Delegates to the current module's lookup, so both helpers give the same result for the
        // same type.
        return com.quanevan.qingshuo.module.order.OrderUtils.findServiceType(type);
    }

    /**
     * Orders with source 0 come from the Tmall shop.
     */
    public static boolean isTmallOrder(int source) {
        return source == 0;
    }

    public static void styleNormalButton(TextView button) {
        style(button, ContextCompat.getColor(button.getContext(), R.color.color_v2_757575), Color.TRANSPARENT);
    }

    public static void styleConfirmButton(TextView button) {
        style(button, Color.WHITE, ContextCompat.getColor(button.getContext(), R.color.color_v2_ffb444));
    }

    public static void styleEvaluateButton(TextView button) {
        style(button, ContextCompat.getColor(button.getContext(), R.color.color_v2_ffb444), Color.TRANSPARENT);
    }

    /**
     * Every style also makes the button visible, so callers do not set visibility separately. The
     * text color and the background color are both set on each call.
     */
    private static void style(TextView button, int textColor, int backgroundColor) {
        button.setVisibility(View.VISIBLE);
        button.setTextColor(textColor);
        button.setBackgroundColor(backgroundColor);
    }
}
