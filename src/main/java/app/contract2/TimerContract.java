/*
 * Pairs a view with no callbacks of its own with an abstract presenter that starts a timer from a
 * period and a flag.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface TimerContract {
    interface TimerView extends MvpContract.MvpView {}
    abstract class TimerPresenter extends BasePresenter<TimerView> {
        public abstract void startTimer(long period, boolean m);
    }
}
