package mine.contract;

import b.k0_2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;

import java.util.List;

public interface RewardList {

    interface RewardListView extends MvpContract.MvpView {

        /**
         * The list is annotated k0_2. loadRewardList takes an int type selecting what is loaded.
         */
        void showRewardList(@k0_2 List<RewardListBean.RewardBean> rewards);
    }

    abstract class RewardListPresenter extends BasePresenter<RewardListView> {

        public abstract void loadRewardList(int type);
    }
}
