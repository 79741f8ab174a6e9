/*
 * Screen for composing a post from a title, body text, an anonymity flag read from the input
 * container, and images shown in a three-column grid. Images arrive through the picker callback,
 * which appends the returned files to the adapter. The container's photo button and the adapter's
 * insert slot both lead to onInsert, which asks for only as many images as slots remain. The
 * complete button checks that the title and body are non-empty, then hands the trimmed text, the
 * flag and the adapter's list to the presenter.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.dynamic.adapter.DynamicImageUploadAdapter;
import com.quanevan.qingshuo.module.dynamic.contract.ReleaseDynamicContract;
import com.quanevan.qingshuo.module.dynamic.presenter.ReleaseDynamicPresenterImpl;
import com.quanevan.qingshuo.module.dynamic.view.DynamicInputContainer;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.FilterEditText;
import dd.PermissionSelector;
import dd.MultiFileCallback;

import java.io.File;
import java.util.List;

public class ReleaseDynamicActivity extends MVPActivity<ReleaseDynamicPresenterImpl> implements ReleaseDynamicContract.View, DynamicInputContainer.OnDynamicInputContainerListener,
        DynamicImageUploadAdapter.OnInsertListener {
    /**
     * Passed as the first argument to pickImages on every pick.
     */
    public static final int IMAGE = 0xE9;

    @BindView(R.id.et_title)
    FilterEditText etTitle;
    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindView(R.id.recycler_content)
    DisableRecyclerView recyclerContent;
    @BindView(R.id.input_container)
    DynamicInputContainer inputContainer;

    private PermissionSelector imageSelector;
    private DynamicImageUploadAdapter adapter;
    /**
     * Appends picked files to the grid. The adapter is set in onContentViewSet before either
     * listener that starts a pick is registered, so it exists by the time this runs.
     */
    private MultiFileCallback callback = new MultiFileCallback() {
        @Override
        public void onFilesReady(@NonNull List<File> list) {
            adapter.add(list);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        imageSelector = PermissionSelector.create(this);

        inputContainer.setEtContent(etContent);
        inputContainer.setOnDynamicInputContainerListener(this);

        recyclerContent.setHasFixedSize(true);
        // Three images per row; the adapter's list order decides where each image appears.
        recyclerContent.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DynamicImageUploadAdapter();
        adapter.setOnInsertListener(this);
        recyclerContent.setAdapter(adapter);
    }

    @Override
    protected boolean delegateDispatchTouchEvent() {
        return false;
    }

    @OnClick({R.id.btn_back, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_complete:
                complete();
                break;
        }
    }

    private void complete() {
        // The checks use the untrimmed length, so a whitespace-only field passes here and reaches
        // the presenter as an empty string after trim.
        if (etTitle.length() == 0) {
            showToast("请输入标题");
            return;
        }
        if (etContent.length() == 0) {
            showToast("请输入内容");
            return;
        }
        mPresenter.complete(etTitle.getText().toString().trim(), etContent.getText().toString().trim(),
                inputContainer.isAnonymity(), adapter.getList());
    }

    @Override
    public void onSelectPhotoClick() {
        onInsert();
    }

    @Override
    public void onInsert() {
        // Example: if MAX is 9 and 4 images are already listed, remain is 5 and the picker is
        // asked for at most 5.
        int remain = DynamicImageUploadAdapter.MAX - adapter.getList().size();
        // A full grid requests nothing.
        if (remain == 0) {
            return;
        }
        imageSelector.pickImages(IMAGE, remain, callback);
    }
}
