/*
 * Lists every assessment of the index groups in one flat list. initViews builds the adapter, then
 * requests the index from the media service through IoMainTransformer, bound to the activity by
 * bindUntilDestroy; onSuccess flattens the groups into the adapter. A tap starts
 * AssessDetailActivity with the tapped bean. openCustomerService is static so other screens can
 * reuse it; it looks up the default operators and opens a chat with the first.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentIndexListBean;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.index.AssessmentAdapter;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import decoration.RecyclerUtils;

/**
 * 测评首页: every assessment of the index groups; a tap opens its detail, help opens customer service.
 */
public class AssessmentMainActivity extends BaseActivity implements RecyclerAdapter.OnItemClickListener {

    private RecyclerAdapter<AssessmentBean> adapter;
    /**
     * Passed with the flattened list to RecyclerUtils.refreshData.
     */
    private final AssessmentAdapter itemProvider = new AssessmentAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessment_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter.Builder<AssessmentBean>().setOnItemClickListener(this).build();
        recyclerView.setAdapter(adapter);
        // Sends an empty map with both tokens; the subscription is tied to this activity's destroy
        // through bindUntilDestroy.
        ApiManager.getMediaService().listAppraisalIndex(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<List<AssessmentIndexListBean>>() {
                    @Override
                    public void onSuccess(List<AssessmentIndexListBean> data, String msg) {
                        // Flattens groups in order and skips groups whose list is null; e.g.
                        // groups of 2 and 3 assessments give 5 rows.
                        List<AssessmentBean> all = new ArrayList<>();
                        for (AssessmentIndexListBean group : data) {
                            if (group.getAppraisalList() != null) {
                                all.addAll(group.getAppraisalList());
                            }
                        }
                        RecyclerUtils.refreshData(all, itemProvider, adapter);
                    }

                    // Nothing to undo on finish, since no loading view was shown for this request.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // this.adapter is needed because the parameter named adapter hides the field.
        AssessDetailActivity.startWithBean(this, this.adapter.getItem(position));
    }

    public void onClicked() {
        openCustomerService(this);
    }

    /** Opens the chat with the first customer-service operator; asks to log in first. */
    public static void openCustomerService(BaseActivity activity) {
        // Guests go to login first and no operator request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity);
            return;
        }
        ApiManager.getVideoService().getDefaultServerOperators(App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(activity.bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<List<CustomerBean>>() {
                    @Override
                    public void onSuccess(List<CustomerBean> data, String msg) {
                        // A null or empty operator list opens nothing.
                        if (data != null && !data.isEmpty()) {
                            FaceCustomChatActivity.startChat(activity, data.get(0).getImAccount(), data.get(0).getNickname(), 1);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
