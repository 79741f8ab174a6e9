/*
 * Shows one audio record's details and drives its player screen. It fills the views from data the
 * presenter pushes through the view methods, and it sends taps, seek-bar drags, dialog choices and
 * timer picks back to the presenter. The scroll position fades the title bar from transparent to
 * white, and a timer countdown runs on an Rx interval that is replaced whenever the timer state
 * changes. The record list and timer dialogs are built on the first tap and then reused. The
 * activity registers with AppEventHub in initViews and unregisters in onDestroy, and it forwards
 * every event it receives to the presenter.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.module.bean.AlbumRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumBean;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.ui.radio.adapter.PlayRecordAdapter;
import com.quanevan.qingshuo.ui.radio.adapter.RecordCommentItemFactory;
import com.quanevan.qingshuo.ui.radio.adapter.RecordRecommendItemFactory;
import com.quanevan.qingshuo.ui.radio.aidl.PlayState;
import com.quanevan.qingshuo.ui.radio.contract.RecordDetailContract;
import com.quanevan.qingshuo.ui.radio.presenter.RecordPlayDetailPresenter;
import com.quanevan.qingshuo.ui.radio.dialog.PlayRecordsDialog;
import com.quanevan.qingshuo.ui.radio.dialog.PlayTaskDialog;
import com.quanevan.qingshuo.ui.radio.service.DownloadStatusUploadService;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.AppEventHub;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.DrawableUtils;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.base.contract.ContextProvider;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.FitNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.transform.IoMainTransformer;
import app.util.FormatUtils;
import app.util.StatusBarUtils;
import decoration.DividerItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;
import zlc.season.rxdownload2.entity.DownloadBean;

/**
 * The activity implements every listener interface it needs, so it passes itself to the scroll
 * view, dialogs, adapters and event hub instead of using separate listener objects.
 */
public class RecordPlayDetailActivity extends MVPActivity<RecordPlayDetailPresenter> implements NestedScrollView.OnScrollChangeListener,
        PlayRecordAdapter.RecordClickListener, RecordDetailContract.RecordDetailView, PlayRecordsDialog.PlayModeListener, AppEventHub.EventListener, RecyclerAdapter.OnItemClickListener, ItemProvider.ItemProviderCallback<Integer>, ContextProvider {

    @BindView(R.id.author_avatar)
    CircleImageView authorAvatar;
    @BindView(R.id.image)
    AppCompatImageView image;
    @BindView(R.id.album_image)
    AppCompatImageView albumImage;
    @BindView(R.id.album_title)
    AppCompatTextView albumTitle;
    @BindView(R.id.album_subscription_size)
    AppCompatTextView albumSubscriptionSize;
    @BindView(R.id.record_name)
    AppCompatTextView recordName;
    @BindView(R.id.record_data)
    AppCompatTextView recordData;
    @BindView(R.id.record_content)
    AppCompatTextView recordContent;

    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerRecommend;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;

    @BindView(R.id.btn_like_image)
    AppCompatImageView likeImage;
    @BindView(R.id.btn_download_image)
    AppCompatImageView downloadImage;
    @BindView(R.id.btn_like_text)
    AppCompatTextView likeText;
    @BindView(R.id.btn_talk_text)
    AppCompatTextView talkText;
    @BindView(R.id.btn_download_text)
    AppCompatTextView downloadText;
    @BindView(R.id.download_image_flag)
    CompatTextView downloadImageFlag;

    //title
    @BindView(R.id.title_container)
    LinearLayout titleContainer;
    @BindView(R.id.title_divider)
    View titleDivider;
    @BindView(R.id.btn_back)
    AppCompatImageButton btnBack;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.btn_share)
    AppCompatImageButton btnShare;
    @BindView(R.id.btn_title_play_function)
    LinearLayout btnTitlePlayFunction;
    @BindView(R.id.title_play_status_image)
    AppCompatImageView titlePlayStatusImage;
    @BindView(R.id.title_play_status_text)
    AppCompatTextView titlePlayStatusText;

    //scroll view
    @BindView(R.id.scroll_view)
    FitNestedScrollView scrollView;

    //play
    @BindView(R.id.btn_play_task_text)
    AppCompatTextView btnPlayTaskText;
    @BindView(R.id.btn_play_function)
    AppCompatImageView btnPlayFunction;
    @BindView(R.id.play_seekbar)
    AppCompatSeekBar playSeekbar;
    @BindView(R.id.play_progress_text)
    AppCompatTextView playProgressText;
    @BindView(R.id.play_duration_text)
    AppCompatTextView playDurationText;


    /**
     * Blends each title icon from its start color to its end color, using the fraction of
     * scrollThreshold scrolled so far.
     */
    private ArgbEvaluator colorEvaluator;

    private int statusBarHeight;
    private int backIconStartColor;
    private int backIconEndColor;
    private int overlayColor;
    private int defaultColor;
    private int shareIconStartColor;
    private int shareIconEndColor;

    /**
     * Set once in initViews and used as the divisor for every title-fade fraction, so it must stay
     * positive.
     */
    private int scrollThreshold;//滑动到指定位置后的阈值
    /**
     * The untinted icons are kept so each scroll event can tint them again from the same source.
     */
    private Drawable backIconDrawable;
    private Drawable shareIconDrawable;

    /**
     * Both dialogs stay null until their button is first tapped, so every callback that touches
     * them checks for null first.
     */
    private PlayRecordsDialog playRecordsDialog;
    private PlayTaskDialog playTaskDialog;
    private RecordRecommendItemFactory recommendItemRenderer;
    private RecyclerAdapter<RadioAlbumBean> recommendAdapter;
    private RecordCommentItemFactory commentItemRenderer;
    private RecyclerAdapter<AlbumRecordCommentBean> commentAdapter;
    /**
     * Holds the running countdown subscription so a new countdown, or a timer reset, can dispose
     * the old one first.
     */
    private Disposable countdownDisposable;


    /**
     * Passes the chosen timer index straight on to onTabSelected.
     */
    @Override
    public void accept(Integer tag) {
        onTabSelected(tag);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_play_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Keeps the screen awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Scroll distance at which the title bar becomes fully opaque: image height plus
        // controller height plus 8dp, minus the title bar height. For example, 500 + 120 + 24 -
        // 144 gives 500px.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.play_image_height) + getResources().getDimensionPixelOffset(R.dimen.play_controller_height)
                + DensityUtils.dp2px(8) - ScreenUtils.getTitleBarHeight(this);
        // From KitKat on, the status bar height is also subtracted. With a 72px status bar the
        // 500px example becomes 428px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scrollThreshold = scrollThreshold - StatusBarUtils.getStatusBarHeight();
        }
        statusBarHeight = StatusBarUtils.getStatusBarHeight();
        backIconStartColor = Color.WHITE;
        backIconEndColor = ContextCompat.getColor(this, R.color.baseColor);
        overlayColor = 1090519039;
        defaultColor = Color.WHITE;
        shareIconStartColor = Color.WHITE;
        shareIconEndColor = ContextCompat.getColor(this, R.color.dark_999999);

        backIconDrawable = ContextCompat.getDrawable(this, R.drawable.vector_bottom);
        shareIconDrawable = ContextCompat.getDrawable(this, R.drawable.vector_share);

        // The icons start in their white start colors, matching the transparent title bar at
        // scroll 0.
        btnBack.setImageDrawable(DrawableUtils.tint(backIconDrawable, backIconStartColor));
        btnShare.setImageDrawable(DrawableUtils.tint(shareIconDrawable, shareIconStartColor));

        colorEvaluator = new ArgbEvaluator();

        scrollView.setOnScrollChangeListener(this);

        recyclerRecommend.setHasFixedSize(true);
        // Nested scrolling is turned off on both lists, so they move together with the outer
        // scroll view rather than scrolling on their own.
        recyclerRecommend.setNestedScrollingEnabled(false);
        recyclerRecommend.setLayoutManager(new LinearLayoutManager(this));
        recyclerRecommend.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtils.dp2px(1))
                .setBottomInsetLeft(DensityUtils.dp2px(12))
                .setBottomInsetRight(DensityUtils.dp2px(12))
                .build());

        recyclerComment.setHasFixedSize(true);
        recyclerComment.setNestedScrollingEnabled(false);
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        recyclerComment.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtils.dp2px(1))
                .setBottomInsetLeft(DensityUtils.dp2px(12))
                .setBottomInsetRight(DensityUtils.dp2px(12))
                .build());

        recommendItemRenderer = new RecordRecommendItemFactory();
        // The footer is inflated against the list for its layout params but not attached, because
        // the adapter builder adds it as a footer.
        View recommendFooter = LayoutInflater.from(this).inflate(R.layout.record_recommend_footer_layout, recyclerRecommend, false);
        recommendFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record detail stays null until it loads, and a footer tap before then does
                // nothing.
                if (presenter.getRecordDetail() != null) {
                    ChatNavigator.startRadioClassify(RecordPlayDetailActivity.this, presenter.getRecordDetail().getClassifyId(), "更多推荐");
                }
            }
        });
        recommendAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<RadioAlbumBean>()
                .setOnItemClickListener(this)
                .addFooter(recommendFooter)
                .build();
        recyclerRecommend.setAdapter(recommendAdapter);

        commentItemRenderer = new RecordCommentItemFactory();
        View commentFooter = LayoutInflater.from(this).inflate(R.layout.record_comment_footer_layout, recyclerComment, false);
        commentFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record id is posted on the event bus before the comment screen opens, the
                // same order used by the comment buttons in onViewClicked.
                EventBus.post(new Event<>("record_comment", presenter.getRecordId()));
                ActivityNavigator.openActivityFromRight(RecordPlayDetailActivity.this, RecordCommentActivity.class, true);
            }
        });
        // This adapter gets no item click listener, so only its footer reacts to taps.
        commentAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<AlbumRecordCommentBean>()
                .addFooter(commentFooter)
                .build();
        recyclerComment.setAdapter(commentAdapter);

        playSeekbar.setPadding(0, 0, 0, 0);
        playSeekbar.setProgress(0);
        playSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // The seek bar runs in percent (0–100), so the shown time is progress times
                    // duration divided by 100. For example, 25 with a 200000 ms duration gives
                    // 50000 ms. Multiplying before dividing keeps the result from rounding to
                    // zero. This also runs when updatePlayState sets the progress from code.
                    playProgressText.setText(FormatUtils.formatDuration(progress * presenter.getPlayService().getPlayState().getDuration() / 100));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // A seek is sent to the play service only when the finger lifts, using the
                    // same percent-to-milliseconds conversion.
                    presenter.getPlayService().seek(seekBar.getProgress() * presenter.getPlayService().getPlayState().getDuration() / 100);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        // Restores the countdown label from the timer state the presenter already holds, so
        // reopening the screen shows any running timer.
        onTimerStateChanged(presenter.getTimerIndex(), presenter.getTimerEndTime());

        // Unregistered in onDestroy. Without that, the hub would keep calling this activity after
        // it is gone.
        AppEventHub.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventHub.getInstance().unregister(this);
    }

    @Override
    public void onTimerStateChanged(int index, long startTime) {
        // Remaining time is the second argument minus the current time. A value in the past makes
        // it zero or negative.
        long duration = startTime - System.currentTimeMillis();
        if (playTaskDialog != null) {
            playTaskDialog.setIndex(index);
        }
        // Only timer indexes above 1 with time left start a countdown. For example, index 3 ending
        // 90 s from now counts down from 90 s. Any other case stops any running countdown and
        // resets the label.
        if (1 < index && 0 < duration) {
            startCountdown(duration);
        } else {
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            btnPlayTaskText.setText("定时");
        }
    }

    @Override
    public void updateCommentCount(int size) {
        // The count is formatted with formatCountWan after the label text.
        talkText.setText("评论" + FormatUtils.formatCountWan(size));
    }

    @Override
    public void showRecordDetail(AlbumRecordDetailBean bean) {
        // placeholder(0) means no placeholder drawable is shown while the photo loads.
        GlideApp.with(this).load(bean.getPhotoUrl()).placeholder(0).into(image);
        GlideApp.with(this).load(bean.getProgramImage()).into(albumImage);
        albumTitle.setText(bean.getProgramTitle());
        albumSubscriptionSize.setText(FormatUtils.formatCountWan(bean.getProgramCollect()) + "人订阅");
        recordName.setText(bean.getTitle());
        recordData.setText(FormatUtils.formatCountWan(bean.getPlayTimes()) + "次播放\t\t\t" + bean.getCreatedAt());
        recordContent.setText(bean.getDescription());

        // Only a hasPraised value of exactly 1 counts as liked. Any other value shows the empty
        // heart.
        if (bean.getHasPraised() == 1) {
            likeImage.setImageResource(R.drawable.vector_heart_fill);
            likeText.setTextColor(ContextCompat.getColor(this, R.color.baseColor));
        } else {
            likeImage.setImageResource(R.drawable.vector_heart_empty);
            likeText.setTextColor(ContextCompat.getColor(this, R.color.dark_696969));
        }
        likeText.setText("喜欢" + FormatUtils.formatCountWan(bean.getPraiseCount()));
        updateCommentCount(bean.getCommentCount());

        GlideApp.with(this).load(bean.getAnchorPhotoUrl()).into(authorAvatar);

        // Both lists are rebuilt from the new bean each time the detail loads, replacing their old
        // rows.
        recommendAdapter.setData(RecyclerAdapter.createItems(bean.getRelatedSuggest(), recommendItemRenderer));
        commentAdapter.setData(RecyclerAdapter.createItems(bean.getCommentList(), commentItemRenderer));

        // Reapplies the title alpha for the current scroll position once content has loaded. For
        // example, scrollY 214 with a threshold of 428 gives 0.5 and alpha 128.
        float progress = (float) scrollView.getScrollY() / 1.0f / (float) scrollThreshold;
        StatusBarUtils.setTitleAlpha(this, titleContainer, statusBarHeight, Math.round(progress * 255));
    }

    @Override
    public void selectPlayRecord(int index) {
        if (playRecordsDialog != null) {
            playRecordsDialog.setCurrentPosition(index);
        }
    }

    @Override
    public void updatePlayState(PlayState state) {
        // A zero duration would divide by zero below, so the bar and time are reset instead. The
        // duration text is left unchanged in this case.
        if (state.getDuration() == 0) {
            playSeekbar.setProgress(0);
            playSeekbar.setSecondaryProgress(0);
            playProgressText.setText(FormatUtils.formatDuration(0));
        } else {
            // Progress is turned into percent. For example, 30000 of 120000 ms gives 25. Secondary
            // progress is set from getSequence without scaling.
            playSeekbar.setProgress(100 * state.getProgress() / state.getDuration());
            playSeekbar.setSecondaryProgress(state.getSequence());
            playProgressText.setText(FormatUtils.formatDuration(state.getProgress()));
            playDurationText.setText(FormatUtils.formatDuration(state.getDuration()));
        }
        // Statuses 1 and 2 show the pause icon, and 3 and any other value show the start icon. The
        // title bar copies of the icon and label change only while its play button is visible,
        // which is after scrolling past the threshold.
        switch (state.getStatus()) {
            case 1:
                btnPlayFunction.setImageResource(R.drawable.vector_play_pause);
                if (btnTitlePlayFunction.getVisibility() == View.VISIBLE) {
                    titlePlayStatusImage.setImageResource(R.drawable.vector_title_play_pause);
                    titlePlayStatusText.setText("加载中");
                }
                break;
            case 2:
                btnPlayFunction.setImageResource(R.drawable.vector_play_pause);
                if (btnTitlePlayFunction.getVisibility() == View.VISIBLE) {
                    titlePlayStatusImage.setImageResource(R.drawable.vector_title_play_pause);
                    titlePlayStatusText.setText("播放中");
                }
                break;
            case 3:
                btnPlayFunction.setImageResource(R.drawable.vector_play_start);
                if (btnTitlePlayFunction.getVisibility() == View.VISIBLE) {
                    titlePlayStatusImage.setImageResource(R.drawable.vector_title_play_start);
                    titlePlayStatusText.setText("已暂停");
                }
                break;
            default:
                btnPlayFunction.setImageResource(R.drawable.vector_play_start);
                if (btnTitlePlayFunction.getVisibility() == View.VISIBLE) {
                    titlePlayStatusImage.setImageResource(R.drawable.vector_title_play_start);
                    titlePlayStatusText.setText("已停止");
                }
                break;
        }
    }

    @Override
    public void onLikeChanged(int id, boolean isLike, int likeCount) {
        // The header like state changes only for the current record. The dialog list below is
        // searched for any id.
        if (id == presenter.getRecordId()) {
            if (isLike) {
                likeImage.setImageResource(R.drawable.vector_heart_fill);
                likeText.setTextColor(ContextCompat.getColor(this, R.color.baseColor));
            } else {
                likeImage.setImageResource(R.drawable.vector_heart_empty);
                likeText.setTextColor(ContextCompat.getColor(this, R.color.dark_696969));
            }
            likeText.setText("喜欢" + FormatUtils.formatCountWan(likeCount));
        }
        if (playRecordsDialog == null) {
            return;
        }
        // Stops at the first record with a matching id, updates its praise flag, and refreshes
        // only that row.
        List<AlbumRecordBean> list = playRecordsDialog.getListAdapter().getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.get(i).setHasPraised(isLike ? 1 : 0);
                playRecordsDialog.getListAdapter().notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void showDownloading() {
        downloadImageFlag.setVisibility(View.VISIBLE);
        downloadText.setText("下载中");
    }

    @Override
    public void showDownloaded() {
        downloadImageFlag.setVisibility(View.VISIBLE);
        downloadImage.setImageResource(R.drawable.vector_radio_album_download);
        downloadText.setText("已下载");
    }

    @Override
    public void showNotDownloaded() {
        downloadImageFlag.setVisibility(View.GONE);
        downloadText.setText("下载");
    }

    @OnClick({R.id.btn_back,
            R.id.btn_share,
            R.id.btn_album,
            R.id.btn_talk,
            R.id.btn_tab_talk,
            R.id.btn_like_layout,
            R.id.btn_download,
            R.id.btn_play_menu,
            R.id.btn_play_task,
            R.id.author_avatar,
            R.id.btn_play_previous,
            R.id.btn_play_function,
            R.id.btn_title_play_function,
            R.id.btn_play_next})
    public void onViewClicked(View view) {
        // One handler serves all the bound buttons. The comment button and comment tab share one
        // case, and so do the two play/pause buttons.
        switch (view.getId()) {
            case R.id.author_avatar:
                // An anchor id of -1 means there is no anchor to open, so the avatar tap is
                // ignored.
                if (presenter.getAnchorId() != -1) {
                    ChatNavigator.startAnchorDetail(this, (long) presenter.getAnchorId(), null);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_album:
                ChatNavigator.startAlbumDetail(this, presenter.getAlbumId());
                break;
            case R.id.btn_tab_talk:
            case R.id.btn_talk:
                EventBus.post(new Event<>("record_comment", presenter.getRecordId()));
                ActivityNavigator.openActivityFromRight(this, RecordCommentActivity.class, true);
                break;
            case R.id.btn_like_layout:
                presenter.toggleLike();
                break;
            case R.id.btn_download:
                presenter.download();
                break;
            case R.id.btn_play_menu:
                // The record list and current position are passed only when the dialog is first
                // created. Later taps just show the same instance again.
                if (playRecordsDialog == null) {
                    playRecordsDialog = new PlayRecordsDialog(this);
                    playRecordsDialog.setRecords(presenter.getRecordList(), presenter.getCurrentPosition());
                    playRecordsDialog.setPlayModeListener(this);
                    playRecordsDialog.setRecordClickListener(this);
                    playRecordsDialog.setItemListener(this);
                }
                playRecordsDialog.show();
                break;
            case R.id.btn_play_task:
                if (playTaskDialog == null) {
                    playTaskDialog = new PlayTaskDialog(this);
                    playTaskDialog.setSelectListener(this);
                    // The dialog starts on the timer index the presenter holds. After that,
                    // onTimerStateChanged keeps it in sync.
                    playTaskDialog.setIndex(presenter.getTimerIndex());
                }
                playTaskDialog.show();
                break;
            case R.id.btn_play_previous:
                presenter.playPrevious();
                break;
            case R.id.btn_play_function:
            case R.id.btn_title_play_function:
                presenter.togglePlay();
                break;
            case R.id.btn_play_next:
                presenter.playNext();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Crossing the threshold switches the title bar to its solid form once. The divider's
        // visibility acts as the flag, so later scroll events past the threshold do no work.
        if (scrollY >= scrollThreshold) {
            if (titleDivider.getVisibility() != View.VISIBLE) {
                titleDivider.setVisibility(View.VISIBLE);
                StatusBarUtils.setTitleAlpha(this, titleContainer, statusBarHeight, 255);
                titleLayout.setBackgroundColor(Color.WHITE);
                btnTitlePlayFunction.setVisibility(View.VISIBLE);
                btnBack.setImageDrawable(DrawableUtils.tint(backIconDrawable, backIconEndColor));
                btnShare.setImageDrawable(DrawableUtils.tint(shareIconDrawable, shareIconEndColor));
            }
        } else {
            // Below the threshold the solid-only parts are hidden, then the fade is recomputed on
            // every scroll event.
            if (View.GONE != titleDivider.getVisibility()) {
                titleDivider.setVisibility(View.GONE);
                btnTitlePlayFunction.setVisibility(View.GONE);
            }
            // The fraction scrolled drives the alpha for both the title and the background. For
            // example, 107 of 428px gives 0.25 and alpha 64.
            float progress = (float) scrollY / 1.0f / (float) scrollThreshold;
            StatusBarUtils.setTitleAlpha(this, titleContainer, statusBarHeight, Math.round(progress * 255));
            titleLayout.setBackgroundColor(Color.argb(Math.round(progress * 255), 255, 255, 255));
            // ArgbEvaluator returns an Object, so the cast to Integer gives the blended color to
            // tint with.
            btnBack.setImageDrawable(DrawableUtils.tint(backIconDrawable, (Integer) colorEvaluator.evaluate(progress, backIconStartColor, backIconEndColor)));
            btnShare.setImageDrawable(DrawableUtils.tint(shareIconDrawable, (Integer) colorEvaluator.evaluate(progress, shareIconStartColor, shareIconEndColor)));
        }
    }


    @Override
    public void finish() {
        // doFinish runs first, then the exit animation is set so the screen slides out to the
        // bottom.
        doFinish();
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }

    @Override
    public void onOrderSelected() {
        // The three play-mode callbacks pass 1 for order, 2 for random and 3 for loop.
        presenter.setPlayMode(1);
    }

    @Override
    public void onRandomSelected() {
        presenter.setPlayMode(2);
    }

    @Override
    public void onLoopSelected() {
        presenter.setPlayMode(3);
    }

    @Override
    public void onPlayRecordSelected(int position) {
        // The dialog's record position is handed to the presenter unchanged.
        presenter.selectRecord(position);
    }

    @Override
    public void downloadRecord(int position) {
        showToast("开始下载");
        Gson gson = new Gson();
        // The position indexes the presenter's record list, and the record detail must already be
        // loaded because its photo URL goes into the entry.
        AlbumRecordBean bean = presenter.getRecordList().get(position);
        DownloadRecordEntry entry = DownloadRecordEntry.build(bean, presenter.getRecordDetail().getPhotoUrl());
        // The upload service starts with the record URL and id before the download is queued.
        DownloadStatusUploadService.start(this, bean.getUrl(), bean.getId());
        // The entry is stored as JSON in the download's first extra field. The download starts on
        // subscribe with no result handlers.
        DownloadManager.getMediaInstance()
                .serviceDownload(new DownloadBean.Builder(bean.getUrl())
                        .setSaveName(null)
                        .setSavePath(null)
                        .setExtra1(gson.toJson(entry))
                        .build())
                .subscribe();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(long duration) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // Whole seconds are used, with any remainder dropped. The interval emits 0 at once, then
        // one value per second, and take(count + 1) lets it reach 0 s. For example, 5600 ms gives
        // count 5, shows 5 s down to 0 s, and then onComplete resets the label.
        int count = (int) (duration / 1000);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .compose(bindUntilEvent(3))
                .compose(new IoMainTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is saved here rather than from subscribe's return, so a
                        // dispose can happen even before the first tick.
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Remaining seconds are count minus the tick index, converted back to
                        // milliseconds for formatDuration.
                        btnPlayTaskText.setText(FormatUtils.formatDuration((count - aLong) * 1000));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        btnPlayTaskText.setText("定时");
                    }
                });
    }


    @Override
    public void onItemClick(RecyclerAdapter adapter, View holder, int position) {
        // The adapter's identity tells the two lists apart. The dialog's list is checked only
        // after the dialog exists.
        if (adapter == recommendAdapter) {
            ChatNavigator.startAlbumDetail(this, recommendAdapter.getItem(position).getId());
        } else if (playRecordsDialog != null && adapter == playRecordsDialog.getListAdapter()) {
            // Tapping the record already playing toggles play and pause. Tapping another record
            // highlights it first, then asks the presenter to play it.
            if (position == presenter.getCurrentPosition()) {
                presenter.togglePlay();
            } else {
                playRecordsDialog.setCurrentPosition(position);
                presenter.play(position, true, false);
            }
        }
    }

    @Override
    public void onRefreshRequested() {
        // A refresh and a reload both reload the whole screen through the presenter.
        presenter.loadData();
    }

    @Override
    public void onReloadRequested() {
        presenter.loadData();
    }

    @Override
    public void onPraiseReset() {
        // Each of these three callbacks only clears the praise flag on the loaded detail, leaving
        // the views as they are. The null check covers calls that arrive before the detail loads.
        if (presenter.getRecordDetail() != null) {
            presenter.getRecordDetail().setHasPraised(0);
        }
    }

    @Override
    public void onPraiseReverted() {
        if (presenter.getRecordDetail() != null) {
            presenter.getRecordDetail().setHasPraised(0);
        }
    }

    @Override
    public void onPraiseUndone() {
        if (presenter.getRecordDetail() != null) {
            presenter.getRecordDetail().setHasPraised(0);
        }
    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Every hub event goes to the presenter, which decides how to handle it.
        presenter.handleEvent(event);
    }

    /**
     * Indexes 0 to 5 are passed unchanged to startTimer, and any other value is ignored. Per
     * onTimerStateChanged, only indexes above 1 produce a countdown.
     */
    public void onTabSelected(Integer timerIndex) {
        switch (timerIndex) {
            case 0:
                presenter.startTimer(0);
                break;
            case 1:
                presenter.startTimer(1);
                break;
            case 2:
                presenter.startTimer(2);
                break;
            case 3:
                presenter.startTimer(3);
                break;
            case 4:
                presenter.startTimer(4);
                break;
            case 5:
                presenter.startTimer(5);
                break;
        }
    }
}
