/*
 * Binds customer entries of CustomerAndFinanceBean into the customer list row, showing avatar and
 * nickname, and passes row taps to an optional CustomerClickListener. One View.OnClickListener is
 * created on the first bind and shared by every row. It reads the position and bean back from tags
 * set on the row view at bind time, so a listener passed to setListener after rows are bound is
 * still reached on the next tap.
 */
package chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.CustomerAndFinanceBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class CustomerFinanceAdapter extends ItemProvider<CustomerAndFinanceBean.CustomerBean> {
    public CustomerClickListener listener;

    public interface CustomerClickListener {
        void onCustomerClick(int position, CustomerAndFinanceBean.CustomerBean bean);
    }

    @Override
    public int layoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CustomerAndFinanceBean.CustomerBean bean) {
        holder.setImageUrlWithPlaceholder(R.id.avatar, bean.getAvatar(), R.drawable.icon_chat_customer_default,
                R.drawable.icon_chat_customer_default)
                .setText2(R.id.name, bean.getNickname());
        // A null or empty avatar URL is overridden by setting the default customer drawable
        // directly.
        if (bean.getAvatar() == null || bean.getAvatar().equals("")) {
            holder.setImageRes(R.id.avatar, R.drawable.icon_chat_customer_default);
        }
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerClick((Integer) v.getTag(R.id.key_position),
                                (CustomerAndFinanceBean.CustomerBean) v.getTag(R.id.key_data));
                    }
                }
            };
        }
        holder.itemView.setOnClickListener(clickListener);
        // The position tag holds holder.getDataCount() at bind time, boxed so the shared listener
        // can cast it back to Integer.
        holder.itemView.setTag(R.id.key_position, Integer.valueOf(holder.getDataCount()));
        holder.itemView.setTag(R.id.key_data, bean);
    }

    public void setListener(CustomerClickListener listener) {
        this.listener = listener;
    }
    public View.OnClickListener clickListener;
}
