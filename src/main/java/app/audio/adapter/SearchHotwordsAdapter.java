/*
 * Shows each hot search keyword in a row and marks the keyword view as selected only when
 * getAutoFront returns exactly 1; any other value passes false.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class SearchHotwordsAdapter extends ItemProvider<RadioSearchHotwordsBean> {
    @Override
    public int layoutId() {
        return R.layout.item_common_search_hotwords;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RadioSearchHotwordsBean item) {
        holder.setText2(R.id.keywords, item.getKeywords())
                .setViewSelected(R.id.keywords, item.getAutoFront() == 1);
    }
}
