/*
 * Connects ReleasePredictActivity's fields to views in its layout and routes clicks to its single
 * onViewClicked. The routed views are the date, label and image buttons, the four share icons and
 * submit, and onViewClicked switches on the view id. Views are found under the given root and
 * stored on the activity. Each clickable view is also kept in a private field so that unbind can
 * remove its listener. unbind clears everything once and throws if called again.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class ReleasePredictActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; this null guards against a second unbind.
	 */
	private ReleasePredictActivity target;

	/**
	 * References kept only for unbind; submit and btn_image have no activity field of their own.
	 */
	private View view7f0900d2;
	private View view7f0900a8;
	private View view7f0900c7;
	private View view7f0900d6;
	private View view7f090435;
	private View view7f090334;
	private View view7f090303;
	private View view7f09042e;

	@UiThread
	public ReleasePredictActivity_ViewBinding(ReleasePredictActivity target) {
		// Using the decor view as root makes every id in the activity's content reachable; the
		// content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ReleasePredictActivity_ViewBinding(final ReleasePredictActivity target, View source) {
		this.target = target;

		View view;
		// Required lookups throw when an id is missing or the view has another type, so layout
		// changes surface here at bind time.
		target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
		target.ivSelectImage = Utils.findRequiredViewAsType(source, R.id.iv_select_image, "field 'ivSelectImage'",
				AppCompatImageView.class);
		target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", FilterEditText.class);
		view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
		target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", TUITextView.class);
		view7f0900a8 = view;
		// The debouncing listener drops a second tap in quick succession, so a double tap does not
		// run onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_label, "field 'btnLabel' and method 'onViewClicked'");
		target.btnLabel = Utils.castView(view, R.id.btn_label, "field 'btnLabel'", TUITextView.class);
		view7f0900c7 = view;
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
		// The share icons are bound for clicks here and again below as the ivItems array; both
		// lookups return the same views.
		view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
		view7f090435 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_wechatcircle, "method 'onViewClicked'");
		view7f090334 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
		view7f090303 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_sina, "method 'onViewClicked'");
		view7f09042e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
		view7f0900d2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The array order iv_wechat, iv_wechatcircle, iv_qq, iv_sina gives the indexes used by the
		// activity's share selection. Every element comes from a required lookup, so none is null
		// and the array keeps all four.
		target.ivItems = Utils.arrayFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivItems'", TUIImageView.class), 
				Utils.findRequiredViewAsType(source, R.id.iv_wechatcircle, "field 'ivItems'", TUIImageView.class), 
				Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivItems'", TUIImageView.class), 
				Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'ivItems'", TUIImageView.class));
	}

	@Override
	@CallSuper
	public void unbind() {
		ReleasePredictActivity target = this.target;
		// Thrown on a second call, since the first call nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.image = null;
		target.ivSelectImage = null;
		target.etTitle = null;
		target.btnDate = null;
		target.btnLabel = null;
		// Clearing ivItems as well as the single fields drops every view reference held on the
		// activity.
		target.ivItems = null;

		// Each listener is removed before its reference is dropped, so the views stop holding
		// listeners that capture the activity.
		view7f0900a8.setOnClickListener(null);
		view7f0900a8 = null;
		view7f0900c7.setOnClickListener(null);
		view7f0900c7 = null;
		view7f0900d6.setOnClickListener(null);
		view7f0900d6 = null;
		view7f090435.setOnClickListener(null);
		view7f090435 = null;
		view7f090334.setOnClickListener(null);
		view7f090334 = null;
		view7f090303.setOnClickListener(null);
		view7f090303 = null;
		view7f09042e.setOnClickListener(null);
		view7f09042e = null;
		view7f0900d2.setOnClickListener(null);
		view7f0900d2 = null;
	}
}
