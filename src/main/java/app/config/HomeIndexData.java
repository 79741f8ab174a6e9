/*
 * Mutable holder that groups six lists of content beans (banners, questions, journals, stations,
 * mentors, courses) under one Long record id. The constructor and setters store the list
 * references they are given, and the getters return those same references. A list that a caller
 * changes after passing it in is therefore changed here too.
 */
package app.config;

import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.index.bean.BannerListV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;

import java.util.List;

public class HomeIndexData {
    public Long recordId;
    public List<BannerListV2Bean> banners;
    public List<OnlineQuestionsV2Bean> questions;
    public List<GrowthJournalV2Bean> journals;
    public List<GrowthStationV2Bean> stations;
    public List<MentorsV2Bean> mentors;
    public List<CourseBaseBean> courses;

    /**
     * Parameters follow field order, and nulls are stored as given, so any getter may return null.
     */
    public HomeIndexData(Long recordId, List<BannerListV2Bean> banners, List<OnlineQuestionsV2Bean> questions, List<GrowthJournalV2Bean> journals, List<GrowthStationV2Bean> stations, List<MentorsV2Bean> mentors, List<CourseBaseBean> courses) {
        this.recordId = recordId;
        this.banners = banners;
        this.questions = questions;
        this.journals = journals;
        this.stations = stations;
        this.mentors = mentors;
        this.courses = courses;
    }

    /**
     * Leaves the id and every list null until setters or direct field writes fill them.
     */
    public HomeIndexData() {
    }

    public Long getRecordId() {
        return recordId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items alters this
     * object's content.
     */
    public List<BannerListV2Bean> getBanners() {
        return banners;
    }

    public List<OnlineQuestionsV2Bean> getQuestions() {
        return questions;
    }

    public List<GrowthJournalV2Bean> getJournals() {
        return journals;
    }

    public List<GrowthStationV2Bean> getStations() {
        return stations;
    }

    public List<MentorsV2Bean> getMentors() {
        return mentors;
    }

    public List<CourseBaseBean> getCourses() {
        return courses;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    /**
     * Replaces the reference only; the previous list is left unchanged.
     */
    public void setBanners(List<BannerListV2Bean> banners) {
        this.banners = banners;
    }

    public void setQuestions(List<OnlineQuestionsV2Bean> questions) {
        this.questions = questions;
    }

    public void setJournals(List<GrowthJournalV2Bean> journals) {
        this.journals = journals;
    }

    public void setStations(List<GrowthStationV2Bean> stations) {
        this.stations = stations;
    }

    public void setMentors(List<MentorsV2Bean> mentors) {
        this.mentors = mentors;
    }

    public void setCourses(List<CourseBaseBean> courses) {
        this.courses = courses;
    }
}
