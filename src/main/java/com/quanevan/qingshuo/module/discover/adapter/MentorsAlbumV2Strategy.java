/*
 * Binds album photos as a horizontal row of cards, setting side margins by position and showing a
 * delete button on each card while delete mode is on. A tap on delete goes through
 * OnDoubleClickListener and reports the holder's list position to the registered
 * AlbumDelOnClickListener.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.view.crop.CropRelativeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorsAlbumV2Strategy extends Strategy<MentorsAlbumV2Bean> {

    private boolean showDel;

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsAlbumV2Bean info) {
        CropRelativeLayout rlAvatar = (CropRelativeLayout) holder.findViewById(R.id.rl_avatar);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAvatar.getLayoutParams();
        // The first card gets 32 on the left, the last gets 20 left and 32 right, and the rest get
        // 20 left; values are pixels, and a one-item list takes only the first branch.
        if (holder.getListPosition() == 0) {
            linearParams.setMargins(32, 0, 0, 0);
        } else if (holder.getListPosition() == holder.getAdapter().getListSize() - 1) {
            linearParams.setMargins(20, 0, 32, 0);
        } else {
            linearParams.setMargins(20, 0, 0, 0);
        }

        rlAvatar.setLayoutParams(linearParams);

        // showDel is read only at bind time, so a change takes effect on rows bound afterwards.
        holder.setVisibility(R.id.img_del, showDel ? View.VISIBLE : View.GONE);
        holder.setImage(R.id.avatar, info.getUrl(), R.drawable.image_rect_placeholder, R.drawable.image_rect_placeholder);
        holder.setOnClickListener(R.id.img_del, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onClickListener != null) {
                    // The position is read when tapped, not when bound, so it reflects the row's
                    // current place.
                    onClickListener.delOnClick(holder.getListPosition());
                }
            }
        });
    }

    // 显示删除
    public void showDel(boolean showDel) {
        this.showDel = showDel;
    }

    private AlbumDelOnClickListener onClickListener;

    public void setAlbumDelOnClickListener(AlbumDelOnClickListener onClickListener) {
        // Only the first listener registered is kept; later calls are ignored.
        if (this.onClickListener == null)
            this.onClickListener = onClickListener;
    }

    public interface AlbumDelOnClickListener {
        void delOnClick(int position);
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_v2;
    }
}
