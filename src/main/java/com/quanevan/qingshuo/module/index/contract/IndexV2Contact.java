/*
 * Defines the contract for the second home page. Most presenter loaders push their results into a
 * matching View method: initData into showData, getIndexCourse into showIndexCourse,
 * getCommentTeacher into showCommentTeacher and getPourInfo into loadPourInfo. The coupon, course
 * status and heart status queries instead answer through a Callback that the caller supplies.
 * startDownTime takes a duration in milliseconds, and the view receives countdown text through
 * updateTime.
 */
package com.quanevan.qingshuo.module.index.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus;
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;

import java.util.List;

public interface IndexV2Contact {
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 初始化数据
         */
        public abstract void initData();

        /**
         * 获取首页课程信息
         */
        public abstract void getIndexCourse();

        /**
         * 设置倒计时间
         */
        public abstract void startDownTime(long millis);

        /**
         * 获取评论老师
         */
        public abstract void getCommentTeacher();

        /**
         * 获取接谈记录
         */
        public abstract void getPourInfo();

        /**
         * 获取优惠券
         */
        public abstract void getCouponInfo(Callback<List<CouponItem>> callback);


        /**
         * 课程状态
         */
        public abstract void courseStatus(Callback<String> callback);

        /**
         * 心声状态
         */
        public abstract void heartStatus(Callback<HeartOpenStatus> callback);
    }

    interface View extends Contract.IView {
        void showData(IndexV2DataBean indexV2DataBean);

        void showIndexCourse(List<CourseBaseBean> courseList);

        /**
         * Receives countdown text as a ready string, so all formatting happens before this call;
         * the boolean is passed through exactly as the presenter gives it.
         */
        void updateTime(String time, boolean sturt);

        void showCommentTeacher(List<MentorsV2Bean> mentors);

        void loadPourInfo(PourOutBean pourInfo);

        void loadCouponInfo(List<CouponItem> list);

        //刷新界面
        void startRefresh(boolean refresh);

        /**
         * Takes the live record and the pour record in one call, so the view can draw both from a
         * single update.
         */
        void showHeartPourInfo(HeartLiveRecordBean heartLiveRecordBean, HeartPourRecordBean heartPourRecordBean);

    }
}
