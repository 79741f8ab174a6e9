package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;

import androidx.core.util.Pair;

public interface BankcardAdd {

    interface BankcardAddView extends MvpContract.MvpView {

        /**
         * Bankcard and asset arrive together in one Pair value, so the view gets both in one call.
         */
        void showBankcardAndAsset(Pair<MineBankcardBean, MineAssetBean> data);

        void showBindResult(String result);
    }

    abstract class BankcardAddPresenter extends BasePresenter<BankcardAddView> {

        public abstract void loadBankcards();

        public abstract void bindBankcard(double income);
    }
}
