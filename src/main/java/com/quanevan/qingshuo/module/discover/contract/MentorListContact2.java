/*
 * Declares a list View of MentorsV2Bean items that also receives AreasExpertiseStrategyBean
 * direction lists and a CustomerSayBase. It is paired with a pull-list Presenter that fetches
 * directions and customer-say content.
 */
package com.quanevan.qingshuo.module.discover.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import java.util.List;

public interface MentorListContact2 {
    interface View extends IListView<MentorsV2Bean> {
        void setDirectionList(List<AreasExpertiseStrategyBean> list);

        void loadCustomSay(CustomerSayBase bean);
    }

    /**
     * Every filter is handed over in one putData call: a keyword, search tags, a category id, an
     * exclude flag, an area code and expertise ids.
     */
    abstract class Presenter extends BasePullPresenter<View> {

        /**
         * 获取方向
         */
        public abstract void getDirectionList();

        /**
         * 设置数据
         *
         * @param keyword
         * @param searchTags
         * @param categoryId
         * @param exclude
         * @param areaCode
         * @param expertiseIds
         */
        public abstract void putData(String keyword, List<String> searchTags, int categoryId, boolean exclude, String areaCode, List<String> expertiseIds);

        /**
         * 获取顶部mentor德问答等内容
         */
        public abstract void getCustomerSay();
    }
}
