/*
 * Binds a LivePredictFragment to its inflated layout. The constructor looks up the recycler and
 * refresh views by id and stores them in the fragment's fields, and unbind sets those fields back
 * to null. Each binding can be unbound once; a second call throws.
 */
package com.quanevan.qingshuo.module.live.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LivePredictFragment_ViewBinding implements Unbinder {
    private LivePredictFragment target;

    @UiThread
    public LivePredictFragment_ViewBinding(LivePredictFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is another type, so layout
        // mismatches show up at bind time.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recyclerContent, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePredictFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check above.
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
