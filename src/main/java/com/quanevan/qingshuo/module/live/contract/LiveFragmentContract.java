/*
 * A presenter checks the user's live room, checks a room before starting, closes a room by number
 * and loads the anchor-apply status. The view gets a room id back from each kind of check and has
 * success, checking, no-apply and failure-with-message callbacks for the apply status.
 */
package com.quanevan.qingshuo.module.live.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface LiveFragmentContract {
    interface View extends Contract.IView {

        void onCheckLiveRoom(String roomId);

        void onCheckLiveRoomForStart(String roomId);

        void onApplySuccess();

        void onApplyChecking();

        void onNoApply();

        void onApplyFailure(String msg);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void checkLiveRoom();

        public abstract void closeLiveRoom(String liveRoomNo);

        public abstract void loadApplyStatus();

        public abstract void checkLiveRoomForStart();
    }
}
