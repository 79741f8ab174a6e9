/*
 * Presents comments and rewards as two swipeable pages, each a RecyclerView list, with two tab
 * buttons kept in step with the pager. Callers pass both lists through setData. onContentViewSet
 * then builds one FasterAdapter per list with its strategy, attaches each to a divided vertical
 * RecyclerView and hands the pair to a ViewPager. Tapping a tab moves the pager, and
 * onPageSelected, registered as the page listener, updates which tab is selected, so taps and
 * swipes end in the same state. Index 0 is always comments and index 1 rewards, across views,
 * adapters and tabs.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.BaseViewPagerAdapter;
import com.quanevan.qingshuo.module.chat.adapter.WeikeChatRoomCommentStrategy;
import com.quanevan.qingshuo.module.chat.adapter.WeikeChatRoomRewardStrategy;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomCommentBean;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomRewardBean;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.List;

public class WeikeChatRoomInfoDialog extends BaseDialog implements ViewPager.OnPageChangeListener {

    @BindView(R.id.btn_comment)
    TUITextView btnComment;
    @BindView(R.id.btn_reward)
    TUITextView btnReward;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<WeikeChatRoomCommentBean> commentList;
    private List<WeikeChatRoomRewardBean> rewardList;

    /**
     * Two pages, allocated in the constructor; any entry still null when onContentViewSet runs
     * gets a new RecyclerView there.
     */
    private RecyclerView[] views;

    private WeikeChatRoomCommentStrategy commentStrategy;
    private WeikeChatRoomRewardStrategy rewardStrategy;

    /**
     * Parallel to views: adapters[i] backs views[i].
     */
    private FasterAdapter[] adapters;

    public WeikeChatRoomInfoDialog(@NonNull Context context) {
        super(context);
        // Both arrays are sized 2 before onContentViewSet fills them; that length sets how many
        // pages the pager gets.
        views = new RecyclerView[2];
        adapters = new FasterAdapter[2];
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_weike_chat_room_info;
    }

    @Override
    protected void onContentViewSet() {
        //strategy

        commentStrategy = new WeikeChatRoomCommentStrategy();
        rewardStrategy = new WeikeChatRoomRewardStrategy();

        // Reads commentList and rewardList as they stand now, so setData must come before this
        // point; a later setData only reassigns the fields, which nothing reads again.
        adapters[0] = new FasterAdapter.Builder().loadMoreEnabled(false).fillData(commentList, commentStrategy).build();
        adapters[1] = new FasterAdapter.Builder().loadMoreEnabled(false).fillData(rewardList, rewardStrategy).build();

        for (int i = 0; i < views.length; i++) {
            // one page per list: comments, then rewards
            if (views[i] == null) {
                views[i] = new RecyclerView(getContext());
            }
            // Each page gets its own LinearLayoutManager, since a layout manager can be attached
            // to only one RecyclerView.
            views[i].setHasFixedSize(true);
            views[i].setLayoutManager(new LinearLayoutManager(getContext()));
            views[i].addItemDecoration(new LinearDecoration.Builder()
                    .bottomDividerPaddingLeft(DensityUtil.DP_12)
                    .bottomDivider(DensityUtil.DP_THIN)
                    .bottomDivider(ContextCompat.getColor(getContext(), R.color.dark_eaeaea))
                    .build());

            views[i].setAdapter(adapters[i]);
        }
        //init
        btnComment.setSelected(true);
        // Marks the comment tab to match page 0, where the pager starts.
        viewpager.addOnPageChangeListener(this);
        viewpager.setAdapter(new BaseViewPagerAdapter(views, new String[2]));
    }

    public void setData(List<WeikeChatRoomCommentBean> commentList, List<WeikeChatRoomRewardBean> rewardList) {
        this.commentList = commentList;
        this.rewardList = rewardList;
    }

    @OnClick({R.id.btn_comment, R.id.btn_reward, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_comment:
                // Only moves the pager; the tab highlight follows through onPageSelected.
                viewpager.setCurrentItem(0);
                break;
            case R.id.btn_reward:
                viewpager.setCurrentItem(1);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selects exactly one tab per page: position 0 highlights comments and 1 rewards; with two
        // pages no other position occurs, and the default leaves the tabs as they are.
        switch (position) {
            case 0:
                btnComment.setSelected(true);
                btnReward.setSelected(false);
                break;
            case 1:
                btnComment.setSelected(false);
                btnReward.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
