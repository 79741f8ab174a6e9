/*
 * Binds CustomerGroupBean groups as expandable headers: the full bind sets the group name and
 * marks the point icon selected while the group is expanded, while onBindChildren refreshes only
 * that selected state and leaves the name untouched.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.CustomerGroupBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

import java.util.List;

public class GroupAdapter extends ExpandableGroupAdapter<CustomerGroupBean> {

    @Override
    public int layoutId() {
        return R.layout.item_group;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CustomerGroupBean bean) {
        holder.setText2(R.id.tv_group_name, bean.getGroupName());
        holder.setViewSelected(R.id.iv_point, bean.isExpanded());
    }

    @Override
    public void onBindChildren(BaseViewHolder holder, CustomerGroupBean bean, List<Object> payloads) {
        holder.setViewSelected(R.id.iv_point, bean.isExpanded());
    }
}
