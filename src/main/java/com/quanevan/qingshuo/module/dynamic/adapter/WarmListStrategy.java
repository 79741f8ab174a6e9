/*
 * Binds one row of the warm list: the avatar, plus the nickname built as spannable text with a
 * 12dp square mentor tag image appended when isMentorAnchor is 1.
 */
package com.quanevan.qingshuo.module.dynamic.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ImageUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class WarmListStrategy extends Strategy<DynamicWarmItemBean> {

    @Override
    public int layoutId() {
        return R.layout.item_dyanmic_warm_item;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, DynamicWarmItemBean data) {
        SpannableFactory.Builder builder = SpannableFactory.create(data.getNickname());
        // Only the value 1 adds the tag; any other value shows the plain nickname, and build() is
        // called after any append so the image is included.
        if(data.getIsMentorAnchor() == 1) {
            builder.appendImage(ImageUtils.drawable2Bitmap(R.drawable.icon_dynamic_tag_mentor, DensityUtil.DP_12, DensityUtil.DP_12), 2);
        }
        holder.setImage(R.id.avatar, data.getPhotoUrl())
                .setText(R.id.nickname, builder.build());
    }
}
