/*
 * Binds recharge amounts into selectable price items and tracks which one is chosen through the
 * public selectedIndex field. onCreateHolder builds RechargeViewHolder instances so that taps on
 * an item run RechargeItemClickListener, which updates selectedIndex, refreshes the old and new
 * items and notifies the amount listener.
 */
package pour.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.SpanBuilder;

public class RechargeBalanceAdapter extends ItemProvider<RechargeBalanceBean> {

    public OnAmountSelectedListener listener;

    /**
     * Defaults to 0, so the first amount is drawn selected before any tap;
     * RechargeItemClickListener writes this field directly.
     */
    public int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setListener(OnAmountSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_account_recharge;
    }

    public RechargeBalanceAdapter() {
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId(),parent,false);
        return new RechargeViewHolder(RechargeBalanceAdapter.this,itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RechargeBalanceBean rechargeBalanceBean) {
        // An item is drawn selected only when holder.getAdapterPosition() equals selectedIndex.
        bindPriceItem(holder,holder.getAdapterPosition() == selectedIndex,rechargeBalanceBean);
    }

    /**
     * Builds a label such as "30元" for a price of 30; when the item is selected, both the number
     * and the unit get a white foreground span, and otherwise the text is left uncolored.
     */
    public final void bindPriceItem(BaseViewHolder holder, boolean selected, RechargeBalanceBean rechargeBalanceBean) {
        SpanBuilder.Builder builder = SpanBuilder.from( Integer.toString(rechargeBalanceBean.getPrice() ));
        if (selected) {
            builder.setForegroundColor(R.color.white)
                    .append("元").setForegroundColor(R.color.white);
        }else{
            builder.append("元");
        }
        // The selected state and the text are set together, so that recycled views do not keep an
        // earlier item's styling.
        holder.setViewSelected(R.id.item,selected)
                .setText(R.id.item,builder.create());
    }

    /**
     * Receives the selected position after every tap on an item, including taps on the item that
     * is already selected.
     */
    public interface OnAmountSelectedListener{
        void onAmountSelected(int selectedIndex);
    }

}
