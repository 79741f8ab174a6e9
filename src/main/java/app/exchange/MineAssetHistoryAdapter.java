/*
 * Binds one asset history record: avatar with a user-icon placeholder, title, subtitle, creation
 * date and a signed amount built by PriceFormatter.
 */
package app.exchange;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.PriceFormatter;

public class MineAssetHistoryAdapter extends ItemProvider<MineAssetHistoryBean> {
    @Override
    public int layoutId() {
        return R.layout.item_mine_asset_history;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MineAssetHistoryBean item) {
        holder.setImageUrlWithPlaceholder(R.id.avatar, item.getPhotoUrl(),R.drawable.icon_user,R.drawable.icon_user)
                .setText2(R.id.B, item.getTitle())
                .setText2(R.id.content, item.getSubtitle())
                .setText2(R.id.date, item.getCreatedAt());
        // Positive amounts get an explicit plus and the base color, so 5 becomes "+5"; zero and
        // negative amounts pass through as their plain string, so -3 keeps its own minus, and they
        // use the dark color.
        if (item.getCash() > 0) {
            holder.setText2(R.id.price, PriceFormatter.formatSigned("+" + item.getCash()).build())
                    .setTextColorRes(R.id.price, R.color.baseColor);
        } else {
            holder.setText2(R.id.price, PriceFormatter.formatSigned(String.valueOf(item.getCash())).build())
                    .setTextColorRes(R.id.price, R.color.dark_303030);
        }
    }
}
