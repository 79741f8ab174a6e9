package com.quanevan.qingshuo.db.entry;

import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.index.bean.BannerListV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

@Entity
public class IndexV2DataEntry {
    @Id
    private Long id;
    @Convert(converter = IndexV2ConverterBanners.class, columnType = String.class)
    private List<BannerListV2Bean> banners;
    @Convert(converter = IndexV2ConverterDynamics.class, columnType = String.class)
    private List<OnlineQuestionsV2Bean> dynamics;
    @Convert(converter = IndexV2ConverterArticles.class, columnType = String.class)
    private List<GrowthJournalV2Bean> articles;
    @Convert(converter = IndexV2ConverterAnchorRadios.class, columnType = String.class)
    private List<GrowthStationV2Bean> anchorRadios;
    @Convert(converter = IndexV2ConverterMentorsV2Beans.class, columnType = String.class)
    private List<MentorsV2Bean> mentorsV2BeanList;
    @Convert(converter = IndexV2ConverterCourseV2Beans.class, columnType = String.class)
    private List<CourseBaseBean> courseV2BeanList;

    @Generated(hash = 31931909)
    public IndexV2DataEntry(Long id, List<BannerListV2Bean> banners, List<OnlineQuestionsV2Bean> dynamics, List<GrowthJournalV2Bean> articles, List<GrowthStationV2Bean> anchorRadios, List<MentorsV2Bean> mentorsV2BeanList, List<CourseBaseBean> courseV2BeanList) {
        this.id = id;
        this.banners = banners;
        this.dynamics = dynamics;
        this.articles = articles;
        this.anchorRadios = anchorRadios;
        this.mentorsV2BeanList = mentorsV2BeanList;
        this.courseV2BeanList = courseV2BeanList;
    }

    @Generated(hash = 395564316)
    public IndexV2DataEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<BannerListV2Bean> getBanners() {
        return this.banners;
    }

    public void setBanners(List<BannerListV2Bean> banners) {
        this.banners = banners;
    }

    public List<OnlineQuestionsV2Bean> getDynamics() {
        return this.dynamics;
    }

    public void setDynamics(List<OnlineQuestionsV2Bean> dynamics) {
        this.dynamics = dynamics;
    }

    public List<GrowthJournalV2Bean> getArticles() {
        return this.articles;
    }

    public void setArticles(List<GrowthJournalV2Bean> articles) {
        this.articles = articles;
    }

    public List<GrowthStationV2Bean> getAnchorRadios() {
        return this.anchorRadios;
    }

    public void setAnchorRadios(List<GrowthStationV2Bean> anchorRadios) {
        this.anchorRadios = anchorRadios;
    }

    public List<MentorsV2Bean> getMentorsV2BeanList() {
        return this.mentorsV2BeanList;
    }

    public void setMentorsV2BeanList(List<MentorsV2Bean> mentorsV2BeanList) {
        this.mentorsV2BeanList = mentorsV2BeanList;
    }

    public List<CourseBaseBean> getCourseV2BeanList() {
        return this.courseV2BeanList;
    }

    public void setCourseV2BeanList(List<CourseBaseBean> courseV2BeanList) {
        this.courseV2BeanList = courseV2BeanList;
    }
}
