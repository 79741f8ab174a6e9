/*
 * Binds MineBankcardActivity's eight view fields from the root view and routes clicks on
 * btn_bind_function, img_bind and btn_unbind to the activity's onViewClicked(View), which tells
 * them apart by id. The binding keeps the three clickable views so unbind can detach their
 * listeners after it nulls the activity's fields. unbind may be called only once.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MineBankcardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks the binding as released.
     */
    public MineBankcardActivity target;
    public View bindFunctionView;
    public View imgBindView;
    /**
     * btn_unbind has no activity field, so this reference is the only way unbind can detach its
     * listener.
     */
    public View unbindView;

    @UiThread
    public MineBankcardActivity_ViewBinding(MineBankcardActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineBankcardActivity_ViewBinding(final MineBankcardActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is missing or when the
        // view is not of the given class.
        target.bankcardNullLayout = Utils.findRequiredViewAsType(source, R.id.bankcard_null_layout,
                "field 'bankcardNullLayout'", LinearLayout.class);
        target.bankcardImage = Utils.findRequiredViewAsType(source, R.id.bankcard_image,
                "field 'bankcardImage'", AppCompatImageView.class);
        target.bankcardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name,
                "field 'bankcardName'", AppCompatTextView.class);
        target.bankcardCodeEnd = Utils.findRequiredViewAsType(source, R.id.bankcard_code_end,
                "field 'bankcardCodeEnd'", AppCompatTextView.class);
        target.bankcardLayout = Utils.findRequiredViewAsType(source, R.id.bankcard_layout,
                "field 'bankcardLayout'", LinearLayout.class);

        View _btnBindFunction = Utils.findRequiredView(source, R.id.btn_bind_function,
                "field 'btnBindFunction' and method 'onViewClicked'");
        target.btnBindFunction = Utils.castView(_btnBindFunction, R.id.btn_bind_function,
                "field 'btnBindFunction'", TUITextView.class);
        bindFunctionView = _btnBindFunction;
        // Debounced: further clicks are ignored until the listener's posted re-enable runs, so a
        // double tap triggers one action.
        _btnBindFunction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        target.bankcardTip = Utils.findRequiredViewAsType(source, R.id.bankcard_tip,
                "field 'bankcardTip'", AppCompatTextView.class);

        View _imgBind = Utils.findRequiredView(source, R.id.img_bind,
                "field 'imgBind' and method 'onViewClicked'");
        target.imgBind = Utils.castView(_imgBind, R.id.img_bind,
                "field 'imgBind'", ImageView.class);
        imgBindView = _imgBind;
        _imgBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Bound for clicks only: the description names just the method, and no activity field is
        // assigned.
        View _btnUnbind = Utils.findRequiredView(source, R.id.btn_unbind,
                "method 'onViewClicked'");
        unbindView = _btnUnbind;
        _btnUnbind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineBankcardActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankcardNullLayout = null;
        target.bankcardImage = null;
        target.bankcardName = null;
        target.bankcardCodeEnd = null;
        target.bankcardLayout = null;
        target.btnBindFunction = null;
        target.bankcardTip = null;
        target.imgBind = null;
        // Detaching each listener releases the anonymous class that captured target, so the views
        // stop referencing the activity.
        bindFunctionView.setOnClickListener(null);
        bindFunctionView = null;

        imgBindView.setOnClickListener(null);
        imgBindView = null;

        unbindView.setOnClickListener(null);
        unbindView = null;
    }
}
