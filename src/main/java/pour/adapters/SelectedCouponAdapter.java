/*
 * Binds one coupon into the selected-coupon list row in the same way as CouponAdapter: title, a
 * remark shown only for type 1, the due date, a marker for coupons close to expiry, a time value
 * and a status button. Taps on the button pass the coupon to the listener whatever its status.
 */
package pour.adapters;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.TimeUtils;

public class SelectedCouponAdapter extends ItemProvider<CouponItem> {

    public interface OnSelectedCouponUseListener {
        void onUse(CouponItem couponItem);
    }

    public OnSelectedCouponUseListener listener;

    public void setListener(OnSelectedCouponUseListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_selected_coupon;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final CouponItem coupon) {
        holder.setText(R.id.tv_title, coupon.getCouponTitle());
        holder.setText(R.id.tv_desc, coupon.getRemark())
                .setViewVisibility(R.id.tv_desc, coupon.getType() == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_date, "有效期至 "+ TimeUtils.formatDate(coupon.getDueTime()) );
        // Milliseconds until the due time; it turns negative once the coupon has passed that time.
        final long timeout = coupon.getDueTime() - System.currentTimeMillis();
        // Shown only for a positive remainder below 72*60*1000 = 4,320,000 ms; for example,
        // 3,000,000 ms left shows the marker, and -10 ms left hides it.
        holder.setViewVisibility(R.id.tv_time_out, timeout > 0 && timeout < 72 * 60 * 1000 ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_time, String.valueOf(coupon.getTime()));

        // Status 0 is unselected and usable, status 1 is marked used, and any other value is
        // marked expired; the last two are drawn selected.
        if (coupon.getStatus() == 0) {
            holder.setText(R.id.tv_use_now, "立即使用").setViewSelected(R.id.tv_use_now,false);
        }else if (coupon.getStatus() == 1){
            holder.setText(R.id.tv_use_now, "已使用").setViewSelected(R.id.tv_use_now,true);
        }else{
            holder.setText(R.id.tv_use_now, "已过期").setViewSelected(R.id.tv_use_now,true);
        }

        // There is no status check here, so the listener decides what a tap on a used or expired
        // coupon does.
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
