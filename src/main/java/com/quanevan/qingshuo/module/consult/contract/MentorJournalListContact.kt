/*
 * Pairs a list view of GrowthJournalV2Bean rows with a pull presenter that must also accept a
 * mentor id through setMentorId.
 */
package com.quanevan.qingshuo.module.consult.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean

interface MentorJournalListContact {
    interface View: IListView<GrowthJournalV2Bean> {

    }

    abstract class Presenter : BasePullPresenter<View>() {
        abstract fun setMentorId(mentorId: Long)
    }
}
