/*
 * Shows the users who took part in connections during a finished live session, with a count line
 * above the list. An event tagged live_result_connect carries the session id, and the screen
 * presenter's load ends in showConnects, which replaces the adapter items. Each item is bound
 * through ConnectPresenter, which calls back onUserClick to navigate and refreshUser to reload a
 * user. A user_follow_switch event updates the follow flag of the matching row and redraws only
 * that row.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import event.FollowSwitchEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.LiveResultConnectBean;
import com.quanevan.qingshuo.ui.live.adapter.ConnectPresenter;
import com.quanevan.qingshuo.ui.live.contract.ResultConnectContract;
import com.quanevan.qingshuo.ui.live.presenter.ResultConnectPresenter;
import com.quanevan.qingshuo.utils.ChatNavigator;
import app.util.CollectionUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import app.util.StatusBarUtils;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;
import java.util.Locale;

public class LiveResultConnectActivity extends MVPActivity<ResultConnectPresenter> implements ConnectPresenter.ConnectView, ResultConnectContract.View {
    @BindView(R.id.bg)
    AppCompatImageView bg;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tip)
    AppCompatTextView tip;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private RecyclerAdapter<LiveResultConnectBean> connectAdapter;
    private ConnectPresenter connectPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_result_connect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar translucent, then has StatusBarUtils.fitStatusBar adjust the
        // toolbar for it.
        StatusBarUtils.setTranslucent(this, 0); StatusBarUtils.fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));

        connectPresenter = new ConnectPresenter();
        connectPresenter.attachView(this);

        connectAdapter = new RecyclerAdapter.Builder<LiveResultConnectBean>()
                .setLoadMore(false)
                .build();
        recyclerContent.setAdapter(connectAdapter);

    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "live_result_connect":
                // The event data must be an Integer session id, or the unboxing cast throws.
                int liveSessionId = (int) event.getData();
                presenter.loadConnects(liveSessionId);
                break;
            case "user_follow_switch":
                final FollowSwitchEvent mentorFollowEvent = (FollowSwitchEvent) event.getData();
                // indexOfMatch returns the data index of the first item whose user id equals the
                // event's, or -1 if none does.
                int index = CollectionUtils.indexOfMatch(connectAdapter.getData(), new CollectionUtils.Matcher2<LiveResultConnectBean>() {
                    @Override
                    public boolean match(LiveResultConnectBean item) {
                        return mentorFollowEvent.getUserId() == item.getUserId();
                    }
                });
                // The data index is shifted by the header rows to get the adapter position. For
                // example, one header and data index 2 give position 3.
                if (index != -1) {
                    // The follow state is stored as 1 or 0, not as a boolean.
                    connectAdapter.getData().get(index).setHasFollowed(mentorFollowEvent.isFollowed() ? 1 : 0);
                    // Partial refresh, offset by the header rows
                    connectAdapter.notifyItemChanged(connectAdapter.getHeaderCount() + index, new Object());
                }
                break;
        }
    }

    @Override
    public void showConnects(List<LiveResultConnectBean> list) {
        // The count line uses list.size(), so the list must not be null. An empty list shows a
        // count of 0 and clears the rows.
        tip.setText(String.format(Locale.getDefault(), "共有%d个悦聊er参与了连线", list.size()));
        connectAdapter.replaceAll(RecyclerAdapter.toItems(list, connectPresenter));
    }

    @Override
    public void onUserClick(LiveResultConnectBean bean) {
        // Values 0 and 1 open the normal profile, 2 opens a chat, and 3 opens the mentor profile.
        // Any other value does nothing.
        switch (bean.getIsMentorAnchor()) {
            case 0:
            case 1:
                ChatNavigator.openProfile(this, bean.getUserId());
                break;
            case 2:
                ChatNavigator.openChat(this, bean.getUserId(), null);
                break;
            case 3:
                ChatNavigator.openMentorProfile(this, bean.getUserId());
                break;
        }
    }

    @Override
    public void refreshUser(long userId) {
        // Called from ConnectPresenter. It asks the screen presenter to reload that user, passing
        // true.
        presenter.loadUser(userId, true);
    }
}
