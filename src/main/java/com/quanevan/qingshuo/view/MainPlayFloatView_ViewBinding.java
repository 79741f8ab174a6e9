/*
 * Connects MainPlayFloatView's fields to its child views by id and sends taps on the play/pause
 * and close buttons to onViewClicked; unbind undoes both. The constructor needs every listed id
 * present in src with the expected type. unbind may run only once.
 */
package com.quanevan.qingshuo.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.crop.CropFrameLayout;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainPlayFloatView_ViewBinding implements Unbinder {
    public MainPlayFloatView target;

    public View btnPlayFunctionView;
    public View btnCloseView;

    @UiThread
    public MainPlayFloatView_ViewBinding(MainPlayFloatView dst) {
        // Searches the target's own children, since the layout was inflated into the view itself.
        this(dst, dst);
    }

    @UiThread
    public MainPlayFloatView_ViewBinding(final MainPlayFloatView dst, View src) {
        this.target = dst;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout mismatches surface when binding.
        dst.image = Utils.findRequiredViewAsType(src, R.id.image, "field 'image'", AppCompatImageView.class);
        dst.imageContainer = Utils.findRequiredViewAsType(src, R.id.image_container, "field 'imageContainer'", CropFrameLayout.class);
        dst.title = Utils.findRequiredViewAsType(src, R.id.title, "field 'title'", AppCompatTextView.class);
        dst.time = Utils.findRequiredViewAsType(src, R.id.time, "field 'time'", AppCompatTextView.class);
        dst.subTitle = Utils.findRequiredViewAsType(src, R.id.sub_title, "field 'subTitle'", AppCompatTextView.class);
        dst.infoLayout = Utils.findRequiredViewAsType(src, R.id.info_layout, "field 'infoLayout'", ConstraintLayout.class);
        // The view is also kept in btnPlayFunctionView so unbind can remove its click listener.
        view = Utils.findRequiredView(src, R.id.btn_play_function, "field 'btnPlayFunction' and method 'onViewClicked'");
        dst.btnPlayFunction = Utils.castView(view, R.id.btn_play_function, "field 'btnPlayFunction'", TUIImageView.class);
        this.btnPlayFunctionView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dst.onViewClicked(v);
            }
        });
        dst.btnUp = Utils.findRequiredViewAsType(src, R.id.btn_up, "field 'btnUp'", AppCompatImageView.class);
        // btn_close has no field on the target; only its View is kept, for unbind.
        view = Utils.findRequiredView(src, R.id.btn_close, "method 'onViewClicked'");
        this.btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dst.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainPlayFloatView dst = this.target;
        // A second call throws, because the first one cleared target.
        if (dst == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        dst.image = null;
        dst.imageContainer = null;
        dst.title = null;
        dst.time = null;
        dst.subTitle = null;
        dst.infoLayout = null;
        dst.btnPlayFunction = null;
        dst.btnUp = null;

        this.btnPlayFunctionView.setOnClickListener(null);
        this.btnPlayFunctionView = null;
        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;
    }

}
