/*
 * Declares a plain MVP view and a presenter that publishes from a parent org id, title, everyone
 * flag and an optional, nullable file list.
 */
package app.dynamic;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

public interface DynamicPublishContract {
    interface View2 extends MvpContract.MvpView {
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void publishDynamic(String parentOrgId, String title, boolean everyone, @Nullable List<File> files);
    }
}
