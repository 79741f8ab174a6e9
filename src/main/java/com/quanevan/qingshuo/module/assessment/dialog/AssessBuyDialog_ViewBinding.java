/*
 * Binds the purchase dialog's views and clicks through ButterKnife. The constructor looks up six
 * views by resource id and writes them into the dialog's fields. It also attaches a debouncing
 * click listener to five clickable views, and every one of those listeners forwards to the
 * dialog's onClick(View). The clickable views are kept in this object so unbind() can detach their
 * listeners. Construction must happen after the dialog's layout is inflated. unbind() may run only
 * once, and afterwards the dialog's view fields are null.
 */
package com.quanevan.qingshuo.module.assessment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessBuyDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. unbind() sets it to null and checks it to detect a
     * repeated unbind.
     */
    public AssessBuyDialog target;

    /**
     * These views each hold a listener. They are stored only so unbind() can remove that listener
     * again.
     */
    public View btnCancelView;
    public View btnConfirmView;
    public View btnPayWechatView;
    public View imgWeChatView;
    public View btnPayAlipayView;

    @UiThread
    public AssessBuyDialog_ViewBinding(AssessBuyDialog target) {
        // Searches the dialog window's decor view, so the dialog's content view must already be
        // set; otherwise every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessBuyDialog_ViewBinding(final AssessBuyDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with the quoted field description when the id is missing
        // from the layout or the view is not of the given class.
        target.showImage = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'showImage'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", PFMTextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", PFMTextView.class);
        // The view with id img_weChat does two jobs from one lookup: it is cast into the imgGold
        // field and it also receives a click listener.
        view = Utils.findRequiredView(source, R.id.img_weChat, "field 'imgGold' and method 'onClick'");
        target.imgGold = Utils.castView(view, R.id.img_weChat, "field 'imgGold'", TUIImageView.class);
        imgWeChatView = view;
        // The debouncing base class drops a click that follows another before the main thread
        // re-enables clicks. This check is shared across all debounced views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutPayBalance = Utils.findRequiredViewAsType(source, R.id.layout_pay_balance, "field 'layoutPayBalance'", LinearLayout.class);
        // Cancel and the buttons after it are bound only for clicks. The dialog has no fields for
        // them, so onClick must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onClick'");
        btnPayWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onClick'");
        btnPayAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AssessBuyDialog target = this.target;
        // The first unbind() nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the dialog that reads these fields gets null.
        target.showImage = null;
        target.title = null;
        target.desc = null;
        target.price = null;
        target.imgGold = null;
        target.layoutPayBalance = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the dialog, before the view field is cleared.
        imgWeChatView.setOnClickListener(null);
        imgWeChatView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnPayWechatView.setOnClickListener(null);
        btnPayWechatView = null;
        btnPayAlipayView.setOnClickListener(null);
        btnPayAlipayView = null;
    }
}
