/*
 * Declares the contract for a paged ListView of MentorsEvaluateV2Bean entries, whose presenter
 * loads them for a single order id.
 */
package app.growth.contract;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;

import app.ui.BasePagedPresenter;

// <p>描述：约谈评价</p>
public interface MentorsEvaluateContract {

    interface MentorsEvaluateView extends ListView<MentorsEvaluateV2Bean> {}

    abstract class MentorsEvaluatePresenter extends BasePagedPresenter<MentorsEvaluateView> {

        public abstract void loadEvaluates(String orderId);
    }
}
