/*
 * Shows a summary after a live broadcast ends: the host's avatar and name, the duration, two
 * counts and a preview of up to three connected users. startSelf opens the screen and then posts
 * the result as a sticky "live_end" event. onEventReceived receives that event, stores it in mData
 * and hands it to the presenter. Follow taps go to the presenter, and onFollow is also called
 * directly when the data shows the viewer already follows the host. Tapping the connection area or
 * any preview item opens the full connection list.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.live.adapter.LiveEndConnectPreStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;
import com.quanevan.qingshuo.module.live.contract.LiveEndContract;
import com.quanevan.qingshuo.module.live.presenter.LiveEndPresenterImpl;
import com.quanevan.qingshuo.utils.BarUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/*
 * 直播结束页面
 */
public class LiveEndActivity extends MVPActivity<LiveEndPresenterImpl> implements LiveEndContract.View {
    @BindView(R.id.recycler_connect)
    DisableRecyclerView recyclerConnect;
    @BindView(R.id.master_avatar)
    CircleImageView masterAvatar;
    @BindView(R.id.master_name)
    AppCompatTextView masterName;
    @BindView(R.id.btn_follow)
    TUITextView btnFollow;
    @BindView(R.id.live_length)
    AppCompatTextView liveLength;
    @BindView(R.id.member_size)
    AppCompatTextView memberSize;
    @BindView(R.id.fans_size)
    AppCompatTextView fansSize;
    @BindView(R.id.connect_layout)
    RelativeLayout connectLayout;
    @BindView(R.id.tip_connect)
    AppCompatTextView tipConnect;

    private LiveEndBean mData;
    private FasterAdapter<LiveEndBean.LivePushListBean> adapter;
    private LiveEndConnectPreStrategy strategy;

    /**
     * A null activity returns early, so no sticky event is posted.
     */
    public static void startSelf(@Nullable Activity activity, LiveEndBean data) {
        if (activity == null) {
            return;
        }
        IntentUtils.gotoActivity(activity, LiveEndActivity.class, true);
        // The data is sent as a sticky event rather than an intent extra, so it still reaches the
        // activity even though it is posted after the start call.
        EventHelper.postSticky("live_end", data);
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Makes the status bar fully transparent over this page.
        BarUtils.setStatusBarAlpha(this, 0);

        recyclerConnect.setHasFixedSize(true);
        recyclerConnect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strategy = new LiveEndConnectPreStrategy();
        // With the empty view turned off, an empty list leaves the preview blank instead of
        // showing a placeholder.
        adapter = new FasterAdapter.Builder<LiveEndBean.LivePushListBean>()
                .loadMoreEnabled(false)
                .emptyEnabled(false)
                .itemClickListener(new FasterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(FasterAdapter recyclerAdapter, View view, int position) {
                        // A tap on any preview item acts like a tap on the connection area.
                        onViewClicked(connectLayout);
                    }
                })
                .build();
        recyclerConnect.setAdapter(adapter);
    }


    @Override
    public void onEventReceived(final Event<?> event) {
        if (event.tag.equals("live_end")) {
            // mData stays null until this event arrives, which is why the connection click checks
            // it.
            mData = (LiveEndBean) event.body;
            mPresenter.prepare(mData);
            GlideApp.with(this)
                    .load(GlideUtils.getCropUrl(mData.getHeadImage(), masterAvatar))
                    .into(masterAvatar);
            masterName.setText(mData.getNickName());
            // The host's user id is a String, so the current user's numeric id is turned into a
            // string to compare them; on one's own broadcast the follow button is hidden.
            if (mData.getUserId().equals(Long.toString(App.user.getId()))) {
                btnFollow.setVisibility(View.GONE);
            } else {
                // An attention flag of 1 marks the host as already followed, so the button takes
                // its followed state without sending a request.
                if (mData.getIsAttention() == 1) {
                    onFollow();
                }
            }
            liveLength.setText("直播时长：" + FormatUtils.formatTime(mData.getLiveTime()));
            memberSize.setText(FormatUtils.formatThousand(mData.getLiveMemberUpCount()));
            fansSize.setText(FormatUtils.formatThousand(mData.getNewAttentionCount()));
            // With no connections the tip text changes and the area is hidden, so an empty list
            // cannot be opened from it.
            if (EmptyUtils.isEmpty(mData.getLivePushList())) {
                tipConnect.setText("没有开启连线");
                connectLayout.setVisibility(View.GONE);
            } else {
                // Only the first three entries are previewed, copied into a new list rather than a
                // view over mData's list; with five entries, indices 0 to 2 are shown, and a tap
                // still opens all five.
                if (mData.getLivePushList().size() > 3) {
                    RecyclerUtils.processRefresh(new ArrayList<>(mData.getLivePushList().subList(0, 3)),
                            strategy, adapter);
                } else {
                    RecyclerUtils.processRefresh(mData.getLivePushList(),
                            strategy, adapter);
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_live_end;
    }

    @OnClick({R.id.connect_layout, R.id.btn_follow, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.connect_layout:
                // Opens nothing before the data arrives or when the connection list is empty.
                if (mData != null && !EmptyUtils.isEmpty(mData.getLivePushList())) {
                    LiveEndConnectActivity.startSelf(this, mData.getLivePushList());
                }
                break;
            case R.id.btn_follow:
                mPresenter.follow();
                break;
            case R.id.btn_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        supperFinish();
        // Replaces the default exit animation with a slide out toward the bottom.
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    @Override
    public void onFollow() {
        // Disabling the button blocks a second follow request once the host is followed.
        btnFollow.setEnabled(false);
        btnFollow.setText("已关注");
    }
}
