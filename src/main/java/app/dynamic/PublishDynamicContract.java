/*
 * MVP contract for posting a dynamic. The presenter fetches cloud upload credentials and hands
 * them to the view through onCredentialReceived, then publishes the post with its topic, title,
 * content, visibility and picture list.
 */
package app.dynamic;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;

import java.util.List;

/** Publishing a dynamic: upload credentials for its pictures, then the post itself. */
public interface PublishDynamicContract {

    interface PublishView extends MvpContract.MvpView {
        void onCredentialReceived(QCloudCredentialBean data);
    }

    abstract class Presenter extends BasePresenter<PublishView> {
        public abstract void publish(long topicId, String title, String content, boolean isPublic, List<String> pictures);

        public abstract void loadCredential();
    }
}
