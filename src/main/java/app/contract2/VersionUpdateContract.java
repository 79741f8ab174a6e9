/*
 * Pairs a version update view, which receives version info and media details, with an abstract
 * presenter that loads version info, checks the version, sets a force-update flag and downloads
 * the update.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import app.ui.ResultCallback;
import util.Pair2;

public interface VersionUpdateContract {
    interface VersionUpdateView extends MvpContract.MvpView {
        void onVersionLoaded(SystemVersionBean systemVersion);
        void onMediaLoaded(int fileSize, MediaExtraJsonBean extra, long versionCode);
    }
    abstract class VersionUpdatePresenter extends BasePresenter<VersionUpdateView> {
        /**
         * Hands its result to the callback as a Pair2 of an Integer and a Boolean.
         */
        public abstract void loadVersionInfo(ResultCallback<Pair2<Integer, Boolean>> callback);
        public abstract void checkVersion();
        public abstract void setForceUpdate(boolean b);
        public abstract void downloadUpdate();
    }
}
