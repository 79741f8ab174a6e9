package order.ui;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One appointment row of an order. While the order is live (status 1 to 3), an appointment the
 * mentor has not confirmed or finished offers a reselect button; a done one shows as complete.
 */
public class AppointItemHelper extends ItemProvider<BespeakTimeBean> {

    public interface OnAppointClickListener {
        void onAppointClick(BespeakTimeBean bean);
    }

    private final boolean orderLive;
    private OnAppointClickListener listener;

    public AppointItemHelper(int status) {
        orderLive = status == 1 || status == 2 || status == 3;
    }

    public void setOnAppointClickListener(OnAppointClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_order_appoint;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BespeakTimeBean data) {
        holder.setText2(R.id.item, data.getTime());
        boolean done = data.getStatus() == 3 || data.getTeacherConfirm() == 1;
        holder.setViewVisibility(R.id.tv_complete, orderLive && done ? View.VISIBLE : View.GONE);
        holder.setViewVisibility(R.id.btn_reselect, orderLive && !done ? View.VISIBLE : View.GONE);
        holder.setOnClickListener2(R.id.btn_reselect, v -> {
            if (listener != null) {
                listener.onAppointClick(data);
            }
        });
    }
}
