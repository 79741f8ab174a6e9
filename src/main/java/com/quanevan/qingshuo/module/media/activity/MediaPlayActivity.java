/*
 * Runs the full-screen audio player: launch extras go to the presenter, which calls back into the
 * view methods to fill the title, cover art, seek bar, like state and recommendation list. A
 * two-page pager holds a rotating record page and an author-and-recommendations detail page; their
 * views are inflated lazily, so the fields that point into them stay null until the pager builds
 * its pages. Playback commands go straight to the presenter's Player controller, whose calls can
 * throw RemoteException; each such failure is printed and dropped. currentStatus keeps the last
 * PlayStatus so that a change of track can be detected and trigger a fresh detail request.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;

import app.audio.adapter.MediaRecommendAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import app.rtccall.AgoraCallManager;

import app.ui.ResultCallback;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.dialog.MediaPlayItemDialog;
import com.quanevan.qingshuo.module.media.dialog.MediaPlayMoreDialog;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.view.CDImageView;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import contract.PlayerContract;

import app.heart.presenter.DatabaseManager;

import decoration.RecyclerUtils;

import io.reactivex.functions.BiFunction;

import app.model.MediaDetailEntry;
import app.bean.RecommendItemBean;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import java.util.List;
import java.util.Locale;

import app.config.MediaItem;

import app.media.presenter.MediaPlayPresenterImpl;

import androidx.viewpager.widget.PagerAdapter;

import app.media2.Player;

import app.util.BitmapUtils;
import app.util.DensityUtil;
import app.util.EditTextUtils;
import app.util.FormatUtils;
import app.util.ShareUtils;
import app.util.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import androidx.core.util.Pair;

import com.bumptech.glide.Priority;

/**
 * 音频播放页面
 */
public class MediaPlayActivity extends MVPActivity<MediaPlayPresenterImpl> implements PlayerContract.View2, RecyclerAdapter.OnItemClickListener, MediaPlayItemDialog.PlayModeListener {

    /**
     * Intent keys read in readIntentExtras and onNewIntent. The two static start helpers fill
     * them: type 0 for channels and 1 for programs.
     */
    public static final String EXTRA_MEDIA_TYPE = "media_type";
    public static final String EXTRA_RECORD_ID = "record_id";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_SINGLE_PARENT = "single_parent";

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.bg_background)
    AppCompatImageView bgBackground;
    @BindView(R.id.bg_foreground)
    AppCompatImageView bgForeground;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.page_indicator_view)
    PagerIndicatorView pageIndicatorView;
    @BindView(R.id.play_progress_text)
    AppCompatTextView playProgressText;
    @BindView(R.id.play_bar)
    AppCompatSeekBar playBar;
    @BindView(R.id.play_duration_text)
    AppCompatTextView playDurationText;
    @BindView(R.id.btn_play_function)
    TUIImageView btnPlayFunction;
    @BindView(R.id.btn_like)
    TUIImageView btnLike;
    @BindView(R.id.downloaded_flag)
    TUITextView downloadedFlag;

    /**
     * These are assigned only by initRecordPage and initDetailPage, which run when the pager first
     * instantiates each page.
     */
    public CDImageView recordImage;
    public AppCompatTextView recordAuthorName;
    public AppCompatTextView pageAuthorName;
    public AppCompatTextView pageAuthorDesc;
    public DisableRecyclerView contentRecycler;
    public MediaRecommendAdapter recordHeader;
    public RecyclerAdapter<RecommendItemBean> contentAdapter;
    public ShareDialog shareDialog;
    public MediaPlayMoreDialog moreDialog;
    public MediaPlayItemDialog itemDialog;
    /**
     * This is the last status passed to showStatus. It stays null until the first one arrives, and
     * the next status is compared against it to spot a new record.
     */
    public PlayStatus currentStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_media_play;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The status bar is recoloured and the tab layout is padded to fit under it, because this
        // screen draws edge to edge.
        StatusBarUtils.setStatusBarColor(this, 0);
        StatusBarUtils.fitStatusBar(tabLayout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same translucent black tint is applied to both background layers, so the crossfade
        // in crossFadeBackground swaps images without changing how dark the screen looks.
        bgBackground.setColorFilter(new PorterDuffColorFilter(0x4C000000, PorterDuff.Mode.SRC_ATOP));
        bgForeground.setColorFilter(new PorterDuffColorFilter(0x4C000000, PorterDuff.Mode.SRC_ATOP));
        // The small transport buttons get a 24dp larger hit area than their drawn size.
        EditTextUtils.expandTouchArea(findViewById(R.id.btn_play_menu), DensityUtil.dpToPx(24f));
        EditTextUtils.expandTouchArea(findViewById(R.id.btn_play_previous), DensityUtil.dpToPx(24f));
        EditTextUtils.expandTouchArea(findViewById(R.id.btn_play_next), DensityUtil.dpToPx(24f));
        EditTextUtils.expandTouchArea(findViewById(R.id.btn_play_manuscript), DensityUtil.dpToPx(24f));
        // The thumb is rescaled to 15dp square from a bitmap resource, so it does not appear at
        // the drawable's native size.
        playBar.setThumb(BitmapUtils.toDrawable(BitmapUtils.resourceToScaledBitmap(
                R.drawable.icon_media_play_thumb,
                DensityUtil.dpToPx(15f),
                DensityUtil.dpToPx(15f)
        )));
        playBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Progress is treated as a percentage of the record's duration. For example,
                    // 25 with a duration of 240000 gives 25 * 240000 / 100 = 60000, and that value
                    // is formatted into the elapsed-time label. Only the label changes while
                    // dragging; nothing seeks yet.
                    if (presenter.getController() != null && presenter.getController().getStatus() != null && presenter.getController().getStatus().getRecord() != null) {
                        //拖动过程中修改播放时间
                        playProgressText.setText(FormatUtils.formatDuration(progress * presenter.getController().getStatus().getRecord().getDuration() / 100));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动结束后seek
                try {
                    // The seek happens once, on release, using the same percentage-to-duration
                    // conversion as the label. If the controller, status or record is null, the
                    // drag is discarded.
                    if (presenter.getController() != null && presenter.getController().getStatus() != null && presenter.getController().getStatus().getRecord() != null) {
                        presenter.getController().seekTo(seekBar.getProgress() * presenter.getController().getStatus().getRecord().getDuration() / 100);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each of the two pages is inflated once and cached in the adapter. destroyItem only
        // detaches the view, so a later instantiateItem re-adds the same view and the fields set
        // by initRecordPage and initDetailPage stay valid.
        viewpager.setAdapter(new PagerAdapter() {

            public View recordView;
            public View detailView;

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                if (position == 0) {
                    if (recordView == null) {
                        recordView = LayoutInflater.from(container.getContext()).inflate(R.layout.page_media_play_record, container, false);
                        initRecordPage(recordView);
                    }
                    container.addView(recordView);
                    return recordView;
                } else if (position == 1) {
                    if (detailView == null) {
                        detailView = LayoutInflater.from(container.getContext()).inflate(R.layout.page_media_play_detail, container, false);
                        initDetailPage(detailView);
                    }
                    container.addView(detailView);
                    return detailView;
                } else {
                    // Only positions 0 and 1 exist, because getCount returns 2. Any other position
                    // returns null.
                    return null;
                }
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The custom indicator is not linked to the pager on its own, so it is moved on
                // each page selection.
                pageIndicatorView.setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 is at least the page count, so the pager keeps both pages attached once
        // they are built.
        viewpager.setOffscreenPageLimit(2);
        itemDialog = new MediaPlayItemDialog(this);
        itemDialog.setListener(this);
        // This runs last, after the dialog and listeners are ready, because it hands the launch
        // extras to the presenter and starts playback.
        readIntentExtras();
    }

    /**
     * Binds the detail page: author name and description, an author button, and the recommendation
     * list whose clicks go to onItemClick.
     */
    public final void initDetailPage(View view) {
        pageAuthorName = view.findViewById(R.id.page_author_name);
        pageAuthorDesc = view.findViewById(R.id.page_author_desc);
        contentRecycler = view.findViewById(R.id.page_recycler_content);
        view.findViewById(R.id.btn_author_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the presenter holds a detail. Author type 1 opens the
                // mentor page with the id as a string; every other type opens the anchor page.
                if ((presenter.getMediaDetail() != null)) {
                    int authorType = presenter.getMediaDetail().getAuthorType();
                    long authorId = presenter.getMediaDetail().getAuthorId();
                    if (authorType == 1) {
                        MentorDetailActivity.launch(MediaPlayActivity.this, null, "" + authorId);
                    } else {
                        AnchorDetailH5Activity.start(MediaPlayActivity.this, authorId);
                    }
                }
            }
        });
        contentRecycler.setHasFixedSize(true);
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordHeader = new MediaRecommendAdapter();
        // Load-more is turned off, so the list only ever shows what showAlbum passes to
        // RecyclerUtils.refreshData together with recordHeader.
        contentAdapter = new RecyclerAdapter.Builder<RecommendItemBean>()
                .setLoadMoreEnable(false)
                .setOnItemClickListener(this)
                .build();

        contentRecycler.setAdapter(contentAdapter);
    }

    public final void initRecordPage(View view) {
        recordImage = view.findViewById(R.id.page_record_image);
        recordAuthorName = view.findViewById(R.id.page_record_author_name);
    }

    @Override
    public void showAlbum(MediaDetailEntry result) {
        title.setText(result.getTitle());
        recordAuthorName.setText(result.getAuthorName());
        Observable.zip(
                loadDrawable(String.format(Locale.getDefault(), "%s?imageMogr2/blur/50x50", result.getCoverUrl())),
                loadDrawable(ImageLoader.resizeUrl(result.getCoverUrl(), recordImage)),
                new BiFunction<Drawable, Drawable, Pair<Drawable, Drawable>>() {
                    @Override
                    public Pair<Drawable, Drawable> apply(Drawable backgroundDrawable, Drawable foregroundDrawable) throws Exception {
                        return new Pair<>(backgroundDrawable, foregroundDrawable);
                    }
                })
                .subscribe(new Observer<Pair<Drawable, Drawable>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Pair<Drawable, Drawable> object) {
                        crossFadeBackground(bgBackground, bgForeground, object.first);
                        recordImage.setImageDrawable(object.second);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        pageAuthorName.setText(result.getAuthorName());
        pageAuthorDesc.setText(result.getAuthorDesc());
        playDurationText.setText(FormatUtils.formatDuration(result.getDuration()));
        btnLike.setSelected(result.isLike());
        RecyclerUtils.refreshData(result.getRecommendList(), recordHeader, contentAdapter);
    }

    @Override
    public void showPrevious(MediaDetailEntry result, @NonNull List<MediaExtraJsonBean> list) {
        showAlbum(result);
        // After refreshing the view, finds where the shown detail sits in the playlist by matching
        // both id and media type. The loop does not stop early, so the last match wins. If nothing
        // matches, the index stays 0.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == result.getId()
                    && list.get(i).getMediaType() == result.getMediaType()) {
                index = i;
            }
        }
        itemDialog.setRecords(list, index);
    }

    @Override
    public void showNext(MediaDetailEntry result, @NonNull List<MediaExtraJsonBean> list) {
        // Next and previous results are handled the same way.
        showPrevious(result, list);
    }

    @Override
    public void showStatus(MediaExtraJsonBean extraJsonBean, PlayStatus status) {
        // While a call room is active, this shows a toast and returns before touching any control.
        // That means progress, the play button and currentStatus all stay unchanged for every
        // status received during the call.
        if (AgoraCallManager.getCurrentRoomConfig() != null) {
            showToast("您正在通话，请结束后再进行此操作");
            return;
        }
        // A record with a positive duration drives the bar, buffer and labels. Otherwise the bar
        // and elapsed label reset to zero, and the duration label keeps whatever showAlbum last
        // set.
        if (status.getRecord() != null && status.getRecord().getDuration() > 0) {
            //播放信息
            playBar.setProgress(status.getRecord().getProgress());
            playBar.setSecondaryProgress(status.getRecord().getBufferProgress());
            playProgressText.setText(FormatUtils.formatDuration(status.getRecord().getPosition()));
            playDurationText.setText(FormatUtils.formatDuration(status.getRecord().getDuration()));
        } else {
            playBar.setProgress(0);
            playBar.setSecondaryProgress(0);
            playProgressText.setText(FormatUtils.formatDuration(0L));
        }
        // State 1 only selects the play button. State 2 also starts the disc rotating. State 3
        // stops rotation and deselects the button. Any other state deselects the button but leaves
        // the rotation as it was.
        switch (status.getState()) {
            case 1:
                btnPlayFunction.setSelected(true);
                break;
            case 2:
                recordImage.startRotate();
                btnPlayFunction.setSelected(true);
                break;
            case 3:
                recordImage.stopRotate();
                btnPlayFunction.setSelected(false);
                break;
            default:
                btnPlayFunction.setSelected(false);
                break;
        }
        // The first status is only stored, so opening the page does not trigger an extra detail
        // request.
        if (currentStatus == null) {
            currentStatus = status;
            return;
        }
        // A request goes out only when the incoming record's id differs from the stored one, or
        // when the stored status had no record. The request uses the media type and id from
        // extraJsonBean, and the item dialog moves to the status index.
        if (status.getRecord() != null && (currentStatus.getRecord() == null
                || !currentStatus.getRecord().getId().equals(status.getRecord().getId()))) {

            //请求最新数据
            presenter.setPlayMode(extraJsonBean.getMediaType(), (int) extraJsonBean.getId());

            itemDialog.setCurrentPosition(status.getIndex());
        }
        currentStatus = status;
    }

    @Override
    public void showProgress(int mediaType, int id, boolean isLike) {
        btnLike.setSelected(isLike);
    }

    @OnClick({R.id.btn_back, R.id.btn_play_previous, R.id.btn_play_next, R.id.btn_play_menu, R.id.btn_more, R.id.btn_like, R.id.btn_share, R.id.btn_play_manuscript, R.id.btn_download, R.id.btn_comment, R.id.space_download, R.id.btn_play_function})
    public void onViewClicked(View view) {
        // Back works at any time. Every other button is ignored until the presenter has a media
        // detail.
        if (view.getId() == R.id.btn_back) {
            finish();
            return;
        }
        if (!(presenter.getMediaDetail() != null)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_comment:
                // Opens comments for the current media id.
                RadioAlbumRecordCommentActivity.start(this, presenter.getMediaId());
                break;
            case R.id.btn_download:
            // Both download views share one handler, which passes the current type and id to the
            // presenter.
            case R.id.space_download:
                //下载
                presenter.seekTo(presenter.getMediaType(), presenter.getMediaId());
                break;
            case R.id.btn_like:
                // An already-liked item is left alone, so this button can only like and never
                // unlike.
                if (btnLike.isSelected()) {
                    return;
                }
                //点赞
                presenter.updateState(presenter.getMediaType(), presenter.getMediaId(), true);
                break;
            case R.id.btn_share:
                //分享
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                    // The dialog and its callback are built once. The callback reads
                    // presenter.getMediaDetail() at share time, so it always shares the item currently
                    // shown.
                    shareDialog.setOnShareSelected(new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer integer) {
                            ShareUtils.shareWebPage(
                                    MediaPlayActivity.this,
                                    presenter.getMediaDetail().getShareUrl(),
                                    presenter.getMediaDetail().getTitle(),
                                    presenter.getMediaDetail().getCoverUrl(),
                                    presenter.getMediaDetail().getSummary(),
                                    integer,
                                    ShareUtils.ShareType.LIVE,
                                    null
                            );
                        }
                    });
                }
                shareDialog.show();
                break;
            case R.id.btn_more:
                //更多操作
                if (moreDialog == null) {
                    moreDialog = new MediaPlayMoreDialog(this);
                    moreDialog.setListener(new MediaPlayMoreDialog.MoreActionListener() {
                        @Override
                        public void onAuthorInfoClick() {
                            int authorType = presenter.getMediaDetail().getAuthorType();
                            long authorId = presenter.getMediaDetail().getAuthorId();
                            if (authorType == 1) {
                                MentorDetailActivity.launch(MediaPlayActivity.this, null, "" + authorId);
                            } else {
                                AnchorDetailH5Activity.start(MediaPlayActivity.this, authorId);
                            }
                        }
                    });
                }
                moreDialog.show();
                break;
            case R.id.btn_play_manuscript:
                //查看脚本
                if (presenter.getMediaType() == 1) {
                    WebActivity.start(this, presenter.getMediaDetail().getTitle(), "https://api.example/program/radio-detail?radioId=" + presenter.getMediaId());
                }
                break;
            case R.id.btn_play_menu:
                //播放菜单
                itemDialog.show();
                break;
            case R.id.btn_play_next: {
                //下一个
                Player service = presenter.getController();
                try {
                    // With no controller bound, next, previous and play/pause all return without
                    // effect.
                    if (service == null) {
                        return;
                    }
                    service.playNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btn_play_previous: {
                //上一个
                Player service = presenter.getController();
                try {
                    if (service == null) {
                        return;
                    }
                    service.playPrevious();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btn_play_function: {
                Player service = presenter.getController();
                try {
                    if (service == null) {
                        return;
                    }
                    // Pausing is always allowed. Resuming is refused with a toast while a call
                    // room is active, which matches the guard in showStatus.
                    if (service.isPlaying()) {
                        service.pause();
                    } else {
                        if (AgoraCallManager.getCurrentRoomConfig() != null) {
                            showToast(getString(R.string.in_call_wait));
                            return;
                        }
                        service.resume();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Wraps one Glide load as a single-shot Observable. The drawable is emitted and completed only
     * if the subscriber has not disposed. Only onResourceReady is handled, so a failed load emits
     * nothing and never completes.
     */
    public final Observable<Drawable> loadDrawable(String url) {
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                GlideHelper.with(MediaPlayActivity.this).load(url).priority(Priority.IMMEDIATE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(drawable);
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }

    public final void readIntentExtras() {
        // Defaults when extras are missing: type 1, record id -1, position -1, single parent true.
        int mediaType = getIntent().getIntExtra(EXTRA_MEDIA_TYPE, 1);
        int recordId = getIntent().getIntExtra(EXTRA_RECORD_ID, -1);
        int position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        boolean singleParent = getIntent().getBooleanExtra(EXTRA_SINGLE_PARENT, true);
        presenter.playItem(mediaType, recordId, position, singleParent);
    }

    /**
     * Crossfades to a new drawable. The foreground gets the new image at alpha 0 and fades to 1,
     * while the background, at alpha 1, fades to 0 over the same 750 ms. At the end the background
     * is hidden and given the same drawable, so the next call fades out from the image now
     * showing. withLayer uses a hardware layer for the duration of each alpha animation.
     */
    public final void crossFadeBackground(
            final ImageView backgroundView,
            final ImageView foregroundView,
            final Drawable drawable) {
        backgroundView.setVisibility(View.VISIBLE);
        foregroundView.setImageDrawable(drawable);
        backgroundView.setAlpha(1.0f);
        foregroundView.setAlpha(0.0f);
        backgroundView.animate()
                .alpha(0.0f)
                .setDuration(750)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        backgroundView.setVisibility(View.GONE);
                        backgroundView.setImageDrawable(drawable);
                    }
                })
                .withLayer()
                .start();
        foregroundView.animate().alpha(1.0f).setDuration(750).withLayer().start();
    }

    @Override
    public void onRecordClick(MediaExtraJsonBean mediaExtraJsonBean, int position) {
        if (presenter.getController() == null) {
            return;
        }
        // The index is passed to playAtIfUnlocked only after checkBeforePlay reports back. A missing service
        // drops the click before any check.
        presenter.checkWifiForPlay(this, new ResultCallback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                try {
                    presenter.getController().playAtIfUnlocked(position);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(RecyclerAdapter adp, View view, int position) {
        RecommendItemBean item = contentAdapter.getItem(position);
        presenter.updateProgress(item.getMediaType(), item.getRecordId());
    }

    @Override
    public void onPrepared() {
        // The downloaded flag is shown on prepare and on error, and hidden on onStop2.
        downloadedFlag.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop2() {
        downloadedFlag.setVisibility(View.GONE);
    }

    @Override
    public void onError3() {
        downloadedFlag.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Every exit path goes through this override, including back and the close event, so each
        // gets the keep-then-slide-down exit animation.
        supperFinish();
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    /**
     * Stores a history entry for the record now playing. It skips guests, a missing controller, a
     * paused player, a null status, state 5 and a status with no record.
     */
    public final void saveHistoryRecord() {
        if (!App.isLoggedIn()) {
            return;
        }
        try {
            if (presenter.getController() == null) {
                return;
            }
            if (!presenter.getController().isPlaying()) {
                return;
            }
            PlayStatus status = presenter.getController().getStatus();
            if (status == null || status.getState() == 5) {
                return;
            }
            PlayRecord playRecord = status.getRecord();
            if (playRecord == null) {
                return;
            }
            // The record's extra JSON is parsed back into a bean to build the database item.
            // insertOrReplace then overwrites any earlier row for the same key instead of adding a
            // duplicate.
            MediaExtraJsonBean bean = new Gson().fromJson(playRecord.getExtraJson(), MediaExtraJsonBean.class);
            MediaItem item = MediaItem.fromExtraJson(bean);
            item.setProgress(System.currentTimeMillis());
            // The current time goes into setProgress, and the playback position is clamped at zero
            // into setTotalLength, so a position of -1 is saved as 0. The event carries the
            // presenter's media type for the history screens.
            item.setTotalLength(Math.max(0, playRecord.getPosition()));
            DatabaseManager.getInstance().getDaoSession().insertOrReplace(item);
            EventPoster.post("refresh_media_play_history", presenter.getMediaType());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void startPlayerForChannel(Activity context, int channelId, int channelPeriodId, boolean singParent) {
        // The tag is posted before starting, and onEventReceived finishes on it, so an
        // already-open player page that receives it closes. Note that the channel id travels in
        // EXTRA_RECORD_ID and the period id in EXTRA_POSITION.
        EventPoster.postTag("close_media_play");
        context.startActivity(new Intent(context, MediaPlayActivity.class)
                .putExtra(MediaPlayActivity.EXTRA_MEDIA_TYPE, 0)
                .putExtra(MediaPlayActivity.EXTRA_POSITION, channelPeriodId)
                .putExtra(MediaPlayActivity.EXTRA_RECORD_ID, channelId)
                .putExtra(MediaPlayActivity.EXTRA_SINGLE_PARENT, singParent));
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startPlayerForProgram(Activity context, int programId, int programPeriodId, boolean singParent) {
        EventPoster.postTag("close_media_play");
        // This is the same as startPlayerForChannel but with media type 1. The program id goes in
        // EXTRA_RECORD_ID and the period id in EXTRA_POSITION.
        context.startActivity(new Intent(context, MediaPlayActivity.class)
                .putExtra(MediaPlayActivity.EXTRA_MEDIA_TYPE, 1)
                .putExtra(MediaPlayActivity.EXTRA_POSITION, programPeriodId)
                .putExtra(MediaPlayActivity.EXTRA_RECORD_ID, programId)
                .putExtra(MediaPlayActivity.EXTRA_SINGLE_PARENT, singParent));
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onPlayModeOrder() {
        presenter.play(1);
    }

    @Override
    public void onPlayModeLoop() {
        presenter.play(3);
    }

    @Override
    public void onPlayModeRandom() {
        presenter.play(2);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the type and record id are reread, with the same defaults as readIntentExtras. The
        // position and single-parent extras of a new intent are ignored.
        int mediaType = intent.getIntExtra(MediaPlayActivity.EXTRA_MEDIA_TYPE, 1);
        int recordId = intent.getIntExtra(MediaPlayActivity.EXTRA_RECORD_ID, -1);
        presenter.updateProgress(mediaType, recordId);
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            case "register":
            case "login_in":
                //账号变化后重新请求详情
                presenter.setPlayMode(presenter.getMediaType(), presenter.getMediaId());
                break;
            case "close_media_play":
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The disc resumes rotating only if it was paused and the controller reports playing.
            // startRotate is posted to the view's queue rather than called during onResume.
            if (recordImage != null
                    && recordImage.isPaused()
                    && presenter.getController() != null
                    && presenter.getController().isPlaying()) {
                recordImage.post(new Runnable() {
                    @Override
                    public void run() {
                        recordImage.startRotate();
                    }
                });
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //取消动画
        if (recordImage != null) {
            // Rotation stops whenever the page is no longer visible, and onResume restarts it.
            recordImage.stopRotate();
        }
    }

    @Override
    public void onDestroy() {
        // History is saved first, then rotation is stopped before the base class tears down.
        saveHistoryRecord();
        if (recordImage != null) {
            recordImage.stopRotate();
        }
        super.onDestroy();
    }
}
