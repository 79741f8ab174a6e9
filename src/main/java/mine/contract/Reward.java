/*
 * Contract for sending a reward with a double amount and an int role; the view shows a double
 * total and is told once the reward is sent.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface Reward {

    interface RewardView extends MvpContract.MvpView {

        void showRewardTotal(double total);

        void onRewardSent();
    }

    abstract class RewardPresenter extends BasePresenter<RewardView> {

        public abstract void sendReward(double amount, int role);
    }
}
