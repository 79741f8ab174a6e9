/*
 * Lets the user pick one day or a range of days on a calendar and posts the choice as text.
 * initView configures the DayPickerView for range mode with today preselected, and its callback
 * stores each reported selection in selectedDays. On confirm, the first and last selected days are
 * formatted as year-month-day, joined with & for a range, and posted under time_select_callback
 * before the screen closes. Back closes without posting.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.view.calendar.CalendarCallback;
import com.quanevan.qingshuo.view.calendar.CalendarDays;
import com.quanevan.qingshuo.view.calendar.CalendarDays.Day;
import com.quanevan.qingshuo.view.calendar.DayPickerView;

import app.analytics.EventPoster;
import app.util.LogUtil;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TimeSelectActivity extends MVPActivity{

    @BindView(R.id.daypickeview)
    DayPickerView timePicker;

    public List<Day> selectedDays;

    public String selectedText = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this,true);
        Calendar calendar = Calendar.getInstance();
        DayPickerView.Params params = new DayPickerView.Params();
        // Start and end are both today, so the range opens as a single day. Day gets the
        // zero-based Calendar.MONTH, which is why confirm adds 1 before formatting.
        Day startSelectDay = new Day(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Day endSelectDay = new Day(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        params.selectedDays = new CalendarDays.Range<>(startSelectDay, endSelectDay);
        params.mTimeType = DayPickerView.Params.Mode.TYPE_RANGE;
        params.yearStart = 2019;
        params.monthStart = 1;
        // Whole years since yearStart times 12, plus the zero-based current month plus 1. For
        // example, two years after yearStart with Calendar.MONTH at 2 gives 2*12 + 2 + 1 = 27.
        params.monthCount = (calendar.get(Calendar.YEAR) - params.yearStart) * 12 + calendar.get(Calendar.MONTH) + 1;
        params.defTag = "标2";
        params.isToDayOperation = true;
        params.numberOfDays = 2;

        //自定义字符串标签
        Day tagDay = new Day(1527436800000L,"你猜");
        Day tagDay2 = new Day(1524931259000L,"我不猜");

        List<Day> tags = new ArrayList<>();
        tags.add(tagDay);
        tags.add(tagDay2);

        params.tags = tags;
        timePicker.setParameter(params, new CalendarCallback() {
            @Override
            public void onPageSelected(int jumpPosition) {
                Log.i("aaa", "错误代号=" + jumpPosition);
            }

            @Override
            public void onDataLoaded(List<Day> days) {
                // Keeps the latest reported selection for onClick; it stays null until the picker
                // reports data.
                selectedDays =days;
                LogUtil.log("TimeSelectActivity", "111选择时间=" + days);
            }
        });
    }

    /**
     * Pads a month or day below 10 with one zero and leaves the year as given, so (123, 3, 15)
     * gives 123-03-15. Callers pass the one-based month.
     */
    public final String formatDate(int year,int month,int day){
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        builder.append("-");
        if(month<10){
            builder.append("0").append(month);
        }else {
            builder.append(month);
        }
        builder.append("-");
        if(day<10){
            builder.append("0").append(day);
        }else {
            builder.append(day);
        }
        return builder.toString();
    }

    /**
     * Applies the same padding as formatDate to both ends and joins them with &. For example,
     * start (Y, 3, 5) and end (Y, 11, 20) give Y-03-05&Y-11-20.
     */
    public final String formatDateRange(int startYear,int startMonth,int startDay,int endYear,int endMonth,int endDay){
        StringBuilder builder = new StringBuilder();
        builder.append(startYear);
        builder.append("-");
        if(startMonth<10){
            builder.append("0").append(startMonth);
        }else {
            builder.append(startMonth);
        }
        builder.append("-");
        if(startDay<10){
            builder.append("0").append(startDay);
        }else {
            builder.append(startDay);
        }
        builder.append("&");
        builder.append(endYear);
        builder.append("-");
        if(endMonth<10){
            builder.append("0").append(endMonth);
        }else {
            builder.append(endMonth);
        }
        builder.append("-");
        if(endDay<10){
            builder.append("0").append(endDay);
        }else {
            builder.append(endDay);
        }
        return builder.toString();
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // A null or empty selection shows a toast and keeps the screen open.
                if(selectedDays == null ||  selectedDays .isEmpty()){
                    showToast("请选择日期");
                    return;
                }
                // A single day uses the one-date format; two or more days take the list's first
                // and last entries as the ends of the range.
                if(selectedDays.size() ==1){
                    selectedText = formatDate(selectedDays.get(0).year,selectedDays.get(0).month+1,selectedDays.get(0).day);
                }else {
                    selectedText = formatDateRange(selectedDays.get(0).year,selectedDays.get(0).month+1,selectedDays.get(0).day,
                            selectedDays.get(selectedDays.size() - 1).year,selectedDays.get(selectedDays.size() - 1).month+1,selectedDays.get(selectedDays.size() - 1).day);
                }
                // Listeners of time_select_callback receive the formatted string, for example
                // 123-03-15 or a range joined by &.
                EventPoster.post("time_select_callback",selectedText);
                finish();
                break;
        }
    }
}
