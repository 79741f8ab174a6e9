/*
 * Fetches pages of call records for one target, chosen by consultation id or mentor user id,
 * within an optional date range. setFilter stores the target and dates in public fields, and
 * refresh and loadMore read them when they build each request, so a new filter applies from the
 * next request onward. refresh restarts at page 1 and also reports the total duration. Both
 * methods advance the inherited currentPage after a success.
 */
package app.chat

import contract.PhoneRecordContract
import app.error.ApiException2 as ApiException
import app.network.ApiManager
import app.network.HttpCallbackCompat
import app.network.transform.IoMainSchedulerTransformer
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.chat.bean.PhoneRecord

class PhoneRecordPresenter:PhoneRecordContract.Presenter(){
   var startTime=""
   var endTime=""
   /**
    * -1 means no target has been set through setFilter yet.
    */
   var targetId=-1L//导师或咨询的编号
   /**
    * true sends targetId as consultationId, and false sends it as mentorUserId.
    */
   var consultation=false//按咨询还是按导师查询

    /**
     * Sends no limit, so the server's default page size applies. The records go to
     * onRefreshSuccess.
     */
    override fun loadMore() {
        val map=HashMap<String,Any>()
        map["thisPage"] = currentPage
        // Exactly one of the two id keys is sent.
        if(consultation)
            map["consultationId"]=targetId
        else
            map["mentorUserId"]=targetId


        // An empty string means no bound. The start date is widened to 00:00:00 and the end date
        // to 23:59:59, so both days are included in full.
        if(startTime!="")
            map["startTime"]="$startTime 00:00:00"
        if(endTime!="")
            map["endTime"]="$endTime 23:59:59"
        ApiManager.getVideoService().getCallRecordList(map,App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PhoneRecord>(){
                override fun onSuccess(data: PhoneRecord, msg: String) {
                    currentPage++
                    view.onRefreshSuccess(data.recordList)
                }

                override fun onFailure(e: Throwable, msg: String) {
                    view.onRefreshError(e)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Restarts at page 1 with 10 rows per page. It delivers the records through onLoadMoreSuccess
     * and data.totalSecond through onTotalDuration.
     */
    override fun refresh() {
        currentPage=1
        val map=HashMap<String,Any>()
        map["thisPage"] = currentPage
        map["limit"]=10
        if(consultation)
            map["consultationId"]=targetId
        else
            map["mentorUserId"]=targetId

        if(startTime!="")
            map["startTime"]="$startTime 00:00:00"
        if(endTime!="")
            map["endTime"]="$endTime 23:59:59"
        ApiManager.getVideoService().getCallRecordList(map,App.token, App.headToken)
            .compose(IoMainSchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : HttpCallbackCompat<PhoneRecord>(){
                override fun onSuccess(data: PhoneRecord, msg: String) {
                    currentPage++
                    view.onLoadMoreSuccess(data.recordList)
                    view.onTotalDuration(data.totalSecond)
                }

                override fun onFailure(e: Throwable, msg: String) {
                    //错误码 -1 时按空列表处理
                    if(e is ApiException&&e.errorCode==-1){
                        view.onLoadMoreSuccess(null)
                        return
                    }
                    view.onLoadMoreError(e)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Only stores the filter; nothing is fetched until refresh or loadMore runs.
     */
    override fun setFilter(start: String, end: String, targetId: Long,consultation:Boolean) {
        startTime=start
        endTime=end
        this.targetId=targetId
        this.consultation=consultation
    }

}
