package com.quanevan.qingshuo.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Binds five clickable views, and all of them call onViewClicked. The dialog has no field for
 * btn_cancel, so this class holds its only reference, which unbind needs.
 */
public class SelectImageDialog_ViewBinding implements Unbinder {
	public SelectImageDialog target;
	public View viewBtnCamera;
	public View viewBtnRepository;
	public View viewBtnDelete;
	public View viewBtnAlbum;
	public View viewBtnCancel;

	@a1_2
	public SelectImageDialog_ViewBinding(SelectImageDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@a1_2
	public SelectImageDialog_ViewBinding(final SelectImageDialog target, View source) {
		this.target = target;
		target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
		View view2 = g_2.e(source, R.id.btn_repository, "field 'btnRepository' and method 'onViewClicked'");
		target.btnRepository = g_2.c(view2, R.id.btn_repository, "field 'btnRepository'", AppCompatTextView.class);
		this.viewBtnRepository = view2;
		view2.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		View view3 = g_2.e(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
		target.btnDelete = g_2.c(view3, R.id.btn_delete, "field 'btnDelete'", AppCompatTextView.class);
		this.viewBtnDelete = view3;
		view3.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		View view4 = g_2.e(source, R.id.btn_album, "field 'btnAlbum' and method 'onViewClicked'");
		target.btnAlbum = g_2.c(view4, R.id.btn_album, "field 'btnAlbum'", AppCompatTextView.class);
		this.viewBtnAlbum = view4;
		view4.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		View view5 = g_2.e(source, R.id.btn_camera, "field 'btnCamera' and method 'onViewClicked'");
		target.btnCamera = g_2.c(view5, R.id.btn_camera, "field 'btnCamera'", AppCompatTextView.class);
		this.viewBtnCamera = view5;
		view5.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		// Cancel is bound for its click alone: no dialog field receives it, so the description
		// names only the method.
		View view6 = g_2.e(source, R.id.btn_cancel, "method 'onViewClicked'");
		this.viewBtnCancel = view6;
		view6.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@i_2
	public void unbind() {
		SelectImageDialog target = this.target;
		// A null target means unbind already ran, and a repeated call throws.
		if (target != null) {
			this.target = null;
			target.tvTitle = null;
			target.btnRepository = null;
			target.btnDelete = null;
			target.btnAlbum = null;
			target.btnCamera = null;
			// Listeners are removed through the view fields saved in this class, because the
			// dialog's fields were cleared above.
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
