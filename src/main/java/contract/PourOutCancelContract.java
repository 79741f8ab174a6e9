/*
 * A presenter cancels a pour-out by its id and a reason; its view has one callback, for success,
 * and none for failure.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface PourOutCancelContract {

    interface PourChatRoomView extends MvpContract.MvpView {
        void onCancelSucceeded();
    }

    abstract class Presenter extends BasePresenter<PourChatRoomView> {
        public abstract void cancelPourOut(String pouroutId, String reason);
    }
}
