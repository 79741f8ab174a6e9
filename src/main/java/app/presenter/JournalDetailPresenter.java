/*
 * Fetches one article's details by id and passes them to the view, dismissing the loading
 * indicator when the request ends.
 */
package app.presenter;

import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean;

import java.util.HashMap;
import java.util.Map;

import app.contract.JournalDetailsContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class JournalDetailPresenter extends JournalDetailsContract.JournalDetailsPresenter {

    @Override
    public void loadJournalDetails(int journaId) {
        Map<String, Object> paramMap = new HashMap<>();
        // The id is sent under the key articleId, with no token and no header arguments.
        paramMap.put("articleId", journaId);

        ApiManager.getVideoService()
                .getArticleDetail(paramMap)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<JournalDetailsBean>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(JournalDetailsBean data, String msg) {
                        // The details bean goes to the view without any check or change.
                        view.showJournalDetails(data);
                    }
                });
    }
}
