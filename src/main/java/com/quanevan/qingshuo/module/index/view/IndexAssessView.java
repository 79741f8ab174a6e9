/*
 * A home-page section that lists assessments in a vertical list with thin divider lines, and
 * starts loading its data as soon as it is built. The constructor inflates the layout, binds the
 * views, sets up the list and then calls loadAssessData. That call asks the media service for the
 * index appraisal groups and shows only the first group's list. Tapping a row opens that
 * assessment's detail screen. Tapping tv_assess opens the assessment main screen. Both screens are
 * opened from the activity field, so the host must call setActivity before the user can tap.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.assessment.activity.AssessDetailActivity;
import com.quanevan.qingshuo.module.assessment.activity.AssessmentMainActivity;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentIndexListBean;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.index.AssessmentAdapter;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class IndexAssessView extends LinearLayout implements RecyclerAdapter.OnItemClickListener {

    /**
     * Filled by ButterKnife.bind from rv_assess and never null once the constructor returns.
     */
    @BindView(com.quanevan.qingshuo.R.id.rv_assess)
    DisableRecyclerView rvGrowthCourse;

    public RecyclerAdapter<AssessmentBean> adapter;

    /**
     * Passed together with adapter to RecyclerUtils.refreshData each time new data arrives.
     */
    public AssessmentAdapter listHelper;

    public Context context;


    /**
     * Context used to start the detail and main screens; it stays null until setActivity is
     * called.
     */
    public FragmentActivity activity;


    public IndexAssessView(Context context) {
        this(context, null);
    }

    public IndexAssessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexAssessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With a non-null root, inflate attaches the layout's views under this LinearLayout.
        LayoutInflater.from(context).inflate(com.quanevan.qingshuo.R.layout.view_index_assess, this);
        // Must run after inflate, because the binding looks the views up in the inflated tree and
        // throws if one is missing.
        ButterKnife.bind(this);

        listHelper = new AssessmentAdapter();

        // The list's own size does not depend on how many rows the adapter holds.
        rvGrowthCourse.setHasFixedSize(true);
        rvGrowthCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGrowthCourse.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext(), com.quanevan.qingshuo.R.color.color_eeeeee))
                .build()
        );
        adapter = new RecyclerAdapter.Builder<AssessmentBean>()
                .setOnItemClickListener(this)
                .build();
        rvGrowthCourse.setAdapter(adapter);

        // The request starts inside the constructor, so data can come back before setActivity has
        // been called.
        loadAssessData();

    }

    /**
     * isIndex is set to 1 and sent with the app token and head token; only onSuccess acts on the
     * result.
     */
    public void loadAssessData() {
        Map<String, Object> map = new HashMap<>();
        map.put("isIndex", 1);

        ApiManager.getMediaService().listAppraisalIndex(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>()).subscribe(new HttpCallbackCompat<List<AssessmentIndexListBean>>() {
            @Override
            public void onSuccess(List<AssessmentIndexListBean> data, String msg) {
                // A null or empty response returns early and leaves the current rows as they are.
                if (data == null || data.isEmpty()) {
                    return;
                }
                // Only the first group is shown; if three groups come back, only the appraisal
                // list at index 0 fills the list.
                setPageData(data.get(0).getAppraisalList());
            }
            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Callers must be on API 21 or higher, as the annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // Uses the typed field this.adapter rather than the raw parameter, so getItem returns an
        // AssessmentBean for the tapped position.
        AssessDetailActivity.startWithBean(activity,this.adapter.getItem(position));
    }

    @OnClick(com.quanevan.qingshuo.R.id.tv_assess)
    public void onClick() {
        ActivityNavigator.openActivityFromRight(activity, AssessmentMainActivity.class,true);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Can also be called from outside to replace the rows; the data goes through listHelper into
     * adapter.
     */
    public void setPageData(List<AssessmentBean> data) {
        RecyclerUtils.refreshData(data, listHelper, adapter);
    }
}
