/*
 * A home-page section that shows course bundles in a two-column grid. setPageData stores
 * courseBase and fills the grid from its subjects. Taps on a grid item or on tv_growth_course open
 * a course screen. For a logged-in user, fetchToken first asks the video service for a subject
 * token; the success callback stores it on App.user as a Bearer authorization and then opens the
 * screen. A guest goes straight to the screen. Item taps do nothing until setPageData has set
 * courseBase.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.course.activity.CourseMainActivity;
import com.quanevan.qingshuo.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.course.list.IndexCourseAdapter;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import decoration.GridItemDecoration;
import decoration.RecyclerUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class IndexCourseView extends LinearLayout implements RecyclerAdapter.OnItemClickListener {


    /**
     * Bound from rv_growth_course; the grid shows CourseBean items.
     */
    @BindView(R.id.rv_growth_course)
    DisableRecyclerView rvGrowthCourse;

    public RecyclerAdapter<CourseBean> adapter;

    /**
     * Passed with adapter to RecyclerUtils.refreshData in setPageData.
     */
    public IndexCourseAdapter subjectHelper;

    /**
     * Null until setPageData; onItemClick ignores taps while it is null.
     */
    public CourseBaseBean courseBase;

    public Context context;

    public FragmentActivity activity;

    public IndexCourseView(Context context) {
        this(context, null);
    }

    public IndexCourseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexCourseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_growth_course, this);
        ButterKnife.bind(this);

        subjectHelper = new IndexCourseAdapter();

        rvGrowthCourse.setHasFixedSize(true);
        rvGrowthCourse.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 8dp spacing between cells, with no spacing added below the bottom row.
        rvGrowthCourse.addItemDecoration(new GridItemDecoration.Builder().setIncludeBottomEdge(false).setSpacing(DensityUtil.DP_8).build());

        adapter = new RecyclerAdapter.Builder<CourseBean>()
                .setOnItemClickListener(this)
                .build();
        rvGrowthCourse.setAdapter(adapter);

    }

    // 根据拿到的token设置到App.user并打开课程主界面
    private void openCourseMainWithToken(String token) {
        // The token is prefixed with "Bearer ", so a token "abc" becomes "Bearer abc".
        App.user.setAuthorization("Bearer " + token);
        ActivityNavigator.openActivityFromRight(activity, CourseMainActivity.class, true);
    }

    // 根据拿到的token设置到App.user并打开课程包详情界面
    private void openPackageDetailWithToken(int position, String token) {
        App.user.setAuthorization("Bearer " + token);
        // The position is the one captured at tap time; it is looked up in the adapter only when
        // the token arrives.
        CoursePackageDetailsActivity.launchCourse(activity, adapter.getItem(position));
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // Taps before setPageData are ignored.
        if (courseBase != null) {
            if (App.isLoggedIn()) {
                // 已登录用户需要先获取token，然后在回调中处理打开课程包详情的逻辑
                fetchToken((token) -> openPackageDetailWithToken(position, token));
            } else {
                // 未登录用户直接打开课程包详情
                CoursePackageDetailsActivity.launchCourse(activity, this.adapter.getItem(position));
            }
        }
    }
    /**
     * Sends source=1 with the app tokens and passes data.toString() to the callback, but only on
     * success; if the request fails, no screen opens.
     */
    public void fetchToken(ResultCallback<String> callback) {
        // 请求token
        Map<String, Object> param = new HashMap<>();
        param.put("source", 1);
        ApiManager.getVideoService().getSubjectToken(param, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        callback.onResult(data.toString());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @OnClick({R.id.tv_growth_course})
    public void onClick(View view) {
        // Only one id is bound to this handler, so this check picks that view.
        if (view.getId() == R.id.tv_growth_course) {
            if (App.isLoggedIn()) {
                // 已登录用户需要先获取token，然后在回调中处理打开课程主界面的逻辑
                fetchToken((token) -> openCourseMainWithToken(token));
            } else {
                // 未登录用户直接打开课程主界面
                ActivityNavigator.openActivityFromRight(activity, CourseMainActivity.class, true);
            }
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * data must be non-null, because its subjects are read right away to refresh the grid.
     */
    public void setPageData(CourseBaseBean data) {
        this.courseBase = data;
        RecyclerUtils.refreshData(data.getSubjects(), subjectHelper, adapter);
    }

}
