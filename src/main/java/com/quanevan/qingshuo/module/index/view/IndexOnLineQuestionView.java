/*
 * Shows the home page's online-question list and its two header actions. The constructor inflates
 * the layout, binds the views and gives the RecyclerView a divider and an adapter whose item
 * clicks come back to this view. setPageData pushes a list through RecyclerUtils together with
 * questionPresenter, whose warm taps reach onWarmClick. A warm tap checks login, sends a like or
 * unlike request, then updates the tapped bean and refreshes its row. Every navigation uses the
 * activity field, so setActivity must be called before the user can click anything.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.ResultCallback;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.dynamic.activity.ReleaseTopicActivity;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import app.index.OnlineQuestionsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import app.network.transform.IoMainTransformer;

import app.util.ActivityNavigator;
import app.util.DensityUtil;

/**
 * 首页问题广场
 */
@SuppressLint("NonConstantResourceId")
public class IndexOnLineQuestionView extends LinearLayout implements RecyclerAdapter.OnItemClickListener, OnlineQuestionsAdapter.OnWarmClickListener {

    public Context context;
    public IndexOnLineQuestionView(Context context) {
        this(context, null);
    }
    /**
     * Null until setActivity is called; every launch in this view passes it as the host.
     */
    public FragmentActivity activity;
    public IndexOnLineQuestionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @BindView(R.id.rv_online_questions)
    DisableRecyclerView rvOnlineQuestions;
    /**
     * Paired with adapter in RecyclerUtils.refreshData; its listener is this view, so warm taps
     * land in onWarmClick.
     */
    public OnlineQuestionsAdapter questionPresenter;
    /**
     * Holds the displayed beans; onItemClick and the warm callback both read items from it by
     * position.
     */
    public RecyclerAdapter<OnlineQuestionsV2Bean> adapter;
    public IndexOnLineQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates into this view (attached as root) before ButterKnife.bind, because bind looks
        // up rv_online_questions among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_index_online_question, this);
        ButterKnife.bind(this);
        questionPresenter = new OnlineQuestionsAdapter();
        questionPresenter.setListener(this);
        rvOnlineQuestions.setHasFixedSize(true);
        rvOnlineQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a DensityUtil.DP_0_5 line in color_eeeeee under each row.
        rvOnlineQuestions.addItemDecoration(new DividerItemDecoration.Builder().setBottomSize(DensityUtil.DP_0_5).setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee)).build());

        adapter = new RecyclerAdapter.Builder<OnlineQuestionsV2Bean>()
                .setOnItemClickListener(this)
                .build();
        rvOnlineQuestions.setAdapter(adapter);
    }


    @Override
    public void onWarmClick(OnlineQuestionsV2Bean item, int position) {
        // A logged-out user is sent to login and no request is made.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromActivity(activity);
        } else {
            // The current hasWarm picks unlike or like; the callback receives the new state, which
            // is the opposite of the old one.
            sendWarmRequest(item.getId(), item.isHasWarm(), new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean hasWarm) {
                    // The tapped item is updated, whatever position it holds at response time.
                    if (hasWarm) {
                        // On a new like the count goes up by one and the current user is put at
                        // the head of the warms list, which is created first if it is null.
                        item.setWarmNum(item.getWarmNum() + 1);
                        if (item.getWarms() == null) {
                            item.setWarms(new ArrayList<>());
                        }
                        item.getWarms().add(0, new DynamicWarmItemBean(App.user.getUserId(), App.user.getAvatar()));
                    } else {
                        // On unlike the count goes down by one and the head entry is removed, the
                        // slot where a like from this view places the current user; an empty or
                        // null list is left alone.
                        item.setWarmNum(item.getWarmNum() - 1);
                        if (item.getWarms() != null && !item.getWarms().isEmpty()) {
                            item.getWarms().remove(0);
                        }
                    }
                    item.setHasWarm(hasWarm);
                    // The row is redrawn alone only if the position still holds this same object;
                    // if setPageData replaced the list while the request was in flight, the whole
                    // list is redrawn instead.
                    if (position < adapter.getItemCount() && adapter.getItem(position) == item) {
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }


    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int posi) {
        // Opens the detail screen for the id of the bean at the clicked position.
        DynamicDetailActivity.launch(activity, adapter.getItem(posi).getId());
    }

    /**
     * The callback is called only from onSuccess, so a failed request leaves the bean and the list
     * unchanged.
     */
    public void sendWarmRequest(int id, boolean hasWarm, ResultCallback<Boolean> callback) {
        // Parsing the decimal text of id gives back the same int value.
        int dynamicId = Integer.parseInt(id + "");
        Map<String, Object> params = new HashMap<>();
        // The token goes both into the body map and into the call arguments.
        params.put("token", App.token);
        params.put("dynamicId", dynamicId);
        (hasWarm ? ApiManager.getVideoService().unlikeDynamic(params, App.token, App.headToken)
                : ApiManager.getVideoService().likeDynamic(params, App.token, App.headToken))
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object response, String message) {
                        // Reports the flipped state: an item that was warmed is now unwarmed, and
                        // the reverse.
                        callback.onResult(!hasWarm);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }



    @OnClick(R.id.tv_online_questions_more)
    public void onClick() {
        // The "more" link opens the dynamic message screen without a login check.
        ActivityNavigator.openActivityFromRight(activity, DynamicMessageActivity.class, true);
    }


    @OnClick(R.id.tv_wanna_question)
    public void onClick1() {
        // Publishing a question needs login; a logged-out user goes to login instead.
        if (!App.isLoggedIn()){
            LoginActivity.launchLoginSafely(activity);
        }else {
            ActivityNavigator.openActivityFromRight(activity, ReleaseTopicActivity.class, true);
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the new list to RecyclerUtils together with the presenter and the adapter.
     */
    public void setPageData(List<OnlineQuestionsV2Bean> listData) {
        RecyclerUtils.refreshData(listData, questionPresenter, adapter);
    }

}
