package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;

public interface LiveContract {

    /**
     * What the live tab does once the anchor application status is known.
     */
    interface LiveConnectActionListener extends Contract.IView {

        void updatePredictVisibility();

        void onPublishRequested();

        void onAnchorCheckingRequested();

        void onApplyAnchor(String anchorType);

        void onApplyAnchorDefault();
    }
}
