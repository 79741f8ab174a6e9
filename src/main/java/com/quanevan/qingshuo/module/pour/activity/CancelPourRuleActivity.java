/*
 * Shows the rules for cancelling a pour-out as four fixed question-and-answer rows. It keeps the
 * screen on and sets the status bar colour when it opens. The cancel button shows loading and asks
 * the presenter to cancel with an empty reason. On success it posts the "pour_publish_cancel" tag,
 * opens the reason screen with the same id and finishes. The close image only finishes.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.pour.bean.CancelPourReasonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import pour.adapters.CancelPourRuleAdapter;
import contract.PourOutCancelContract;
import app.analytics.EventPoster;
import pour.presenter.PourOutCancelPresenter;
import decoration.RecyclerUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看取消规则
 */
@SuppressLint("NonConstantResourceId")
public class CancelPourRuleActivity extends MVPActivity<PourOutCancelPresenter> implements PourOutCancelContract.PourChatRoomView {
    public static final String EXTRA_POUR_OUT_ID = "pour_out_id";
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    public String pourOutId;

    public static void start(Activity context, String pourOutId) {
        Intent starter = new Intent(context, CancelPourRuleActivity.class);
        starter.putExtra(EXTRA_POUR_OUT_ID, pourOutId);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_pour_rule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The keep-screen-on flag stays on this window for as long as the screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, 0);
        pourOutId = getIntent().getStringExtra(EXTRA_POUR_OUT_ID);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        CancelPourRuleAdapter decorator = new CancelPourRuleAdapter();
        // A local adapter is enough here, because nothing else reads the rows and no row click is
        // handled.
        RecyclerAdapter<CancelPourReasonBean> adapter = new RecyclerAdapter.Builder<CancelPourReasonBean>().build();
        recyclerContent.setAdapter(adapter);
        List<CancelPourReasonBean> list = new ArrayList<>();
        // The reason bean is reused for these rows: the title holds the question and the second
        // argument holds the answer text, which the reason screen leaves empty. Every row is
        // unchecked.
        list.add(new CancelPourReasonBean("为什么要设置取消次数？", "云朵倾听是一款非常重视契约精神的心理倾诉平台为了给用户带来更良好的体验，我们设置了取消次数来限制恶意刷单", false));
        list.add(new CancelPourReasonBean("不消耗取消次数的情况有哪些？", "等待1分钟以上，少于1名报名", false));
        list.add(new CancelPourReasonBean("每个人都有几次取消机会？", "用户每个人有连续3次取消机会", false));
        list.add(new CancelPourReasonBean("取消机会用完会发生什么？", "用尽取消机会会被平台封禁发起倾诉2小时", false));
        RecyclerUtils.refreshData(list, decorator, adapter);
    }

    @Override
    public void onCancelSucceeded() {
        EventPoster.postTag("pour_publish_cancel");
        // The reason screen receives the id that this screen got from its launcher.
        CancelPourReasonActivity.start(this, pourOutId);
        finish();
    }

    @OnClick({R.id.img_close, R.id.tv_cancel})
    public void onClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel) {
            // A loading indicator is shown before the request, which the confirmation screen does
            // not do.
            showLoading("");
            presenter.cancelPourOut(pourOutId, "");
        } else if (viewId == R.id.img_close) {
            finish();
        }
    }
}
