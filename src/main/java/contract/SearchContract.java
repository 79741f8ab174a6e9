/*
 * Same shape as the radio search contract: a paged CommentBean2 search by text or by type, with an
 * empty state and a count.
 */
package contract;

import app.bean.CommentBean2;
import com.quanevan.qingshuo.base.ListView;

public interface SearchContract {
    interface View2 extends ListView<CommentBean2> {

        void showEmpty();

        void showCount(int count);
    }

    abstract class Presenter extends app.ui.BasePagedPresenter<View2> {
        public abstract void search(String query);

        public abstract void loadByType(int type);
    }
}
