/*
 * Shows the summary screen after a live broadcast ends: the host's avatar and name, the broadcast
 * length, the online count, new fans and the list of guests who joined by connection. The data
 * arrives through onEventReceived as a LiveExitBean tagged "live_exit_data". It is handed to the
 * presenter first, then written into the views. initViews must have built connectAdapter before
 * that event is handled, because the handler fills it. Taps on the connect row, the follow button
 * and the finish button all go through onViewClicked, and showFollowed is the contract callback
 * that puts the follow button into its followed state.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.LiveExitBean;
import com.quanevan.qingshuo.ui.live.adapter.LiveConnectAdapter;
import com.quanevan.qingshuo.ui.live.contract.LiveExitDataContract;
import com.quanevan.qingshuo.ui.live.presenter.LiveExitDataPresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import app.util.StatusBarUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveExitDataActivity extends MVPActivity<LiveExitDataPresenter> implements LiveExitDataContract.View {
    @BindView(R.id.bg)
    AppCompatImageView background;
    @BindView(R.id.master_avatar)
    CircleImageView masterAvatar;
    @BindView(R.id.master_name)
    AppCompatTextView masterName;
    @BindView(R.id.btn_save)
    CompatTextView btnSave;
    @BindView(R.id.live_length)
    AppCompatTextView liveLength;
    @BindView(R.id.liked_size)
    AppCompatTextView likedSize;
    @BindView(R.id.member_size)
    AppCompatTextView memberSize;
    @BindView(R.id.fans_size)
    AppCompatTextView fansSize;
    @BindView(R.id.tip_connect)
    AppCompatTextView tipConnect;
    @BindView(R.id.connect_layout)
    RelativeLayout connectLayout;
    @BindView(R.id.recycler_connect)
    RecyclerView recyclerConnect;
    @BindView(R.id.btn_follow)
    CompatTextView btnFollow;

    /**
     * Converter used by RecyclerAdapter.createItems to turn each ConnectPreBean of the join list
     * into list items; it is built once in initViews and reused for every event.
     */
    private LiveConnectAdapter joinConverter;
    private RecyclerAdapter<LiveExitBean.ConnectPreBean> connectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_exit_data;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, Color.WHITE);

        recyclerConnect.setHasFixedSize(true);
        // Guests scroll sideways in one row; setHasFixedSize lets RecyclerView skip re-measuring
        // itself when items change.
        recyclerConnect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        joinConverter = new LiveConnectAdapter();
        connectAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<LiveExitBean.ConnectPreBean>()
                .setLoadMoreEnabled(false)
                .setOnItemClickListener((adapter, view, position) -> onViewClicked(connectLayout))
                .build();
        recyclerConnect.setAdapter(connectAdapter);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only events with this tag carry a LiveExitBean, and the cast below relies on that.
        if (event.getTag().equals("live_exit_data")) {
            LiveExitBean data = (LiveExitBean) event.getData();
            // Stored before the views are filled so that getLiveId and follow can use this data
            // after this point.
            presenter.setExitData(data);
            GlideApp.with(this).load(data.getPhotoUrl()).into(masterAvatar);
            masterName.setText(data.getNickname());

            // Both sides are compared as ids; on the user's own broadcast the follow button is
            // removed. Otherwise a hasFollowed value of 1 marks the button as followed, and any
            // other value leaves it as laid out.
            if (data.getUserId() == App.user.getId()) {
                // 自己不能关注自己
                btnFollow.setVisibility(View.GONE);
            } else if (data.getHasFollowed() == 1) {
                showFollowed();
            }

            liveLength.setText("直播时长：" + data.getTimeLength());
            memberSize.setText(Integer.toString(data.getOnlineNumber()));
            fansSize.setText(Integer.toString(data.getIncreaseFansNumber()));

            // With a null or empty join list the tip text changes and the connect row is hidden,
            // so the connection screen cannot be opened; otherwise the guests fill the horizontal
            // list.
            if (data.getJoinList() != null && !data.getJoinList().isEmpty()) {
                connectAdapter.setData(RecyclerAdapter.createItems(data.getJoinList(), joinConverter));
            } else {
                tipConnect.setText("没有开启连线");
                connectLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_save, R.id.connect_layout, R.id.btn_follow, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.connect_layout:
                // 跳转到直播连线列表
                EventBus.postSticky(new Event<>("live_result_connect", presenter.getLiveId()));
                ActivityNavigator.openActivityFromRight(this, LiveResultConnectActivity.class, true);
                break;
            case R.id.btn_follow:
                // 关注
                presenter.follow();
                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the btn_finish tap, so the screen always slides out to
        // the bottom while the one below it stays in place.
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    @Override
    public void showFollowed() {
        // Disabled so that further taps cannot send another follow request.
        btnFollow.setEnabled(false);
        btnFollow.setText("已关注");
    }
}
