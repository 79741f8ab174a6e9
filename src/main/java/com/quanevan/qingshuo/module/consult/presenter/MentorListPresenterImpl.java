/*
 * Loads a paged, filtered mentor list for a view, plus a five-item customer review feed and the
 * list of expertise categories. putData only stores filter and sort settings in fields.
 * pullToRefresh and pullToLoad each rebuild the same request map from those fields, so putData has
 * to run before either one. Refresh restarts at page 1. Every successful page advances mIndex and
 * records the last record's lastDate, which load-more then sends with the page number. Failures
 * reach the view as a failure callback plus an error toast.
 */
package com.quanevan.qingshuo.module.consult.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;
import com.quanevan.qingshuo.module.consult.contract.MentorListContact;
import com.quanevan.qingshuo.module.index.bean.AreasExpertise;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorListPresenterImpl extends MentorListContact.Presenter {
    /**
     * Search text; an empty string means no "keyword" parameter is sent.
     */
    private String keyword;

    /**
     * Age values, joined by returnSb into the comma-separated "ages" parameter when the list is
     * non-empty.
     */
    private List<String> age;

    private int gender;

    /**
     * When true, requests add orderByRepurchaseRate=desc.
     */
    private boolean orderByLevel;

    /**
     * When true, requests add avgConsultationTime=desc.
     */
    private boolean orderByMoreBuy;

    private List<String> expertise;

    /**
     * Sent unchanged as orderByPrice; an empty string leaves the parameter out.
     */
    private String orderByPrice;

    /**
     * lastDate of the final record of the most recent non-empty page. An empty page leaves it
     * unchanged, so the next load-more reuses the previous value.
     */
    private String lastDate;

     @Override
     public void putData(String keyword, List<String> list, int sex, boolean orderLevel, boolean orderMoreBuy, String orderByPrice, List<String> expertise) {
         // Only stores the values; no request is made, so the view must call pullToRefresh
         // afterwards for new filters to take effect.
         this.keyword = keyword;
         this.age = list;
         this.gender = sex;
         this.orderByLevel = orderLevel;
         this.orderByMoreBuy = orderMoreBuy;
         this.orderByPrice = orderByPrice;
         this.expertise = expertise;

     }

     @Override
     public void getCustomerSay() {
         // Always requests page 1 with five entries and does not touch mIndex or lastDate.
         Map<String, Object> map = new HashMap<>();
         map.put("thisPage", 1);
         map.put("limit", 5);

         HttpUtils.compat().getCustomerSay(map)
                 .compose(new DelayCall<>())
                 .compose(this.bindOnDestroy())
                 .subscribe(new HttpCallbackCompat<CustomerSayBase>() {
                     @Override
                     public void onSuccess(CustomerSayBase response, String message) {
                         mView.loadCustomSay(response);
                     }

                     @Override
                     public void onFailure(Throwable e, String message) {
                         mView.showErrorToast(message);
                     }

                     @Override
                     public void onFinish() {

                     }
                 });
     }

     @Override
     public void getDirectionList() {
         HttpUtils.compat().getAreasOfExpertise("")
                 .compose(new DelayCall<>())
                 .compose(this.bindOnDestroy())
                 .subscribe(new HttpCallbackCompat<AreasExpertise>() {
                     @Override
                     public void onSuccess(AreasExpertise response, String message) {
                         // Only the categories part of the response is passed to the view.
                         mView.setDirectionList(response.getCategories());
                     }

                     @Override
                     public void onFailure(Throwable e, String message) {
                         mView.showErrorToast(message);
                     }

                     @Override
                     public void onFinish() {

                     }
                 });
     }


    @Override
    public void pullToRefresh() {

        mView.startRefresh();
        // The page is reset before the request is built, so it stays at 1 even if this request
        // fails.
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        map.put("limit", 20);
        // Gender is sent on every request, unlike the optional filters below, which are added only
        // when set.
        map.put("gender", gender);
        if (App.isLoggedIn())
            map.put("token", App.token);
        if (!keyword.equals(""))
            map.put("keyword", keyword);
        if (age != null && !age.isEmpty())
            map.put("ages", returnSb(age));
        if (orderByLevel)
            map.put("orderByRepurchaseRate", "desc");
        if (orderByMoreBuy)
            map.put("avgConsultationTime", "desc");
        if (!orderByPrice.equals(""))
            map.put("orderByPrice", orderByPrice);
        if (expertise != null && !expertise.isEmpty())
            map.put("expertise", returnSb(expertise));


        HttpUtils.compat().getMentorList(map)
                .compose(new DelayCall<>())
                .compose(this.bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                               @Override
                               public void onSuccess(MentorPageBean response, String message) {
                                   // After a successful refresh the page becomes 2, so the next
                                   // pullToLoad asks for the second page; a failure leaves mIndex
                                   // unchanged.
                                   mIndex++;
                                   mView.onRefreshSuccess(response.getRecords());
                                   List<MentorsV2Bean> list = response.getRecords();
                                   // Example: records whose lastDate values are A, B and C leave
                                   // lastDate = C for the next load-more.
                                   if (list != null && !list.isEmpty())
                                       lastDate = list.get(list.size() - 1).getLastDate();
                               }

                               @Override
                               public void onFailure(Throwable e, String message) {
                                   mView.onRefreshFailure(e);
                                   mView.showErrorToast(message);
                               }

                               @Override
                               public void onFinish() {

                               }
                           }
                );

    }

    /**
     * Joins the entries with commas and no trailing separator: ["18","25"] gives "18,25", ["18"]
     * gives "18", and an empty list gives "".
     */
    private String returnSb(List<String> list) {
        if (list.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            // Only the last element is appended without a following comma.
            if (i == list.size() - 1)
                sb.append(list.get(i));
            else {
                sb.append(list.get(i));
                sb.append(",");
            }
        }

        return sb.toString();
    }

    @Override
    public void pullToLoad() {

        // Uses the current mIndex without resetting it, so each successful load moves one page
        // further.
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        map.put("limit", 20);
        map.put("gender", gender);
        if (App.isLoggedIn())
            map.put("token", App.token);
        if (!keyword.equals(""))
            map.put("keyword", keyword);
        if (age != null && !age.isEmpty())
            map.put("ages", returnSb(age));
        if (orderByLevel)
            map.put("orderByRepurchaseRate", "desc");
        if (orderByMoreBuy)
            map.put("avgConsultationTime", "desc");
        if (!orderByPrice.equals(""))
            map.put("orderByPrice", orderByPrice);
        if (expertise != null && !expertise.isEmpty())
            map.put("expertise", returnSb(expertise));
        // Added unconditionally, so it is null if no page with records has loaded yet.
        map.put("lastDate",lastDate);


        HttpUtils.compat().getMentorList(map)
                .compose(new DelayCall<>())
                .compose(this.bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                               @Override
                               public void onSuccess(MentorPageBean response, String message) {
                                   mIndex++;
                                   // Records go to the load-more callback rather than the refresh
                                   // one; paging state is then updated exactly as in
                                   // pullToRefresh.
                                   mView.onLoadSuccess(response.getRecords());
                                   List<MentorsV2Bean> list = response.getRecords();
                                   if (list != null && !list.isEmpty())
                                       lastDate = list.get(list.size() - 1).getLastDate();
                               }

                               @Override
                               public void onFailure(Throwable e, String message) {
                                   mView.onLoadFailure(e);
                                   mView.showErrorToast(message);
                               }

                               @Override
                               public void onFinish() {

                               }
                           }
                );

    }


}
