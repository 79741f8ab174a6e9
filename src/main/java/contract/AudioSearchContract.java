package contract;

import app.bean.CommentBean2;
import com.quanevan.qingshuo.base.ListView;

/**
 * A paged CommentBean2 search: the presenter queries by text or by an int type, and the view adds
 * an empty state.
 */
public interface AudioSearchContract {
    interface View2 extends ListView<CommentBean2> {

        void showEmpty();

    }

    abstract class Presenter extends app.ui.BasePagedPresenter<View2> {
        public abstract void search(String query);

        public abstract void loadByType(int type);
    }
}
