/*
 * Holds four lists of index data: MentorsV2Bean mentors, AssessmentBean appraisals,
 * BannerListV2Bean banners and OnlineQuestionsV2Bean dynamics. Each list is null until its setter
 * runs and is returned as stored, with no copying or checks.
 */
package com.quanevan.qingshuo.module.index.bean;

import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;

import java.util.List;

public class IndexV2DataBean {
    private List<MentorsV2Bean> appMentorList;
    private List<AssessmentBean> appraisalVos;
    private List<BannerListV2Bean> banners;
    private List<OnlineQuestionsV2Bean> dynamics;

    public List<MentorsV2Bean> getAppMentorList() {
        return appMentorList;
    }

    public List<AssessmentBean> getAppraisalVos() {
        return appraisalVos;
    }

    public List<BannerListV2Bean> getBanners() {
        return banners;
    }

    public List<OnlineQuestionsV2Bean> getDynamics() {
        return dynamics;
    }

    public void setAppMentorList(List<MentorsV2Bean> appMentorList) {
        this.appMentorList = appMentorList;
    }

    public void setAppraisalVos(List<AssessmentBean> appraisalVos) {
        this.appraisalVos = appraisalVos;
    }

    public void setBanners(List<BannerListV2Bean> banners) {
        this.banners = banners;
    }

    public void setDynamics(List<OnlineQuestionsV2Bean> dynamics) {
        this.dynamics = dynamics;
    }
}
