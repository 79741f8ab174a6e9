/*
 * Binds media entries into a download picker list where each row shows a title, a formatted
 * duration and a flag icon for its selection and download state. Each bind subscribes the row to
 * the download status of its media URL and stores that subscription on the holder, so the next
 * bind of the same holder can dispose of it first. Status events and taps both update
 * selectedItems and completedItems, keyed by the holder's getDataCount value. The owner reads them
 * through the getters and learns of changes through DownloadStateListener.
 */
package app.audio.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MvpContract.MvpView;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.concurrent.TimeUnit;

import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.content.ContextResources;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadEvent;
import app.network.transform.IoMainTransformer;
import app.network.transform.LifecycleTransformer;
import app.res.VectorResources;
import app.util.DrawableUtils2;
import app.util.FormatUtils;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MediaDownloadAdapter extends ItemProvider<MediaExtraJsonBean> {

    /**
     * Holder extra keys: TAG_RESULT holds the last DownloadEvent the row received, and
     * TAG_DISPOSABLE holds the live status subscription.
     */
    public static final int TAG_RESULT = 1;
    public static final int TAG_DISPOSABLE = 2;

    public MvpView host;
    public RxDownload downloader;
    public Drawable ringIcon;
    public Drawable checkedIcon;
    public Drawable disabledIcon;

    public DownloadStateListener callback;
    /**
     * Keys the user has ticked; a key is removed when its row gets a flag outside the four listed
     * cases.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Keys whose latest status flag fell outside the four listed cases; such rows are disabled.
     */
    public SparseBooleanArray completedItems = new SparseBooleanArray();

    public interface DownloadStateListener {
        void onStateChanged();
    }

    public SparseBooleanArray getCompletedItems() {
        return completedItems;
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    /**
     * Calls host.getContext() to build the icons, so host must be non-null here even though
     * binding tolerates a null host.
     */
    public MediaDownloadAdapter(MvpView host) {
        this.host = host;
        downloader = DownloadManager.getMediaInstance();

        // The ring marks an unselected row, the plain hook a selected one, and the tinted hook a
        // completed, disabled row.
        ringIcon = DrawableUtils2.tint(VectorResources.getDrawable(host.getContext(), R.drawable.vector_ring)
                , ContextResources.getColor(host.getContext(), R.color.baseColor));
        checkedIcon = VectorResources.getDrawable(host.getContext(), R.drawable.vector_hook_fill);
        disabledIcon = DrawableUtils2.tint(VectorResources.getDrawable(host.getContext(), R.drawable.vector_hook_fill)
                , ContextResources.getColor(host.getContext(), R.color.dark_919191));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MediaExtraJsonBean bean) {

        // Without this, a reused holder would keep receiving events for the previous item's URL
        // and overwrite this row.
        Disposable oldDisposable = holder.getExtra(TAG_DISPOSABLE);
        if (oldDisposable != null && !oldDisposable.isDisposed()) {
            oldDisposable.dispose();
        }
        // Sampling lets at most one status event per 100 ms through to the main thread. The stream
        // ends when the host is destroyed, or follows the default lifecycle transformer when host
        // is null.
        downloader.receiveDownloadStatus(bean.getMediaUrl())
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(new IoMainTransformer<>())
                .compose(host == null ? LifecycleTransformer.createDefault() : host.bindUntilDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        holder.setExtra(TAG_DISPOSABLE, disposable);
                    }
                })
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(@NonNull DownloadEvent event) throws Exception {
                        // The value read at event time, not at bind time, is the key into both
                        // sparse arrays.
                        int position = holder.getDataCount();
                        switch (event.getFlag()) {
                            // Any flag other than the four listed marks the row completed, drops
                            // it from the selection and disables it.
                            default:
                                completedItems.put(position, true);
                                selectedItems.delete(position);

                                holder.setViewEnabled(R.id.container, false)
                                        .setImageDrawable2(R.id.flag, disabledIcon);
                                break;

                            // these states leave the item selectable
                            case 9990:
                            case 9994:
                            case 9996:
                            case 9999:
                                // The icon follows selectedItems here, so a ticked row keeps its
                                // hook after a status update.
                                completedItems.delete(position);

                                holder.setViewEnabled(R.id.container, true);
                                if (selectedItems.get(position, false)) {
                                    holder.setImageDrawable2(R.id.flag, checkedIcon);
                                } else {
                                    holder.setImageDrawable2(R.id.flag, ringIcon);
                                }
                        }
                        // The callback fires only when a stored earlier event exists and its flag
                        // differs. For example, a stored 9994 followed by 9994 stays silent, while
                        // any other flag notifies. TAG_RESULT is not cleared on rebind, so a
                        // reused holder compares against the last event of the item it showed
                        // before.
                        DownloadEvent result = holder.getExtra(TAG_RESULT);
                        if (result == null
                                || result.getFlag() == event.getFlag()) {
                        } else {
                            if (callback != null) callback.onStateChanged();
                        }
                        holder.setExtra(TAG_RESULT, event);
                    }
                });
        holder.setText2(R.id.title, bean.getTitle())
                .setText2(R.id.length, FormatUtils.formatDuration(bean.getLength()))
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap toggles the key in selectedItems, swaps the icon to match, and
                        // always notifies the callback.
                        int position = holder.getDataCount();
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            holder.setImageDrawable2(R.id.flag, ringIcon);
                        } else {
                            selectedItems.put(position, true);
                            holder.setImageDrawable2(R.id.flag, checkedIcon);
                        }
                        if (callback != null) callback.onStateChanged();
                    }
                });
    }

    public void setCallback(DownloadStateListener callback) {
        this.callback = callback;
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_pack_download;
    }
}
