/*
 * Binds a CustomerBean into the customer list row, loading its avatar URL with the default
 * customer icon as both placeholder and error image and setting its nickname; rows get no click
 * handling here.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class CustomerListAdapter extends ItemProvider<CustomerBean> {
    @Override
    public int layoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CustomerBean bean) {
        holder.setImageUrlWithPlaceholder(R.id.avatar, bean.getAvatar(), R.drawable.icon_chat_customer_default,
                R.drawable.icon_chat_customer_default)
                .setText2(R.id.name, bean.getNickname());
    }
}
