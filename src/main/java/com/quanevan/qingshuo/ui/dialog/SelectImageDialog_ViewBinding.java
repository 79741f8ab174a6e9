/*
 * Binds the image-source sheet's title and its four option buttons, and routes taps on those
 * buttons and on the cancel button to the sheet's onViewClicked handler. The cancel view is looked
 * up only for its listener and is never stored on the dialog, so its only reference is kept here.
 * unbind clears the dialog's five view fields, detaches all five listeners and may run only once.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectImageDialog_ViewBinding implements Unbinder {
	public SelectImageDialog target;
	public View viewBtnCamera;
	public View viewBtnRepository;
	public View viewBtnDelete;
	public View viewBtnAlbum;
	public View viewBtnCancel;

	@UiThread
	public SelectImageDialog_ViewBinding(SelectImageDialog target) {
		// Searches the dialog window's decor view for every id.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SelectImageDialog_ViewBinding(final SelectImageDialog target, View source) {
		this.target = target;
		// The title has no click handling, so it is found and cast in one step.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
		View view2 = Utils.findRequiredView(source, R.id.btn_repository, "field 'btnRepository' and method 'onViewClicked'");
		target.btnRepository = Utils.castView(view2, R.id.btn_repository, "field 'btnRepository'", AppCompatTextView.class);
		this.viewBtnRepository = view2;
		// Each debounced listener passes the tapped view through, and the handler tells the
		// buttons apart by its id.
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View view3 = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
		target.btnDelete = Utils.castView(view3, R.id.btn_delete, "field 'btnDelete'", AppCompatTextView.class);
		this.viewBtnDelete = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View view4 = Utils.findRequiredView(source, R.id.btn_album, "field 'btnAlbum' and method 'onViewClicked'");
		target.btnAlbum = Utils.castView(view4, R.id.btn_album, "field 'btnAlbum'", AppCompatTextView.class);
		this.viewBtnAlbum = view4;
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View view5 = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onViewClicked'");
		target.btnCamera = Utils.castView(view5, R.id.btn_camera, "field 'btnCamera'", AppCompatTextView.class);
		this.viewBtnCamera = view5;
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Cancel is found only for its listener, so its lookup message names just the method and
		// no dialog field is assigned.
		View view6 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
		this.viewBtnCancel = view6;
		view6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectImageDialog target = this.target;
		// A null target means unbind already ran; the second call throws instead of touching views
		// that were already cleared.
		if (target != null) {
			this.target = null;
			target.tvTitle = null;
			target.btnRepository = null;
			target.btnDelete = null;
			target.btnAlbum = null;
			target.btnCamera = null;
			// Listeners are removed so the views no longer reach the dialog through the handler.
			this.viewBtnRepository.setOnClickListener(null);
			this.viewBtnRepository = null;
			this.viewBtnDelete.setOnClickListener(null);
			this.viewBtnDelete = null;
			this.viewBtnAlbum.setOnClickListener(null);
			this.viewBtnAlbum = null;
			this.viewBtnCamera.setOnClickListener(null);
			this.viewBtnCamera = null;
			this.viewBtnCancel.setOnClickListener(null);
			this.viewBtnCancel = null;
			return;
		}
		throw new IllegalStateException("Bindings already cleared.");
	}
}
