/*
 * Binds the coupon screen's RecyclerView to the activity's recyclerContent field and clears that
 * field on unbind. The view must exist under the source view, or the lookup fails. unbind may run
 * only once.
 */
package com.quanevan.qingshuo.module.pour.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class CouponActivity_ViewBinding implements Unbinder {
    
    private CouponActivity target;
    
    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;
        
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // A second unbind throws, since target was already cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.recyclerContent = null;
    }
}
