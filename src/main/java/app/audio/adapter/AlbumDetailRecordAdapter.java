/*
 * Renders an album's record rows and keeps at most one of them marked as selected, with an
 * animated play icon. The owner calls updateSelection with a data index, or -1 to clear; it stores
 * the index and asks the RecyclerAdapter to rebind the old and new rows, shifted by the header
 * count. onBindViewHolder then compares the stored index with holder.getDataCount() to choose the
 * selected or plain look. Manuscript-button taps go to an optional listener.
 */
package app.audio.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.util.DensityUtil;
import app.util.EditTextUtils;
import app.util.FormatUtils;

public class AlbumDetailRecordAdapter extends ItemProvider<RadioAlbumRecordBean> {

    /**
     * Data index of the selected row without any header offset; -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public ManuscriptClickListener listener;

    public interface ManuscriptClickListener {
        void onManuscriptClick(RadioAlbumRecordBean item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RadioAlbumRecordBean item) {
        // Holders are recycled, so both branches set the selected flag and the icon explicitly;
        // otherwise a reused holder would keep the previous row's look.
        if (selectedPosition == holder.getDataCount()) {
            holder.itemView.setSelected(true);
            // The iv_play drawable is cast to AnimationDrawable, so the layout must give it an
            // animation drawable or this bind throws ClassCastException.
            AppCompatImageView imageView = holder.getView(R.id.iv_play);
            imageView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) imageView.getDrawable()).start();
        } else {
            holder.itemView.setSelected(false);
            holder.setVisibility2(R.id.iv_play, View.GONE);

        }
        holder.setText2(R.id.B, item.getTitle())
                .setText2(R.id.date, item.getCreatedStr())
                .setText2(R.id.length, "时长：" + FormatUtils.formatDuration(item.getTimeLength()))
                .setText2(R.id.play_count, "播放：" + FormatUtils.formatCountK(item.getPlayTimes()))
                .setOnClickListener2(R.id.btn_manuscript, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after binding still
                        // receives taps; while it is null, taps do nothing.
                        if (listener != null) {
                            listener.onManuscriptClick(item);
                        }
                    }
                });
    }

    /**
     * Example: with one header and row 2 selected, calling with 5 stores 5 and rebinds adapter
     * rows 3 and 6. Calling with the current index does nothing.
     */
    public void updateSelection(RecyclerAdapter<RadioAlbumRecordBean> adapter, int position) {
        // Clearing only notifies when something was selected; -1 with nothing selected falls to
        // the equality check below and returns.
        if (position == -1 && selectedPosition != -1) {
            adapter.notifyItemChanged(selectedPosition + adapter.getHeaderCount());
            selectedPosition = -1;
            return;
        }
        if (position == selectedPosition) {
            return;
        }
        // First selection: only the new row needs rebinding.
        if (selectedPosition == -1) {
            selectedPosition = position;
            adapter.notifyItemChanged(position + adapter.getHeaderCount());
        } else {
            // The old index is kept before the field is overwritten, and the field is updated
            // before the notifications, so both rebinds see the new selection.
            int oldPosition = selectedPosition;
            selectedPosition = position;
            adapter.notifyItemChanged(oldPosition + adapter.getHeaderCount());
            adapter.notifyItemChanged(position + adapter.getHeaderCount());
        }

    }

    @Override
    public int layoutId() {
        return R.layout.item_album_detail_record;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        // Holder creation is overridden only to hook onViewBound; the inflated layout is still the
        // one from layoutId().
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void onViewBound(View view) {
                // Widens the manuscript button's touch area by DensityUtil.DP_12 so the small
                // button is easier to hit.
                EditTextUtils.expandTouchArea(view.findViewById(R.id.btn_manuscript), DensityUtil.DP_12);
            }
        };
    }

    public void setListener(ManuscriptClickListener listener) {
        this.listener = listener;
    }
}
