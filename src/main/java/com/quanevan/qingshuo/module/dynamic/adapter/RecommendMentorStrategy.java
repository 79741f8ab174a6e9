/*
 * Binds one recommended-mentor row (avatar, real name and a selection mark) and toggles that mark
 * on tap. The selection state is read and changed only through the base Strategy's isSelect,
 * select and unSelect, keyed by the row's user id. Because the base class holds that state, each
 * rebind redraws the mark from it rather than from the view.
 */
package com.quanevan.qingshuo.module.dynamic.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class RecommendMentorStrategy extends Strategy<RecommendMentorBean> {

    @Override
    public void onBindViewHolder(final FasterHolder holder, final RecommendMentorBean data) {
        holder.setImage(R.id.avatar, data.getPhotoUrl())
                .setText(R.id.nickname, data.getRealName())
                .setSelected(R.id.iv_select, isSelect(holder, data.getUserId()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is re-read when the tap happens rather than captured at bind time, so
                // the toggle stays correct after the state has changed since the row was bound.
                if (isSelect(holder, data.getUserId())) {
                    unSelect(holder, data.getUserId());
                    holder.setSelected(R.id.iv_select, false);
                } else {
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
