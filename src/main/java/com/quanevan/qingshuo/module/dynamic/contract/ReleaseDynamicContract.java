/*
 * Publishing contract. The view adds nothing to Contract.IView, and complete takes the text, a
 * topic, a lock flag and a file list that may be null.
 */
package com.quanevan.qingshuo.module.dynamic.contract;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

import java.io.File;
import java.util.List;

public interface ReleaseDynamicContract {

    interface View extends Contract.IView {

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void complete(String content, String topic, boolean isLockOn, @Nullable List<File> files);
    }
}
