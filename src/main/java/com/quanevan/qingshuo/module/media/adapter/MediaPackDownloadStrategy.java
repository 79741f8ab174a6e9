/*
 * Binds a selectable row of a batch download list. Each row follows the download service's status
 * for its media URL and appears either as selectable, with a ring or a filled hook, or as disabled
 * with a grey hook. Selected and disabled positions live in two SparseBooleanArrays owned by the
 * strategy, so they outlive holder recycling, and callers read them through the getters. The
 * status listener fires when a row's flag differs from its previous event or when a selection is
 * toggled.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import android.util.SparseBooleanArray;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.network.transform.LifecycleTransformer;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.TintUtils;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadEvent;

public class MediaPackDownloadStrategy extends Strategy<MediaExtraJsonBean> {

    /**
     * Holder extra keys: TAG_KEY stores the row's last status event, and TAG_DISPOSABLE stores its
     * status subscription.
     */
    private static final int TAG_KEY = 1;
    private static final int TAG_DISPOSABLE = 2;

    private Contract.IView mView;

    private RxDownload rxDownload;

    /**
     * Both arrays are keyed by the holder's list position at the time of the event or click, and
     * disabling a position also clears its selection.
     */
    private SparseBooleanArray mSelectArray = new SparseBooleanArray();
    private SparseBooleanArray mDisabledArray = new SparseBooleanArray();

    private Drawable mEnabledDrawable;
    private Drawable mSelectedDrawable;
    private Drawable mDisabledDrawable;

    private OnStatusChangeListener onStatusChangeListener;

    /**
     * The view must not be null here, because its context is read to load the icons. The enabled
     * ring and the disabled hook are tinted, while the selected hook keeps its drawable's own
     * colour.
     */
    public MediaPackDownloadStrategy(Contract.IView mView) {
        this.mView = mView;
        rxDownload = DownloadManager.getMediaInstance();

        mEnabledDrawable = AppCompatResources.getDrawable(mView.getContext(), R.drawable.vector_ring);
        mEnabledDrawable = TintUtils.tint(mEnabledDrawable, ContextCompat.getColor(mView.getContext(), R.color.baseColor));

        mSelectedDrawable = AppCompatResources.getDrawable(mView.getContext(), R.drawable.vector_hook_fill);
        mDisabledDrawable = AppCompatResources.getDrawable(mView.getContext(), R.drawable.vector_hook_fill);
        mDisabledDrawable = TintUtils.tint(mDisabledDrawable, ContextCompat.getColor(mView.getContext(), R.color.dark_919191));
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MediaExtraJsonBean data) {
        // A recycled holder may still carry the subscription from its previous item, so it is
        // cancelled before a new one starts.
        Disposable disposable = holder.getExtra(TAG_DISPOSABLE);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        rxDownload
                .receiveDownloadStatus(data.getMediaUrl())
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(new AsyncCall<>())
                .compose(mView == null ? LifecycleTransformer.createNull() : mView.bindOnDestroy())
                .doOnSubscribe(d -> {
                    holder.setExtra(TAG_DISPOSABLE, d);
                })
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(@NonNull DownloadEvent event) throws Exception {
                        // The position is read for each event rather than captured at bind time,
                        // so it follows the holder if its list position changes.
                        int index = holder.getListPosition();
                        // Only these states can be selected for download
                        switch (event.getFlag()) {
                            case 9990:
                            case 9994:
                            case 9996:
                            case 9999:
                                // A selectable state clears any disabled mark and re-enables the
                                // row. It then restores the icon from the selection array, so an
                                // earlier selection survives recycling.
                                mDisabledArray.delete(index);
                                holder.setEnabled(R.id.container, true);
                                if (mSelectArray.get(index, false)) {
                                    holder.setImage(R.id.flag, mSelectedDrawable);
                                } else {
                                    holder.setImage(R.id.flag, mEnabledDrawable);
                                }
                                break;
                            default:
                                // Any other flag marks the position disabled and removes it from
                                // the selection that the caller reads.
                                mDisabledArray.put(index, true);
                                mSelectArray.delete(index);
                                holder
                                        .setEnabled(R.id.container, false)
                                        .setImage(R.id.flag, mDisabledDrawable);
                                break;
                        }

                        // The listener fires only when the flag changes between two stored events.
                        // For example, 9994 followed by 9992 fires, 9992 followed by 9992 does
                        // not, and the first event stored on a fresh holder never does.
                        DownloadEvent lastDownloadEvent = holder.getExtra(TAG_KEY);
                        if (lastDownloadEvent != null && lastDownloadEvent.getFlag() != event.getFlag()) {
                            if (onStatusChangeListener != null) {
                                onStatusChangeListener.onChange();
                            }
                        }
                        holder.setExtra(TAG_KEY, event);
                    }
                });

        holder
                .setText(R.id.title, data.getTitle())
                .setText(R.id.length, FormatUtils.formatTime(data.getLength()))
                .setOnClickListener(R.id.container, v -> {
                    // Toggles selection at the current list position and swaps the icon at once,
                    // without waiting for a status event.
                    int index = holder.getListPosition();
                    if (mSelectArray.get(index, false)) {
                        mSelectArray.delete(index);
                        holder.setImage(R.id.flag, mEnabledDrawable);
                    } else {
                        mSelectArray.put(index, true);
                        holder.setImage(R.id.flag, mSelectedDrawable);
                    }
                    if (onStatusChangeListener != null) {
                        onStatusChangeListener.onChange();
                    }
                });
    }

    /**
     * Returns the live array, not a copy, so changes the caller makes are seen by later events and
     * clicks.
     */
    public SparseBooleanArray getSelectArray() {
        return mSelectArray;
    }

    public SparseBooleanArray getDisabledArray() {
        return mDisabledArray;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_pack_download;
    }

    /**
     * The callback takes no arguments; the receiver reads the arrays itself to learn the new
     * state.
     */
    public interface OnStatusChangeListener {
        void onChange();
    }
}
