/*
 * Contract for a random user profile screen. The presenter loads or refreshes a RandomUserInfoBean
 * and updates the nickname for an encrypted user id. The view shows the bean, receives an upload
 * credential bean and is told when the work completes.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.RandomUserInfoBean;

public interface RandomUser {

    interface RandomUserView extends MvpContract.MvpView {

        void showRandomUser(RandomUserInfoBean data);

        void onUploadCredential(QCloudCredentialBean credential);

        void onComplete();
    }

    abstract class RandomUserPresenter extends BasePresenter<RandomUserView> {

        public abstract void loadRandomUser();

        public abstract void refreshRandomUser();

        public abstract void updateProfile(String encryptedUserId, String newNickname);
    }
}
