/*
 * Shows a mentor label as text and marks the view selected when the label's getSuperLabel flag is
 * set, so the layout's selector can style those labels differently.
 */
package mentor.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorLabelBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class MentorLabelAdapter extends ItemProvider<MentorLabelBean> {
    @Override
    public int layoutId() {
        return R.layout.item_discover_mentor_label_v2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorLabelBean data) {
        holder.setText2(R.id.item, data.getContent())
                .setViewSelected(R.id.item, data.getSuperLabel());
    }
}
