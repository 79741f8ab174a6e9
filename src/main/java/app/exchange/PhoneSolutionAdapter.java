/*
 * Shows one image per row, loading the drawable whose resource id the item holds through the
 * holder's context.
 */
package app.exchange;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.bean.PhoneSolutionBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class PhoneSolutionAdapter extends ItemProvider<PhoneSolutionBean> {


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(BaseViewHolder holder, PhoneSolutionBean item) {
        // Context.getDrawable(int) exists only from API 21 on, which is why this method requires
        // LOLLIPOP.
        holder.setImageDrawable2(R.id.img_container, holder.getContext().getDrawable(item.getUrlId()));
    }

    @Override
    public int layoutId() {
        return R.layout.item_phone_solution;
    }
}
