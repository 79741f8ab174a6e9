/*
 * Connects a WithdrawActivity to its inflated layout. The constructor looks up the toolbar, the
 * card views, the bind button, the balance text and the amount field by id and stores them in the
 * activity's fields. It sends clicks from the bind, withdraw-all and withdraw buttons to
 * onViewClicked, which switches on the view id. The three clickable views are kept so unbind can
 * remove their listeners after nulling the fields, and unbind may run only once.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value makes a second unbind throw.
     */
    private WithdrawActivity target;

    private View viewBtnBindBankcard;
    private View viewBtnWithdrawAll;
    private View viewBtnWithdraw;

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source){
        this.target=target;

        target.toolbar=Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",TitleToolBar.class);
        target.bankcardImage=Utils.findRequiredViewAsType(source,R.id.bankcard_image,"field 'bankcardImage'",AppCompatImageView.class);
        target.bankcardName=Utils.findRequiredViewAsType(source,R.id.bankcard_name,"field 'bankcardName'",AppCompatTextView.class);
        target.bankcardType=Utils.findRequiredViewAsType(source,R.id.bankcard_type,"field 'bankcardType'",AppCompatTextView.class);
        target.bankcardLayout=Utils.findRequiredViewAsType(source,R.id.bankcard_layout,"field 'bankcardLayout'",RelativeLayout.class);

        View view;
        // The bind button serves as both a field and a click source, so it is found once and then
        // cast to CompatTextView; a missing view or a wrong type throws IllegalStateException with
        // the quoted description.
        view=Utils.findRequiredView(source,R.id.btn_bind_bankcard,"field 'btnBindBankcard' and method 'onViewClicked'");
        target.btnBindBankcard=Utils.castView(view,R.id.btn_bind_bankcard,"field 'btnBindBankcard'",CompatTextView.class);
        viewBtnBindBankcard=view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after the previous one, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.priceAvailable=Utils.findRequiredViewAsType(source,R.id.price_available,"field 'priceAvailable'",AppCompatTextView.class);
        target.etContent=Utils.findRequiredViewAsType(source,R.id.et_content,"field 'etContent'",AppCompatEditText.class);

        // Withdraw-all and withdraw have no fields on the activity, so only their listeners are
        // set and their views kept.
        view=Utils.findRequiredView(source,R.id.btn_withdraw_all,"method 'onViewClicked'");
        viewBtnWithdrawAll=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view=Utils.findRequiredView(source,R.id.btn_withdraw,"method 'onViewClicked'");
        viewBtnWithdraw=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(){
        WithdrawActivity target=this.target;
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before releasing anything means the binder counts as cleared even if a
        // later step throws.
        this.target=null;

        target.toolbar=null;
        target.bankcardImage=null;
        target.bankcardName=null;
        target.bankcardType=null;
        target.bankcardLayout=null;
        target.btnBindBankcard=null;
        target.priceAvailable=null;
        target.etContent=null;

        // Removing the listeners lets the anonymous listeners, which hold the activity, be
        // released along with the views.
        viewBtnBindBankcard.setOnClickListener(null);
        viewBtnBindBankcard=null;
        viewBtnWithdrawAll.setOnClickListener(null);
        viewBtnWithdrawAll=null;
        viewBtnWithdraw.setOnClickListener(null);
        viewBtnWithdraw=null;
    }
}
