/*
 * Lets the user pick a live cover from an image gallery split into three tabs. initViews sizes the
 * grid cells, builds the three-column grid and loads tab 1. Each tab tap updates the selected
 * state of the tabs and asks the presenter for that tab's images. The presenter delivers them to
 * showImages, which passes them through repositoryAdapter into contentAdapter and redraws the
 * selected item. On complete, the chosen image's URL is posted as "live_select_repository" and the
 * screen closes.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;
import com.quanevan.qingshuo.ui.live.adapter.LiveImageRepositoryAdapter;
import com.quanevan.qingshuo.ui.live.contract.LiveImageRepositoryContract;
import com.quanevan.qingshuo.ui.live.presenter.LiveImageRepositoryPresenter;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.ScreenUtils;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import java.util.List;

/**
 * 直播封面的图库
 */
public class LiveImageRepositoryActivity extends MVPActivity<LiveImageRepositoryPresenter> implements LiveImageRepositoryContract.View {
    /**
     * The ids are listed in tab order, so tab n sits at index n - 1, which selectTab relies on.
     */
    @BindViews({R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3})
    CompatTextView[] btnTabs;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Holds the current selection; getIndex returns -1 while nothing is chosen.
     */
    private LiveImageRepositoryAdapter repositoryAdapter;
    private RecyclerAdapter<LiveImageRepositoryBean> contentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_image_repository;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int padding = DensityUtils.dp2px(12.0F);
        // Screen width minus four paddings, which covers both outer edges and the two gaps between
        // three columns, split by three. For example, 1080 px with 36 px padding gives (1080 -
        // 144) / 3 = 312 px per image.
        int imgSize = (ScreenUtils.getScreenWidth() - 4 * padding) / 3;
        repositoryAdapter = new LiveImageRepositoryAdapter(imgSize);

        contentAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<LiveImageRepositoryBean>()
                .setLoadMoreEnabled(false)
                .setErrorView(ImageTextLayout.createNetErrorLayout(this))
                .build();

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerContent.setAdapter(contentAdapter);

        // Matches the initial load of tab 1 below.
        btnTabs[0].setSelected(true);

        presenter.loadImages(1);
    }

    @Override
    public void showImages(List<LiveImageRepositoryBean> data) {
        RecyclerUtils.setData(data, repositoryAdapter, contentAdapter);
        // When a selection exists, its row is refreshed with a payload object after the new data
        // is set, so it redraws its selected look.
        if (repositoryAdapter.getIndex() != -1) {
            contentAdapter.refreshItem(repositoryAdapter.getSelectedPosition(), new Object());
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_tab_1:
                selectTab(1);
                break;
            case R.id.btn_tab_2:
                selectTab(2);
                break;
            case R.id.btn_tab_3:
                selectTab(3);
                break;
            case R.id.btn_complete:
                // The same index is used to read the item from contentAdapter, so it must be
                // checked against -1 first.
                int index = repositoryAdapter.getIndex();
                if (index == -1) {
                    showToast("请选择封面图");
                } else {
                    // The URL is posted before finish, so a listener receives it while this screen
                    // closes.
                    EventBus.post(new Event<>("live_select_repository", contentAdapter.getItem(index).getUrl()));
                    finish();
                }
                break;
        }
    }

    private void selectTab(int tabPos) {
        // Tabs are numbered from 1 and the array from 0; for example, tab 2 gives pos 1, and only
        // btnTabs[1] is selected.
        int pos = tabPos - 1;
        for (int i = 0; i < btnTabs.length; i++) {
            btnTabs[i].setSelected(i == pos);
        }

        // The presenter gets the tab number counted from 1.
        presenter.loadImages(tabPos);
    }
}
