/*
 * Loads the first page of article categories, sending the token only for a logged-in user, and
 * hands the list to the view. A loading indicator is shown before the request and dismissed when
 * it finishes.
 */
package app.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.JournalCategoryContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;

public class JournalCategoryPresenter
        extends JournalCategoryContract.JournalCategoryPresenter {

    @Override
    public void loadJournalCategories() {
        // Shown before the request starts; the onFinish below dismisses it.
        view.showLoading(null);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("thisPage", 1);
        if (App.isLoggedIn()) {
            paramsMap.put("token", App.token);
        }


        ApiManager.getVideoService().getArticleCategories(paramsMap)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<JournalCategoryBean>>(view) {
                    @Override
                    public void onSuccess(List<JournalCategoryBean> data, String msg) {
                        // A null or empty result reaches the view as null, not as an empty list,
                        // so the view must treat null as "no categories".
                        if (EmptyUtils.isEmpty(data)) {
                            view.showJournalCategories(null);
                            return;
                        }

                        Map<String, Object> categoryMap = new HashMap<>();
                        List<String> categories = new ArrayList<>();

                        // The categories are passed on exactly as the server returned them.
                        view.showJournalCategories(data);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
