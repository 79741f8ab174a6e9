/*
 * Declares the view and presenter contract for a follow screen. The view gets a full list, an
 * appended list and an end signal. The presenter loads by a keyword string or searches from an
 * Observable stream of keywords.
 */
package mine.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;

import java.util.List;

import io.reactivex.Observable;

public interface FollowPage {

    interface FollowPageView extends MvpContract.MvpView {

        void showFollows(@Nullable List<MineFollowListBean.FollowInfo> data);

        void appendFollows(@Nullable List<MineFollowListBean.FollowInfo> data);

        void onFollowsEnd();
    }

    abstract class FollowPagePresenter extends BasePresenter<FollowPageView> {

        public abstract void loadFollows(String keyword);

        public abstract void searchFollows(Observable<String> keyword);
    }
}
