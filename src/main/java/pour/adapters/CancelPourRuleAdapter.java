/*
 * Binds one cancellation rule into a row made of a title view and a description view, both filled
 * from the same bean type that the reason list uses.
 */
package pour.adapters;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.pour.bean.CancelPourReasonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class CancelPourRuleAdapter extends ItemProvider<CancelPourReasonBean> {
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final CancelPourReasonBean item) {
        holder.setText(R.id.tv_title,item.getTitle());
        // This adapter reads the bean's description, which the reason adapter does not.
        holder.setText(R.id.tv_desc,item.getDesc());
    }

    @Override
    public int layoutId() {
        return R.layout.item_cancel_pour_rule;
    }
}
