/*
 * Pairs a list View of MentorsEvaluateV2Bean items with an abstract pull-list Presenter that must
 * be given a mentor id through setMentorId.
 */
package com.quanevan.qingshuo.module.discover.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;

public interface CommentListContact {

    interface View extends IListView<MentorsEvaluateV2Bean> {
    }

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void setMentorId(String mentorId);

    }

}
