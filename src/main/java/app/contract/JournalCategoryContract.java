/*
 * Pairs a presenter that loads the journal categories with a view that displays them.
 */
package app.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryBean;

import java.util.List;

public interface JournalCategoryContract {

    interface JournalCategoryView extends MvpContract.MvpView {
        /**
         * The list may be null, so the view has to handle a missing result as well as an empty
         * one.
         */
        void showJournalCategories(@Nullable List<JournalCategoryBean> data);
    }

    abstract class JournalCategoryPresenter extends BasePresenter<JournalCategoryView> {
        public abstract void loadJournalCategories();
    }
}
