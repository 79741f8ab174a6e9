/*
 * Connects BankcardServiceDialog to its inflated layout. The constructor finds the tip text view
 * and the call button, routes button clicks to onViewClicked, and copies the call_service string
 * into the dialog's phone field. unbind undoes the view wiring. The constructor must run before
 * the dialog reads tip or phone.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import android.content.res.Resources;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class BankcardServiceDialog_ViewBinding implements Unbinder {
    private BankcardServiceDialog target;

    private View viewBtnCall;

    public BankcardServiceDialog_ViewBinding(final BankcardServiceDialog target, View source) {
        this.target = target;

        View view;
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
        viewBtnCall = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // dismissal and the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.phone = res.getString(R.string.call_service);
    }

    @Override
    public void unbind() {
        BankcardServiceDialog target = this.target;
        // A second unbind fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tip = null;

        viewBtnCall.setOnClickListener(null);
        viewBtnCall = null;
    }
}
