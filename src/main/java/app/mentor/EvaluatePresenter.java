/*
 * Loads a mentor's evaluations a page at a time, ten per page, and hands each page's records to
 * the view. loadEvaluates must run first, because it only stores the mentor id that both requests
 * send; until then the map would hold a null value. initData and releaseData share the inherited
 * currentPage counter. Each success advances it by one, and releaseData first resets it to 1, so
 * its request starts over at page 1.
 */
package app.mentor;

import app.growth.contract.MentorsEvaluateContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;

import com.quanevan.qingshuo.module.consult.bean.EvaluateBean;

import java.util.HashMap;
import java.util.Map;

public class EvaluatePresenter extends MentorsEvaluateContract.MentorsEvaluatePresenter {

    public String mentorId;

    @Override
    public void loadEvaluates(String mentorId) {
        this.mentorId = mentorId;
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // A failed request leaves currentPage unchanged, so the next call asks for the same page
        // again. After a success on page 2, the next call asks for page 3.
        params.put("thisPage", currentPage);
        params.put("limit", 10);
        params.put("mentorId", mentorId);
        ApiManager.getVideoService()
                .getMentorEvaluates(params)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<EvaluateBean>() {

                    @Override
                    public void onSuccess(EvaluateBean result, String message) {
                        currentPage++;
                        view.onRefreshSuccess(result.getRecords());
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String code) {
                        view.onRefreshFailed(e);
                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();
        // The reset happens before the map is built, so this request always asks for page 1. Its
        // success then leaves currentPage at 2 for the following initData call.
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("limit", 10);
        params.put("mentorId", mentorId);
        ApiManager.getVideoService()
                .getMentorEvaluates(params)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<EvaluateBean>() {

                    @Override
                    public void onSuccess(EvaluateBean result, String message) {
                        currentPage++;
                        view.onLoadMoreSuccess(result.getRecords());
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(Throwable e, String code) {
                        view.onLoadMoreFailed(e);
                    }
                });
    }
}
