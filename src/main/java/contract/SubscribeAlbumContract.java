/*
 * A paged list of subscribed album items; the presenter can also load one item, and the view can
 * show one.
 */
package contract;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;

public interface SubscribeAlbumContract {

    interface View2 extends ListView<SubscriptionRadioAlbumBean.Item> {

        void showAlbum(SubscriptionRadioAlbumBean.Item item);
    }

    abstract class Presenter extends app.ui.BasePagedPresenter<View2> {
        public abstract void loadAlbum(SubscriptionRadioAlbumBean.Item item);
    }
}
