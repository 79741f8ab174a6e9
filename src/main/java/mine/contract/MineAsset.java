/*
 * Contract for an asset panel: the presenter loads a MineAssetBean and toggles visibility, and the
 * view shows the bean and a visibility state.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;

public interface MineAsset {

    interface MineAssetView extends MvpContract.MvpView {

        void showAsset(MineAssetBean bean);

        /**
         * The second flag is passed alongside the visibility state itself.
         */
        void showVisibility(boolean show, boolean force);
    }

    abstract class MineAssetPresenter extends BasePresenter<MineAssetView> {

        public abstract void loadAsset();

        public abstract void toggleVisibility();
    }
}
