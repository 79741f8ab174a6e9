package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

/** Writing a study note (or record) on a course. */
public interface NoteContract {

    interface NoteView extends MvpContract.MvpView {
        void onSubmitSuccess();
    }

    abstract class Presenter extends BasePresenter<NoteView> {
        public abstract void submitNote(String note, int targetType, String targetId);
    }
}
