package mine.contract;

import b.k0_2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBean;

import java.util.List;

public interface AssetHistory {

    interface AssetHistoryView extends MvpContract.MvpView {

        void showTotals(double income, double outcome);

        /**
         * Separate callbacks keep first-page and next-page data, and their errors, apart. All four
         * arguments carry the k0_2 annotation.
         */
        void showFirstPage(@k0_2 List<MineAssetHistoryBean> data);

        void showNextPage(@k0_2 List<MineAssetHistoryBean> data);

        void showLoadError(@k0_2 Throwable throwable);

        void showMoreError(@k0_2 Throwable throwable);
    }

    abstract class AssetHistoryPresenter extends BasePresenter<AssetHistoryView> {

        public abstract void loadFirstPage();

        public abstract void loadNextPage();

        public abstract void filterByType(int type);

        public abstract void sortBy(int field);
    }
}
