/*
 * Loads a paged, filtered list of mentors for a list screen and pushes the results to the view,
 * along with a few side panels: the first default service contact, a short page of customer
 * testimonials and the expertise categories. searchMentors only stores the filter set in fields.
 * releaseData then loads page one, and initData loads each following page, both building the same
 * query map from those fields. Both also pick between a plain and a filtered list endpoint with
 * the same decision tree. The two loaders share page, lastMentorIds and loadedUserIds, which
 * together keep paging position and stop a mentor from showing up twice.
 */
package app.mentor;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;
import com.quanevan.qingshuo.module.index.bean.AreasExpertise;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.growth.contract.MentorSearchContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;

import io.reactivex.Observable;

/**
 * keyword and priceOrder start as null and are compared with equals("") without a null check, so
 * searchMentors must run before either list loader, or those comparisons throw.
 */
@SuppressLint("CheckResult")
public class MentorListPresenter extends MentorSearchContract.MentorSearchPresenter {



    private String keyword;
    private List<String> ages;
    private List<String> expertises;
    /**
     * Minus one is the value the endpoint choice treats as "no gender filter"; any other value
     * routes the request to getMentorList.
     */
    private int gender = -1;
    private boolean repurchaseOrder = false;
    private boolean consultationTimeOrder = false;
    private String priceOrder;
    /**
     * Next page number to request; initData advances it after each successful response, and
     * releaseData resets it to one.
     */
    private int page = 1;

    /**
     * Both values are copied from the last record of each non-empty response; only lastMentorIds
     * is sent back, and only by initData.
     */
    private String lastDate;
    private String lastMentorIds;

    /**
     * String user ids of every mentor already handed to the view, used by initData to drop repeats
     * across pages; releaseData replaces its contents with the ids from page one.
     */
    private List<String> loadedUserIds = new ArrayList<>();

    /**
     * Requests the page held in page with the current filters and passes only mentors not seen
     * before to view.onRefreshSuccess.
     */
    @Override
    public void initData() {

        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", page);
        map.put("limit", 20);
        map.put("gender", gender);
        map.put("recommend", 0);

        if (App.isLoggedIn()) {
            // This method sends an empty string as token, while releaseData sends App.token;
            // headToken is the same in both.
            map.put("token", "");
            map.put("headToken", App.headToken);
        }

        if (!keyword.equals("")) {
            map.put("keyword", keyword);
        }

        if (ages != null && !ages.isEmpty()) {
            map.put("ages", joinWithComma(ages));
        }

        if (repurchaseOrder) {
            map.put("orderByRepurchaseRate", "desc");
        }

        if (consultationTimeOrder) {
            map.put("avgConsultationTime", "desc");
        }

        if (!priceOrder.equals("")) {
            map.put("orderByPrice", priceOrder);
        }

        if (expertises != null && !expertises.isEmpty()) {
            map.put("expertise", joinWithComma(expertises));
        }

        // Passes the cursor saved from the previous response so the server can continue after it;
        // it is absent on the first call and whenever the last response was empty.
        if (lastMentorIds != null && !lastMentorIds.equals("")){
            map.put("lastMentorIds", lastMentorIds);
        }



        // Any active filter goes to the filtered endpoint, otherwise the plain list is requested
        Observable<ResponseCompat<MentorPageBean>> a = null;
        // getRedisMentorList is used when keyword is empty and ages is null, whatever else is set,
        // or when nothing at all is set: ages empty, gender -1, both orderings off, priceOrder
        // empty and expertises null or empty. Example: keyword "", ages empty, gender 1 reaches
        // the gender check and uses getMentorList.
        if (keyword.equals("")) {
            if (ages != null) {
                if (ages.isEmpty()) {
                    if (gender==-1){
                        if (!repurchaseOrder){
                            if (!consultationTimeOrder){
                                if (priceOrder.equals("")){
                                    if (expertises!=null && !expertises.isEmpty()) {
                                        a = ApiManager.getVideoService().getMentorList(map);
                                    } else {
                                        a = ApiManager.getVideoService().getRedisMentorList(map);
                                    }
                                } else {
                                    a = ApiManager.getVideoService().getMentorList(map);
                                }
                            }else{
                                a = ApiManager.getVideoService().getMentorList(map);
                            }
                        }else{
                            a = ApiManager.getVideoService().getMentorList(map);
                        }
                    } else {
                        a = ApiManager.getVideoService().getMentorList(map);
                    }
                }else{
                    a = ApiManager.getVideoService().getMentorList(map);
                }
            } else {
                a = ApiManager.getVideoService().getRedisMentorList(map);
            }
        } else {
            a = ApiManager.getVideoService().getMentorList(map);
        }




        // Runs the request on the IO scheduler, delivers on the main thread, and ties the
        // subscription to the view lifecycle through bindLifecycle.
        a.compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onSuccess(MentorPageBean data, String message) {
                        // The page only advances on success, so a failed request is retried with
                        // the same page number next time.
                        page++;
                        List<MentorsV2Bean> mentorList = new ArrayList<>();
                        // Linear scan against loadedUserIds for each record. Example: if ids 5 and
                        // 9 came on page one and this page returns 9 and 12, only 12 is passed on
                        // and added to the set.
                        for (int i = 0; i < data.getRecords().size(); i++) {
                            String userId = String.valueOf(data.getRecords().get(i).getUserId());

                            // Skip mentors that were already delivered on an earlier page
                            boolean isSame = false;
                            for (int j = 0; j < loadedUserIds.size(); j++) {
                                if (userId.equals(loadedUserIds.get(j))) {
                                    isSame = true;
                                    break;
                                }
                            }

                            if (!isSame) {
                                MentorsV2Bean mentor = data.getRecords().get(i);
                                if (mentor!=null){
                                    mentorList.add(mentor);
                                    loadedUserIds.add(String.valueOf(mentor.getUserId()));
                                }
                            }

                        }

                        // Called even when every record was a repeat, in which case the view gets
                        // an empty list.
                        view.onRefreshSuccess(mentorList);

                        List<MentorsV2Bean> bean = data.getRecords();
                        if (bean!=null && !bean.isEmpty()){
                            lastDate = bean.get(bean.size()-1).getLastDate();
                            lastMentorIds = bean.get(bean.size()-1).getLastMentorIds();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        // On failure, both the page number and the cursor fields stay unchanged.
                        view.onRefreshFailed(t);
                        view.showTip(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Starts the list over from page one with the current filters and hands the result to
     * view.onLoadMoreSuccess. view.onLoadComplete is called before the request is sent.
     */
    @Override
    public void releaseData() {
        view.onLoadComplete();
        page = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", page);
        map.put("limit", 20);
        map.put("gender", gender);
        map.put("recommend", 0);

        if (App.isLoggedIn()) {
            map.put("token", App.token);
            map.put("headToken", App.headToken);
        }

        if (!keyword.equals("")) {
            map.put("keyword", keyword);
        }

        if (ages != null && !ages.isEmpty()) {
            map.put("ages", joinWithComma(ages));
        }

        if (repurchaseOrder) {
            map.put("orderByRepurchaseRate", "desc");
        }

        if (consultationTimeOrder) {
            map.put("avgConsultationTime", "desc");
        }

        if (!priceOrder.equals("")) {
            map.put("orderByPrice", priceOrder);
        }

        if (expertises != null && !expertises.isEmpty()) {
            map.put("expertise", joinWithComma(expertises));
        }

        // The map already holds thisPage 1, so this page one request is unaffected, and the
        // following initData call asks for page 2. The increment happens before the response
        // arrives, so it stays even when the request fails.
        page++;
        Observable<ResponseCompat<MentorPageBean>> a = null;
        if (keyword.equals("")) {
            if (ages != null) {
                if (ages.isEmpty()) {
                    if (gender==-1){
                        if (!repurchaseOrder){
                            if (!consultationTimeOrder){
                                if (priceOrder.equals("")){
                                    if (expertises!=null && !expertises.isEmpty()) {
                                        a = ApiManager.getVideoService().getMentorList(map);
                                    } else {
                                        a = ApiManager.getVideoService().getRedisMentorList(map);
                                    }
                                } else {
                                    a = ApiManager.getVideoService().getMentorList(map);
                                }
                            }else{
                                a = ApiManager.getVideoService().getMentorList(map);
                            }
                        }else{
                            a = ApiManager.getVideoService().getMentorList(map);
                        }
                    } else {
                        a = ApiManager.getVideoService().getMentorList(map);
                    }
                }else{
                    a = ApiManager.getVideoService().getMentorList(map);
                }
            } else {
                a = ApiManager.getVideoService().getRedisMentorList(map);
            }
        } else {
            a = ApiManager.getVideoService().getMentorList(map);
        }

        a.compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onSuccess(MentorPageBean data, String message) {
                        // Page one becomes the new set of seen ids, so a later initData call drops
                        // any of these mentors if the server returns them again.
                        loadedUserIds.clear();
                        view.onLoadMoreSuccess(data.getRecords());
                        List<MentorsV2Bean> bean = data.getRecords();
                        if (bean!=null && !bean.isEmpty()){
                            lastDate = bean.get(bean.size()-1).getLastDate();
                            lastMentorIds = bean.get(bean.size()-1).getLastMentorIds();
                        }
                        for (MentorsV2Bean b:bean){
                            loadedUserIds.add(String.valueOf(b.getUserId()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        view.onLoadMoreFailed(t);
                        view.showTip(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fetches the default service contacts using both tokens and shows only the first one; an
     * empty or null list shows nothing.
     */
    @Override
    public void loadAreas() {
        ApiManager.getVideoService().getDefaultServerOperators(App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<CustomerBean>>() {
                    @Override
                    public void onSuccess(List<CustomerBean> data, String message) {
                        if (data != null && !data.isEmpty()) {
                            view.showCustomer(data.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        view.showTip(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Always asks for the first page of five testimonials, with no paging state kept.
     */
    @Override
    public void loadCustomerSay() {

        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", 1);
        map.put("limit", 5);
        ApiManager.getVideoService().getCustomerSay(map)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<CustomerSayBase>() {
                    @Override
                    public void onSuccess(CustomerSayBase data, String message) {
                        view.showCustomerSay(data);
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        view.showTip(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Requests the categories with an empty string argument and passes only the categories list of
     * the response to the view.
     */
    @Override
    public void loadCustomer() {
        ApiManager.getVideoService().getMethodCategories("").compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<AreasExpertise>() {
                    @Override
                    public void onSuccess(AreasExpertise data, String message) {
                        view.showAreasExpertise(data.getCategories());
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        view.showTip(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Only stores the filters; no request is made here, so results appear after releaseData or
     * initData runs. The lists are kept by reference, not copied.
     */
    @Override
    public void searchMentors(String keyword, List<String> ages, int gender, boolean rep, boolean con, String priceOrder, List<String> expertises) {
        this.keyword = keyword;
        this.ages = ages;
        this.gender = gender;
        this.repurchaseOrder = rep;
        this.consultationTimeOrder = con;
        this.priceOrder = priceOrder;
        this.expertises = expertises;
    }

    /**
     * Joins the entries with commas and no spaces. Example: ["a", "b", "c"] gives "a,b,c", and a
     * single entry gives just that entry.
     */
    private String joinWithComma(List<String> ids) {
        if (ids.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {

            if (i == ids.size() - 1) {
                builder.append(ids.get(i));
            } else {
                builder.append(ids.get(i));
                builder.append(",");
            }


        }
        return builder.toString();
    }
}
