package app.contract3;

import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.BaseContract.MvpView;
import com.quanevan.qingshuo.base.BasePresenter;

import androidx.core.util.Pair;

public interface KeyValueContract {

    /**
     * Declares nothing beyond MvpView. Results go through the callback instead.
     */
    interface KeyValueView extends MvpView {
    }

    abstract class KeyValuePresenter extends BasePresenter<KeyValueView> {

        /**
         * keys is a single String, and the callback receives a Pair of String and Integer.
         */
        public abstract void loadKeyValues(String keys, ResultCallback<Pair<String, Integer>> callback);
    }
}
