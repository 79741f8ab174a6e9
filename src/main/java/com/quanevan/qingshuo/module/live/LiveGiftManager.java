/*
 * Process-wide cache of the gift catalogue and its images. prepare replaces the gift list, then
 * loads every gift's picture and animation frames through Glide on the main thread. The results
 * are stored in three SparseArrayCompat maps keyed by gift id, and a single true is emitted once
 * every gift has finished, whether or not its loads succeeded. The lookup methods only read the
 * list and maps. The maps are never cleared, so entries from earlier catalogues stay available.
 */
package com.quanevan.qingshuo.module.live;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.ImageUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.widget.image.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveGiftManager {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile LiveGiftManager mLiveGiftManager;

    /**
     * Current catalogue, refilled by prepare and returned directly by getGiftList.
     */
    private final List<LiveGiftBean> giftList = new ArrayList<>();
    /**
     * Full-size drawable per gift id, written only when its image load succeeds.
     */
    private final SparseArrayCompat<Drawable> giftSourceMap = new SparseArrayCompat<>();
    /**
     * Bitmap per gift id, 20dp by 20dp, made from the same drawable.
     */
    private final SparseArrayCompat<Bitmap> giftThumbMap = new SparseArrayCompat<>();
    /**
     * Per gift id, animation frame drawables keyed by frame name.
     */
    private final SparseArrayCompat<Map<String, Drawable>> giftLottieAssetMap = new SparseArrayCompat<>();

    private LiveGiftManager() {

    }

    /**
     * Double-checked locking: the unsynchronised first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static LiveGiftManager getInstance() {
        if (mLiveGiftManager == null) {
            synchronized (LiveGiftManager.class) {
                if (mLiveGiftManager == null) {
                    mLiveGiftManager = new LiveGiftManager();
                }
            }
        }
        return mLiveGiftManager;
    }

    /**
     * The old list is cleared first, so a null or empty argument leaves an empty catalogue and
     * emits true at once without loading anything.
     */
    public Observable<Boolean> prepare(@Nullable List<LiveGiftBean> giftList) {
        this.giftList.clear();
        if (!EmptyUtils.isEmpty(giftList)) {
            this.giftList.addAll(giftList);
        }
        if (this.giftList.isEmpty()) {
            return Observable.just(true);
        }
        // Captured so that buffer waits for exactly one result per gift.
        final int count = this.giftList.size();
        return Observable.fromIterable(this.giftList)
                .flatMap(new Function<LiveGiftBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final LiveGiftBean item) throws Exception {
                        // Zipping pairs the picture load with the frame loads, so each gift emits
                        // once, after both have finished; the combiner ignores their success
                        // flags.
                        return Observable.zip(
                                generateGiftBitmap(item.getId(), item.getUrl()),
                                generateGiftLottieBitmap(item),
                                new BiFunction<Boolean, Boolean, Boolean>() {
                                    @Override
                                    public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                                        return true;
                                    }
                                }
                        );
                    }
                })
                .buffer(count)
                .map(new Function<List<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(List<Boolean> booleans) throws Exception {
                        return true;
                    }
                });
    }

    /**
     * Emits exactly one flag: true on success or for an empty url, false on a load failure. Only
     * success writes to the two gift maps.
     */
    private Observable<Boolean> generateGiftBitmap(final int giftId, final String url) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                        // An empty url emits true without starting a load.
                        if (EmptyUtils.isEmpty(url)) {
                            if (e.isDisposed()) return;
                            e.onNext(true);
                            e.onComplete();
                            return;
                        }
                        // Decoded resources are cached on disk, and the memory cache is bypassed,
                        // so each load decodes a new drawable.
                        GlideApp.with(Utils.getApp())
                                .load(url)
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(true)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // Each callback checks isDisposed, so nothing is emitted
                                        // once the subscriber has gone.
                                        if (e.isDisposed()) return;
                                        e.onNext(false);
                                        e.onComplete();
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (e.isDisposed()) return;
                                        giftSourceMap.put(giftId, resource);
                                        // The thumbnail is converted once here, so
                                        // findGiftThumbById returns the stored bitmap without
                                        // redrawing.
                                        giftThumbMap.put(giftId, ImageUtils.drawable2Bitmap(resource, DensityUtil.dp2px(20), DensityUtil.dp2px(20)));
                                        e.onNext(true);
                                        e.onComplete();
                                    }
                                });
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns true at once when the gift has no frame images or no animation url. Otherwise it
     * loads every frame and emits a single true after all of them have reported, even if some
     * failed.
     */
    private Observable<Boolean> generateGiftLottieBitmap(final LiveGiftBean item) {
        if (EmptyUtils.isEmpty(item.getGifImageList()) || EmptyUtils.isEmpty(item.getGifUrl())) {
            return Observable.just(true);
        }
        // The number of frames, used as the buffer size so one list and then one value comes out.
        final int count = item.getGifImageList().size();
        return Observable.fromIterable(item.getGifImageList())
                .flatMap(new Function<LiveGiftBean.ImageItemBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final LiveGiftBean.ImageItemBean item) throws Exception {
                        return Observable
                                .create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                                        GlideApp.with(Utils.getApp())
                                                .load(item.getUrl())
                                                .priority(Priority.IMMEDIATE)
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                .skipMemoryCache(true)
                                                .into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        if (emitter.isDisposed()) return;
                                                        emitter.onNext(false);
                                                        emitter.onComplete();
                                                    }

                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        if (emitter.isDisposed()) return;
                                                        // The frame map for a gift is created on its first
                                                        // successful frame load. Later frames add to it, and
                                                        // a repeated name replaces the earlier drawable.
                                                        Map<String, Drawable> imageMap = giftLottieAssetMap.get(item.getGiftId());
                                                        if (imageMap == null) {
                                                            imageMap = new HashMap<>();
                                                            giftLottieAssetMap.put(item.getGiftId(), imageMap);
                                                        }
                                                        imageMap.put(item.getName(), resource);
                                                        emitter.onNext(true);
                                                        emitter.onComplete();
                                                    }
                                                });
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread());
                    }
                })
                .buffer(count)
                .map(new Function<List<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(List<Boolean> booleans) throws Exception {
                        return true;
                    }
                });
    }

    /**
     * This is the internal list itself, so callers see the next prepare's contents and any change
     * they make alters the cache.
     */
    public List<LiveGiftBean> getGiftList() {
        return giftList;
    }

    @Nullable
    public LiveGiftBean getFirstGift() {
        return giftList.isEmpty() ? null : giftList.get(0);
    }

    public int getFirstGiftId() {
        // -1 signals an empty catalogue.
        return giftList.isEmpty() ? -1 : giftList.get(0).getId();
    }

    @Nullable
    public LiveGiftBean findGiftById(int giftId) {
        // Linear scan that returns the first gift with a matching id.
        for (LiveGiftBean item : giftList) {
            if (item.getId() == giftId) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public Drawable findGiftSourceById(int giftId) {
        // Null when the image never loaded or the id is unknown.
        return giftSourceMap.get(giftId, null);
    }

    @Nullable
    public Bitmap findGiftThumbById(int giftId) {
        return giftThumbMap.get(giftId, null);
    }

    @Nullable
    public Bitmap findLottieAssetBitmap(int giftId, String key) {
        // Null when the gift has no frame map or the frame name is absent.
        Map<String, Drawable> imageMap = giftLottieAssetMap.get(giftId, null);
        if (EmptyUtils.isEmpty(imageMap)) {
            return null;
        }

        Drawable drawable = imageMap.get(key);
        if (drawable == null) {
            return null;
        }

        //Drawable转为bitmap
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A new bitmap is drawn on every call. It uses the drawable's intrinsic size, and
        // ARGB_8888 unless the drawable reports itself opaque, in which case RGB_565 halves the
        // memory per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable would paint at whatever bounds it
        // last had rather than filling the bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }


}
