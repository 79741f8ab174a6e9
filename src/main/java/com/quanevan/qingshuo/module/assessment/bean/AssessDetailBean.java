/*
 * Holds one assessment's detail as AssessDetailActivity reads it: names, texts, image and share
 * links, price, mentors, newer assessments and course subjects, exposed through getters only.
 */
package com.quanevan.qingshuo.module.assessment.bean;

import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;

import java.util.List;

public class AssessDetailBean {

    private String name;
    private String appraisalName;
    private String imageUrl;
    private String picture;
    private String introduce;
    private String evaContent;
    private String shareUrl;
    /**
     * Zero means free on the detail screen, which then hides the buy controls; a purchase sends
     * String.valueOf of it, e.g. "99.0".
     */
    private double appraisalPrice;
    private List<MentorsV2Bean> mentorList;
    private List<AssessmentBean> newAppraisalList;
    private List<CourseBean> subjects;

    public String getName() {
        return name;
    }

    public String getAppraisalName() {
        return appraisalName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPicture() {
        return picture;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public double getAppraisalPrice() {
        return appraisalPrice;
    }

    public List<MentorsV2Bean> getMentorList() {
        return mentorList;
    }

    public List<AssessmentBean> getNewAppraisalList() {
        return newAppraisalList;
    }

    /**
     * The detail screen lists these as its courses and opens the first from the free-listen
     * button.
     */
    public List<CourseBean> getSubjects() {
        return subjects;
    }
}
