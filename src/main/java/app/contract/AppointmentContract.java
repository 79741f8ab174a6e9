/*
 * Declares the view and presenter pair for the appointment screen: the presenter submits whether
 * appointments are allowed and the chosen method index, and the view receives the appointable
 * flag.
 */
package app.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface AppointmentContract {

    interface AppointmentView extends MvpContract.MvpView {
        void setAppointable(boolean appointable);
    }

    abstract class AppointmentPresenter extends BasePresenter<AppointmentView> {
        public abstract void submitAppoint(boolean appointable, int methodIndex);
    }

}
