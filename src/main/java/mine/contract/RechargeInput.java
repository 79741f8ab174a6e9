/*
 * Contract for a recharge amount screen: the presenter computes a fee from a double amount and
 * submits, and the view shows a double limit and fee.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface RechargeInput {

    interface RechargeInputView extends MvpContract.MvpView {

        void showLimit(double limit);

        void showFee(double fee);
    }

    abstract class RechargeInputPresenter extends BasePresenter<RechargeInputView> {

        public abstract void calculateFee(double amount);

        public abstract void submitRecharge();
    }
}
