/*
 * Row holder for ServiceMenuAdapter that keeps a reference to the adapter and, on bind, attaches a
 * ServiceClickListener to the item container.
 */
package mentor.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

public class ServiceHolder extends BaseViewHolder {
    public final ServiceMenuAdapter adapter;

    public ServiceHolder(ServiceMenuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onViewBound(View view) {
        getView(R.id.item).setOnClickListener(new ServiceClickListener(this));
    }
}
