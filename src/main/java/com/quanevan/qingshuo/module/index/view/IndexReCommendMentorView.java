/*
 * Shows the home page's recommended-mentor list and sends its taps on. The constructor sets up the
 * RecyclerView, makes a MentorListAdapter presenter in compact mode on wide screens, and registers
 * this view for both row clicks and mentor button callbacks. setPageData passes a new list through
 * RecyclerUtils. Row taps open mentor details, while the consult, live and call buttons enter a
 * heart room or start an IM chat through activity, which setActivity must set first.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.consult.MentorListFragment;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import app.index.MentorListAdapter;

import java.util.List;

import app.heart.HeartRoomLauncher;

import com.quanevan.qingshuo.utils.ScreenUtils;

/**
 * 首页推荐咨询师
 */
@SuppressLint("NonConstantResourceId")
public class IndexReCommendMentorView extends LinearLayout implements RecyclerAdapter.OnItemClickListener, MentorListAdapter.OnMentorClickListener {

    public Context context;
    public IndexReCommendMentorView(Context context) {
        this(context, null);
    }
    /**
     * Null until setActivity is called; every launch passes it as the host.
     */
    public FragmentActivity activity;
    public IndexReCommendMentorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @BindView(R.id.rv_tutor_recommendation)
    DisableRecyclerView rvTutorRecommendation;
    public RecyclerAdapter<MentorsV2Bean> adapter;
    /**
     * Paired with adapter in RecyclerUtils.refreshData; its listener is this view, so button taps
     * arrive in onConsult, onLiveClick and onCall.
     */
    public MentorListAdapter mentorPresenter;

    public IndexReCommendMentorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_recommend_mentor, this);
        ButterKnife.bind(this);

        rvTutorRecommendation.setHasFixedSize(true);
        rvTutorRecommendation.setLayoutManager(new LinearLayoutManager(getContext()));

        mentorPresenter = new MentorListAdapter();
        // Compact mode is on when ScreenUtils.getScreenWidth() is at least 380; for example 360
        // gives false and 411 gives true.
        mentorPresenter.setCompactMode(ScreenUtils.getScreenWidth() >= 380);
        mentorPresenter.setListener(this);
        adapter = new RecyclerAdapter.Builder<MentorsV2Bean>()
                .setOnItemClickListener(this)
                .build();
        rvTutorRecommendation.setAdapter(adapter);

    }


    @OnClick(R.id.tv_tutor_recommendation_more)
    public void onClick() {
        // The "more" link only calls markMainPagerVisit; this view opens no screen itself.
        MentorListFragment.markMainPagerVisit();
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPageData(List<MentorsV2Bean> listData) {
        RecyclerUtils.refreshData(listData, mentorPresenter, adapter);
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int i) {
        // Reads the bean from the adapter passed to the callback and casts it to MentorsV2Bean.
        MentorsV2Bean item = (MentorsV2Bean) recyclerAdapter.getItem(i);
        // Passes the bean together with its user id as a string.
        MentorDetailActivity.launch(activity, item, String.valueOf(item.getUserId()));
    }

    @Override
    public void onConsult(MentorsV2Bean item) {
        // Consulting needs login; a logged-out user goes to login and nothing else happens.
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(activity);
            return;
        }
        // A mentor with a room is entered through HeartRoomLauncher; otherwise a chat opens with
        // the mentor's IM account.
        if (item.getRoom() != null) {
            HeartRoomLauncher.checkAndEnterRoom(activity, item.getRoom().formatPourBean());
        } else {
            FaceMentorChatActivity.startChat(activity, item.getImAccount());
        }
    }

    @Override
    public void onLiveClick(MentorsV2Bean item) {
        // Enters the room without a login check.
        HeartRoomLauncher.checkAndEnterRoom(activity, item.getRoom().formatPourBean());
    }

    @Override
    public void onCall(MentorsV2Bean item) {
        // Opens the chat with status 1 and, unlike onConsult, without a login check.
        FaceMentorChatActivity.startChatWithStatus(activity, item.getImAccount(), 1);
    }

}
