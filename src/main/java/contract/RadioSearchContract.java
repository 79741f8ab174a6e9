/*
 * A paged CommentBean2 search like the audio search contract, except that the view also shows a
 * result count.
 */
package contract;

import app.bean.CommentBean2;
import com.quanevan.qingshuo.base.ListView;

public interface RadioSearchContract {
    interface View2 extends ListView<CommentBean2> {

        void showEmpty();

        void showCount(int count);
    }

    abstract class Presenter extends app.ui.BasePagedPresenter<View2> {
        public abstract void search(String query);

        public abstract void loadByType(int type);
    }
}
