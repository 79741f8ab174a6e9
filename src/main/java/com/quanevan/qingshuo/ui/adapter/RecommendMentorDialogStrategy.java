/*
 * Binds one mentor grid cell with avatar, name and a selection mark, and toggles that mark when
 * the cell is tapped.
 */
package com.quanevan.qingshuo.ui.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

/**
 * <pre>
 *     desc   : 推荐关注导师对话框适配器
 * </pre>
 */
public class RecommendMentorDialogStrategy extends Strategy<RecommendMentorBean> {
    @Override
    public void onBindViewHolder(FasterHolder holder, RecommendMentorBean data) {
        // The mark's state is read through isSelect with the user id, not from the bean, so
        // selection is tracked per user id by the base strategy.
        holder.setImage(R.id.avatar, data.getPhotoUrl())
                .setText(R.id.nickname, data.getRealName())
                .setSelected(R.id.iv_select, isSelect(holder, data.getUserId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rereads the current state, flips it through select or unSelect, then
                // sets the mark directly to match, so the recorded state and the view stay in
                // step.
                if (isSelect(holder, data.getUserId())) {
                    //如果是选中状态的，点击后取消选中
                    unSelect(holder, data.getUserId());
                    holder.setSelected(R.id.iv_select, false);
                } else {
                    //不是选中状态的，设置为选中
                    select(holder, data.getUserId());
                    holder.setSelected(R.id.iv_select, true);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_recommed_mentor_dialog;
    }
}
