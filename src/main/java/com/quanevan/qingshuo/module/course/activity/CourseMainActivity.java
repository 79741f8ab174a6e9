/*
 * Course home screen showing a vertical list of index sections, each with its courses. initViews
 * wires a RecyclerView to an empty adapter, registers this activity as the item provider's
 * listener, shows loading and asks the presenter for the index. The presenter answers through
 * showCourseIndex, which hands the sections and the provider to RecyclerUtils.refreshData. Taps
 * come back through the listener: a course opens its package page, and a section's more button
 * opens the course list for that section's id and name.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.assessment.activity.AssessmentMainActivity;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.course.bean.CourseIndexBean;
import com.quanevan.qingshuo.module.course.bean.CourseIndexListBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.contract.CourseIndexContract;
import app.course.CourseIndexPresenter;
import app.course.list.CourseIndexAdapter;
import decoration.RecyclerUtils;

/**
 * 课程首页: the index sections with their courses; a course opens its package page, "more" the
 * course list, help the customer service.
 */
public class CourseMainActivity extends MVPActivity<CourseIndexPresenter> implements CourseIndexContract.View, CourseIndexAdapter.OnCourseIndexListener {

    private RecyclerAdapter<CourseIndexListBean> adapter;
    private final CourseIndexAdapter itemProvider = new CourseIndexAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener is set before any data arrives, so items the provider renders can report
        // taps from the first display.
        itemProvider.initListener(this);
        adapter = new RecyclerAdapter.Builder<CourseIndexListBean>().build();
        recyclerView.setAdapter(adapter);
        showLoading("");
        presenter.loadCourseIndex();
    }

    @Override
    public void showCourseIndex(CourseIndexBean bean) {
        RecyclerUtils.refreshData(bean.getList(), itemProvider, adapter);
    }

    @Override
    public void onCourseClick(CourseBean course) {
        CoursePackageDetailsActivity.launchCourse(this, course);
    }

    @Override
    public void onMoreClick(int position) {
        // position indexes the adapter's items, so it refers to the sections most recently passed
        // to refreshData.
        CourseIndexListBean.IndexPosition section = adapter.getItem(position).getIndexPosition();
        HighQualityCourseActivity.Launcher.start(this, String.valueOf(section.getId()), section.getShowName());
    }

    public void onClicked() {
        AssessmentMainActivity.openCustomerService(this);
    }
}
