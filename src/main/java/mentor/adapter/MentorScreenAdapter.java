/*
 * Renders one filter option per item: its name, with the view's selected state following isCheck
 * so the layout can style checked options.
 */
package mentor.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorListScreenBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class MentorScreenAdapter extends ItemProvider<MentorListScreenBean> {
    @Override
    public int layoutId() {
        return R.layout.item_mentor_list_screen;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorListScreenBean data) {
        holder.setText2(R.id.tv_name,data.getName());
        // Both branches set the state, so a recycled view never keeps a previous item's selection.
        if (data.isCheck()){
            holder.setViewSelected(R.id.tv_name,true);
        }else {
            holder.setViewSelected(R.id.tv_name,false);
        }
    }
}
