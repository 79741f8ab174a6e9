/*
 * Looks up the four views that LiveEndConnectActivity declares with @BindView inside a given root
 * and assigns them to its fields; none of them gets a click handler. unbind nulls those fields and
 * throws on a second call, using the cleared target as the marker.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveEndConnectActivity_ViewBinding implements Unbinder {
    private LiveEndConnectActivity target;

    @UiThread
    public LiveEndConnectActivity_ViewBinding(LiveEndConnectActivity target) {
        // The decor view root requires the activity's layout to be set first, because each lookup
        // throws when its view is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveEndConnectActivity_ViewBinding(LiveEndConnectActivity target, View source) {
        this.target = target;

        // statusFakeView is kept as a plain View, so no type check or cast is done.
        target.statusFakeView = Utils.findRequiredView(source, R.id.status_fake_view, "field 'statusFakeView'");
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveEndConnectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusFakeView = null;
        target.tip = null;
        target.swipeLayout = null;
        target.recyclerContent = null;
    }
}
