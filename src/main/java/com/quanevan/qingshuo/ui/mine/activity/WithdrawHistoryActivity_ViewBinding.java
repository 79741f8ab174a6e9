/*
 * Connects a WithdrawHistoryActivity to its layout by looking up the toolbar, the list and the
 * total text by id and storing them in the activity's fields. With no click handlers, unbind only
 * nulls those fields, and calling it twice throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
    private WithdrawHistoryActivity target;

    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target, View source){
        this.target=target;

        // Each lookup throws IllegalStateException naming the field if the view is missing or of
        // another type.
        target.toolbar=Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",TitleToolBar.class);
        target.recyclerContent=Utils.findRequiredViewAsType(source,R.id.recycler_content,"field 'recyclerContent'",RecyclerView.class);
        target.totalWithdrawPrice=Utils.findRequiredViewAsType(source,R.id.total_withdraw_price,"field 'totalWithdrawPrice'",AppCompatTextView.class);
    }

    @Override
    public void unbind(){
        WithdrawHistoryActivity target=this.target;
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.toolbar=null;
        target.recyclerContent=null;
        target.totalWithdrawPrice=null;
    }
}
