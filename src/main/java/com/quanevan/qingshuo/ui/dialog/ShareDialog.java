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

import b.j0_2;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import item.ShareItemBinder;

import y0.r_2;

/**
 * Bottom dialog that shows the share targets in a grid.
 */
@SuppressLint("NonConstantResourceId")
public class ShareDialog extends BaseDialog {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public RecyclerAdapter<r_2<Integer, String>> adapter;

    public ShareDialog(Context context) {
        super(context);

        // The order of this list sets the position that setOnShareSelected reports: 0
        // icon_share_wechat, 1 icon_share_wechatcircle, 2 icon_share_qq, 3 icon_share_sina.
        // Reordering the list changes what callers receive.
        List<r_2<Integer, String>> shareList = new ArrayList<>();
        shareList.add(new r_2<>(R.drawable.icon_share_wechat, "微信好友"));
        shareList.add(new r_2<>(R.drawable.icon_share_wechatcircle, "朋友圈"));
        shareList.add(new r_2<>(R.drawable.icon_share_qq, "QQ"));
        shareList.add(new r_2<>(R.drawable.icon_share_sina, "微博"));

        ShareItemBinder binder = new ShareItemBinder();
        adapter = new RecyclerAdapter.Builder<r_2<Integer, String>>()
                .setData(shareList, binder)
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void initViews() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        recyclerContent.setAdapter(adapter);
        recyclerContent.setHasFixedSize(true);
        // A span count of 4 matches the four entries, so all of them sit in one row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerContent.setLayoutManager(manager);
    }

    /**
     * callback must be non-null. The dialog is dismissed before the clicked position is reported.
     */
    public void setOnShareSelected(@j0_2 ResultCallback<Integer> callback) {
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                dismiss();
                callback.onResult(position);
            }
        });
    }
}
