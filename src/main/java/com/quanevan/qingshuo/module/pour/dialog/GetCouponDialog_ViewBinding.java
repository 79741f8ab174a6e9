/*
 * Connects a GetCouponDialog to its views. It fills the imgPic field and sends clicks on
 * img_get_coupon1 and img_close1 to the single onClicked(View) method through debouncing
 * listeners. Both views are kept so unbind can remove the listeners. Unbind clears the target,
 * imgPic and both listeners, and it throws if called twice.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class GetCouponDialog_ViewBinding implements Unbinder {
	private GetCouponDialog target;

	private View view2131296747;

	private View view2131296725;

	@UiThread
	public GetCouponDialog_ViewBinding(GetCouponDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GetCouponDialog_ViewBinding(final GetCouponDialog target, View source) {
		this.target = target;

		View view;
		// The lookup fails if img_pic is missing from the layout or is not an ImageView.
		target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.img_get_coupon1, "method 'onClicked'");
		view2131296747 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Passes the clicked view on so onClicked can switch on its id.
				target.onClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_close1, "method 'onClicked'");
		view2131296725 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClicked(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		// Copies the target into a local variable so that imgPic can still be cleared after
		// this.target is set to null.
		GetCouponDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgPic = null;

		view2131296747.setOnClickListener(null);
		view2131296747 = null;
		view2131296725.setOnClickListener(null);
		view2131296725 = null;
	}
}
