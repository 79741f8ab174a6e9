/*
 * Pairs a view that receives a SystemVersionBean with an abstract presenter bound to it, whose
 * single method takes no arguments and asks for an update check.
 */
package app.contract2;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;

public interface VersionCheckContract {
    interface VersionCheckView extends MvpContract.MvpView {
        void onVersionChecked(SystemVersionBean systemVersion);
    }
    abstract class VersionCheckPresenter extends BasePresenter<VersionCheckView> {
        public abstract void checkForUpdate();
    }
}
