/*
 * Shows up to three consultation plans for a mentor and turns a tap on a plan's appoint action
 * into a pending payment order. The constructor inflates and binds the layout and wires a
 * RecyclerView with a MentorProgrammeAdapter, which reports appoint taps to onAppointClick, and a
 * RecyclerAdapter. setPageData stores the full list and shows a slice of it. The more link passes
 * the whole stored list to the plan list screen, while onAppointClick copies plan and mentor
 * fields into a WaitPayMentorServiceOrderBean and opens the payment screen. setActivity and
 * setMentorDetailsInfoBean must be called first.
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

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.activity.ProgrammeListActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.util.FormatUtils;

import decoration.RecyclerUtils;

import mentor.adapter.MentorProgrammeAdapter;

import mentor.pay.MentorServicePayOrder;
import mentor.pay.PayableOrder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MentorDetailProgrammerView extends LinearLayout implements MentorProgrammeAdapter.OnAppointListener {

    public FragmentActivity activity;
    @BindView(R.id.rv_programme)
    DisableRecyclerView rvProgramme;
    @BindView(R.id.tv_programme_more)
    TextView tvProgrammeMore;
    /**
     * Holds the whole list given to setPageData, including entries beyond the three shown, for use
     * by the more link.
     */
    public ArrayList<MentorsProgrammeV2Bean> programmes;
    public MentorDetailsInfoBean mentorDetails;

    public MentorProgrammeAdapter presenter;
    public RecyclerAdapter<MentorsProgrammeV2Bean> adapter;
    public Context context;

    public MentorDetailProgrammerView(Context context) {
        this(context, null);
    }

    public MentorDetailProgrammerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailProgrammerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_programmer, this);
        ButterKnife.bind(this);

        rvProgramme.setHasFixedSize(true);
        rvProgramme.setLayoutManager(new LinearLayoutManager(activity));

        presenter = new MentorProgrammeAdapter();
        presenter.setListener(this);

        adapter = new RecyclerAdapter.Builder<MentorsProgrammeV2Bean>()
                .build();
        rvProgramme.setAdapter(adapter);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setMentorDetailsInfoBean(MentorDetailsInfoBean mentorDetails) {
        this.mentorDetails = mentorDetails;
    }

    /**
     * datas must be a non-null ArrayList, because it is cast before being stored. With more than
     * three entries, the first three are shown and the more link is revealed; for example, five
     * plans show items 0 to 2.
     */
    public void setPageData(List<MentorsProgrammeV2Bean> datas) {
        this.programmes = (ArrayList<MentorsProgrammeV2Bean>) datas;
        if (datas.size() > 3) {
            tvProgrammeMore.setVisibility(VISIBLE);
            RecyclerUtils.refreshData(datas.subList(0, 3), presenter, adapter);
        } else {
            RecyclerUtils.refreshData(datas, presenter, adapter);
        }
    }

    @OnClick(R.id.tv_programme_more)
    public void onClick() {
        // 路线列表页
        if (mentorDetails != null) {
            ProgrammeListActivity.start(activity, programmes, mentorDetails.getRealName(),
                    String.valueOf(mentorDetails.getUserId()), mentorDetails.getPhotoUrl());
        }
    }

    @Override
    public void onAppointClick(int position) {
        // A logged-out user is sent to login instead of getting an order.
        if (!App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(activity);
        } else {
            if (mentorDetails == null) {
                return;
            }
            // position is relative to the displayed rows, which are the first entries of
            // programmes.
            final MentorsProgrammeV2Bean item = adapter.getItem(position);
            PayableOrder payableOrder = MentorServicePayOrder.createFromCode(-1L, 1);
            WaitPayMentorServiceOrderBean orderBean = new WaitPayMentorServiceOrderBean();
            orderBean.setCategory(item.getCategory());
            // The discount is unit price times 10 divided by market price, passed through
            // FormatUtils.formatOneDecimal and parsed back to a double. For example, 80 and 100
            // give 8.0 before formatting.
            orderBean.setDiscount(Double.parseDouble
                    (FormatUtils.formatOneDecimal(item.getUnitPrice() * 10.0 / item.getMarketPrice())));
            orderBean.setMethod(item.getMethod());
            orderBean.setMethodId(item.getMethodId());
            orderBean.setMentorId(String.valueOf(item.getMentorId()));
            orderBean.setMinTime(item.getMinTime());
            // The order starts at the plan's minimum number of times.
            orderBean.setTimes(item.getMinTime());
            orderBean.setTeacher(mentorDetails.getRealName());
            orderBean.setTeacherUserId(mentorDetails.getUserId());
            orderBean.setTitle(item.getTitle());
            orderBean.setType(item.getType());
            orderBean.setUnitPrice(item.getUnitPrice());
            orderBean.setUnitTime(item.getTime());
            orderBean.setMenuId(String.valueOf(item.getId()));
            orderBean.setMarketPrice(item.getMarketPrice());
            orderBean.setMentorPhotoUrl(mentorDetails.getPhotoUrl());
            payableOrder.setBean(orderBean);
            PayForOrderActivity.start(activity, payableOrder);
        }
    }
}
