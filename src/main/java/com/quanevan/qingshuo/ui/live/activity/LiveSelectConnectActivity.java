/*
 * Lists the pending connection requests for a live session and lets the host accept them. An event
 * tagged live_connect_apply_list carries the session id and starts both presenter loads; the
 * presenter answers through showApplies. An accept tap in a row goes from ApplyPresenter to
 * onAgreeClick and then agreeConnect. That method posts a live_agree_connect_apply event with the
 * applicant's details and removes the row. Tapping the row itself opens the profile, chat or
 * mentor profile, chosen by getIsMentorAnchor.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.module.bean.LiveApplyConnectBean;
import com.quanevan.qingshuo.module.bean.LiveCMDUser;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.live.adapter.ApplyPresenter;
import com.quanevan.qingshuo.ui.live.contract.SelectConnectContract;
import com.quanevan.qingshuo.ui.live.presenter.SelectConnectPresenter;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class LiveSelectConnectActivity extends MVPActivity<SelectConnectPresenter> implements SelectConnectContract.View, RecyclerAdapter.OnItemClickListener, ApplyPresenter.AgreeListener {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private RecyclerAdapter<LiveApplyConnectBean> applyAdapter;
    private ApplyPresenter connectPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_select_connect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are white, 1dp high, and inset 12dp on both sides.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder().dividerColor(Color.WHITE).bottomDivider(DensityUtils.dp(1.0F)).bottomDividerPaddingLeft(DensityUtils.dp(12.0F)).bottomDividerPaddingRight(DensityUtils.dp(12.0F)).build());

        connectPresenter = new ApplyPresenter();
        connectPresenter.attachView(this);

        applyAdapter = new RecyclerAdapter.Builder<LiveApplyConnectBean>()
                .setNetErrorLayout(ImageTextLayout.createNetErrorLayout(this))
                .setLoadMore(false)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(applyAdapter);

    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "live_connect_apply_list":
                // The event data must be an Integer session id, or the unboxing cast throws.
                int liveSessionId = (int) event.getData();
                presenter.loadApplyList(liveSessionId);
                presenter.loadData();
                break;
        }
    }

    @Override
    public void showApplies(List<LiveApplyConnectBean> list) {
        applyAdapter.replaceAll(RecyclerAdapter.toItems(list, connectPresenter));
    }

    public void agreeConnect(LiveApplyConnectBean bean) {
        // Copies the applicant's fields into a LiveCMDUser that is posted to other listeners, so
        // the row's bean can be removed afterwards.
        LiveCMDUser liveCMDUser = new LiveCMDUser();
        liveCMDUser.setUserId(bean.getUserId());
        // The IM identity is derived from the user id by ChatHelper rather than read from the
        // bean.
        liveCMDUser.setImIdentify(ChatHelper.getImIdentify(bean.getUserId()));
        liveCMDUser.setAvatar(bean.getPhotoUrl());
        liveCMDUser.setNickName(bean.getNickname());
        // The connect id is the application's own id, not the user id, so receivers can refer to
        // this exact request.
        liveCMDUser.setConnectId(bean.getId());
        showToast("已同意TA的连线申请");
        Logger.d("LIVE_AGREE_CONNECT_APPLY", liveCMDUser.toString());
        // The event is posted before the row is removed, and all the data the receivers need is
        // already in liveCMDUser.
        EventDispatcher.post(new Event<LiveCMDUser>("live_agree_connect_apply", liveCMDUser));
        // The accepted request leaves the list, so only pending requests remain shown.
        applyAdapter.remove(bean);
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        LiveApplyConnectBean bean = applyAdapter.getItem(position);
        // Values 0 and 1 open the profile, 2 opens a chat, and 3 opens the mentor profile. Other
        // values do nothing.
        switch (bean.getIsMentorAnchor()) {
            case 0:
            case 1:
                ChatNavigator.openProfile(this, bean.getUserId());
                break;
            case 2:
                // The casts select the openChat overload that takes an Activity and a String, with
                // no extra argument passed.
                ChatNavigator.openChat((Activity) this, bean.getUserId(), (String) null);
                break;
            case 3:
                ChatNavigator.openMentorProfile(this, bean.getUserId());
                break;
        }
    }

    @Override
    public void onAgreeClick(Object data) {
        // The data from ApplyPresenter must be a LiveApplyConnectBean, or the cast throws
        // ClassCastException.
        agreeConnect((LiveApplyConnectBean) data);
    }
}
