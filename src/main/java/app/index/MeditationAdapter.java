/*
 * Binds a meditation entry's name and picks its icon from the holder's getDataCount() value.
 */
package app.index;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class MeditationAdapter extends ItemProvider<MeditationItem> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final MeditationItem model) {

        // Values 0 to 3 each map to one of four icons; for any other value no icon is set here, so
        // the image comes from the layout or from the holder's earlier binding.
        if (holder.getDataCount() == 0) {
            holder.setImageRes(R.id.img_icon, R.drawable.icon_index_meditation11);
        } else if (holder.getDataCount() == 1) {
            holder.setImageRes(R.id.img_icon, R.drawable.icon_index_meditation22);
        } else if (holder.getDataCount() == 2) {
            holder.setImageRes(R.id.img_icon, R.drawable.icon_index_meditation33);
        } else if (holder.getDataCount() == 3) {
            holder.setImageRes(R.id.img_icon, R.drawable.icon_index_meditation44);
        }

        holder.setText2(R.id.B, model.getName());
    }

    @Override
    public int layoutId() {
        return R.layout.item_index_meditation;
    }
}
