/*
 * Binds a paged presenter to a list view of live items; neither adds members beyond its base type.
 */
package app.heart.contract

import app.ui.BasePagedPresenter
import com.quanevan.qingshuo.base.ListView
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean

interface LiveListContract {
    interface LiveListView : ListView<HeartLiveBean>
    abstract class LiveListPresenter : BasePagedPresenter<LiveListView>()
}
