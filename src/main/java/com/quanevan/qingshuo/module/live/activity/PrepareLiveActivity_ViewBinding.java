/*
 * Connects PrepareLiveActivity's fields to views in its layout and sends clicks on the label,
 * rule, image and confirm views to its onViewClicked. The constructor looks up each view once
 * under the given root and stores the cover images, title input, label button and rule button on
 * the activity. It also keeps each clickable view in a private field of its own. unbind may run
 * only once, and it clears those activity fields and removes every click listener.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class PrepareLiveActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null here means the bindings are already
	 * cleared.
	 */
	private PrepareLiveActivity target;

	/**
	 * Each clickable view is kept here only so unbind can remove its listener. btn_image and
	 * btn_confirm have no activity field, so these fields are the only references to them.
	 */
	private View view7f0900d2;
	private View view7f0900d6;
	private View view7f0900c7;
	private View view7f090187;

	@UiThread
	public PrepareLiveActivity_ViewBinding(PrepareLiveActivity target) {
		// Binding against the window's decor view lets any id in the activity's content be found.
		// The layout must already be set, or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PrepareLiveActivity_ViewBinding(final PrepareLiveActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view has another type. A layout
		// change that drops a view therefore fails here at bind time rather than later with a
		// null.
		target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
		target.ivSelectImage = Utils.findRequiredViewAsType(source, R.id.iv_select_image, "field 'ivSelectImage'",
				AppCompatImageView.class);
		target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", FilterEditText.class);
		view = Utils.findRequiredView(source, R.id.btn_label, "field 'btnLabel' and method 'onViewClicked'");
		target.btnLabel = Utils.castView(view, R.id.btn_label, "field 'btnLabel'", TUITextView.class);
		view7f0900c7 = view;
		// The label, rule, image and confirm views all route to the same onViewClicked, which must
		// tell them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_rule, "field 'btnRule' and method 'onViewClicked'");
		target.btnRule = Utils.castView(view, R.id.btn_rule, "field 'btnRule'", AppCompatTextView.class);
		view7f090187 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_image, "method 'onViewClicked'");
		view7f0900d6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
		view7f0900d2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PrepareLiveActivity target = this.target;
		// A second call throws, because the first call nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.image = null;
		target.ivSelectImage = null;
		target.etTitle = null;
		target.btnLabel = null;
		target.btnRule = null;

		// Listeners are removed before the references are dropped, so the views stop holding
		// anonymous listeners that capture the activity.
		view7f0900c7.setOnClickListener(null);
		view7f0900c7 = null;
		view7f090187.setOnClickListener(null);
		view7f090187 = null;
		view7f0900d6.setOnClickListener(null);
		view7f0900d6 = null;
		view7f0900d2.setOnClickListener(null);
		view7f0900d2 = null;
	}
}
