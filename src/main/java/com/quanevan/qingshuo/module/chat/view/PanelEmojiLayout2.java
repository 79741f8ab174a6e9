/*
 * Single-grid emoji panel: every drawable from EmojiManager fills one seven-column RecyclerView,
 * with an empty view shown when there are none, plus a delete button. Taps on a cell and on the
 * delete button go to the OnEmojiPanelListener. It may be set after construction, since both
 * handlers read the field at click time.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.adapter.EmojiAdapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.message.EmojiManager;

import decoration.RecyclerUtils;

public class PanelEmojiLayout2 extends LinearLayout {
    /**
     * While this is null, taps on emojis and on delete do nothing.
     */
    public OnEmojiPanelListener listener;

    public PanelEmojiLayout2(@NonNull Context context) {
        this(context, null);
    }

    public PanelEmojiLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelEmojiLayout2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.chat_panel_emoji_layout2, this);
        ImageView imgDel = contentView.findViewById(R.id.img_del);
        EmojiAdapter emojiAdapter = new EmojiAdapter();
        // Built without data; the drawables are handed over below through
        // RecyclerUtils.refreshData together with emojiAdapter.
        RecyclerAdapter adapter = new RecyclerAdapter.Builder<>()
                .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapter adapter, View v, int position) {
                        if (listener != null) {
                            // position indexes the whole emoji list, because all drawables sit in
                            // this one grid, unlike the per-page offset of the paged layout.
                            listener.onEmojiSelected(EmojiManager.getInstance().getName(position));
                        }
                    }
                }).build();
        RecyclerView recyclerContent = contentView.findViewById(R.id.recycler_content);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerContent.setAdapter(adapter);
        // Set before the data is loaded, so an empty emoji list shows this view.
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_emoji, recyclerContent, false));
        RecyclerUtils.refreshData(EmojiManager.getInstance().getAllDrawables(context), emojiAdapter, adapter);

        imgDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClicked();
                }
            }
        });
    }

    public void setOnSelectEmojiListener(OnEmojiPanelListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiPanelListener {
        void onEmojiSelected(String key);

        void onDeleteClicked();
    }
}
