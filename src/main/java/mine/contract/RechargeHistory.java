/*
 * Adds no members: the view is a ListView of RechargeHistoryBean, and the presenter is a
 * BasePagedPresenter bound to it, so all behavior comes from those bases.
 */
package mine.contract;

import app.ui.BasePagedPresenter;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;

public interface RechargeHistory {

    interface RechargeHistoryView extends ListView<RechargeHistoryBean> {

    }

    abstract class RechargeHistoryPresenter extends BasePagedPresenter<RechargeHistoryView> {

    }
}
