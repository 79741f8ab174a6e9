/*
 * Lists a mentor's service packages as a single-choice menu. Each row shows title, method, an
 * optional discount, the price per session with duration and minimum count, and a selected or
 * unselected background; ServiceHolder attaches ServiceClickListener, which updates selectedIndex
 * and redraws the affected rows.
 */
package mentor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.PriceFormatter;

/*
 * -----------------------------------------------------------------------------
 * |  产品服务
 * -----------------------------------------------------------------------------
 */
public class ServiceMenuAdapter extends ItemProvider<MentorServiceBean.TaocanBean> {
    /**
     * Index of the chosen package, starting at the first row.
     */
    public int selectedIndex = 0;
    public OnServiceSelectedListener listener;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        // Uses ServiceHolder so each row gets its click handler in onViewBound.
        return new ServiceHolder(this, LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_menu;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorServiceBean.TaocanBean data) {
        holder.setText2(R.id.B, data.getTitle())
                .setText2(R.id.service_mode, data.getMethod());

        // The discount shows only when the market price is above the unit price; it is unitPrice
        // times 10 divided by marketPrice, so 80 against 100 gives 8 before formatting, then 折 is
        // appended.
        if (data.getMarketPrice() > data.getUnitPrice()) {
            holder.setVisibility2(R.id.menu_discount, View.VISIBLE)
                    .setText2(R.id.menu_discount, PriceFormatter.buildPriceText((data.getUnitPrice() * 10d) / (data.getMarketPrice())) + "折");
        } else {
            holder.setVisibility2(R.id.menu_discount, View.GONE);
        }
        // getTime is divided by 60 for the minute figure, so a value of 1800 gives 30, followed by
        // the minimum session count and 次起.
        holder.setText2(R.id.price, PriceFormatter.formatBigPrice(data.getUnitPrice())
                .append("/次 (" + data.getTime() / 60 + "分钟)" + "  " + data.getMinTime() + "次起")
                .setForegroundColorRes(R.color.color_v2_A8ACBE).build());

        LinearLayout view = (LinearLayout) holder.getView(R.id.item);
        // Both branches set the item, the check mark and the background, so a recycled row never
        // keeps stale selection.
        if (holder.getDataCount() == selectedIndex) {
            holder.setViewSelected(R.id.item, true)
                    .setViewSelected(R.id.img_check, true);
            view.setBackgroundResource(R.drawable.icon_mentor_service_select);
        } else {
            holder.setViewSelected(R.id.item, false)
                    .setViewSelected(R.id.img_check, false);
            view.setBackgroundResource(R.drawable.icon_mentor_service_unselect);
        }
    }

    public void setListener(OnServiceSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnServiceSelectedListener {
        void onServiceSelected(int index);
    }
}
