/*
 * Contract for a paged list of GrowthJournalV2Bean items, selected by one mentor's id; the view
 * adds nothing to ListView.
 */
package app.growth.contract;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;

import app.ui.BasePagedPresenter;

public interface GrowthJournalContract {

    interface GrowthJournalView extends ListView<GrowthJournalV2Bean> {
    }

    abstract class GrowthJournalPresenter extends BasePagedPresenter<GrowthJournalView> {
        public abstract void loadGrowthJournal(long mentorId);
    }
}
