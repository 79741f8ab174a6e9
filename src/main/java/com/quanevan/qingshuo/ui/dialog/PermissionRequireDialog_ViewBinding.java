package com.quanevan.qingshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Binds the title, the content and both function buttons. Both buttons call the same
 * onViewClicked, which tells them apart by view id.
 */
public class PermissionRequireDialog_ViewBinding implements Unbinder {
	public PermissionRequireDialog target;
	public View viewBtnFunction1;
	public View viewBtnFunction2;

	@a1_2
	public PermissionRequireDialog_ViewBinding(PermissionRequireDialog target) {
		// The dialog window's decor view is the source for every binding below.
		this(target, target.getWindow().getDecorView());
	}

	@a1_2
	public PermissionRequireDialog_ViewBinding(final PermissionRequireDialog target, View source) {
		this.target = target;
		target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvContent = g_2.f(source, R.id.tv_content, "field 'tvContent'", TextView.class);
		View view2 = g_2.e(source, R.id.btn_function_1, "field 'btnFunction1' and method 'onViewClicked'");
		target.btnFunction1 = g_2.c(view2, R.id.btn_function_1, "field 'btnFunction1'", TextView.class);
		this.viewBtnFunction1 = view2;
		view2.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		View view3 = g_2.e(source, R.id.btn_function_2, "field 'btnFunction2' and method 'onViewClicked'");
		target.btnFunction2 = g_2.c(view3, R.id.btn_function_2, "field 'btnFunction2'", TextView.class);
		this.viewBtnFunction2 = view3;
		view3.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@i_2
	public void unbind() {
		PermissionRequireDialog target = this.target;
		// A null target means the bindings were already cleared, and a second call throws.
		if (target != null) {
			this.target = null;
			target.tvTitle = null;
			target.tvContent = null;
			target.btnFunction1 = null;
			target.btnFunction2 = null;
			// Listeners are cleared through the saved view references, because the dialog's button
			// fields are already null at this point.
			this.viewBtnFunction1.setOnClickListener(null);
			this.viewBtnFunction1 = null;
			this.viewBtnFunction2.setOnClickListener(null);
			this.viewBtnFunction2 = null;
			return;
		}
		throw new IllegalStateException("Bindings already cleared.");
	}
}
