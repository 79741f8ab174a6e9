/*
 * Links the tv_add view of a BalanceLessDialog to its onClicked method through a debouncing click
 * listener, and keeps that view so unbind can detach it. Unbind clears both the target and the
 * listener.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class BalanceLessDialog_ViewBinding implements Unbinder {
	private BalanceLessDialog target;

	private View view2131297355;

	@UiThread
	public BalanceLessDialog_ViewBinding(BalanceLessDialog target) {
		// Uses the dialog window's decor view as the search root, so the window and its content
		// must already exist when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BalanceLessDialog_ViewBinding(final BalanceLessDialog target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicked'");
		view2131297355 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClicked();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		// A second unbind throws, because the first call has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view2131297355.setOnClickListener(null);
		view2131297355 = null;
	}
}
