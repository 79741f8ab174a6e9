/*
 * Groups the main screen's types. A Navigator-based Router switches between the home and mine
 * pages and reports fragment visibility through FragmentCallback. A list contract's presenter
 * refreshes, pages by offset and loads items from an ordered id list.
 */
package contract;

import androidx.fragment.app.Fragment;

import app.config.MediaItem;
import app.navigation.Navigator;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;

import java.util.List;

public interface MainContract {

    /**
     * 主页面显示切换
     */
    interface Router extends Navigator {

        /**
         * Registers the callback that receives onFragmentChanged with a fragment and whether it is
         * visible.
         */
        void setCallback(FragmentCallback callback);

        void showHome();

        void showMine();

        void openPage();
    }

    interface FragmentCallback {

        void onFragmentChanged(Fragment fragment, boolean visible);
    }

    interface View2 extends MvpView {

        void showList(List<MediaItem> data);

        void setRefreshing(boolean refresh);
    }

    abstract class ListPresenterContract extends BasePresenter<View2> {

        /**
         * 加载第一页（可下拉刷新）
         */
        public abstract void refresh();

        /**
         * 加载下一页
         */
        public abstract void loadPage(int offset);

        /**
         * 加载id顺序
         */
        public abstract void loadIds(List<Long> data);
    }

}
