/*
 * Contract for a paged withdrawal history: the view is a ListView of HistoryBean that also shows a
 * double total.
 */
package mine.contract;

import app.ui.BasePagedPresenter;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;

public interface WithdrawHistory {

    interface WithdrawHistoryView extends ListView<WithdrawHistoryBean.HistoryBean> {

        void showWithdrawTotal(double total);
    }

    abstract class WithdrawHistoryPresenter extends BasePagedPresenter<WithdrawHistoryView> {

    }
}
