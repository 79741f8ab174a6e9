/*
 * Contract for a rewarded summary: the presenter loads by an int type and the view receives a
 * single RewardedBean.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;

public interface Rewarded {

    interface RewardedView extends MvpContract.MvpView {

        void showRewarded(RewardedBean rewarded);
    }

    abstract class RewardedPresenter extends BasePresenter<RewardedView> {

        public abstract void loadRewarded(int type);
    }
}
