/*
 * Bottom sheet for choosing a gift in a live room. It splits the gift list supplied through
 * prepare into pages of up to MAX items, each a four-column grid inside a view pager, and shows
 * the page indicator only when there is more than one page. Tapping a gift opens a reused
 * LiveGiftSelectCountDialog; confirming a count there closes this sheet and reports the gift and
 * count through OnGiftSelectListener. The recharge button closes the sheet and reports a recharge
 * request. prepare must supply the list before onContentViewSet runs, since that method reads it
 * unconditionally.
 */
package com.quanevan.qingshuo.module.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.BaseViewPagerAdapter;
import com.quanevan.qingshuo.module.live.adapter.LiveGiftStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.FitMaxHeightViewPager;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftDialog extends BaseDialog implements ViewPager.OnPageChangeListener {
    /**
     * Gifts per page; with the four-column grid this fills two rows.
     */
    public static final int MAX = 8;
    @BindView(R.id.viewpager)
    FitMaxHeightViewPager viewpager;
    @BindView(R.id.iv_pager_view)
    PagerIndicatorView ivPagerView;
    @BindView(R.id.tv_gold)
    AppCompatTextView tvGold;
    private List<LiveGiftBean> liveGiftList;
    private LiveGiftSelectCountDialog giftSelectCountDialog;
    private OnGiftSelectListener onGiftSelectListener;
    /**
     * Kept so a value passed to updateGold before the views exist is still written when
     * onContentViewSet runs.
     */
    private double gold;

    public LiveGiftDialog(Context context) {
        super(context);
    }

    @Override
    protected void onContentViewSet() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        // Stretches the sheet to the full screen width.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Posting defers the relayout until after the show callback returns, so the pager
                // is measured again once the dialog is on screen.
                viewpager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewpager.requestLayout();
                    }
                });
            }
        });
        viewpager.addOnPageChangeListener(this);

        // Ceiling division. With 19 gifts, 19 % 8 = 3, so there are 19 / 8 + 1 = 3 pages, while 16
        // gifts give exactly 2. An empty list yields 0 pages, which takes the visible-indicator
        // branch with a count of 0.
        int pageCount = liveGiftList.size() % MAX == 0 ? liveGiftList.size() / MAX : liveGiftList.size() / MAX + 1;
        if (pageCount == 1) {
            ivPagerView.setVisibility(View.GONE);
        } else {
            ivPagerView.setVisibility(View.VISIBLE);
            ivPagerView.setPager(pageCount);
        }
        View[] views = new View[pageCount];
        // One strategy instance is shared by all page adapters.
        LiveGiftStrategy strategy = new LiveGiftStrategy();
        for (int i = 0; i < pageCount; i++) {
            // Each page gets its own copy of its slice. For 19 gifts, the third page covers
            // indices 16 up to min(19, 24) = 19, which is three items.
            List<LiveGiftBean> list = new ArrayList<>(liveGiftList.subList(i * MAX, Math.min(liveGiftList.size(), i * MAX + MAX)));
            DisableRecyclerView recyclerView = new DisableRecyclerView(getContext());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(new FasterAdapter.Builder<LiveGiftBean>()
                    .fillData(list, strategy)
                    .emptyEnabled(false)
                    .loadMoreEnabled(false)
                    .itemClickListener(new FasterAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(FasterAdapter adp, View view, int pos) {
                            // adp is the clicked page's own adapter, so pos indexes that page's
                            // slice, not the full gift list.
                            showGiftSelectDialog((LiveGiftBean) adp.getListItem(pos));
                        }
                    })
                    .build());
            views[i] = recyclerView;
        }
        // The titles array holds pageCount nulls, so the pager gets no page labels.
        viewpager.setAdapter(new BaseViewPagerAdapter(views, new CharSequence[pageCount]));

        tvGold.setText(gold + "金币");
    }

    public void prepare(List<LiveGiftBean> liveGiftList) {
        this.liveGiftList = liveGiftList;
    }

    public void updateGold(double gold) {
        this.gold = gold;
        // tvGold is null until the views are bound, so an early call only stores the value for
        // onContentViewSet to display.
        if (tvGold != null) {
            tvGold.setText(gold + "金币");
        }
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        dismiss();
        if (onGiftSelectListener != null) {
            onGiftSelectListener.onRechargeClick();
        }
    }

    private void showGiftSelectDialog(LiveGiftBean data) {
        // The count dialog is created on first use and reused for later taps; only its gift data
        // changes between shows.
        if (giftSelectCountDialog == null) {
            giftSelectCountDialog = new LiveGiftSelectCountDialog(getContext());
            giftSelectCountDialog.setOnGiftSelectCountListener(new LiveGiftSelectCountDialog.OnGiftSelectCountListener() {
                @Override
                public void onGiftCountSelect(LiveGiftBean data, int count) {
                    // Closes this gift sheet. The count dialog has already dismissed itself before
                    // calling back.
                    dismiss();
                    if (onGiftSelectListener != null) {
                        onGiftSelectListener.onGiftSelect(data, count);
                    }
                }
            });
        }
        giftSelectCountDialog.setGiftData(data);
        giftSelectCountDialog.show();
    }

    public void setOnGiftSelectListener(OnGiftSelectListener onGiftSelectListener) {
        this.onGiftSelectListener = onGiftSelectListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // setIndex is skipped when the indicator is hidden because there is a single page.
        if (ivPagerView.getVisibility() == View.VISIBLE) {
            ivPagerView.setIndex(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_live_gift;
    }

    public interface OnGiftSelectListener {
        void onGiftSelect(LiveGiftBean data, int count);

        void onRechargeClick();
    }
}
