/*
 * Binds a CountryCodeEntry to the item_country_code row and hands a tapped entry to the callback
 * set through setCallback, if one is set.
 */
package countrycode;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.CountryCodeEntry;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One country row: name, "(English name)" and code; a tap hands the entry to the callback.
 */
public class CountryCodeProvider extends ItemProvider<CountryCodeEntry> {
    /**
     * One callback shared by every row this provider binds.
     */
    private ItemProviderCallback<CountryCodeEntry> callback;

    public void setCallback(ItemProviderCallback<CountryCodeEntry> callback) {
        this.callback = callback;
    }

    @Override
    public int layoutId() {
        return R.layout.item_country_code;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final CountryCodeEntry data) {
        // Codes below 10 get a leading zero, so 7 shows as "07" while 86 shows as "86"; the
        // English name is wrapped in parentheses.
        viewHolder.setText2(R.id.title, data.getTitle())
                .setText2(R.id.sub_title, "(" + data.getSubTitle() + ")")
                .setText2(R.id.code, data.getCode() < 10 ? "0" + data.getCode() : Integer.toString(data.getCode()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so one set after binding still works; with
                // none set, a tap does nothing.
                if (callback != null) {
                    callback.accept(data);
                }
            }
        });
    }
}
