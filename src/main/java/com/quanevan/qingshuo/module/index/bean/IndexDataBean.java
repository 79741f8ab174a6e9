/*
 * Groups the lists of index data: banners, courses, dynamics, free-zone programs, radio items and
 * article groups. Each list is null until assigned and is returned by its getter as stored, with
 * no copying. The nested BannerListBean, FreeZoneBean and JournalParentBean types describe the
 * entries. Only JournalParentBean can be written to and rebuilt from a Parcel, so it is the one
 * type here that can travel in an Intent or Bundle.
 */
package com.quanevan.qingshuo.module.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndexDataBean {


    private List<BannerListBean> bannerList;
    private List<IndexClassroomBean> courseArray;
    private List<IndexDynamicBean> dynamicList;

    private List<FreeZoneBean> freeZone;//0元畅听专区
    private List<IndexRadioBean> radioList;
    /**
     * Each entry is a titled group of articles.
     */
    private List<JournalParentBean> articleList;

    public List<JournalParentBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<JournalParentBean> articleList) {
        this.articleList = articleList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<IndexClassroomBean> getCourseArray() {
        return courseArray;
    }

    public List<IndexDynamicBean> getDynamicList() {
        return dynamicList;
    }

    public List<IndexRadioBean> getRadioList() {
        return radioList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCourseArray(List<IndexClassroomBean> courseArray) {
        this.courseArray = courseArray;
    }

    public void setDynamicList(List<IndexDynamicBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setRadioList(List<IndexRadioBean> radioList) {
        this.radioList = radioList;
    }

    public List<FreeZoneBean> getFreeZone() {
        return freeZone;
    }

    public void setFreeZone(List<FreeZoneBean> freeZone) {
        this.freeZone = freeZone;
    }

    /**
     * One banner: its image source and jump URL, plus id, menu, client-type, ordering and
     * visibility numbers, two timestamps and a remark. Setters store values without checks.
     */
    public static class BannerListBean {

        private int id;
        private int menu;
        private int clientType;
        private int sortOrder;
        private String imgSource;
        private String jumpUrl;
        /**
         * An int, not a boolean; this class gives its values no meaning.
         */
        private int isShow;
        private long createdAt;
        private long updatedAt;
        private String remark;

        public int getId() {
            return id;
        }

        public int getMenu() {
            return menu;
        }

        public int getClientType() {
            return clientType;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getImgSource() {
            return imgSource;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getIsShow() {
            return isShow;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public String getRemark() {
            return remark;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMenu(int menu) {
            this.menu = menu;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setImgSource(String imgSource) {
            this.imgSource = imgSource;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One free-zone program: its cover, id, title and the items inside it.
     */
    public static class FreeZoneBean {
        private String cover;
        private int programId;
        private String programTitle;
        /**
         * Items are FreeItemBean, so each carries updateToday on top of the RadioAlbumRecordBean
         * fields.
         */
        private List<FreeItemBean> radioArray;


        public String getCover() {
            return cover;
        }

        public int getProgramId() {
            return programId;
        }

        public String getProgramTitle() {
            return programTitle;
        }

        public List<FreeItemBean> getRadioArray() {
            return radioArray;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setProgramId(int programId) {
            this.programId = programId;
        }

        public void setProgramTitle(String programTitle) {
            this.programTitle = programTitle;
        }

        public void setRadioArray(List<FreeItemBean> radioArray) {
            this.radioArray = radioArray;
        }
    }

    /**
     * A titled group of GrowthJournalV2Bean articles that can be written to a Parcel and read
     * back.
     */
    public static class JournalParentBean implements Parcelable {
        private String title;
        private List<GrowthJournalV2Bean> list;

        /**
         * Declared explicitly because adding the Parcel constructor removes the implicit
         * no-argument one.
         */
        public JournalParentBean() {}

        /**
         * Reads in the same order that writeToParcel writes, title then list. Changing only one of
         * the two orders corrupts the result.
         */
        public JournalParentBean(Parcel in) {
            title = in.readString();
            // Uses GrowthJournalV2Bean.CREATOR to rebuild each element. A null list written by
            // writeTypedList comes back as null.
            list = in.createTypedArrayList(GrowthJournalV2Bean.CREATOR);
        }

        /**
         * Lets the framework rebuild single instances and arrays when unparcelling.
         */
        public static final Creator<JournalParentBean> CREATOR = new Creator<JournalParentBean>() {
            @Override
            public JournalParentBean createFromParcel(Parcel in) {
                return new JournalParentBean(in);
            }

            @Override
            public JournalParentBean[] newArray(int size) {
                return new JournalParentBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        public List<GrowthJournalV2Bean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<GrowthJournalV2Bean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // Written after title to match the read order in the Parcel constructor; the elements
            // must be GrowthJournalV2Bean parcelables.
            dest.writeTypedList(this.list);
        }
    }
}
