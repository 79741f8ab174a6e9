/*
 * Shows the order's appointments in a list and lets the user move one to another date. setPageData
 * keeps the order, keeps only appointments that have a time, and registers this view as the rows'
 * click listener. A tap calls onAppointClick, which fetches the mentor's free times. It then opens
 * one reused dialog that reports the choice back to onAppointDateSelected. That method saves the
 * new time through the server and on success tells the owner's OnAppointChangeListener, so
 * setPageData must run before any tap can be handled.
 */
package com.quanevan.qingshuo.module.order.view;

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

import order.ui.AppointItemHelper;
import order.ui.AppointItemHelper.OnAppointClickListener;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.dialog.ReselectAppointDateDialog;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.EmptyUtils;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class OrderDetailAppointView extends LinearLayout implements OnAppointClickListener, ReselectAppointDateDialog.OnAppointDateSelectedListener {

    public Context context;
    /**
     * Created on the first tap, then reused for every later one.
     */
    public ReselectAppointDateDialog reselectDialog;
    /**
     * Set by setPageData and read by onAppointClick for the mentor id.
     */
    public MentorServiceOrderDetailBean orderDetail;
    public FragmentActivity activity;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @BindView(R.id.recyclerview_appoint)
    DisableRecyclerView recyclerviewAppoint;

    public interface OnAppointChangeListener{
        void onAppointChanged();
    }
    public OnAppointChangeListener listener;
    /**
     * Once a non-null listener is stored, later calls leave it unchanged.
     */
    public void setOrderDetailAppointViewOnClick(OnAppointChangeListener l){
        if (listener == null) {
            listener = l;
        }
    }

    /**
     * recyclerviewAppoint is bound in the constructor, so this can run at any time after
     * construction; a null appointment list hides the list.
     */
    public void setPageData(MentorServiceOrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
        List<BespeakTimeBean> pageData = new ArrayList<>();
        if (orderDetail.getAppointmentList() == null) {
            recyclerviewAppoint.setVisibility(View.GONE);
            return;
        }
        // only appointments that have a time are listed
        for (BespeakTimeBean o:orderDetail.getAppointmentList()) {
            if (o.getTime() != null && !o.getTime().equals("")) {
                pageData.add(o);
            }
        }
        // A list that is empty after the filter is hidden as well.
        if (EmptyUtils.isEmpty(pageData)) {
            recyclerviewAppoint.setVisibility(View.GONE);
        } else {
            // The helper receives the order status, and this view is set as its click listener, so
            // row taps come back to onAppointClick.
            AppointItemHelper helper = new AppointItemHelper(orderDetail.getStatus());
            helper.setOnAppointClickListener(this);
            recyclerviewAppoint.setVisibility(View.VISIBLE);
            recyclerviewAppoint.setHasFixedSize(true);
            recyclerviewAppoint.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new adapter is built on every call and replaces the previous one.
            RecyclerAdapter adapter = new RecyclerAdapter.Builder<BespeakTimeBean>().setData(pageData, helper).build();
            recyclerviewAppoint.setAdapter(adapter);
        }
    }

    public OrderDetailAppointView(Context context) {
        this(context, null);
    }

    public OrderDetailAppointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailAppointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The layout must be inflated into this view before bind, because bind looks for
        // recyclerview_appoint among its children.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_appoint, this);
        ButterKnife.bind(this);
    }

    @Override
    public void onAppointClick(BespeakTimeBean bean) {
        // The tapped appointment's id is sent as the consultation id; the dialog opens only after
        // the schedule list arrives.
        requestAppointSchedules(bean.getId(), orderDetail.getMentorId(), new ResultCallback<List<MentorAppointScheduleBean>>() {
            @Override
            public void onResult(List<MentorAppointScheduleBean> mentorAppointScheduleBeans) {
                if (reselectDialog == null) {
                    reselectDialog = new ReselectAppointDateDialog(OrderDetailAppointView.this.getContext());
                }
                // The listener is set again on each show, and the tapped bean travels with the
                // dates so the selection returns with it.
                reselectDialog.updateAppointDates(mentorAppointScheduleBeans, bean);
                reselectDialog.setOnAppointDateSelectedListener(OrderDetailAppointView.this);
                reselectDialog.show();
            }
        });
    }
    @Override
    public void onAppointDateSelected(long id, BespeakTimeBean bean) {
        // The chosen time moves the tapped appointment; once it is saved the owner is notified,
        // through the listener.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("id", bean.getId());
        // The id chosen in the dialog is sent as the new appointment time.
        map.put("appointmentTime", id);
        HttpUtils.compat().reselectMentorAppointDate(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (listener != null) {
                            listener.onAppointChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A refused time keeps the old one; the server says why.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    /**
     * The callback runs only from onSuccess and may be null; the token goes both in the request
     * map and as a call argument.
     */
    public void requestAppointSchedules(long consultationId, long mentorId, ResultCallback<List<MentorAppointScheduleBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("consultationId", consultationId);  // bean的id
        map.put("mentorId", mentorId);
        ApiManager.getVideoService().getMentorTimes(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<List<MentorAppointScheduleBean>>() {
                    @Override
                    public void onSuccess(List<MentorAppointScheduleBean> data, String msg) {
                        if (callback != null) {
                            callback.onResult(data);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
