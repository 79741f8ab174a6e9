/*
 * Binds album photos laid out in a row and sets margins so the first item has a left inset, the
 * last item a right inset, and inner items a fixed gap. The showDel flag controls whether each
 * item's delete button is visible. Taps on that button go to a single listener as the item's list
 * position.
 */
package com.quanevan.qingshuo.module.consult.adapter;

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
    private AlbumDelOnClickListener onClickListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsAlbumV2Bean albumBean) {
        CropRelativeLayout linearLayout = (CropRelativeLayout) holder.findViewById(R.id.rl_avatar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Margins are in pixels: first item 32 left; last item 20 left and 32 right; all others 20
        // left. A one-item list takes the first branch, so it gets no right margin.
        if (holder.getListPosition() == 0) {
            layoutParams.setMargins(32, 0, 0, 0);
        } else if (holder.getListPosition() == holder.getAdapter().getListSize() - 1) {
            layoutParams.setMargins(20, 0, 32, 0);
        } else {
            layoutParams.setMargins(20, 0, 0, 0);
        }
        linearLayout.setLayoutParams(layoutParams);
        // showDel is only read here, so a change made through showDel appears only after the
        // adapter rebinds its rows.
        holder.setVisibility(R.id.img_del, showDel ? View.VISIBLE : View.GONE);
        holder.setImage(R.id.avatar, albumBean.getUrl(), R.drawable.image_rect_placeholder, R.drawable.image_rect_placeholder);

        // The position is read when the click happens, not when the row was bound.
        holder.setOnClickListener(R.id.img_del, new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View view) {
                if (onClickListener != null) {
                    onClickListener.delOnClick(holder.getListPosition());
                }

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_v2;
    }

    public void showDel(boolean show) {
        this.showDel = show;
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is already set.
     */
    public void setAlbumDelOnClickListener(AlbumDelOnClickListener onClickListener) {
        if (this.onClickListener == null) {
            this.onClickListener = onClickListener;
        }
    }

    public interface AlbumDelOnClickListener {
        void delOnClick(int position);
    }

}
