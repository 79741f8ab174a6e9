/*
 * Shows the play queue as a bottom sheet with a play-mode toggle, and reports taps through
 * PlayModeListener. The caller fills the list with setRecords and moves the playing marker with
 * setCurrentPosition; both hand the position to positionTracker together with the adapter. The
 * mode is read from SpUtils key "media_play_mode" in initViews and written back each time the
 * toggle cycles it. updatePlayMode touches the bound views directly, so the views must be bound
 * before it runs.
 */
package com.quanevan.qingshuo.module.media.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.audio.adapter.MediaPlayingAdapter;
import app.ui.BaseDialog;
import app.util.DensityUtil;
import app.util.ScreenUtils2;
import app.util.SpUtils;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

/**
 * The adapter field initializer registers this dialog as the click listener, so onItemClick
 * receives every row tap.
 */
public class MediaPlayItemDialog extends BaseDialog implements RecyclerAdapter.OnItemClickListener {

    /**
     * 播放模式：顺序播放
     */
    private static final int MODE_ORDER = 1;
    /**
     * 播放模式：随机播放
     */
    private static final int MODE_RANDOM = 2;
    /**
     * 播放模式：列表循环
     */
    private static final int MODE_LOOP = 3;

    /**
     * 播放列表最多显示多少个条目
     */
    public static final int MAX_VISIBLE_COUNT = 5;

    @BindView(R.id.play_mode_image)
    AppCompatImageView playModeImage;
    @BindView(R.id.play_mode_text)
    AppCompatTextView playModeText;
    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;

    /**
     * 播放模式
     */
    public int playMode = MODE_ORDER;
    /**
     * 记录当前播放的条目位置
     */
    public MediaPlayingAdapter positionTracker = new MediaPlayingAdapter();
    /**
     * 列表适配器
     */
    public RecyclerAdapter<MediaExtraJsonBean> adapter = new RecyclerAdapter.Builder<MediaExtraJsonBean>()
            .setLoadMoreEnabled(false)
            .setOnItemClickListener(this)
            .setEmptyViewEnabled(false)
            .build();
    /**
     * Null until setListener is called; every callback site checks for null, so without a listener
     * taps only update the dialog itself.
     */
    public PlayModeListener listener;

    public MediaPlayItemDialog(MvpContract.MvpView view) {
        super(view.getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_media_play_item;
    }

    @Override
    public void initViews() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

        // The height is set explicitly through RecyclerUtils instead of following the content.
        recyclerRecord.setHasFixedSize(true);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRecord.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());
        recyclerRecord.setAdapter(adapter);
        // Also called in setRecords, which skips it when records arrive before the views are
        // bound.
        RecyclerUtils.setHeightByItemCount(recyclerRecord, MAX_VISIBLE_COUNT);

        // Restores the saved mode with saveToSPFile false, since the value was just read from
        // storage; MODE_ORDER is the fallback when nothing is stored.
        updatePlayMode(SpUtils.getInt("media_play_mode", MODE_ORDER), false);
    }

    /**
     * Stores the mode and swaps the icon and label. A value other than 1, 2 or 3 is still stored,
     * and saved when asked, but leaves the icon and label unchanged.
     */
    public final void updatePlayMode(int playMode, boolean saveToSPFile) {
        this.playMode = playMode;
        switch (playMode) {
            case MODE_ORDER:
                playModeImage.setImageResource(R.drawable.vector_play_mode_order);
                playModeText.setText(R.string.play_order);
                break;
            case MODE_RANDOM:
                playModeImage.setImageResource(R.drawable.vector_play_mode_random);
                playModeText.setText(R.string.play_random);
                break;
            case MODE_LOOP:
                playModeImage.setImageResource(R.drawable.vector_play_mode_loop);
                playModeText.setText(R.string.play_loop);
                break;
        }
        if (saveToSPFile) {
            SpUtils.putInt("media_play_mode", playMode);
        }
    }

    /**
     * The null check lets this run before initViews or after unbind, when the binding fields are
     * null.
     */
    public void setRecords(List<MediaExtraJsonBean> records, int currentPosition) {
        this.adapter.setData(records, positionTracker);
        positionTracker.setPlayingPosition(currentPosition, adapter);
        if (recyclerRecord != null) RecyclerUtils.setHeightByItemCount(recyclerRecord, MAX_VISIBLE_COUNT);
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View itemView, int position) {
        // A tap on the row already marked as playing produces no onRecordClick. The dialog never
        // moves the marker itself; the caller must call setCurrentPosition after switching
        // records.
        if (listener != null && positionTracker.getPlayingPosition() != position) {
            listener.onRecordClick(this.adapter.getItem(position), position);
        }
    }

    public void setListener(PlayModeListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        positionTracker.setPlayingPosition(position, adapter);
    }

    @OnClick({R.id.btn_play_mode, R.id.btn_cancel})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_play_mode:
                // Cycles order to random to loop to order. For example, from MODE_RANDOM (2) it
                // saves MODE_LOOP (3), then calls onPlayModeLoop, so a listener reading SpUtils
                // already sees the new value. Any other stored value matches no case and the tap
                // does nothing.
                switch (playMode) {
                    case MODE_ORDER:
                        updatePlayMode(MODE_RANDOM, true);
                        if (listener != null) listener.onPlayModeRandom();
                        break;
                    case MODE_RANDOM:
                        updatePlayMode(MODE_LOOP, true);
                        if (listener != null) listener.onPlayModeLoop();
                        break;
                    case MODE_LOOP:
                        updatePlayMode(MODE_ORDER, true);
                        if (listener != null) listener.onPlayModeOrder();
                        break;
                }
                break;
        }
    }

    /**
     * 播放模式切换的监听器
     */
    public interface PlayModeListener {
        /**
         * 播放模式改为顺序播放
         */
        void onPlayModeOrder();

        /**
         * 播放模式改为随机播放
         */
        void onPlayModeRandom();

        /**
         * 播放模式改为列表循环
         */
        void onPlayModeLoop();

        /**
         * 点击了播放列表中的条目
         */
        void onRecordClick(MediaExtraJsonBean record, int position);
    }
}
