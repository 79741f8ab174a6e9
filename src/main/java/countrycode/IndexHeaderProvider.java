/*
 * Binds each header string unchanged to the item view of the item_country_code_index layout.
 */
package countrycode;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * The index letter above a group of countries.
 */
public class IndexHeaderProvider extends ItemProvider<String> {

    @Override
    public int layoutId() {
        return R.layout.item_country_code_index;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, String data) {
        viewHolder.setText2(R.id.item, data);
    }
}
