/*
 * Holds the subscriptions screen's callback interface, which doubles as the adapter's load-more
 * listener. Besides refresh and load-more results, it reports an empty state and the album count
 * as an int.
 */
package com.quanevan.qingshuo.ui.mine.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.MineSubscriptionBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

public interface MineSubscriptionView {

    interface MineSubscriptionViewCallback extends Contract.IView, RecyclerAdapter.OnLoadMoreListener {

        void onEmptyState();

        void onRefreshSuccess(List<MineSubscriptionBean.AlbumInfo> data);

        void onRefreshError(Throwable t);

        void onLoadMoreSuccess(List<MineSubscriptionBean.AlbumInfo> data);

        void onLoadMoreError(Throwable t);

        void showAlbumCount(int count);
    }
}
