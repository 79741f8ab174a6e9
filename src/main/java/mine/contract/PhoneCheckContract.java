package mine.contract;

import app.ui.ResultCallback;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

/**
 * The MVP contract for checking a phone number. The result comes back through the callback rather
 * than the view, which declares no methods of its own.
 */
public interface PhoneCheckContract {

    interface PhoneView extends MvpContract.MvpView {
    }

    abstract class Presenter extends BasePresenter<PhoneView> {

        public abstract void checkPhone(String phone, ResultCallback<Boolean> call);
    }
}
