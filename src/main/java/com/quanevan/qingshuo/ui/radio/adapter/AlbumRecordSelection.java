/*
 * Binds the rows of a batch-download list so each row shows whether its record can still be
 * picked. Each bind subscribes to the download status of the record's URL and keeps that
 * subscription in the holder, disposing the previous one. Two sparse arrays keyed by list index,
 * meaning adapter position minus header count, hold the selected rows and the disabled rows. A row
 * that becomes busy is dropped from the selection. Taps toggle selection and report the new state
 * through the callback, and the listener hears when a row's enabled state flips.
 */
package com.quanevan.qingshuo.ui.radio.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.TintUtils;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;

/**
 * Selectable record rows of a batch download. Rows whose record is already queued or downloaded
 * are disabled; taps report the new selection state through the callback.
 */
public class AlbumRecordSelection extends ItemProvider<AlbumRecordBean> {

    /**
     * Key under which each holder keeps the status subscription of its current bind.
     */
    private static final int TAG_DISPOSABLE = 2;

    private final MvpContract.MvpView view;
    private final RxDownload rxDownload;
    /**
     * Keys are list indexes without headers, the same indexing AlbumPackDownloadPresenter.download
     * uses when it reads its selected array.
     */
    private final SparseBooleanArray selectedArray = new SparseBooleanArray();
    /**
     * Indexes whose record is in any state other than normal, canceled, failed or deleted; only
     * status events change it.
     */
    private final SparseBooleanArray disabledArray = new SparseBooleanArray();
    private final Drawable enabledDrawable;
    private final Drawable selectedDrawable;
    private final Drawable disabledDrawable;

    private Callback<Boolean> callback;
    private OnSelectChangeListener onSelectChangeListener;

    public AlbumRecordSelection(MvpContract.MvpView view) {
        this.view = view;
        rxDownload = DownloadManager.getMediaInstance();
        // There are three flag icons: a ring tinted with the base color for selectable rows, a
        // plain filled hook for selected rows, and a grey-tinted hook for disabled rows.
        enabledDrawable = TintUtils.tint(AppCompatResources.getDrawable(view.getContext(), R.drawable.vector_ring),
                ContextCompat.getColor(view.getContext(), R.color.baseColor));
        selectedDrawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.vector_hook_fill);
        disabledDrawable = TintUtils.tint(AppCompatResources.getDrawable(view.getContext(), R.drawable.vector_hook_fill),
                ContextCompat.getColor(view.getContext(), R.color.dark_919191));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AlbumRecordBean item) {
        // Holders are recycled, so the old subscription is disposed first; otherwise status events
        // for an earlier record would keep rewriting this row.
        Disposable old = holder.getExtra(TAG_DISPOSABLE);
        if (old != null && !old.isDisposed()) {
            old.dispose();
        }
        holder.setExtra(TAG_DISPOSABLE, rxDownload.receiveDownloadStatus(item.getUrl())
                .compose(new AsyncCall<>())
                .compose(view.bindOnDestroy())
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent event) {
                        // The index is computed when each event arrives so it matches the holder's
                        // current position; for example, with one header, adapter position 4 maps
                        // to index 3.
                        int index = holder.getAdapterPosition() - holder.getAdapter().getHeaderCount();
                        // This earlier value is kept so the listener fires only when the disabled
                        // state really changes.
                        boolean wasDisabled = disabledArray.get(index, false);
                        switch (event.getFlag()) {
                            // not queued, canceled, failed or deleted: selectable
                            case DownloadFlag.NORMAL:
                            case DownloadFlag.CANCELED:
                            case DownloadFlag.FAILED:
                            case DownloadFlag.DELETED:
                                disabledArray.delete(index);
                                holder.setViewEnabled(R.id.container, true)
                                        .setImageDrawable2(R.id.flag, selectedArray.get(index, false) ? selectedDrawable : enabledDrawable);
                                break;
                            // Any other flag disables the row and removes it from the selection,
                            // so a record that is already in progress or done is not picked again.
                            default:
                                disabledArray.put(index, true);
                                selectedArray.delete(index);
                                holder.setViewEnabled(R.id.container, false)
                                        .setImageDrawable2(R.id.flag, disabledDrawable);
                                break;
                        }
                        // Example: an enabled row that receives a flag outside the four above goes
                        // from false to true and triggers updateDownloadState; the same flag
                        // arriving again does not.
                        if (wasDisabled != disabledArray.get(index, false) && onSelectChangeListener != null) {
                            onSelectChangeListener.updateDownloadState();
                        }
                    }
                }));

        holder.setText2(R.id.title, item.getTitle())
                .setText2(R.id.length, FormatUtils.formatTime(item.getTimeLength()))
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition() - holder.getAdapter().getHeaderCount();
                        // A tap on an unselected index stores true, and a tap on a selected one
                        // deletes the entry instead of storing false. Every stored entry therefore
                        // stays true, so the array's size is the selected count.
                        boolean selected = !selectedArray.get(index, false);
                        if (selected) {
                            selectedArray.put(index, true);
                        } else {
                            selectedArray.delete(index);
                        }
                        holder.setImageDrawable2(R.id.flag, selected ? selectedDrawable : enabledDrawable);
                        // The callback gets the new state, not the index, so a listener can keep a
                        // running count by adding or subtracting one.
                        if (callback != null) {
                            callback.call(selected);
                        }
                    }
                });
    }

    /**
     * This returns the live array, not a copy, so changes made by the caller alter the rows'
     * selection.
     */
    public SparseBooleanArray getSelectedArray() {
        return selectedArray;
    }

    public SparseBooleanArray getDisabledArray() {
        return disabledArray;
    }

    public void setCallback(Callback<Boolean> callback) {
        this.callback = callback;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_pack_download;
    }

    public interface OnSelectChangeListener {

        /**
         * A row became selectable or stopped being selectable.
         */
        void updateDownloadState();
    }
}
