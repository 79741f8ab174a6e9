/*
 * The same paged pattern for subscribed audio columns: the presenter loads a single column, and
 * the view shows one.
 */
package contract;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;

public interface SubscribeColumnContract {
    interface View2 extends ListView<SubscriptionAudioColumnBean> {

        void showColumn(SubscriptionAudioColumnBean bean);
    }

    abstract class Presenter extends app.ui.BasePagedPresenter<View2> {
        public abstract void loadColumn(SubscriptionAudioColumnBean item);
    }
}
