/*
 * Bottom sheet listing album play records, with a button that cycles the play mode through in
 * order, random and loop. The list starts empty; setRecords fills it and marks the current record,
 * and setCurrentPosition moves that mark. initView reads the saved mode from the single
 * RecordPlayTaskEntry row. Each mode click advances the local playMode and calls the
 * PlayModeListener method for the new mode, and nothing here writes the mode back to the database.
 */
package com.quanevan.qingshuo.ui.radio.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.contract.ContextProvider;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntry;
import com.quanevan.qingshuo.ui.radio.adapter.PlayRecordAdapter;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;

import java.util.List;

public class PlayRecordsDialog extends BaseDialog {

    /**
     * These bound fields are set by PlayRecordsDialog_ViewBinding and nulled by its unbind.
     */
    @BindView(R.id.play_mode_image)
    AppCompatImageView playModeImage;
    @BindView(R.id.play_mode_text)
    AppCompatTextView playModeText;
    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;

    // 1 = in order, 2 = random, 3 = loop
    private int playMode = 1;

    /**
     * Renders the rows and keeps the current record position, which it receives together with
     * listAdapter through setPosition.
     */
    private PlayRecordAdapter recordAdapter;
    private RecyclerAdapter<AlbumRecordBean> listAdapter;

    private PlayModeListener playModeListener;

    /**
     * The provider supplies the dialog's context and is also handed to PlayRecordAdapter.
     */
    public PlayRecordsDialog(ContextProvider provider) {
        super(provider.getContext());
        recordAdapter = new PlayRecordAdapter(provider);
        listAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<AlbumRecordBean>()
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_play_records;
    }

    @Override
    protected void initView() {
        // Uses full screen width at the bottom with the BottomDialog animation, unlike the centred
        // Wi-Fi dialogs.
        int width = ScreenUtils2.getScreenWidth();
        getWindow().getAttributes().width = width;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

        recyclerRecord.setHasFixedSize(true);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRecord.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtils.dp2px(1))
                .setBottomInsetLeft(DensityUtils.dp2px(12))
                .setBottomInsetRight(DensityUtils.dp2px(12))
                .build());
        recyclerRecord.setAdapter(listAdapter);
        recyclerRecord.setItemViewCacheSize(5);

        // unique() yields null when no entry exists and fails when there is more than one, so at
        // most one saved play task is expected. No entry means mode 1.
        RecordPlayTaskEntry playTaskEntry = DaoManager.getInstance().getRecordPlayTaskEntryDao()
                .queryBuilder()
                .unique();
        playMode = playTaskEntry == null ? 1 : playTaskEntry.getPlayMode();
        // A stored mode outside 1 to 3 matches no case and leaves the icon and text as the layout
        // defines them.
        switch (playMode) {
            case 1:
                playModeImage.setImageResource(R.drawable.vector_play_mode_order);
                playModeText.setText(R.string.play_order);
                break;
            case 2:
                playModeImage.setImageResource(R.drawable.vector_play_mode_random);
                playModeText.setText(R.string.play_random);
                break;
            case 3:
                playModeImage.setImageResource(R.drawable.vector_play_mode_loop);
                playModeText.setText(R.string.play_loop);
                break;
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_play_mode:
                // Cycles 1 → 2 → 3 → 1. For example, from in order (1) a click shows the random
                // icon and text, sets playMode to 2 and calls onRandomSelected.
                switch (playMode) {
                    case 1:
                        playModeImage.setImageResource(R.drawable.vector_play_mode_random);
                        playModeText.setText(R.string.play_random);
                        playMode = 2;
                        if (playModeListener != null) {
                            playModeListener.onRandomSelected();
                        }
                        return;
                    case 2:
                        playModeImage.setImageResource(R.drawable.vector_play_mode_loop);
                        playModeText.setText(R.string.play_loop);
                        playMode = 3;
                        if (playModeListener != null) {
                            playModeListener.onLoopSelected();
                        }
                        return;
                    case 3:
                        playModeImage.setImageResource(R.drawable.vector_play_mode_order);
                        playModeText.setText(R.string.play_order);
                        playMode = 1;
                        if (playModeListener != null) {
                            playModeListener.onOrderSelected();
                        }
                        return;
                }
                // Reached only when playMode is outside 1 to 3, so such a click changes nothing.
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * setData runs first, so setPosition receives a listAdapter that already holds the new
     * records.
     */
    public void setRecords(List<AlbumRecordBean> organize, int position) {
        listAdapter.setData(organize, recordAdapter);
        recordAdapter.setPosition(position, listAdapter);
    }

    /**
     * Moves the current mark without replacing the records.
     */
    public void setCurrentPosition(int position) {
        recordAdapter.setPosition(position, listAdapter);
    }

    public void setRecordClickListener(PlayRecordAdapter.RecordClickListener recordClickListener) {
        recordAdapter.setRecordClickListener(recordClickListener);
    }

    /**
     * Item clicks reported by listAdapter go to this listener, while clicks reported by
     * recordAdapter go to the RecordClickListener.
     */
    public void setItemListener(RecyclerAdapter.OnItemClickListener itemListener) {
        listAdapter.setOnItemClickListener(itemListener);
    }

    public void setPlayModeListener(PlayModeListener playModeListener) {
        this.playModeListener = playModeListener;
    }

    public interface PlayModeListener {

        void onOrderSelected();

        void onRandomSelected();

        void onLoopSelected();
    }

    /**
     * Returns the same adapter the RecyclerView shows.
     */
    public RecyclerAdapter<AlbumRecordBean> getListAdapter() {
        return listAdapter;
    }
}
