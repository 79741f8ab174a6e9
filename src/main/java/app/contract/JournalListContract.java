/*
 * Ties the paged journal list screen to a presenter that builds on the shared paging base.
 */
package app.contract;

import app.ui.BasePagedPresenter;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryChildBean;

public interface JournalListContract {

    interface JournalListView extends ListView<GrowthJournalV2Bean> {
    }

    abstract class JournalListPresenter extends BasePagedPresenter<JournalListView> {

        /**
         * The child category bean picks which journals to request.
         */
        public abstract void requestJournalList(JournalCategoryChildBean bean);
    }
}
