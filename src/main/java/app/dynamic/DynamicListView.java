package app.dynamic;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;

import java.util.List;

/** A topic's dynamics list: onRefreshSuccess gets the first page, onLoadSuccess each next page. */
public interface DynamicListView extends MvpContract.MvpView {
    void onLoadSuccess(List<DynamicItemBean> list);

    void onLoadMoreFailed(Throwable t);

    void onRefreshSuccess(List<DynamicItemBean> list);

    void onRefreshFailed(Throwable t);

    default void onEmptyResult() {
    }
}
