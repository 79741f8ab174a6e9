/*
 * Adapts the shared image-source dialog to an older four-method listener, and adds a switch that
 * hides the camera row. setShowCamera may be called before or after the views exist: the value is
 * kept in a field and applied once initViews has run.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.quanevan.qingshuo.R;

/**
 * The image source dialog with the older screen's listener and a switch for the camera row.
 */
public class SelectImageDialog extends com.quanevan.qingshuo.ui.dialog.SelectImageDialog {

    public interface SelectImageListener {
        void onCancelClick();

        void onCameraClick();

        void onAlbumClick();

        void onDeleteClick();
    }

    /**
     * The camera row is shown unless setShowCamera(false) is called.
     */
    private boolean showCamera = true;
    /**
     * Set by initViews; before that, findViewById has no views to search.
     */
    private boolean viewsReady;

    public SelectImageDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewsReady = true;
        // Applies any value set before the views were built.
        setShowCamera(showCamera);
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        if (!viewsReady) return;
        View camera = findViewById(R.id.btn_camera);
        // If the layout has no btn_camera, the value stays stored and no view changes.
        if (camera != null) camera.setVisibility(showCamera ? View.VISIBLE : View.GONE);
    }

    public void setListener(final SelectImageListener listener) {
        // Cancelling the dialog is reported to the listener as onCancelClick.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancelClick();
            }
        });
        // This call goes to the base class's setListener, chosen by its parameter type, not back
        // into this method.
        setListener(new com.quanevan.qingshuo.ui.dialog.SelectImageDialog.SelectImageListener() {
            @Override
            public void onCamera() {
                listener.onCameraClick();
            }

            @Override
            public void onAlbum() {
                listener.onAlbumClick();
            }

            // The older listener has no matching method, so this choice does nothing.
            @Override
            public void onRepository() {
            }

            @Override
            public void onDelete() {
                listener.onDeleteClick();
            }
        });
    }
}
