/*
 * Looks up the permission dialog's title, content and two button views, and sends taps on either
 * button to its onViewClicked handler. The button views are also held here so unbind can remove
 * their listeners after nulling the dialog's fields. unbind works once and throws on a repeat
 * call.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionRequireDialog_ViewBinding implements Unbinder {
	public PermissionRequireDialog target;
	public View viewBtnFunction1;
	public View viewBtnFunction2;

	@UiThread
	public PermissionRequireDialog_ViewBinding(PermissionRequireDialog target) {
		// Uses the dialog window's decor view as the search root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PermissionRequireDialog_ViewBinding(final PermissionRequireDialog target, View source) {
		this.target = target;
		// Required lookups fail at once if the id is missing or the view is not a TextView.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
		View view2 = Utils.findRequiredView(source, R.id.btn_function_1, "field 'btnFunction1' and method 'onViewClicked'");
		target.btnFunction1 = Utils.castView(view2, R.id.btn_function_1, "field 'btnFunction1'", TextView.class);
		this.viewBtnFunction1 = view2;
		// Debounced tap forwarding: a rapid repeat tap is dropped, and the tapped view is passed
		// through so the handler can tell the two buttons apart by id.
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View view3 = Utils.findRequiredView(source, R.id.btn_function_2, "field 'btnFunction2' and method 'onViewClicked'");
		target.btnFunction2 = Utils.castView(view3, R.id.btn_function_2, "field 'btnFunction2'", TextView.class);
		this.viewBtnFunction2 = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PermissionRequireDialog target = this.target;
		if (target != null) {
			this.target = null;
			target.tvTitle = null;
			target.tvContent = null;
			target.btnFunction1 = null;
			target.btnFunction2 = null;
			this.viewBtnFunction1.setOnClickListener(null);
			this.viewBtnFunction1 = null;
			this.viewBtnFunction2.setOnClickListener(null);
			this.viewBtnFunction2 = null;
			return;
		}
		throw new IllegalStateException("Bindings already cleared.");
	}
}
