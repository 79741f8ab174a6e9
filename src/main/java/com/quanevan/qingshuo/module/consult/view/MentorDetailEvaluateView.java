/*
 * Shows up to five evaluations of a mentor in a vertical list with dividers, plus a more link that
 * opens the full comment list. setPageData fills the list, setMentorDetailsInfoBean supplies the
 * mentor id and IM account used by the link, and setActivity supplies the activity the list is
 * started from.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.activity.CommentListActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import mentor.adapter.MentorEvaluateAdapter;

import java.util.List;

import app.util.ImMessageSender;

@SuppressLint("NonConstantResourceId")
public class MentorDetailEvaluateView extends LinearLayout {
    @BindView(R.id.tv_evaluate_more)
    TextView tvEvaluateMore;
    @BindView(R.id.rv_evaluate)
    DisableRecyclerView rvEvaluate;
    public Context context;
    public MentorEvaluateAdapter presenter;
    public RecyclerAdapter<MentorsEvaluateV2Bean> adapter;
    /**
     * Stays null until setMentorDetailsInfoBean is called, and until then the more link does
     * nothing.
     */
    public MentorDetailsInfoBean detailsInfo;
    public FragmentActivity activity;

    public MentorDetailEvaluateView(Context context) {
        this(context, null);
    }

    public MentorDetailEvaluateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailEvaluateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_evaluate, this);
        // Binding follows inflation so the bound ids resolve among this view's children.
        ButterKnife.bind(this);

        presenter = new MentorEvaluateAdapter();
        rvEvaluate.setHasFixedSize(true);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(context));
        // Each row gets a divider with bottom size 2 in the color_eeeeee color.
        rvEvaluate.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(2)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build());
        // No item click listener is set, so tapping a row does nothing here.
        adapter = new RecyclerAdapter.Builder<MentorsEvaluateV2Bean>()
                .build();
        rvEvaluate.setAdapter(adapter);
    }

    @OnClick(R.id.tv_evaluate_more)
    public void onClick() {
        // The two steps check detailsInfo separately: the list opens whenever it is set, while the
        // follow update is sent only for a logged-in user with an IM account present.
        if (detailsInfo != null) {
            CommentListActivity.start(activity, detailsInfo.getMentorId());
        }
        if (App.isLoggedIn() && detailsInfo != null && detailsInfo.getImAccount() != null) {
            ImMessageSender.sendFollowStatusUpdate(detailsInfo.getImAccount());
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setMentorDetailsInfoBean(MentorDetailsInfoBean mentorDetailsInfoBean) {
        this.detailsInfo = mentorDetailsInfoBean;
    }

    public void setPageData(List<MentorsEvaluateV2Bean> evaluates) {
        // Unlike the album strip, exactly five entries already show the more link: with five
        // evaluations all five appear and the link becomes visible, and with four all four appear
        // while the link keeps its current visibility.
        if (evaluates.size() >= 5) {
            tvEvaluateMore.setVisibility(VISIBLE);
            RecyclerUtils.refreshData(evaluates.subList(0, 5), presenter, adapter);
        } else {
            RecyclerUtils.refreshData(evaluates, presenter, adapter);
        }
    }
}
