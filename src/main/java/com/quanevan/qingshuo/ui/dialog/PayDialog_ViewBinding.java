/*
 * Binds a PayDialog's views from its layout and routes taps on the WeChat image, the Alipay image
 * and the confirm button to the dialog's single onViewClicked handler. The constructor must run
 * after the dialog's content is in place, because each lookup is required and fails when its id is
 * missing or the view has the wrong type. Only the clickable views are kept in fields here, so
 * that unbind can detach their listeners. unbind then clears both the dialog's fields and this
 * object's, and it may run only once.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayDialog_ViewBinding implements Unbinder {
	public PayDialog target;
	public View viewImgAlipay;
	public View viewImgWeChat;
	public View viewBtnConfirm;

	@UiThread
	public PayDialog_ViewBinding(PayDialog target) {
		// The one-argument form searches the dialog window's decor view, so every id must be
		// somewhere in the dialog's window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PayDialog_ViewBinding(final PayDialog target, View source) {
		this.target = target;
		View view = Utils.findRequiredView(source, R.id.img_weChat, "field 'imgWeChat' and method 'onViewClicked'");
		target.imgWeChat = Utils.castView(view, R.id.img_weChat, "field 'imgWeChat'", TUIImageView.class);
		this.viewImgWeChat = view;
		// Debounced listener: rapid repeat taps are dropped, and each accepted tap is forwarded
		// with the tapped view so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		View view2 = Utils.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay' and method 'onViewClicked'");
		target.imgAlipay = Utils.castView(view2, R.id.img_alipay, "field 'imgAlipay'", TUIImageView.class);
		this.viewImgAlipay = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// These four views get no listener, so they are found and cast in one step and are not
		// remembered here.
		target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TUITextView.class);
		target.switchviewBalance = Utils.findRequiredViewAsType(source, R.id.switchview_balance, "field 'switchviewBalance'", SwitchView.class);
		target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
		View view3 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
		target.btnConfirm = Utils.castView(view3, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
		this.viewBtnConfirm = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.layoutPayBalance = Utils.findRequiredViewAsType(source, R.id.layout_pay_balance, "field 'layoutPayBalance'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PayDialog target = this.target;
		// A null target means unbind already ran, so a second call falls through to the exception.
		if (target != null) {
			this.target = null;
			target.imgWeChat = null;
			target.imgAlipay = null;
			target.tvBalance = null;
			target.switchviewBalance = null;
			target.totalPrice = null;
			target.btnConfirm = null;
			target.layoutPayBalance = null;
			this.viewImgWeChat.setOnClickListener(null);
			this.viewImgWeChat = null;
			this.viewImgAlipay.setOnClickListener(null);
			this.viewImgAlipay = null;
			this.viewBtnConfirm.setOnClickListener(null);
			this.viewBtnConfirm = null;
			return;
		}
		throw new IllegalStateException("Bindings already cleared.");
	}
}
