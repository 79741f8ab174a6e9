/*
 * Bottom sheet listing six fixed play-timer choices: off, finishing the current sound, or 10, 20,
 * 30 or 60 minutes. PlayTaskAdapter renders the rows and reports a tapped row's index. The dialog
 * forwards that index to the selectListener and then closes itself after a delay. setIndex marks a
 * row as selected from outside, and only the cancel button is bound for clicks.
 */
package com.quanevan.qingshuo.ui.radio.dialog;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.ui.radio.adapter.PlayTaskAdapter;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlayTaskDialog extends BaseDialog {

    @BindView(R.id.recycler_task)
    RecyclerView recyclerTask;

    private PlayTaskAdapter taskAdapter;
    private RecyclerAdapter<String> listAdapter;

    private ItemProvider.ItemProviderCallback<Integer> selectListener;

    public PlayTaskDialog(Context context) {
        super(context);
        // Row order defines the index reported to selectListener and expected by setIndex: 0 is
        // off, 1 is after the current sound, and 2 to 5 are 10, 20, 30 and 60 minutes.
        List<String> strings = new ArrayList<>();
        strings.add("不开启");
        strings.add("播完当前声音");
        strings.add("10分钟后");
        strings.add("20分钟后");
        strings.add("30分钟后");
        strings.add("60分钟后");
        taskAdapter = new PlayTaskAdapter();
        // This is a raw callback whose value is cast to Integer, so PlayTaskAdapter must report
        // Integer indices.
        taskAdapter.setItemListener(new ItemProvider.ItemProviderCallback() {
            @Override
            public void accept(Object o) {
                handleSelected((Integer) o);
            }

            private void handleSelected(Integer index) {
                // The listener runs at once, before the delayed dismiss below.
                if (selectListener != null) {
                    selectListener.accept(index);
                }
                // close after the selection animation has had time to play
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, getContext().getResources().getInteger(R.integer.base_anim));
            }
        });
        // The rows are fixed, so unlike PlayRecordsDialog the list is filled at construction.
        listAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<String>()
                .setData(strings, taskAdapter)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_play_task;
    }

    @Override
    protected void initView() {
        int width = ScreenUtils2.getScreenWidth();
        getWindow().getAttributes().width = width;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

        recyclerTask.setHasFixedSize(true);
        recyclerTask.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerTask.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtils.dp2px(1))
                .setBottomInsetLeft(DensityUtils.dp2px(12))
                .setBottomInsetRight(DensityUtils.dp2px(12))
                .build());
        recyclerTask.setAdapter(listAdapter);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * index follows the row order above, and the adapter receives listAdapter along with it.
     */
    public void setIndex(int index) {
        taskAdapter.select(index, listAdapter);
    }

    public void setSelectListener(ItemProvider.ItemProviderCallback<Integer> selectListener) {
        this.selectListener = selectListener;
    }
}
