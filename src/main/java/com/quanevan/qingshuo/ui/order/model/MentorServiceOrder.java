package com.quanevan.qingshuo.ui.order.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * An order for a mentor service on its way to payment: its prices and the view that shows it on
 * the pay screen.
 */
public abstract class MentorServiceOrder {

    public double totalPrice;
    public double originalPrice;

    public abstract View createView(ViewGroup parent);

    /**
     * An existing order known only by its id; the pay screen loads the order itself.
     */
    public static class OrderItemById extends MentorServiceOrder {

        public final long orderId;

        public OrderItemById(long orderId) {
            this.orderId = orderId;
        }

        @Override
        public View createView(ViewGroup parent) {
            return new View(parent.getContext());
        }
    }
}
