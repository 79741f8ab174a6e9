/*
 * Horizontal input row: a FilterEditText that fills the remaining width, and after it a clear
 * button that empties the field. The clear button is visible only while the field has focus and
 * holds text; both the focus listener and the text watcher recompute that. Each text change is
 * also passed, with this layout and the edit field, to an optional OnTextChangeListener. When
 * built from XML, the LinearInputLayout attributes give the hint, a maximum length and the input
 * type.
 */
package com.quanevan.qingshuo.widget.view.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.view.FilterEditText;

public class LinearInputLayout extends LinearLayout implements TextChangeSource {
    private FilterEditText editText;
    private AppCompatImageView btnClear;
    /**
     * Null until set; text changes are then simply not forwarded.
     */
    private OnTextChangeListener textChangeListener;

    public LinearInputLayout(Context context) {
        this(context, null);
    }

    public LinearInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // 12dp side padding, reused as the gap between the field and the clear button.
        int padding = DensityUtils.dp2px(12);
        setPadding(padding, 0, padding, 0);
        editText = new FilterEditText(context);
        editText.setFlags(FilterEditText.FLAG_NO_EMOJI, FilterEditText.FLAG_NO_SPACES, FilterEditText.FLAG_SINGLE_LINE);
        editText.setBackground(null);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setTextColor(ContextCompat.getColor(context, R.color.dark_666666));
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.dark_bdbdbd));
        // Text size is set on the paint in raw pixels.
        editText.getPaint().setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size_14));
        // This listener and the text watcher read btnClear, which is only assigned further down,
        // so no focus or text event may reach them before that assignment.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // INVISIBLE rather than GONE keeps the button's space, so the field's width does
                // not jump when it appears.
                btnClear.setVisibility(hasFocus && !TextUtils.isEmpty(editText.getText().toString()) ? View.VISIBLE : View.INVISIBLE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the new text s: typing the first character while focused shows the button,
                // deleting the last one hides it.
                btnClear.setVisibility(editText.hasFocus() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (null != textChangeListener) {
                    textChangeListener.onTextChange(LinearInputLayout.this, editText, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setPadding(0, 0, 0, 0);
        // Width 0 with weight 1 gives the field all the width left after the padding, this margin
        // and the clear button.
        LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F);
        editParams.rightMargin = padding;
        btnClear = new AppCompatImageView(context);
        btnClear.setImageResource(R.drawable.vector_edit_delete_dark);
        btnClear.setVisibility(INVISIBLE);
        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onTextChanged, which hides the button and notifies the listener
                // with empty text.
                editText.setText(null);
            }
        });

        int size = getResources().getDimensionPixelOffset(R.dimen.image_size_22);
        LayoutParams clearParams = new LayoutParams(size, size);

        addView(editText, editParams);
        addView(btnClear, clearParams);

        // Created in code without attrs, the field keeps no hint, no length limit and EditText's
        // default input type.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearInputLayout);
            editText.setHint(typedArray.getString(0));
            // -1 when the attribute is absent means no limit; 0 would accept no characters.
            int maxLength = typedArray.getInt(2, -1);
            if (maxLength >= 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            // 0x01 plain text, 0x02 digits, 0x04 text password, 0x08 numeric password; any other
            // value falls back to plain text.
            switch (typedArray.getInt(1, 0x01)) {
                case 0x01:
                default:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;

                case 0x02:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;

                case 0x04:
                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    break;

                case 0x08:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    break;
            }

            // Applied after setInputType because password input types switch the TextView to a
            // monospace typeface.
            editText.setTypeface(Typeface.DEFAULT);

            typedArray.recycle();
        }
    }

    public CharSequence getContentText() {
        // Returns the field's own Editable, so it reflects later edits.
        return editText.getText();
    }

    public EditText getEdit() {
        return editText;
    }

    public void setContentText(CharSequence text) {
        editText.setText(text);
        // Moves the cursor to the end. setText also fires the text watcher, so the listener sees
        // text set here too; null text gives length 0.
        editText.setSelection(editText.getText().length());
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

}
