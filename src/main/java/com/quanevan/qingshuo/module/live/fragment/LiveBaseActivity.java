/*
 * Live screen with three tabbed pages, plus a start button whose label and whose neighbouring
 * predict button depend on login and anchor status. On creation and after each login-related event
 * it asks the presenter whether a live room is still open. The presenter answers through
 * onCheckLiveRoom or onCheckLiveRoomForStart, which reuse a single prompt dialog, binding its two
 * buttons to the room id. The apply-status callbacks route a non-anchor to the matching apply
 * screen. The predict button opens a popup that is built lazily and shows two actions.
 */
package com.quanevan.qingshuo.module.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseFragmentPagerAdapter;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.live.activity.ApplyAnchorActivity;
import com.quanevan.qingshuo.module.live.activity.ApplyAnchorCheckingActivity;
import com.quanevan.qingshuo.module.live.activity.LiveMinePredictActivity;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.module.live.activity.PrepareLiveActivity;
import com.quanevan.qingshuo.module.live.activity.ReleasePredictActivity;
import com.quanevan.qingshuo.module.live.contract.LiveFragmentContract;
import com.quanevan.qingshuo.module.live.presenter.LiveFragmentPresenterImpl;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.NetworkUtils;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;
import widget.triangle.TrianglePopup;

public class LiveBaseActivity extends MVPActivity<LiveFragmentPresenterImpl> implements LiveFragmentContract.View {

    /**
     * A visitor who is not logged in is sent to the login screen instead; otherwise the activity
     * opens with a slide-in transition.
     */
    public static void startSelf(Activity activity) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
        } else {
            activity.startActivity(new Intent(activity, LiveBaseActivity.class));
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.btn_start_live)
    AppCompatTextView btnStartLive;

    @BindView(R.id.btn_predict)
    AppCompatImageView btnPredict;

    /**
     * Built once in onContentViewSet and shared by both room-check callbacks, which replace its
     * button listener with one bound to the latest room id each time.
     */
    private CommonDialog tipDialog;
    /**
     * Stays null until the first predict tap builds it; later taps reuse it.
     */
    private TrianglePopup triangleDialog;

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {

        viewpager.setAdapter(new BaseFragmentPagerAdapter(
                getSupportFragmentManager(),
                new String[]{"热门", "最新", "预告"},
                new Fragment[]{
                        new LiveHotFragment(),
                        new LiveNewestFragment(),
                        new LivePredictFragment()
                }
        ));
        // With three pages, a limit equal to the count keeps all three fragments alive once
        // created instead of recreating them while swiping.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount());
        tabLayout.setViewPager(viewpager);

        refreshUI();

        // 检查是否有直播间尚未结束
        mPresenter.checkLiveRoom();

        tipDialog = new CommonDialog.Builder(getContext())
                .setIconRes(R.drawable.icon_dialog_imag_bang)
                .setTitle("直播间尚未结束")
                .setSubTitle("亲爱的主播，检测到您上次的直播间\n还在进程中，是否要重新开启？")
                .setConfirmText("开启直播")
                .setCancelText("关闭直播")
                .build();
        // Back and outside taps cannot close the prompt, so it ends only through one of its two
        // buttons, unless onCheckLiveRoomForStart has since made it cancelable.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
    }

    private void refreshUI() {
        // isLoggedIn() is checked first, so App.user is read only for a logged-in user.
        if (App.isLoggedIn() && App.user.isAnchor()) {
            btnPredict.setVisibility(View.VISIBLE);
            btnStartLive.setText("开始直播");
        } else {
            btnPredict.setVisibility(View.GONE);
            btnStartLive.setText("申请主播");
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only these five tags are handled; each repaints the buttons for the new account state
        // and checks again for an unfinished room. Any other tag is ignored.
        switch (event.tag) {
            case "login_in":
            case "register":
            case "login_out":
            case "login_push":
            case "login_expire":
                refreshUI();
                mPresenter.checkLiveRoom();
                break;
        }
    }

    @OnClick({R.id.btn_start_live, R.id.btn_predict, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_live:
                // Three outcomes: login is required, an anchor goes straight to preparation, and
                // anyone else triggers an apply-status load whose result arrives in one of the
                // four apply callbacks.
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(this);
                } else if (App.user.isAnchor()) {
                    IntentUtils.gotoActivity(this, PrepareLiveActivity.class, true);
                } else {
                    mPresenter.loadApplyStatus();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_predict:
                if (triangleDialog == null) {
                    String[] arrays = new String[]{
                            "发布预告",
                            "我的预告",
                    };

                    FasterAdapter<String> adapter = new FasterAdapter.Builder<String>()
                            .fillData(arrays, new Strategy<String>() {
                                @Override
                                public void onBindViewHolder(FasterHolder holder, String data) {
                                    holder.setText(R.id.item, data);
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.item_live_predict_dialog;
                                }
                            })
                            .itemClickListener(new FasterAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(FasterAdapter adapter, View view, int position) {
                                    // The popup closes first. While AgoraManager.getChatConfig()
                                    // is non-null, a toast is shown and neither page opens.
                                    triangleDialog.dismiss();
                                    if (AgoraManager.getChatConfig() != null) {
                                        showToast(getString(R.string.in_call_wait));
                                        return;
                                    }
                                    // Position 0 is the first array entry and opens
                                    // ReleasePredictActivity; position 1 opens
                                    // LiveMinePredictActivity.
                                    switch (position) {
                                        case 0:
                                            IntentUtils.gotoActivity(LiveBaseActivity.this, ReleasePredictActivity.class, true);
                                            break;
                                        case 1:
                                            IntentUtils.gotoActivity(LiveBaseActivity.this, LiveMinePredictActivity.class, true);
                                            break;
                                    }
                                }
                            })
                            .loadMoreEnabled(false)
                            .build();

                    // The arrow is 6dp high and DensityUtil.DP_8 wide, placed at 0.15 of the
                    // popup's length; the adapter and the divider decoration are passed to this
                    // builder.
                    triangleDialog = new TrianglePopup.Builder(getContext())
                            .setArrowDirection(2)
                            .setArrowHeight(DensityUtil.dp2px(6f))
                            .setArrowWidth(DensityUtil.DP_8)
                            .setArrowPosition(0.15f)
                            .setItemDecoration(adapter)
                            .setScrollListener(
                                    new LinearDecoration.Builder()
                                            .dividerColor(ContextCompat.getColor(getContext(), R.color.dark_eaeaea))
                                            .bottomDivider(DensityUtil.DP_THIN)
                                            .bottomDividerPaddingLeft(DensityUtil.dp2px(6f))
                                            .bottomDividerPaddingRight(DensityUtil.dp2px(6f))
                                            .build()
                            )
                            .build();
                }
                // Anchored to the predict button on every tap, including the first one right after
                // it is built.
                triangleDialog.showAt(btnPredict);
                break;
        }
    }

    /**
     * Sets the user's type to 2 and writes it through the user DAO. It then applies the same
     * button visibility and label that refreshUI uses for an anchor and opens the preparation
     * screen.
     */
    @Override
    public void onApplySuccess() {
        if (App.user != null) {
            App.user.setType(2);
            DaoManager.getInstance().getUserDao().update(App.user);
        }
        btnPredict.setVisibility(View.VISIBLE);
        btnStartLive.setText("开始直播");
        IntentUtils.gotoActivity(this, PrepareLiveActivity.class, true);
    }

    @Override
    public void onApplyChecking() {
        IntentUtils.gotoActivity(this, ApplyAnchorCheckingActivity.class, true);
    }

    /**
     * The failure message is passed on to the apply screen; onNoApply below opens that screen with
     * null instead.
     */
    @Override
    public void onApplyFailure(String message) {
        ApplyAnchorActivity.startSelf(this, message);
    }

    @Override
    public void onNoApply() {
        ApplyAnchorActivity.startSelf(this, null);
    }

    /**
     * A null or empty id means there is no open room, so nothing is shown. If the dialog is
     * already visible, only its listener is swapped, so the buttons act on this newest roomId.
     */
    @Override
    public void onCheckLiveRoom(final String roomId) {
        if (roomId == null || roomId.equals("")) {
            return;
        }
        if (tipDialog == null) {
            return;
        }
        tipDialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {
                // Cancel asks the presenter to close the room, while confirm returns the user to
                // it.
                mPresenter.closeLiveRoom(roomId);
            }

            @Override
            public void onConfirm() {
                LiveRoomActivity.returnRoom(LiveBaseActivity.this, roomId);
            }
        });
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * An empty or null id leads to the same routing as the start button uses for a logged-in user.
     * A real id shows the prompt instead, and it becomes cancelable; nothing here resets that, so
     * the prompt stays cancelable on any later showing.
     */
    @Override
    public void onCheckLiveRoomForStart(final String roomId) {
        if (tipDialog == null) {
            return;
        }
        if (roomId == null || roomId.equals("")) {
            if (App.user.isAnchor()) {
                IntentUtils.gotoActivity(this, PrepareLiveActivity.class, true);
            } else {
                mPresenter.loadApplyStatus();
            }
        } else {
            tipDialog.setCancelable(true);
            tipDialog.setButtonListener(new CommonDialog.ButtonListener() {
                @Override
                public void onCancel() {
                    mPresenter.closeLiveRoom(roomId);
                }

                @Override
                public void onConfirm() {
                    LiveRoomActivity.returnRoom(LiveBaseActivity.this, roomId);
                }
            });
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
        }
    }

    /**
     * Jumps straight back to LiveRoomActivity, with no transition, only when the network is up,
     * the user is logged in, and a live room is marked as in progress and not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected() && App.isLoggedIn() && UserBehaviorHelper.isLiveRoomIng && !UserBehaviorHelper.liveRoomHide) {
            LiveRoomActivity.resumeSelf(this);
            this.overridePendingTransition(0, 0);
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_live;
    }

}
