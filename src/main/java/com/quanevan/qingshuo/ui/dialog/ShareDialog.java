/*
 * Bottom sheet that lists four fixed share targets, each an icon resource paired with a label, in
 * a four-column grid. The adapter is built in the constructor, so a selection callback can be
 * attached before the sheet is shown. A tap dismisses the sheet and reports the position of the
 * tapped item.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseDialog;
import app.ui.ResultCallback;

import app.util.ScreenUtils2;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import item.ShareItemBinder;

import androidx.core.util.Pair;

@SuppressLint("NonConstantResourceId")
public class ShareDialog extends BaseDialog {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public RecyclerAdapter<Pair<Integer, String>> adapter;

    public ShareDialog(Context context) {
        super(context);

        // The order here defines the positions reported to the callback: 0 is the first entry and
        // 3 is the last.
        List<Pair<Integer, String>> shareList = new ArrayList<>();
        shareList.add(new Pair<>(R.drawable.icon_share_wechat, "微信好友"));
        shareList.add(new Pair<>(R.drawable.icon_share_wechatcircle, "朋友圈"));
        shareList.add(new Pair<>(R.drawable.icon_share_qq, "QQ"));
        shareList.add(new Pair<>(R.drawable.icon_share_sina, "微博"));

        ShareItemBinder binder = new ShareItemBinder();
        adapter = new RecyclerAdapter.Builder<Pair<Integer, String>>()
                .setData(shareList, binder)
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void initViews() {
        recyclerContent = findViewById(R.id.recycler_content);
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        recyclerContent.setAdapter(adapter);
        recyclerContent.setHasFixedSize(true);
        // Four columns for four items place every share target on a single row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerContent.setLayoutManager(manager);
    }

    /**
     * The callback gets only the index, so callers map it back using the list order above; for
     * example, a tap on the third tile yields 2.
     */
    public void setOnShareSelected(@NonNull ResultCallback<Integer> callback) {
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                // Dismisses before reporting, so the callback runs while the sheet is already
                // closing.
                dismiss();
                callback.onResult(position);
            }
        });
    }
}
