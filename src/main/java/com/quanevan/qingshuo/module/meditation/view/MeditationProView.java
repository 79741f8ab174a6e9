/*
 * Shows a progress bar above a six-column grid of duration choices (0, 5, 10, 15, 30, 60), of
 * which at most one is checked. A tap clears every check, marks the tapped item and reports its
 * time to the OnTimeSelectListener. setSelectData marks a choice by time without reporting it, and
 * setProgressBar only moves the bar.
 */
package com.quanevan.qingshuo.module.meditation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.meditation.bean.MeditationPro;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import datasource.RecyclerDataSource;

import java.util.ArrayList;
import java.util.List;

import decoration.RecyclerUtils;

@SuppressLint("NonConstantResourceId")
public class MeditationProView extends LinearLayout implements RecyclerAdapter.OnItemClickListener {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public RecyclerAdapter<MeditationPro> adapter;
    public OnTimeSelectListener listener;
    public long lastClickTime = 0L;


    public MeditationProView(Context context) {
        this(context, null);
    }

    public MeditationProView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeditationProView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_meditation_progress_bar, this);
        ButterKnife.bind(this);
        RecyclerDataSource dataSource = new RecyclerDataSource();
        adapter = new RecyclerAdapter.Builder<MeditationPro>()
                .setOnItemClickListener(this)
                .build();
        //设置Adapter
        recyclerContent.setHasFixedSize(true);
        // Six columns put all six choices on one row.
        recyclerContent.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerContent.setAdapter(adapter);

        List<MeditationPro> mDatas = new ArrayList<>();
        // The first choice, time 0, starts checked.
        mDatas.add(new MeditationPro(0, "00:00:00", true));
        mDatas.add(new MeditationPro(5, "00:05:00", false));
        mDatas.add(new MeditationPro(10, "00:10:00", false));
        mDatas.add(new MeditationPro(15, "00:15:00", false));
        mDatas.add(new MeditationPro(30, "00:30:00", false));
        mDatas.add(new MeditationPro(60, "00:60:00", false));
        RecyclerUtils.refreshData(mDatas, dataSource, adapter);
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // Checks are cleared across the whole list first, so only the tapped item stays checked;
        // tapping position 3 leaves only the 15 entry checked.
        for (MeditationPro pro : this.adapter.getData()) {
            pro.setCheck(false);
        }
        this.adapter.getItem(position).setCheck(true);
        // Redraws every cell, since two items may have changed.
        this.adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onTimeSelected(this.adapter.getItem(position).getTime());
        }
    }

    /**
     * Keeps only the first listener; later calls are ignored while one is set, and a null argument
     * leaves it unset.
     */
    public void setMeditationProOnClickListener(OnTimeSelectListener l) {
        if (listener == null)
            listener = l;
    }

    public interface OnTimeSelectListener {
        /**
         * time is the MeditationPro time value, such as 15 for the 00:15:00 choice.
         */
        void onTimeSelected(int time);
    }

    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Matches on time, not position; a time not in the list, such as 20, leaves no item checked,
     * and no listener call is made.
     */
    public void setSelectData(int time) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MeditationPro data = adapter.getData().get(i);
            adapter.getItem(i).setCheck(data.getTime() == time);
        }
        adapter.notifyDataSetChanged();
    }
}
