/*
 * Links the main screen and its presenter. The presenter checks for updates, uploads basic info
 * and loads user data. The view gets a version bean when an update is required, and playback
 * status changes with media extras and duration.
 */
package com.quanevan.qingshuo.ui.contract;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

public interface MainContract {

    interface View extends Contract.IView {

        void onRequireUpdate(SystemVersionBean versionBean);

        void onPlayStatusChange(int playStatus, MediaExtraJsonBean mediaExtra, long duration);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void checkUpdate();

        public abstract void uploadBasicInfo();

        public abstract void loadUserData(boolean requireUserData);

        /**
         * Results come back through the given callback rather than the view, as a pair of an
         * integer and a boolean.
         */
        public abstract void checkMsgIndicator(Callback<Pair<Integer, Boolean>> callback);

    }

}
