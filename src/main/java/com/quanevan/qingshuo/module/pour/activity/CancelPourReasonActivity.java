/*
 * Asks the user why a pour-out is being cancelled, using a fixed single-choice list of six reasons
 * with the first one preselected. Tapping a row clears every check flag and then sets the tapped
 * row's flag, so exactly one row stays checked. Submit shows loading, takes the title of the first
 * checked row and asks the presenter to cancel with it. On success it shows a toast, posts the
 * "pour_publish_cancel" tag and finishes.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.pour.bean.CancelPourReasonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import pour.adapters.CancelPourReasonAdapter;
import contract.PourOutCancelContract;
import app.analytics.EventPoster;
import pour.presenter.PourOutCancelPresenter;
import decoration.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择取消原因
 */
@SuppressLint("NonConstantResourceId")
public class CancelPourReasonActivity extends MVPActivity<PourOutCancelPresenter> implements PourOutCancelContract.PourChatRoomView {
    public static final String EXTRA_POUR_OUT_ID = "pour_out_id";
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Kept as a field because the row click handler and the submit handler both read its data
     * list.
     */
    public RecyclerAdapter<CancelPourReasonBean> adapter;
    public String pourOutId;

    public static void start(Activity context, String pourOutId) {
        Intent starter = new Intent(context, CancelPourReasonActivity.class);
        starter.putExtra(EXTRA_POUR_OUT_ID, pourOutId);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_pour_reason;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        pourOutId = getIntent().getStringExtra(EXTRA_POUR_OUT_ID);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        CancelPourReasonAdapter decorator = new CancelPourReasonAdapter();
        adapter = new RecyclerAdapter.Builder<CancelPourReasonBean>().build();
        recyclerContent.setAdapter(adapter);
        List<CancelPourReasonBean> list = new ArrayList<>();
        // The third argument is the check flag. Only the first reason starts checked, so submit
        // has a title to send even if no row is tapped.
        list.add(new CancelPourReasonBean("随便体验一下", "", true));
        list.add(new CancelPourReasonBean("在线咨询师太少", "", false));
        list.add(new CancelPourReasonBean("信息填写错误", "", false));
        list.add(new CancelPourReasonBean("没有心仪的咨询师", "", false));
        list.add(new CancelPourReasonBean("不小心点错", "", false));
        list.add(new CancelPourReasonBean("其他原因", "", false));
        // The list and the decorator are passed to RecyclerUtils.refreshData together. The adapter
        // itself is built without the decorator.
        RecyclerUtils.refreshData(list, decorator, adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter recyclerAdapter, View itemView, int position) {
                // Example: tapping position 3 of six rows clears all six flags, then sets row 3,
                // leaving 不小心点错 the only one checked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setCheck(false);
                    if (i == position) {
                        adapter.getData().get(position).setCheck(true);
                    }
                }
                // The whole list is refreshed because two rows change, the row that was checked
                // and the row that was tapped.
                adapter.notifyDataChanged();
            }
        });
    }

    @Override
    public void onCancelSucceeded() {
        showToast("取消成功！");
        EventPoster.postTag("pour_publish_cancel");
        finish();
    }

    @OnClick({R.id.img_submit})
    public void onClicked() {
        // The loading indicator appears before the reason is looked up and the request is sent.
        showLoading("");
        String cancelReason = "";
        List<CancelPourReasonBean> data = adapter.getData();
        // The first checked row wins. If no row were checked, the reason would stay an empty
        // string.
        for (CancelPourReasonBean bean : data) {
            if (bean.isCheck()) {
                cancelReason = bean.getTitle();
                break;
            }
        }
        presenter.cancelPourOut(pourOutId, cancelReason);
    }
}
