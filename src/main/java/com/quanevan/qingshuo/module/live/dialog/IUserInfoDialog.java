/*
 * Callbacks for a user info dialog's mute, manager, follow and mic toggles and for its dismissal.
 */
package com.quanevan.qingshuo.module.live.dialog;

public interface IUserInfoDialog {

    void doDialogShutup(boolean shutup);

    void doDialogSetManager(boolean manager);

    void doDialogFollow(boolean follow);

    void doDialogDismiss();

    void doDialogMic(boolean isOpen);

}
