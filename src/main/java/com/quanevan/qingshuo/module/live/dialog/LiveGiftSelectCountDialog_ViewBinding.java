/*
 * Connects the gift-count dialog to its layout and routes its button clicks to the dialog. The
 * constructor looks up three views by id into the dialog's fields. It also wires six buttons
 * (cancel, the four preset counts and send) to the dialog's single onViewClicked handler, and
 * gathers the four preset views into the dialog's defaults array. Each clickable view is also kept
 * in a field here, so that unbind can clear the dialog's fields and detach every listener.
 * Construction must happen after the dialog's content view exists, and unbind may run only once.
 */
package com.quanevan.qingshuo.module.live.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.view.PressedSelectCountView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class LiveGiftSelectCountDialog_ViewBinding implements Unbinder {
    /**
     * Bound dialog; set to null by unbind and used to tell whether unbind has already run.
     */
    private LiveGiftSelectCountDialog target;

    /**
     * Click-wired views are held here only so unbind can remove their listeners later.
     */
    private View cancelView;
    private View default1View;
    private View default2View;
    private View default3View;
    private View default4View;
    private View clickableView;

    @UiThread
    public LiveGiftSelectCountDialog_ViewBinding(LiveGiftSelectCountDialog target) {
        // Uses the dialog window's decor view as the root for the lookups, so the layout must
        // already be set on the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveGiftSelectCountDialog_ViewBinding(final LiveGiftSelectCountDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so every
        // bound field is non-null once the constructor returns.
        target.selectCountView = Utils.findRequiredViewAsType(source, R.id.select_count_view, "field 'selectCountView'", PressedSelectCountView.class);
        target.giftImage = Utils.findRequiredViewAsType(source, R.id.gift_image, "field 'giftImage'", AppCompatImageView.class);
        target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
        // double tap reaches onViewClicked once; the handler tells the buttons apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_1, "method 'onViewClicked'");
        default1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_2, "method 'onViewClicked'");
        default2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_3, "method 'onViewClicked'");
        default3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_4, "method 'onViewClicked'");
        default4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        // Holds the send button; the field name differs from the others, but it is handled the
        // same way.
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four preset-count views are looked up again as TUITextView for the array. Each
        // lookup is required, so none is null and the array always has four entries, ordered
        // default_1 to default_4.
        target.defaults = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.default_1, "field 'defaults'", TUITextView.class),
                Utils.findRequiredViewAsType(source, R.id.default_2, "field 'defaults'", TUITextView.class),
                Utils.findRequiredViewAsType(source, R.id.default_3, "field 'defaults'", TUITextView.class),
                Utils.findRequiredViewAsType(source, R.id.default_4, "field 'defaults'", TUITextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGiftSelectCountDialog target = this.target;
        // A second call to unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectCountView = null;
        target.giftImage = null;
        target.giftName = null;
        target.defaults = null;

        // Listeners are detached so the views no longer hold the anonymous listeners that point
        // back to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        default1View.setOnClickListener(null);
        default1View = null;
        default2View.setOnClickListener(null);
        default2View = null;
        default3View.setOnClickListener(null);
        default3View = null;
        default4View.setOnClickListener(null);
        default4View = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
