/*
 * Renders each appointment time slot, a Long timestamp, as formatted date-time text in a single
 * item layout.
 */
package mentor.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;

public class AppointTimeAdapter extends ItemProvider<Long> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Long data) {
       // FormatUtils.formatDateTime turns the raw Long into the label text.
       holder.setText2(R.id.item, FormatUtils.formatDateTime(data));
    }

    @Override
    public int layoutId() {
        return R.layout.item_pay_for_mentor_service_appoint;
    }
}
