/*
 * Contract for a password change flow. The presenter sends a code to an accounts string, verifies
 * a code, and submits a new password with the code, a client nonce, a real name and a unique id.
 * The view hears back through onVerified, onSuccess or a message string.
 */
package mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;

public interface PasswordEdit {

    interface PasswordEditView extends MvpContract.MvpView {

        void onVerified();

        void onSuccess();

        void showMessage(String message);
    }

    abstract class PasswordEditPresenter extends BasePresenter<PasswordEditView> {

        public abstract void sendCode(String accounts);

        public abstract void verifyCode(String code);

        public abstract void submit(String newPassword, String code, String clientNonce, String realname, String uniqueId);
    }
}
