package app.ui;

import com.quanevan.qingshuo.base.BasePresenter;

/**
 * Presenter of a paged list; currentPage is the next page to request, from 1.
 */
public class BasePagedPresenter<V> extends BasePresenter<V> {

    public int currentPage = 1;

    /** Loads the next page. */
    public void initData() {
    }

    /** Reloads from the first page. */
    public void releaseData() {
    }
}
