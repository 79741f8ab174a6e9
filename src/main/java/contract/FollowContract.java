/*
 * Lets a presenter set the followed flag of an album id; its view adds nothing to MvpView.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;

public interface FollowContract {

    abstract class Presenter extends BasePresenter<View2> {


        public abstract void setFollowed(long albumId, boolean isMark);
    }

    interface View2 extends MvpView {

    }
}
