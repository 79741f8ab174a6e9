/*
 * Declares the MVP contract for a mentor service screen, whose presenter buys, cancels, pays,
 * rates and marks favorites. Lookups of pour details and of a valid pour return through
 * ResultCallback. Service data, talk config and submission go to the view.
 */
package app.contract3;

import androidx.annotation.Nullable;

import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.BaseContract.MvpView;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

public interface MentorPourContract {

    interface MentorPourView extends MvpView {
        /**
         * serviceBean may be null and is passed together with an index, so the view must not
         * assume a service is present.
         */
        void showMentorService(@Nullable MentorServiceBean serviceBean, int index);

        void showTalkConfig(UserTalkToMentorConfig config);

        void onPourSubmitted();
    }

    abstract class MentorPourPresenter extends BasePresenter<MentorPourView> {
        public abstract void loadPourDetails(String userId, String identityId, ResultCallback<PublishPourDetailsBean> resultCallback);

        public abstract void buyMentorService(String mentor_id, int type);

        /**
         * pour_id is a long here. Mentor IDs are Strings in buyMentorService and rateMentor but a
         * long in setPourFavorite.
         */
        public abstract void cancelPour(long pour_id, int type);

        public abstract void payPour(long pour_id, int type);

        public abstract void rateMentor(String mentor_id, int rating);

        public abstract void checkValidPour(String identityId, String zegoUserId, ResultCallback<ValidPourBean> callback);

        public abstract void setPourFavorite(long mentor_id, boolean favorite);
    }
}
