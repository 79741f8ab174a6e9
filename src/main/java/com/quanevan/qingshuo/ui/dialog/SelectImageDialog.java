/*
 * Bottom sheet for choosing where an image comes from: camera, album, a repository entry or
 * delete, plus cancel. The repository row, the delete row and the title are driven by stored
 * fields. Each setter stores its value and updates the view only if the view is already bound, and
 * initViews reapplies the stored values, so the setters may be called before or after the views
 * exist. Every button dismisses the sheet first and then, except cancel, calls the matching method
 * on the optional listener.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.BaseDialog;

import app.util.EmptyUtils;
import app.util.ScreenUtils2;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;

@SuppressLint("NonConstantResourceId")
public class SelectImageDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.btn_repository)
    AppCompatTextView btnRepository;

    @BindView(R.id.btn_delete)
    AppCompatTextView btnDelete;

    @BindView(R.id.btn_album)
    AppCompatTextView btnAlbum;

    @BindView(R.id.btn_camera)
    AppCompatTextView btnCamera;

    public SelectImageListener listener;

    public boolean showRepository;

    public boolean showDelete;

    public String title;

    /**
     * The shorter constructors fill any missing flag with false and use one fixed default title.
     */
    public SelectImageDialog(Context context) {
        this(context, false, false, "选择上传方式");
    }

    public SelectImageDialog(Context context, boolean showRepository) {
        this(context, showRepository, false, "选择上传方式");
    }

    public SelectImageDialog(Context context, boolean showRepository, boolean showDelete) {
        this(context, showRepository, showDelete, "选择上传方式");
    }

    public SelectImageDialog(Context context, boolean showRepository, boolean showDelete, String title) {
        super(context);
        this.showRepository = showRepository;
        this.showDelete = showDelete;
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_image;
    }

    @Override
    public void initViews() {
        // Stretches the window to the full screen width and anchors it to the bottom with the
        // bottom-sheet animation.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        // Applies the stored options now that the views are bound, which covers setter calls made
        // before this point.
        setShowRepository(showRepository);
        setShowDelete(showDelete);
        setTitle(title);
    }

    public void setShowRepository(boolean showRepository) {
        this.showRepository = showRepository;
        if (btnRepository != null) {
            btnRepository.setVisibility(showRepository ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        if (btnDelete != null) {
            btnDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        // Before the views are bound, only the field is updated; initViews applies it later.
        if (tvTitle == null) {
            return;
        }
        // An empty title hides the title row instead of leaving blank space.
        if (EmptyUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    @OnClick({R.id.btn_camera, R.id.btn_album, R.id.btn_cancel, R.id.btn_delete, R.id.btn_repository})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                // The sheet is dismissed before the listener is told, and with no listener the tap
                // only closes it.
                dismiss();
                if (listener != null) {
                    listener.onCamera();
                }
                break;
            case R.id.btn_album:
                dismiss();
                if (listener != null) {
                    listener.onAlbum();
                }
                break;
            case R.id.btn_delete:
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.btn_repository:
                dismiss();
                if (listener != null) {
                    listener.onRepository();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public void setListener(SelectImageListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the other options, this state is not stored, so a call made before the views are
     * bound has no effect and is not reapplied by initViews.
     */
    public void hideCameraAndAlbum() {
        if (btnCamera != null) {
            btnCamera.setVisibility(View.GONE);
        }
        if (btnAlbum != null) {
            btnAlbum.setVisibility(View.GONE);
        }
    }

    public interface SelectImageListener {
        void onCamera();

        void onAlbum();

        void onRepository();

        void onDelete();
    }
}
