/*
 * Fills the two image fields of a ContentLoadingView from a source view tree and clears them again
 * on unbind. The one-argument constructor searches the view itself. Each lookup fails with an
 * error naming the field if the id is absent or the view has the wrong type.
 */
package com.quanevan.qingshuo.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class ContentLoadingView_ViewBinding implements Unbinder {
    public ContentLoadingView target;

    @UiThread
    public ContentLoadingView_ViewBinding(ContentLoadingView target) {
        this(target, target);
    }

    @UiThread
    public ContentLoadingView_ViewBinding(ContentLoadingView target, View source) {
        this.target = target;

        target.imageAnim = Utils.findRequiredViewAsType(source, R.id.image_anim, "field 'imageAnim'", ImageView.class);
        target.imageFinish = Utils.findRequiredViewAsType(source, R.id.image_finish, "field 'imageFinish'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentLoadingView target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAnim = null;
        target.imageFinish = null;
    }
}
