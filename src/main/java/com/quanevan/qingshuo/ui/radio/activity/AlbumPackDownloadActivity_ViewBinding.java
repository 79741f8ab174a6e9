/*
 * Connects AlbumPackDownloadActivity to its inflated layout: the constructor looks up four views
 * into the activity's fields and attaches a click listener to four ids, all routed to
 * onViewClicked, and unbind reverses both steps. Butter Knife's findRequiredView and
 * findRequiredViewAsType throw when an id is missing or of the wrong type, so the layout must
 * contain every id used here.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class AlbumPackDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private AlbumPackDownloadActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the download button is both a bound
     * field and a click target, the other three are click targets only.
     */
    private View viewBtnDownload;
    private View viewBtnBack;
    private View viewBtnMineDownload;
    private View viewBtnSelectAll;

    public AlbumPackDownloadActivity_ViewBinding(final AlbumPackDownloadActivity target, View source) {
        this.target = target;

        View view;
        target.selectAllView = Utils.findRequiredViewAsType(source, R.id.select_all_view, "field 'selectAllView'", AppCompatImageView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", CompatTextView.class);
        viewBtnDownload = view;
        // DebouncingOnClickListener ignores further clicks on any debouncing listener until it is
        // re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mine_download, "method 'onViewClicked'");
        viewBtnMineDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_all, "method 'onViewClicked'");
        viewBtnSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind throws instead of touching fields that are already null.
        AlbumPackDownloadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.selectAllView = null;
        target.count = null;
        target.recyclerContent = null;
        target.btnDownload = null;

        // Listeners are removed before the references are dropped so the views no longer point
        // back into the activity.
        viewBtnDownload.setOnClickListener(null);
        viewBtnDownload = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnMineDownload.setOnClickListener(null);
        viewBtnMineDownload = null;
        viewBtnSelectAll.setOnClickListener(null);
        viewBtnSelectAll = null;
    }
}
