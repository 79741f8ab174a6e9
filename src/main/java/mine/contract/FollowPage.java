package mine.contract;

import b.k0_2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;

import java.util.List;

import we.b0_2;

public interface FollowPage {

    interface FollowPageView extends MvpContract.MvpView {

        void showFollows(@k0_2 List<MineFollowListBean.FollowInfo> data);

        /**
         * showFollows and appendFollows separate first results from later ones. onFollowsEnd
         * carries no data, only a signal.
         */
        void appendFollows(@k0_2 List<MineFollowListBean.FollowInfo> data);

        void onFollowsEnd();
    }

    abstract class FollowPagePresenter extends BasePresenter<FollowPageView> {

        public abstract void loadFollows(String keyword);

        public abstract void searchFollows(b0_2<String> keyword);
    }
}
