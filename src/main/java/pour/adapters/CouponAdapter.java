/*
 * Binds one coupon into a list row: its title, an optional remark, the due date, a short-expiry
 * marker, a time value and an action button whose label and selected state follow the coupon
 * status. Taps on the button are forwarded to the listener with the coupon, whatever its status.
 */
package pour.adapters;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.TimeUtils;

public class CouponAdapter extends ItemProvider<CouponItem> {

    public interface OnCouponUseListener {
        void onUse(CouponItem couponItem);
    }

    public OnCouponUseListener listener;

    public void setListener(OnCouponUseListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_coupon;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final CouponItem coupon) {
        holder.setText(R.id.tv_title, coupon.getCouponTitle());

        // The remark view is visible only for coupons of type 1 and is hidden for every other
        // type.
        holder.setText(R.id.tv_desc, coupon.getRemark())
                .setViewVisibility(R.id.tv_desc, coupon.getType() == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_date, "有效期至 "+ TimeUtils.formatDate(coupon.getDueTime()) );
        // Milliseconds left until the due time; it is zero or negative once that time has passed.
        final long timeout = coupon.getDueTime() - System.currentTimeMillis();
        // The marker shows only while the due time is still ahead and less than 72*60*1000 =
        // 4,320,000 ms away; for example, 1,000,000 ms left shows it, and 5,000,000 ms left hides
        // it.
        holder.setViewVisibility(R.id.tv_time_out, timeout > 0 && timeout < 72 * 60 * 1000 ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_time, String.valueOf(coupon.getTime()));

        // Status 0 gives the usable, unselected button, status 1 the used label and any other
        // value the expired label; both of the last two are drawn selected.
        if (coupon.getStatus() == 0) {
            holder.setText(R.id.tv_use_now, "立即使用")
                    .setViewSelected(R.id.tv_use_now,false);
        }else if (coupon.getStatus() == 1){
            holder.setText(R.id.tv_use_now, "已使用")
                    .setViewSelected(R.id.tv_use_now,true);
        }else{
            holder.setText(R.id.tv_use_now, "已过期")
                    .setViewSelected(R.id.tv_use_now,true);
        }

        // The click is not gated on status, so used or expired coupons are forwarded too and the
        // listener must check them.
        holder.setOnClickListener(R.id.tv_use_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUse(coupon);
                }
            }
        });
    }

}
