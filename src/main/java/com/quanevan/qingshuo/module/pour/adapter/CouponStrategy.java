/*
 * Binds a coupon row: title, a remark shown only for type 1, the expiry date, a badge for coupons
 * close to expiry, and an action label chosen by status. The action button reports the coupon to a
 * listener that is read at click time, so it can be set after binding.
 */
package com.quanevan.qingshuo.module.pour.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class CouponStrategy extends Strategy<CouponItem> {

    @Override
    public void onBindViewHolder(FasterHolder holder, CouponItem data) {
        holder.setText(R.id.title, data.getCouponTitle());
        // The remark text is always set, but it is visible only when the type is 1.
        holder.setText(R.id.content, data.getRemark()).setVisibility(R.id.content, data.getType() == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_date, "有效期至 " + TimeUtils.formatYYYYMMDDD(data.getDueTime()));
        long timeDiff = data.getDueTime() - System.currentTimeMillis();
        // The go_lv view shows only when the due time lies ahead by less than 4,320,000 ms (72
        // minutes); for example, due in 30 minutes shows it, and a due time already passed hides
        // it.
        holder.setVisibility(R.id.go_lv, timeDiff > 0 && timeDiff < 4320000L ? View.VISIBLE : View.GONE);
        holder.setText(R.id.pour_time, String.valueOf(data.getTime()));
        // Status 0 gives an active "立即使用" button, 1 gives "已使用", and any other value falls through
        // to "已过期"; the latter two set the selected state.
        if (data.getStatus() == 0) {
            holder.setText(R.id.tv_use_now, "立即使用")
                    .setSelected(R.id.tv_use_now, false);
        } else if (data.getStatus() == 1) {
            holder.setText(R.id.tv_use_now, "已使用")
                    .setSelected(R.id.tv_use_now, true);
        } else {
            holder.setText(R.id.tv_use_now, "已过期")
                    .setSelected(R.id.tv_use_now, true);
        }
        // The listener fires whatever the status is, so deciding what a used or expired coupon
        // does is left to the listener.
        holder.setOnClickListener(R.id.tv_use_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCouponClickListener != null) {
                    onCouponClickListener.onPourCouponClick(data);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_coupon;
    }

    private OnCouponClickListener onCouponClickListener;

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    public interface OnCouponClickListener {
        void onPourCouponClick(CouponItem data);
    }
}
