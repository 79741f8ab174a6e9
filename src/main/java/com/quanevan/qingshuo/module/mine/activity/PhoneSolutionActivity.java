/*
 * Shows seven phone brand entries in a two-column grid and opens PhoneStatusWebActivity for a
 * tapped entry. initView sets up the layout manager and the adapters, builds a fixed list of
 * PhoneSolutionBean items that each hold a number and a brand icon, passes the list through
 * RecyclerUtils.refreshData and then attaches the click listener. The value passed to
 * PhoneStatusWebActivity.start is the tapped bean's getPosition, not the adapter position itself.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.PhoneSolutionBean;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

import app.exchange.PhoneSolutionAdapter;
import app.util.StatusBarUtils;

/**
 * 手机型号选择
 *
 */
@SuppressLint("NonConstantResourceId")
public class PhoneSolutionActivity extends MVPActivity {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.not_mine_model)
    PFMTextView notMineModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_solution;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setLightStatusBar(this, true);

        // With two columns, the seven entries fill three full rows, and a fourth row holds one
        // cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerContent.setLayoutManager(gridLayoutManager);
        // Both adapters are locals; the click listener below reaches the items through the
        // captured adapter variable.
        PhoneSolutionAdapter phoneSolutionAdapter = new PhoneSolutionAdapter();
        RecyclerAdapter<PhoneSolutionBean> adapter = new RecyclerAdapter.Builder<PhoneSolutionBean>()
                .build();
        recyclerContent.setAdapter(adapter);

        List<PhoneSolutionBean> dataList = new ArrayList<>();

        // The grid fills row by row in list order: entries 1 and 2 go in the first row, and entry
        // 7 sits alone in the fourth.
        PhoneSolutionBean phoneSolutionBean1 = new PhoneSolutionBean(1, R.drawable.icon_phone_mi);
        dataList.add(phoneSolutionBean1);

        PhoneSolutionBean phoneSolutionBean2 = new PhoneSolutionBean(2, R.drawable.icon_phone_huawei);
        dataList.add(phoneSolutionBean2);

        PhoneSolutionBean phoneSolutionBean3 = new PhoneSolutionBean(3, R.drawable.icon_phone_vivo);
        dataList.add(phoneSolutionBean3);

        PhoneSolutionBean phoneSolutionBean4 = new PhoneSolutionBean(4, R.drawable.icon_phone_oppo);
        dataList.add(phoneSolutionBean4);

        PhoneSolutionBean phoneSolutionBean5 = new PhoneSolutionBean(5, R.drawable.icon_phone_samsung);
        dataList.add(phoneSolutionBean5);

        PhoneSolutionBean phoneSolutionBean6 = new PhoneSolutionBean(6, R.drawable.icon_phone_meizhu);
        dataList.add(phoneSolutionBean6);

        PhoneSolutionBean phoneSolutionBean7 = new PhoneSolutionBean(7, R.drawable.icon_phone_hammer);
        dataList.add(phoneSolutionBean7);

        RecyclerUtils.refreshData(dataList, phoneSolutionAdapter, adapter);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter recyclerAdapter, View view, int position) {
                // position indexes into adapter's items, so it matches the order in dataList.
                PhoneStatusWebActivity.start(PhoneSolutionActivity.this, adapter.getItem(position).getPosition());
            }
        });

        // Adds the underline flag while keeping the paint's existing flags.
        notMineModel.getPaint().setFlags(notMineModel.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

}
