/*
 * Declares the view and presenter contract for a paged asset history screen. The presenter loads a
 * first page and then further pages, and can refilter by an int type or resort by an int field.
 * The view receives income and outcome totals as doubles, and gets each page's list and each load
 * failure through its own callback.
 */
package mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBean;

import java.util.List;

public interface AssetHistory {

    interface AssetHistoryView extends MvpContract.MvpView {

        void showTotals(double income, double outcome);

        /**
         * Separate callbacks keep first-page and next-page data, and their errors, apart. All four
         * arguments carry the Nullable annotation.
         */
        void showFirstPage(@Nullable List<MineAssetHistoryBean> data);

        void showNextPage(@Nullable List<MineAssetHistoryBean> data);

        void showLoadError(@Nullable Throwable throwable);

        void showMoreError(@Nullable Throwable throwable);
    }

    abstract class AssetHistoryPresenter extends BasePresenter<AssetHistoryView> {

        public abstract void loadFirstPage();

        public abstract void loadNextPage();

        public abstract void filterByType(int type);

        public abstract void sortBy(int field);
    }
}
