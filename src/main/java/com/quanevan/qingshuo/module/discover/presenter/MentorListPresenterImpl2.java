/*
 * Loads the paged, filtered mentor list, plus customer reviews and the expertise categories for
 * the filter UI. putData stores the filter state, and pullToRefresh and pullToLoad both turn it
 * into the same query map. pullToRefresh restarts at page 1. pullToLoad sends the current mIndex
 * along with lastDate, taken from the last record of the previous page. putData must run before
 * either pull, because keyword and orderByPrice are dereferenced without null checks.
 */
package com.quanevan.qingshuo.module.discover.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;
import com.quanevan.qingshuo.module.discover.contract.MentorListContact2;
import com.quanevan.qingshuo.module.index.bean.AreasExpertise;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.rx.DelayCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorListPresenterImpl2 extends MentorListContact2.Presenter {

    /**
     * keyword and orderByPrice must never be null. An empty string means "leave this filter out of
     * the request".
     */
    private String keyword;
    private List<String> age;
    private int gender;
    private boolean orderByLevel;
    private String orderByPrice;
    private List<String> expertise;//自选擅长领域
    /**
     * Cursor copied from the last record of the most recent non-empty page. Only pullToLoad sends
     * it. A refresh does not clear it and only overwrites it when the refresh returns records.
     */
    private String lastDate;

    @Override
    public void putData(String keyword, List<String> age, int gender, boolean orderByLevel, String orderByPrice, List<String> expertise) {
        this.keyword = keyword;
        this.age = age;
        this.gender = gender;
        this.orderByLevel = orderByLevel;
        this.orderByPrice = orderByPrice;
        this.expertise = expertise;
    }

    @Override
    public void getCustomerSay() {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", 1);
        map.put("limit", 5);
        HttpUtils.compat()
                .getCustomerSay(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<CustomerSayBase>() {


                    @Override
                    public void onSuccess(CustomerSayBase data, String msg) {
                        mView.loadCustomSay(data);

                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }


                });
    }

    @Override
    public void getDirectionList() {
        // Requests the expertise areas with an empty argument. Only the categories reach the view.
        HttpUtils.compat()
                .getAreasOfExpertise("")
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<AreasExpertise>() {
                    @Override
                    public void onSuccess(AreasExpertise data, String msg) {
                        mView.setDirectionList(data.getCategories());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }


    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        mIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        map.put("limit", 20);
        // gender is always sent, including 0. The token is added only for a logged-in user.
        map.put("gender", gender);
        if (App.isLoggedIn()) map.put("token", App.token);
        // An empty keyword is left out, while a null one throws a NullPointerException.
        if (!keyword.equals("")) {
            map.put("keyword", keyword);
        }
        if (age != null && !age.isEmpty()) {
            // Multi-value filters go as one comma-joined string, so ages ["18","25"] are sent as
            // "18,25".
            map.put("ages", returnSb(age));
        }
        if (orderByLevel) {
            map.put("orderByRepurchaseRate", "desc");
        }
        if (!orderByPrice.equals("")) {
            map.put("orderByPrice", orderByPrice);
        }
        if (expertise != null && !expertise.isEmpty()) {
            map.put("expertise", returnSb(expertise));
        }
        HttpUtils.compat()
                .getMentorList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {
                    @Override
                    public void onSuccess(MentorPageBean data, String msg) {
                        // The page counter advances only on success. A failed refresh leaves it
                        // unchanged.
                        mIndex++;
                        mView.onRefreshSuccess(data.getRecords());
                        //获取最后一个数据的时间
                        List<MentorsV2Bean> list = data.getRecords();
                        // An empty or null page leaves lastDate as it was, which can be a value
                        // from before the refresh.
                        if (list!=null&&!list.isEmpty()){
                            lastDate = list.get(list.size()-1).getLastDate();

                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {

                        mView.onRefreshFailure(e);
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }


    /**
     * Joins the items with commas, adding no comma after the last one. For example, ["a","b","c"]
     * gives "a,b,c" and a single item gives just that item. An empty list gives "", but both
     * callers already skip empty lists.
     */
    private String returnSb(List<String> list) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i));
                sb.append(",");
            }
        }
        return sb.toString();
    }


    @Override
    public void pullToLoad() {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", mIndex);
        map.put("limit", 20);
        map.put("gender", gender);
        if (App.isLoggedIn()) map.put("token", App.token);
        if (!keyword.equals("")) {
            map.put("keyword", keyword);
        }
        if (age != null && !age.isEmpty()) {
            map.put("ages", returnSb(age));
        }
        if (orderByLevel) {
            map.put("orderByRepurchaseRate", "desc");
        }
        if (!orderByPrice.equals("")) {
            map.put("orderByPrice", orderByPrice);
        }
        if (expertise != null && !expertise.isEmpty()) {
            map.put("expertise", returnSb(expertise));
        }
        map.put("lastDate",lastDate);
        HttpUtils.compat()
                .getMentorList(map)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorPageBean>() {


                    @Override
                    public void onSuccess(MentorPageBean data, String msg) {
                        // A failed load keeps mIndex, so retrying asks for the same page with the
                        // same lastDate.
                        mIndex++;
                        mView.onLoadSuccess(data.getRecords());
                        //获取最后一个数据中的时间
                        List<MentorsV2Bean>list  = data.getRecords();
                        if (list!=null&&!list.isEmpty()){
                            lastDate = list.get(list.size()-1).getLastDate();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.onLoadFailure(e);
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }


                });

    }
}
