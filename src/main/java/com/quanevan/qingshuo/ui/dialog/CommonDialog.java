/*
 * Shows a centered confirmation dialog built through a fluent Builder, which gathers the icon,
 * title, subtitle, button texts and listener; the constructor copies them into public fields.
 * initViews pushes those fields into the bound views. It then chooses between a single cancel
 * button and a cancel/confirm pair, depending on whether confirm text was given. Either button
 * dismisses the dialog before calling the matching ButtonListener method. The listener can be
 * replaced after building through setButtonListener.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.BaseDialog;
import app.util.DensityUtil;
import app.util.EmptyUtils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

/**
 * Common Dialog
 */

@SuppressLint("NonConstantResourceId")
public class CommonDialog extends BaseDialog {

    /**
     * Drawable resource for the top image, passed as is to setImageResource; it stays 0 unless the
     * Builder sets it.
     */
    public int iconRes;
    public CharSequence title;
    public CharSequence subTitle;
    public CharSequence cancelText;
    public CharSequence confirmText;

    /**
     * Assigned by CommonDialog_ViewBinding. initViews dereferences these fields, so the binding
     * must be in place before it runs.
     */
    @BindView(R.id.btn_cancel)
    TUITextView btnCancel;
    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    /**
     * May stay null: click handling checks for null before calling it, so a dialog without a
     * listener still dismisses on either button.
     */
    public ButtonListener listener;

    /**
     * Copies each Builder value once, so later changes to the Builder don't reach this dialog. The
     * public fields here can still be changed before initViews reads them.
     */
    public CommonDialog(Builder builder) {
        super(builder.context);

        iconRes = builder.iconRes;
        title = builder.title;
        subTitle = builder.subTitle;
        cancelText = builder.cancelText;
        confirmText = builder.confirmText;
        listener = builder.listener;
    }

    /**
     * Starts a Builder bound to this context; its string-resource setters resolve text through
     * that context.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_confirm;
    }

    @Override
    public void initViews() {
        getWindow().setGravity(Gravity.CENTER);
        // With the Builder's default iconRes of 0, ImageView gets no drawable, so the image area
        // is left empty.
        ivImage.setImageResource(iconRes);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);


        // Colors are resolved on each initViews call. The _N and _S locals feed the pressed and
        // selected states of the filled buttons.
        int dp12 = DensityUtil.DP_12;
        int color_v2_FEC234 = ContextCompat.getColor(getContext(), R.color.color_v2_FEC234);
        int color_v2_FEC234_N = ContextCompat.getColor(getContext(), R.color.color_v2_FEC234);
        int color_v2_FEC234_S = ContextCompat.getColor(getContext(), R.color.color_v2_FEC234);
        int dark_f0f0f0 = ContextCompat.getColor(getContext(), R.color.dark_f0f0f0);
        // For example, builder(ctx).setTitle(...).build() keeps the default cancel label and a
        // null confirmText, so this single-button branch runs.
        if (EmptyUtils.isEmpty(confirmText)) {
            // only one button: it takes both corners
            btnCancel.setText(cancelText);
            btnCancel.setTextColor(Color.WHITE);
            btnCancel.getUiHelper()
                    .setLeftCornerRadius(dp12)
                    .setRightCornerRadius(dp12)
                    .setNormalBackgroundColor(color_v2_FEC234_S)
                    .setPressedBackgroundColor(color_v2_FEC234_S)
                    .setSelectedBackgroundColor(color_v2_FEC234_S)
                    .apply();
            // With the confirm button gone, only onCancel can fire in this mode.
            btnConfirm.setVisibility(View.GONE);
        } else {
            // Two-button mode: cancel takes only the left rounded corner and a white background
            // that switches to the grey color when pressed or selected.
            btnCancel.setText(cancelText);
            btnCancel.setTextColor(color_v2_FEC234);
            btnCancel.getUiHelper()
                    .setLeftCornerRadius(dp12)
                    .setNormalBackgroundColor(Color.WHITE)
                    .setPressedBackgroundColor(dark_f0f0f0)
                    .setSelectedBackgroundColor(dark_f0f0f0)
                    .apply();
            // Confirm takes the right rounded corner, so the pair rounds both outer corners
            // between them.
            btnConfirm.setText(confirmText);
            btnConfirm.setTextColor(Color.WHITE);
            btnConfirm.getUiHelper()
                    .setRightCornerRadius(dp12)
                    .setNormalBackgroundColor(color_v2_FEC234)
                    .setPressedBackgroundColor(color_v2_FEC234_N)
                    .setSelectedBackgroundColor(color_v2_FEC234_N)
                    .apply();
        }
    }

    /**
     * Replaces the listener copied from the Builder; it takes effect on the next click.
     */
    public void setButtonListener(ButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the subtitle up by id rather than through the bound field, so call it only after the
     * dialog's layout is in place.
     */
    public void alignSubTitleLeft() {
        TextView tvHint = findViewById(R.id.tv_sub_title);
        tvHint.setGravity(Gravity.LEFT);
    }

    /**
     * Receives clicks from both buttons via the binding class. Dismissal happens before the
     * callback, so a listener that reads dialog state or opens another dialog sees this one
     * already dismissed.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the two buttons; in single-button mode only onCancel is reachable.
     */
    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Collects dialog settings, and every setter returns this for chaining. The resource-id
     * overloads resolve the string immediately through the Builder's context, so that context must
     * be usable at call time.
     */
    public final static class Builder {
        public Context context;
        public int iconRes;
        public CharSequence title;
        public CharSequence subTitle;
        /**
         * Default cancel label, used when setCancelText is never called, so a built dialog has
         * cancel text unless it is set to null or empty.
         */
        public CharSequence cancelText = "好的";
        /**
         * Null by default; leaving it unset selects the single-button layout in initViews.
         */
        public CharSequence confirmText;
        public ButtonListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new dialog from the current values, so one Builder can produce
         * several dialogs.
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }

        public Builder setCancelText(@StringRes int textId) {
            this.cancelText = context.getString(textId);
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(@StringRes int textId) {
            this.confirmText = context.getString(textId);
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSubTitle(@StringRes int textId) {
            this.subTitle = context.getString(textId);
            return this;
        }

        public Builder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setTitle(@StringRes int textId) {
            this.title = context.getString(textId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }

}
