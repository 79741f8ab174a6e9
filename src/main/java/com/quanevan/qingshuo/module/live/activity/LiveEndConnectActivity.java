/*
 * Shows the users who joined connections in a finished live session, with a count line above the
 * list, and lets the viewer open a user's detail page or ask to follow them. startSelf opens the
 * screen and posts the list as an event tagged live_end_connect_user. onEventReceived then fills
 * the adapter and the count from that event. Follow requests go to the presenter, but a row's
 * follow state changes only when a user_follow_switch event names a user in the list.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.module.discover.activity.MentorDetailH5Activity;
import com.quanevan.qingshuo.module.live.adapter.LiveEndConnectStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;
import com.quanevan.qingshuo.module.live.contract.LiveEndConnectContract;
import com.quanevan.qingshuo.module.live.presenter.LiveEndConnectPresenterImpl;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.Entry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Locale;

public class LiveEndConnectActivity extends MVPActivity<LiveEndConnectPresenterImpl> implements LiveEndConnectContract.View, Strategy.OnItemEntryClickListener<LiveEndBean.LivePushListBean>, FasterAdapter.OnItemClickListener {

    @BindView(R.id.status_fake_view)
    View statusFakeView;

    @BindView(R.id.tip)
    AppCompatTextView tip;

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;


    /**
     * Holds the rows. Its entry list excludes header slots, which matters when computing positions
     * for change notifications.
     */
    private FasterAdapter<LiveEndBean.LivePushListBean> adapter;
    /**
     * Binds each row and reports clicks on a row's own control to onItemClick(LivePushListBean).
     */
    private LiveEndConnectStrategy strategy;

    @Override
    protected int layoutId() {
        return R.layout.activity_live_end_connect;
    }

    /**
     * Does nothing when activity is null. The list is not put in the intent but handed over
     * through the posted event, so this tag must match the one checked in onEventReceived.
     */
    public static void startSelf(@Nullable Activity activity, List<LiveEndBean.LivePushListBean> list) {
        if (activity == null) {
            return;
        }
        IntentUtils.gotoActivity(activity, LiveEndConnectActivity.class, true);
        EventHelper.postSticky("live_end_connect_user", list);
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        BarUtils.setStatusBarAlpha(statusFakeView, 0);
        // Disables the refresh layout's pull gesture, since this class does not reload the list.
        swipeLayout.setEnabled(false);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));

        strategy = new LiveEndConnectStrategy();
        strategy.setOnItemClickListener(this);

        // Empty and load-more views are turned off, and rows come only from the event.
        adapter = new FasterAdapter.Builder<LiveEndBean.LivePushListBean>()
                .itemClickListener(this)
                .emptyEnabled(false)
                .loadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "live_end_connect_user":
                final List<LiveEndBean.LivePushListBean> pushList = (List<LiveEndBean.LivePushListBean>) event.body;
                // Sets the rows with strategy as the binder, then writes the row count into the
                // tip using the default locale. For example, a list of 3 gives the number 3 in the
                // text.
                adapter.setSourceData(pushList, strategy);
                tip.setText(String.format(Locale.getDefault(), "共有%d个情说er参与了连线", pushList.size()));
                break;
            case "user_follow_switch":
                final UserFollowSwitch body = (UserFollowSwitch) event.body;
                // Finds the first row whose user id string equals the event's numeric id written
                // in decimal. For example, id 42 matches "42" but not "042". It returns -1 when no
                // row matches, and then nothing changes.
                final int index = CollectionUtils.searchFirstIndex(adapter.getEntryList(), new CollectionUtils.Predicate<Entry<LiveEndBean.LivePushListBean>>() {
                    @Override
                    public boolean process(Entry<LiveEndBean.LivePushListBean> parameter) {
                        return Long.toString(body.getUserId()).equals(parameter.getData().getUserId());
                    }
                });
                if (index != -1) {
                    adapter.getEntryList().get(index).getData().setIsAttention(body.isFollow() ? 1 : 0);
                    // Adds the header space because adapter positions count header slots while the
                    // entry index does not. The non-null payload marks a partial change, so
                    // RecyclerView can rebind without a full-item change animation.
                    adapter.notifyItemChanged(index + adapter.getHeaderSpace(), new Object());
                }
                break;
        }
    }

    @Override
    public void onItemClick(LiveEndBean.LivePushListBean data) {
        // Parses the row's user id string as a long and calls the presenter's switchFollow with
        // true. The row itself updates only through the follow-switch event.
        mPresenter.switchFollow(Long.parseLong(data.getUserId()), true);
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        final LiveEndBean.LivePushListBean bean = this.adapter.getListItem(position);
        // roleType is a numeric string. Values 1, 2 and 3 open different detail pages for the same
        // user id, and any other value opens nothing.
        switch (Integer.parseInt(bean.getRoleType())) {
            case 1://mentor
                MentorDetailH5Activity.startSelf(this, Long.parseLong(bean.getUserId()));
                break;
            case 2://anchor
                AnchorDetailH5Activity.startSelf(this, Long.parseLong(bean.getUserId()));
                break;
            case 3://user
                UserDetailH5Activity.start(this, Long.parseLong(bean.getUserId()));
                break;
        }
    }
}
