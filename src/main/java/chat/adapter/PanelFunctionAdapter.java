/*
 * Binds one function panel entry by setting its icon resource and its label directly from the
 * FunctionItem fields; no click handling is attached here.
 */
package chat.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import model.FunctionItem;

public class PanelFunctionAdapter extends ItemProvider<FunctionItem> {


    @Override
    public void onBindViewHolder(BaseViewHolder holder, FunctionItem item) {

        holder.setImageRes(R.id.image, item.icon).setText2(R.id.item, item.text);
    }

    @Override
    public int layoutId() {
        return R.layout.item_panel_function;
    }
}
