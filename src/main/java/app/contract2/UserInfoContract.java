/*
 * Pairs a profile view, told on load or failure, with an abstract presenter that updates nickname,
 * avatar and bio.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface UserInfoContract {
    interface UserInfoView extends MvpContract.MvpView {
        void onProfileLoaded();
        void onProfileError();
    }
    abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
        public abstract void updateNickname(int updateNickname, String userid, String nickname);
        /**
         * Unlike the other two updates, takes no user id, only an int and a local path.
         */
        public abstract void updateAvatar(int uid, String localPath);
        public abstract void updateBio(int updateBio, String userid, String bio);
    }
}
