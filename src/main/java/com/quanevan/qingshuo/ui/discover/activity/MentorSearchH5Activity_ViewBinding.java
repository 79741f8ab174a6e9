/*
 * Attaches all four view fields of the search activity, each looked up as a required view of the
 * expected type, so a missing or wrongly typed view fails while binding. unbind nulls every field
 * and throws if it is called a second time.
 */
package com.quanevan.qingshuo.ui.discover.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TabSearchView;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class MentorSearchH5Activity_ViewBinding implements Unbinder {

    public MentorSearchH5Activity_ViewBinding(MentorSearchH5Activity target, View source) {
        this.target = target;

        target.tabSearchView = Utils.findRequiredViewAsType(source, R.id.tab_search_view, "field 'tabSearchView'", TabSearchView.class);
        target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    public void unbind() {
        MentorSearchH5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is read into a local before the field is cleared, so the null check catches a
        // second unbind while the local still reaches the fields to null.
        this.target = null;

        target.tabSearchView = null;
        target.recyclerHistory = null;
        target.historyLayout = null;
        target.h5Layout = null;
    }

    private MentorSearchH5Activity target;
}
