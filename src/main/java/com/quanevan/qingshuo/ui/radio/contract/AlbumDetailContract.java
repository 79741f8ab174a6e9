/*
 * Declares the callbacks the album web-page screen implements: loading its URL, following page
 * start, progress, finish and error, and handling requests to close or refresh.
 */
package com.quanevan.qingshuo.ui.radio.contract;

import com.quanevan.qingshuo.base.MvpContract;

/**
 * Album detail page hosted in a web view.
 */
public interface AlbumDetailContract {

    interface AlbumDetailView extends MvpContract.MvpView {

        void loadDetailUrl();

        void onCloseRequested();

        void onPageStarted();

        void onProgressChanged();

        void onPageFinished();

        void onPageError();

        void onRefreshRequested();
    }
}
