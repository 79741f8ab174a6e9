/*
 * Binds one row of item_report_type for a ReportUserItemBean. The bean's content becomes the text
 * and its check flag becomes the view's selected state.
 */
package binder;

import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.ReportUserItemBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One report reason; the chosen one shows selected.
 */
public class ItemBinder extends ItemProvider<ReportUserItemBean> {

    @Override
    public int layoutId() {
        return R.layout.item_report_type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, ReportUserItemBean data) {
        TextView item = viewHolder.getView(R.id.item);
        item.setText(data.content);
        // This is set on every bind, so a recycled row does not keep the previous item's
        // selection.
        item.setSelected(data.check);
    }
}
