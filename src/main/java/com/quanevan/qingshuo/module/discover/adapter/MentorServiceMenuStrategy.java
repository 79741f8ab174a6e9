/*
 * Binds each service package row with its title, mode, category, an optional discount badge and a
 * styled price line, and tracks one selected row. A tap on an unselected row moves selectIndex to
 * that list position. It then refreshes the old and new rows through the adapter, with the header
 * offset added, and tells the listener the new index. Row 0 starts selected, and getSelectIndex
 * lets callers read the current choice.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorServiceMenuStrategy extends Strategy<MentorServiceBean.TaocanBean> {

    public interface OnMenuSelectedListener {
        void onMenuSelected(int index);
    }
    /**
     * List position, not adapter position, of the selected package; defaults to the first.
     */
    private int selectIndex = 0;

    private OnMenuSelectedListener onMenuSelectedListener;

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View itemView) {
                findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already selected does nothing, so the listener
                        // only hears real changes.
                        if (!v.isSelected()) {
                            int lastSelected = selectIndex;
                            selectIndex = getListPosition();

                            // Adapter positions count header rows, so the header space is added to
                            // each list index; with one header, list index 2 refreshes adapter
                            // item 3.
                            getAdapter().notifyItemChanged(lastSelected + getAdapter().getHeaderSpace(), new Object()); // 刷新上次选中的菜单
                            getAdapter().notifyItemChanged(selectIndex + getAdapter().getHeaderSpace(), new Object()); // 刷新最新选中的菜单

                            if (onMenuSelectedListener != null) {
                                onMenuSelectedListener.onMenuSelected(selectIndex);
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorServiceBean.TaocanBean info) {
        holder.setText(R.id.title, info.getTitle())
                .setText(R.id.service_mode, info.getMethod())
                .setText(R.id.menu_type, info.getCategory());
        // The badge shows only when market price exceeds unit price: unit 80 and market 100 give
        // 80 * 10.0 / 100 = 8.0, which is passed to formatKeepNull and suffixed with the discount
        // mark.
        if (info.getMarketPrice() > info.getUnitPrice()) {
            holder.setVisibile(R.id.menu_discount, View.VISIBLE).setText(R.id.menu_discount, FormatUtils.formatKeepNull(info.getUnitPrice() * 10.0 / info.getMarketPrice())+"折");
        } else {
            holder.setVisibile(R.id.menu_discount, View.GONE);
        }

        // The unit price is shown with two decimals in the base colour, then a grey tail; getTime
        // is divided by 60, so 1800 shows as 30 minutes.
        SpannableFactory.Builder builder = SpannableFactory.create("¥" + FormatUtils.formatKeepTwo(info.getUnitPrice()))
                .foregroundResColor(R.color.baseColor);
        builder.append("/次(" + (info.getTime() / 60) + "分钟)，" + info.getMinTime() + "次起")
                .foregroundResColor(R.color.dark_919191)
                .fontProportion(0.8333333f);
        holder.setText(R.id.price, builder.build());
        LinearLayout layout = (LinearLayout)holder.findViewById(R.id.item);
        // Both the selected flag and the background come from selectIndex on every bind, so the
        // two refreshes in the click handler are what move the highlight.
        if (holder.getListPosition() == selectIndex) {
            holder.setSelected(R.id.item, true);
            layout.setBackgroundResource(R.drawable.icon_meun_service_bg2);
        } else {
            holder.setSelected(R.id.item, false);
            layout.setBackgroundResource(R.drawable.icon_meun_service_bg1);
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_menu;
    }
}
