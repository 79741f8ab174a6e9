/*
 * Centered dialog that announces an app update, shows a title and a list of change lines, and
 * starts a download of downloadUrl saved as fileName. It chooses between two layouts. The forced
 * layout cannot be cancelled and has one download button; the optional layout has cancel and
 * update buttons. The forced layout is used when forceUpdate is set. It is also used when a
 * minimum version is given, forceOnLowVersion is set and the installed version code is below that
 * minimum.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.BaseDialog;

import app.util.AppUtil;

import download.DownloadHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

import item.UpdateItemBinder;

@SuppressLint("NonConstantResourceId")
public class UpdateDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_force)
    TUITextView btnForce;

    @BindView(R.id.view_divider)
    View viewDivider;

    @BindView(R.id.recyclerview)
    DisableRecyclerView recyclerview;

    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.btn_cancel)
    TUITextView btnCancel;

    @BindView(R.id.btn_update)
    TUITextView btnUpdate;

    public final String title;

    public final String fileName;

    public final List<String> updateContents;

    public final String downloadUrl;

    public final boolean forceUpdate;

    /**
     * 最低版本号
     */
    public final int minVersionCode;

    /**
     * 是否强制更新到最低版本
     */
    public final boolean forceOnLowVersion;

    public UpdateDialog(Context context, String title, String fileName, List<String> updateContents, String downloadUrl, boolean forceUpdate, int minVersionCode, boolean forceOnLowVersion) {
        super(context);
        this.title = title;
        this.fileName = fileName;
        this.updateContents = updateContents;
        this.downloadUrl = downloadUrl;
        this.forceUpdate = forceUpdate;
        this.minVersionCode = minVersionCode;
        this.forceOnLowVersion = forceOnLowVersion;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void initViews() {
        getWindow().setGravity(Gravity.CENTER);
        tvTitle.setText(title);

        // This first choice follows forceUpdate alone; the check below can still turn an optional
        // dialog into a forced one, but never the reverse.
        if (forceUpdate) {
            setCancelable(false);
            btnForce.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            btnForce.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
        }

        // A minVersionCode of 0 turns the check off. Example: with minVersionCode 120, installed
        // version 118 and forceOnLowVersion true, the dialog is forced even when forceUpdate is
        // false; with installed version 120, the earlier choice stands.
        if (minVersionCode != 0 && AppUtil.getVersionCode() < minVersionCode && forceOnLowVersion) {
            setCancelable(false);
            btnForce.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
        }

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(new RecyclerAdapter.Builder<String>()
                .setShowEmpty(false)
                .setData(updateContents, new UpdateItemBinder())
                .build());
    }

    @OnClick({R.id.btn_cancel, R.id.btn_force, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // The forced button starts the download but leaves the dialog open, so in the forced
            // layout none of the dialog's own buttons closes it.
            case R.id.btn_force:
                DownloadHelper.download(downloadUrl, fileName);
                break;
            // The optional path dismisses first and then starts the same download.
            case R.id.btn_update:
                dismiss();
                DownloadHelper.download(downloadUrl, fileName);
                break;
        }
    }
}
