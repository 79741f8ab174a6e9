package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;

/**
 * The MVP contract for profile editing. The presenter uploads photos passed as a single string and
 * updates the profile from six string fields. The view receives a credential bean through
 * showCredential.
 */
public interface EditProfileContract {

    interface View extends MvpContract.MvpView {

        void showCredential(QCloudCredentialBean data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void uploadPhotos(String photoList);

        public abstract void updateProfile(String name, String sex, String height, String location, String emotion, String head);
    }
}
