/*
 * Bottom-sheet dialog that shows bookable dates as tabbed pages and reports the first time the
 * user picked on the page currently shown. Callers pass dates through updateAppointDates. If the
 * adapter does not exist yet, the list is only stored, and initViews later fills the adapter from
 * it. Otherwise the adapter is cleared and refilled at once. On confirm, the dialog dismisses
 * itself and then hands the chosen time, together with the BespeakTimeBean from the last update,
 * to the registered listener.
 */
package com.quanevan.qingshuo.module.order.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.ui.BaseDialog;

import mentor.adapter.AppointPagerAdapter;

import app.chat2.ToastUtil;

import java.util.List;

import com.quanevan.qingshuo.utils.ScreenUtils;
import app.util.EmptyUtils;

/**
 * 重新选择预期时间
 */
@SuppressLint("NonConstantResourceId")
public class ReselectAppointDateDialog extends BaseDialog {
    @BindView(R.id.tab_layout) SmartTabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewpager;

    public List<MentorAppointScheduleBean> appointDates;
    public AppointPagerAdapter appointAdapter;
    public OnAppointDateSelectedListener listener;
    public BespeakTimeBean bespeakTime;

    public ReselectAppointDateDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reselect_mentor_service_appoint;
    }

    @Override
    public void initViews() {
        // Full screen width, gravity at the bottom and the BottomDialog animation make the window
        // open as a sheet along the bottom edge.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

        // Slots are built from whatever appointDates was stored before this point. A clickable
        // value of exactly 1 marks a date selectable, and any other value adds it as not
        // selectable.
        appointAdapter = new AppointPagerAdapter(null, 1);
        if (!EmptyUtils.isEmpty(appointDates)) {
            for (MentorAppointScheduleBean each : appointDates) {
                appointAdapter.addSlot(each.getDate(), each.getClickable() == 1);
            }
        }
        // Keeps up to three pages on each side of the current one attached to the ViewPager.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(appointAdapter);
        tabLayout.setViewPager(viewpager);
    }

    public void updateAppointDates(@Nullable List<MentorAppointScheduleBean> appointDates, BespeakTimeBean bespeakTime) {
        this.appointDates = appointDates;
        this.bespeakTime = bespeakTime;

        // When this runs before initViews, only the two fields change; initViews reads
        // appointDates when it builds the adapter.
        if (appointAdapter != null) {
            appointAdapter.clear();
            if (!EmptyUtils.isEmpty(appointDates)) {
                for (MentorAppointScheduleBean each : appointDates) {
                    appointAdapter.addSlot(each.getDate(), each.getClickable() == 1);
                }
            }
        }
    }

    public void setOnAppointDateSelectedListener(OnAppointDateSelectedListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Only the visible page is read, so times picked on other pages are ignored. If the
            // list is empty the dialog stays open and a toast asks the user to choose a new
            // appointment time.
            List<Long> selectedTimes = appointAdapter.getSelectedTimesAt(viewpager.getCurrentItem());
            if (selectedTimes.isEmpty()) {
                ToastUtil.getInstance().show("请选择新的预约时间");
                return;
            }
            // The dialog closes before the listener runs, and only the first selected time is
            // passed on.
            dismiss();
            if (listener != null) {
                listener.onAppointDateSelected(selectedTimes.get(0), bespeakTime);
            }
        }
    }

    /**
     * Receives the chosen time as a long and the bespeakTime stored by the last updateAppointDates
     * call, which is null if that call was never made.
     */
    public interface OnAppointDateSelectedListener {
        void onAppointDateSelected(long appointAt, BespeakTimeBean bespeakTime);
    }
}
