/*
 * Pairs an upload view, which receives a QCloudCredentialBean and an upload-start signal, with an
 * abstract presenter bound to it.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;

public interface UploadContract {
    interface UploadView extends MvpContract.MvpView {
        void onCredentialLoaded(QCloudCredentialBean credential);
        void onUploadStart();
    }
    abstract class UploadPresenter extends BasePresenter<UploadView> {
        /**
         * Takes the request URL, user id, security key and bucket used to ask for a credential.
         */
        public abstract void requestCredential(String cosRequestUrl, String userid, String securityKey, String bucket);
        public abstract void uploadFile(int kind, String userid);
    }
}
