/*
 * Pairs a presenter that loads a single growth journal by its integer id with a view that shows
 * the returned details.
 */
package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean;

public interface JournalDetailsContract {

    interface JournalDetailsView extends MvpContract.MvpView {
        void showJournalDetails(JournalDetailsBean data);
    }

    abstract class JournalDetailsPresenter extends BasePresenter<JournalDetailsView> {
        public abstract void loadJournalDetails(int growthJournalId);
    }
}
