/*
 * Declares the view and presenter contract for a fans screen. The view gets a full list, an
 * appended list and an end signal that takes no data. The presenter loads by a single keyword
 * string or searches from an Observable stream of keywords.
 */
package mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;

import java.util.List;

import io.reactivex.Observable;

public interface FansPage {

    interface FansPageView extends MvpContract.MvpView {

        void showFans(@Nullable List<MineFansListBean.FansInfo> data);

        void appendFans(@Nullable List<MineFansListBean.FansInfo> data);

        /**
         * Carries no data, so the view learns of the end only through this call and not through an
         * empty list.
         */
        void onFansEnd();
    }

    abstract class FansPagePresenter extends BasePresenter<FansPageView> {

        public abstract void loadFans(String keyword);

        /**
         * Unlike loadFans, which takes one keyword string, search takes an Observable of String.
         */
        public abstract void searchFans(Observable<String> keyword);
    }
}
