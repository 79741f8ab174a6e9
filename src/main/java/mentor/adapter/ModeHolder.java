/*
 * Row holder for ModeAdapter that keeps the adapter reference the click listener needs and
 * attaches that listener to ll_container when the view is bound.
 */
package mentor.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

public class ModeHolder extends BaseViewHolder {
    public final ModeAdapter adapter;

    public ModeHolder(ModeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onViewBound(View view) {
        getView(R.id.ll_container).setOnClickListener(new ModeClickListener(this));
    }
}
