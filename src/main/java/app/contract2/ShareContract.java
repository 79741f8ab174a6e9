/*
 * Pairs a share view, told when sharing starts and ends, with an abstract presenter bound to it
 * that shares a link or an image by content id.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface ShareContract {
    interface ShareView extends MvpContract.MvpView {
        void onShareStart();
        void onShareEnd();
    }
    abstract class SharePresenter extends BasePresenter<ShareView> {
        public abstract void shareLink(int contentsId, String userid, String phone);
        public abstract void shareImage(int contentsId, String link);
    }
}
