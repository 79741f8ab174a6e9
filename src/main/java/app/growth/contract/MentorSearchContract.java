/*
 * Declares the contract for a mentor search screen. Its view is a ListView of MentorsV2Bean with
 * added callbacks for expertise-area strategies, a CustomerSayBase and a CustomerBean, and its
 * presenter builds on BasePagedPresenter.
 */
package app.growth.contract;

import com.quanevan.qingshuo.base.ListView;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import app.ui.BasePagedPresenter;

import java.util.List;

public interface MentorSearchContract {

    interface MentorSearchView extends ListView<MentorsV2Bean> {

        void showAreasExpertise(List<AreasExpertiseStrategyBean> data);

        void showCustomerSay(CustomerSayBase bean);

        void showCustomer(CustomerBean bean);

    }

    abstract class MentorSearchPresenter extends BasePagedPresenter<MentorSearchView> {

        public abstract void loadAreas();

        public abstract void loadCustomerSay();

        public abstract void loadCustomer();

        /**
         * The page number is passed together with every filter, so each page request repeats the
         * full filter set.
         */
        public abstract void searchMentors(String area, List<String> masterpieceTags, int page, boolean isStar, boolean isRemote, String sortType, List<String> tags);

    }
}
