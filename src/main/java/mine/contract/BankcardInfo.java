/*
 * Pairs a presenter that loads one bank card with a view that shows it as a MineBankcardBean.
 * Through BasePresenter, the presenter is typed to this view.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;

public interface BankcardInfo {

    interface BankcardInfoView extends MvpContract.MvpView {

        void showBankcard(MineBankcardBean bean);
    }

    abstract class BankcardInfoPresenter extends BasePresenter<BankcardInfoView> {

        public abstract void loadBankcard();
    }
}
