package mine.contract;

import b.k0_2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;

import java.util.List;

import we.b0_2;

public interface FansPage {

    interface FansPageView extends MvpContract.MvpView {

        void showFans(@k0_2 List<MineFansListBean.FansInfo> data);

        void appendFans(@k0_2 List<MineFansListBean.FansInfo> data);

        void onFansEnd();
    }

    abstract class FansPagePresenter extends BasePresenter<FansPageView> {

        public abstract void loadFans(String keyword);

        /**
         * Unlike loadFans, which takes one keyword string, search takes a b0_2 of String.
         */
        public abstract void searchFans(b0_2<String> keyword);
    }
}
