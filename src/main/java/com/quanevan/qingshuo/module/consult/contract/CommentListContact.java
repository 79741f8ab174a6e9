/*
 * Pairs a pull-to-refresh presenter with a list view of MentorsEvaluateV2Bean; setMentorId must be
 * called before loading so requests carry the mentor.
 */
package com.quanevan.qingshuo.module.consult.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;

public interface CommentListContact {
    interface View extends IListView<MentorsEvaluateV2Bean> {
    }

    abstract class Presenter extends BasePullPresenter<View>{

        public abstract void setMentorId(String mentorId);

    }
}
