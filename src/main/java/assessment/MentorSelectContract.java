package assessment;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

import java.util.List;

import app.conversation.BaseConversation;

/** Choosing a mentor from the chat conversations to send an assessment report to. */
public interface MentorSelectContract {

    interface MentorSelectListener extends MvpContract.MvpView {
        void onMentorsLoaded(@Nullable List<BaseConversation> mentors);
    }

    abstract class Presenter extends BasePresenter<MentorSelectListener> {
        public abstract void checkLogin();
    }
}
