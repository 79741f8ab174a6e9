/*
 * Shows a centered dialog with a user's avatar and name above a three-column grid of reward
 * amounts, and reports the tapped amount. The grid and its adapter are set up in onContentViewSet.
 * init only registers a show listener that fills the grid, image and name each time the dialog is
 * shown. Tapping an amount dismisses the dialog and passes that value to the
 * OnRewardItemClickListener if one is set; the cancel button just dismisses.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.module.chat.adapter.WeikeRewardStrategy;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WeikeRewardDialog extends BaseDialog implements FasterAdapter.OnItemClickListener {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.recycler_content)
    DisableRecyclerView recyclerContent;

    /**
     * Built empty in onContentViewSet; init's show listener passes it to
     * RecyclerUtils.processRefresh with the amounts.
     */
    private FasterAdapter<Double> adapter;
    private WeikeRewardStrategy strategy;

    private OnRewardItemClickListener onRewardItemClickListener;

    public WeikeRewardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_weike_reward;
    }

    @Override
    protected void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        //initRecyclerView
        recyclerContent.setHasFixedSize(true);
        // Three columns, so for example six amounts fill two rows and seven start a third.
        recyclerContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerContent.addItemDecoration(new GridItemDecoration.Builder().setSpacing(DensityUtil.DP_12).build());
        strategy = new WeikeRewardStrategy();
        // Empty and load-more views are disabled, so only amount cells appear in the grid.
        adapter = new FasterAdapter.Builder().emptyEnabled(false).loadMoreEnabled(false).itemClickListener(this).build();
        recyclerContent.setAdapter(adapter);
    }

    public void init(String headImage, String nickName, List<Double> rewardDataList) {
        // A Dialog holds a single show listener, so a second init replaces the first; strategy,
        // adapter and the views are read from the fields only when the dialog shows, not when init
        // is called.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RecyclerUtils.processRefresh(rewardDataList, strategy, adapter);
                GlideApp.with(getContext())
                        .load(GlideUtils.getCropUrl(headImage, avatar))
                        .into(avatar);
                name.setText(nickName);
            }
        });
    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        // The amount is read from the adapter by the clicked position after dismissing, and
        // reaches the listener unboxed to double.
        dismiss();
        Double rewardValue = this.adapter.getListItem(position);
        if (onRewardItemClickListener != null) {
            onRewardItemClickListener.onRewardItemClick(rewardValue);
        }
    }

    public void setOnRewardItemClickListener(OnRewardItemClickListener onRewardItemClickListener) {
        this.onRewardItemClickListener = onRewardItemClickListener;
    }

    public interface OnRewardItemClickListener {
        void onRewardItemClick(double rewardValue);
    }
}
