/*
 * Binds a customer row with avatar and nickname, blanks the content text, and styles an online tag
 * from the customer's online status.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class CustomerListStrategy extends Strategy<CustomerBean> {

    @Override
    public int layoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, CustomerBean data) {
        holder.setImage(R.id.avatar, data.getAvatar())
                .setText(R.id.name, data.getNickname())
                .setText(R.id.content, "");
        // Only status 2 counts as online, shown enabled in blue. Any other value, including
        // unknown ones, shows the busy label disabled in rose.
        if (data.getOnline() == 2) {
            holder.setText(R.id.online_tag, "在线")
                    .setEnabled(R.id.online_tag, true)
                    .setTextColorByRes(R.id.online_tag, R.color.blue);
        } else {
            holder.setText(R.id.online_tag, "忙碌")
                    .setEnabled(R.id.online_tag, false)
                    .setTextColorByRes(R.id.online_tag, R.color.rose);
        }
    }
}
