/*
 * Pairs a share dialog view that adds no callbacks to MvpView with an abstract presenter bound to
 * it.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface ShareDialogContract {
    interface ShareDialogView extends MvpContract.MvpView {}
    abstract class ShareDialogPresenter extends BasePresenter<ShareDialogView> {
        public abstract void shareToPlatform(int uid, String userid, String key);
        /**
         * Takes the target platform and a string map of share parameters.
         */
        public abstract void shareWithPlatform(SHARE_MEDIA media, Map<String, String> params);
    }
}
