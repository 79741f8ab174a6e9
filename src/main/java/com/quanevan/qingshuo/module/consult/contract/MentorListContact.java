/*
 * Declares the mentor list screen: a pull-to-refresh presenter over a MentorsV2Bean list view,
 * plus separate calls that fetch direction options and customer-say content and hand them to
 * setDirectionList and loadCustomSay.
 */
package com.quanevan.qingshuo.module.consult.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import java.util.List;

public interface MentorListContact {
    interface View extends IListView<MentorsV2Bean> {

        void setDirectionList(List<AreasExpertiseStrategyBean> list);

        void loadCustomSay(CustomerSayBase data);
    }

    abstract class Presenter extends BasePullPresenter<View>{

        /**
         * All search and filter values arrive together in this one call.
         */
        public abstract void putData(String keyword, List<String> tagsId, int sortType, boolean onlyOnline, boolean onlyComment, String direction, List<String> areaId);

        public abstract void getDirectionList();

        public abstract void getCustomerSay();

    }
}
