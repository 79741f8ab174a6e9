/*
 * Pairs a growth-journal list view with a paging presenter that also takes a mentor id to scope
 * its requests.
 */
package com.quanevan.qingshuo.module.discover.contract

import com.quanevan.qingshuo.base.BasePullPresenter
import com.quanevan.qingshuo.base.IListView
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean

interface MentorJournalListContact {
    interface View : IListView<GrowthJournalV2Bean> {}

    abstract class Presenter : BasePullPresenter<View>() {
        abstract fun setMentorId(mentorId: Long)
    }
}
