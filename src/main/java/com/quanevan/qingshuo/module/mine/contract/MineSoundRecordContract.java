/*
 * Contract for the voice-intro screen; confirm takes the recorded file and a duration that the
 * implementation divides by 1000 before upload.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

import java.io.File;

public interface MineSoundRecordContract {
    interface View extends Contract.IView {
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void confirm(File audioFile, long duration);
    }
}
