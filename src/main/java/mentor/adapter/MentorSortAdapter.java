/*
 * Renders one sort option per item, showing its name and copying isCheck into the view's selected
 * state on every bind so recycled rows stay correct.
 */
package mentor.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorListScreenBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class MentorSortAdapter extends ItemProvider<MentorListScreenBean> {

    @Override
    public int layoutId() {
        return R.layout.item_mentor_list_sort;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorListScreenBean data) {
        holder.setText2(R.id.tv_name,data.getName());
        holder.setViewSelected(R.id.tv_name,data.isCheck());
    }
}
