/*
 * Binds the loading dialog's image and tip views by id into the dialog's fields, and clears them
 * again on unbind. Binding must happen after the dialog's layout is set.
 */
package com.quanevan.qingshuo.module.live.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LiveLoadingDialog_ViewBinding implements Unbinder {
    private LiveLoadingDialog target;

    @UiThread
    public LiveLoadingDialog_ViewBinding(LiveLoadingDialog target) {
        // Looks the views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveLoadingDialog_ViewBinding(LiveLoadingDialog target, View source) {
        this.target = target;

        // Throws if either id is absent or the view has another type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveLoadingDialog target = this.target;
        // Only the first unbind succeeds; any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.tip = null;
    }
}
