/*
 * Lists customer-service contacts in two groups. initView sets up a multi-type RecyclerAdapter
 * that renders CustomerGroupBean rows with GroupAdapter and customer rows with
 * CustomerFinanceAdapter, then asks the presenter to load. The presenter answers through
 * showCustomerFinance, which flattens the data into one item list. Tapping a contact opens a
 * FaceCustomChatActivity chat with that contact.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerAndFinanceBean;
import com.quanevan.qingshuo.module.chat.bean.CustomerGroupBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.chat.CustomerInfoPresenter;
import app.contract3.FinanceContract;
import app.util.StatusBarUtils;

import chat.adapter.CustomerFinanceAdapter;
import chat.adapter.GroupAdapter;

import decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@SuppressLint("NonConstantResourceId")
public class CustomerAndFinanceActivity extends MVPActivity<CustomerInfoPresenter> implements FinanceContract.FinanceView, OnRefreshListener, CustomerFinanceAdapter.CustomerClickListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;


    /**
     * Holds a mix of group headers and customer beans; each item's class picks the row adapter
     * registered for it.
     */
    public RecyclerAdapter<Object> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_and_finance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarLightMode(this, true);
        // Refresh and load-more are disabled right after, so the listener is registered but
        // pulling does not trigger it.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setEnableRefresh(false);
        swipeLayout.setEnableLoadMore(false);
        GroupAdapter groupAdapter = new GroupAdapter();
        CustomerFinanceAdapter customerAdapter = new CustomerFinanceAdapter();
        customerAdapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // With no item animator, rows change without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder()
                .build());
        // Registers one row adapter per item class, which lets a single list mix headers and
        // contacts.
        adapter = new RecyclerAdapter.Builder<>()
                .setLoadMoreEnabled(false)
                .register(CustomerGroupBean.class, groupAdapter)
                .register(CustomerAndFinanceBean.CustomerBean.class, customerAdapter)
                .build();
        recyclerView.setAdapter(adapter);
        // Loads with an empty-string argument; the result arrives in showCustomerFinance.
        presenter.loadFinanceInfo("");
        swipeLayout.setEnableHeaderTranslationContent(true);
    }

    @Override
    public void setFinanceLoading(boolean loading) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showCustomerFinance(CustomerAndFinanceBean customerAndFinanceBean) {
        // Example: finance [A, B] and operator [C] give [finance header, A, B, operator header]; C
        // stays only inside operatorGroup's children.
        List<Object> list = new ArrayList<>();
        CustomerGroupBean financeGroup = new CustomerGroupBean();
        financeGroup.setGroupName("平台客服");
        financeGroup.setChildren(customerAndFinanceBean.getFinanceList());
        // Only the first group is marked expanded, matching that only its children are added to
        // the list.
        financeGroup.setExpanded(true);
        list.add(financeGroup);
        list.addAll(financeGroup.getChildren());

        CustomerGroupBean operatorGroup = new CustomerGroupBean();
        operatorGroup.setGroupName("订单客服");
        operatorGroup.setChildren(customerAndFinanceBean.getOperatorList());
        list.add(operatorGroup);

        adapter.setItems(list);
        // Ends any refresh state on the layout once the items are set.
        swipeLayout.finishRefresh();
    }

    @Override
    public void onCustomerClick(int position, CustomerAndFinanceBean.CustomerBean bean) {
        // Reads the IM account and nickname from the tapped bean and passes 2 as the last
        // argument; position is not used.
        FaceCustomChatActivity.startChat(this,bean.getImAccount(),bean.getNickname(),2);
    }
}
