package mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;

import java.util.List;

public interface RewardList {

    interface RewardListView extends MvpContract.MvpView {

        /**
         * The list is annotated Nullable. loadRewardList takes an int type selecting what is loaded.
         */
        void showRewardList(@Nullable List<RewardListBean.RewardBean> rewards);
    }

    abstract class RewardListPresenter extends BasePresenter<RewardListView> {

        public abstract void loadRewardList(int type);
    }
}
