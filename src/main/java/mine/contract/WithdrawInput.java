/*
 * Contract for a withdrawal amount screen: the presenter computes a fee from a double amount and
 * submits, and the view shows a double limit and fee.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface WithdrawInput {

    interface WithdrawInputView extends MvpContract.MvpView {

        void showLimit(double limit);

        void showFee(double fee);
    }

    abstract class WithdrawInputPresenter extends BasePresenter<WithdrawInputView> {

        public abstract void calculateFee(double amount);

        public abstract void submitWithdraw();
    }
}
