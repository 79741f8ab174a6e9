package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

/**
 * The MVP contract for the user's online status. The presenter reads the status with
 * fetchOnlineStatus or writes it with setOnlineStatus, and the view displays the boolean.
 */
public interface OnlineStatusContract {

    interface OnlineView extends MvpContract.MvpView {

        void showOnlineStatus(boolean online);
    }

    abstract class Presenter extends BasePresenter<OnlineView> {

        public abstract void fetchOnlineStatus();

        public abstract void setOnlineStatus(boolean online);
    }
}
