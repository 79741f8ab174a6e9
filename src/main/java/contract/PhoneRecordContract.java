/*
 * The view receives rows through ListView and, beyond that, a load-start signal, separate refresh
 * and load-more errors, and the total duration. The presenter pages on BasePagedPresenter and
 * takes a start and end, a target id and a consultation flag through setFilter.
 */
package contract;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.chat.bean.PhoneRecordBean;

import app.ui.BasePagedPresenter;

/** Paged call records of a mentor or a consultation, with the total call time. */
public interface PhoneRecordContract {

    interface PhoneRecordView extends ListView<PhoneRecordBean> {
        void onLoadStart();

        void onRefreshError(Throwable error);

        void onLoadMoreError(Throwable error);

        void onTotalDuration(long duration);
    }

    abstract class Presenter extends BasePagedPresenter<PhoneRecordView> {

        public abstract void loadMore();

        public abstract void refresh();

        public abstract void setFilter(String start, String end, long targetId, boolean consultation);
    }
}
