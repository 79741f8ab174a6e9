package com.quanevan.qingshuo.ui.discover.contract;

import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.contract.MentorDetailH5Contract;

/**
 * Mentor detail page hosted in a web view; the loaded services open the service dialog.
 */
public interface MentorDetailContract {

    interface MentorDetailView extends MentorDetailH5Contract.View {

        void loadUrl();

        void showServiceDialog(MentorServiceBean serviceBean);

        @Override
        default void onLoadMentorService(MentorServiceBean bean) {
            showServiceDialog(bean);
        }
    }
}
