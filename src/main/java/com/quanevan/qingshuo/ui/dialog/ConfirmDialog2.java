/*
 * Shows a modal confirm dialog with the text from the "message" argument set by newInstance, and
 * reports the user's choice to the hosting context. onAttach requires that context to implement
 * ConfirmDialogListener and keeps it in listener. onCreateDialog inflates the layout and wires its
 * buttons, and onDetach clears listener again. Confirm and cancel call the listener, if it is
 * still set, before dismissing, while the close icon only dismisses.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class ConfirmDialog2 extends DialogFragment {

    public ConfirmDialogListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a RuntimeException, before
        // any dialog is built.
        if (!(context instanceof ConfirmDialogListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement ConfirmDialogListener");
        } else {
            listener = (ConfirmDialogListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);

        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TUITextView tvRight = dialogView.findViewById(R.id.tv_right);
        TUITextView tvCancel = dialogView.findViewById(R.id.tv_left);

        // Needs arguments from newInstance; a fragment created any other way has no arguments
        // bundle, and getArguments() returns null here.
        tvContent.setText(getArguments().getString("message"));

        tvRight.setOnClickListener(this::onConfirmClick);
        tvCancel.setOnClickListener(this::onCancelClick);

        dialogView.findViewById(R.id.img_cancel).setOnClickListener(this::onCloseClick);

        Dialog dialog = new Dialog(getContext());

        dialog.setContentView(dialogView);
        // Outside touches are ignored, so the dialog closes only through its buttons, the close
        // icon or the back key.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click arriving after detach does not reach the old host, which is why
        // every click handler checks for null.
        listener = null;
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Closing through the icon calls neither onConfirm nor onCancel.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The message goes into the arguments bundle so that it is restored when the fragment is
     * re-created.
     */
    public static ConfirmDialog2 newInstance(String message) {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putString("message", message);
        dialog.setArguments(savedInstanceState);
        return dialog;
    }
}
