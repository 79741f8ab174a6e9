/*
 * Contract for image uploads. The presenter requests a credential, which reaches the view through
 * onCredential. It also uploads a list of file paths to a bucket given by an int id and a name,
 * with one file extension shared by all files.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;

import java.util.List;

public interface UploadImages {

    interface UploadImagesView extends MvpContract.MvpView {

        void onCredential(QCloudCredentialBean credentialBean);
    }

    abstract class UploadImagesPresenter extends BasePresenter<UploadImagesView> {

        public abstract void requestCredential();
        public abstract void uploadFiles(List<String> filesPath,
                                         int bucketId,
                                         String bucketName,
                                         String fileExt);
    }
}
