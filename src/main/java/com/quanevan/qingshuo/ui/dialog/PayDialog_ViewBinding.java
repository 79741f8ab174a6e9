package com.quanevan.qingshuo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.SwitchView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import r2.c_2;
import r2.g_2;

/**
 * Binds PayDialog's views and sends clicks on the WeChat, Alipay and confirm views to
 * onViewClicked. Each clickable view is also kept in a field of its own, so unbind can remove its
 * listener after the dialog's own fields are cleared.
 */
public class PayDialog_ViewBinding implements Unbinder {
	public PayDialog target;
	public View viewImgAlipay;
	public View viewImgWeChat;
	public View viewBtnConfirm;

	@a1_2
	public PayDialog_ViewBinding(PayDialog target) {
		// The dialog window's decor view is the source for every binding below.
		this(target, target.getWindow().getDecorView());
	}

	@a1_2
	public PayDialog_ViewBinding(final PayDialog target, View source) {
		this.target = target;
		View view = g_2.e(source, R.id.img_weChat, "field 'imgWeChat' and method 'onViewClicked'");
		target.imgWeChat = g_2.c(view, R.id.img_weChat, "field 'imgWeChat'", TUIImageView.class);
		this.viewImgWeChat = view;
		view.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		View view2 = g_2.e(source, R.id.img_alipay, "field 'imgAlipay' and method 'onViewClicked'");
		target.imgAlipay = g_2.c(view2, R.id.img_alipay, "field 'imgAlipay'", TUIImageView.class);
		this.viewImgAlipay = view2;
		view2.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvBalance = g_2.f(source, R.id.tv_balance, "field 'tvBalance'", TUITextView.class);
		target.switchviewBalance = g_2.f(source, R.id.switchview_balance, "field 'switchviewBalance'", SwitchView.class);
		target.totalPrice = g_2.f(source, R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
		View view3 = g_2.e(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
		target.btnConfirm = g_2.c(view3, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
		this.viewBtnConfirm = view3;
		view3.setOnClickListener(new c_2() {
			@Override
			public void b(View v) {
				target.onViewClicked(v);
			}
		});
		target.layoutPayBalance = g_2.f(source, R.id.layout_pay_balance, "field 'layoutPayBalance'", LinearLayout.class);
	}

	@Override
	@i_2
	public void unbind() {
		PayDialog target = this.target;
		// target is the only record of the bound state: a second unbind finds it null and throws
		// instead of clearing twice.
		if (target != null) {
			this.target = null;
			target.imgWeChat = null;
			target.imgAlipay = null;
			target.tvBalance = null;
			target.switchviewBalance = null;
			target.totalPrice = null;
			target.btnConfirm = null;
			target.layoutPayBalance = null;
			// Listeners are removed through the saved view fields, because the matching dialog
			// fields were set to null just above.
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
