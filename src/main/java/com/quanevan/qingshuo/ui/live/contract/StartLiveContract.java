/*
 * View told to start broadcasting with the live's id, link, cover, title and description.
 */
package com.quanevan.qingshuo.ui.live.contract;

import com.quanevan.qingshuo.base.Contract;

public interface StartLiveContract {

    interface StartLiveView extends Contract.IView {

        void startLive(int liveId, String link, String cover, String title, String description);
    }
}
