/*
 * A search bar built from an inflated layout: a filter text field, a clear icon and a cancel
 * label. A text watcher on the field shows or hides the clear icon and reports onSearchCleared
 * whenever the text becomes empty, while both buttons go through onClick to the single registered
 * listener. Callers read the text once with getEditTextString or as a stream from
 * getEditObservable, and can push text in with setEditText. No colours are set during setup, so
 * the container and cancel label keep the layout's own until the colour setters are called.
 */
package com.quanevan.qingshuo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.R;

import app.network.transform.ViewEvents;

import io.reactivex.Observable;

import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.util.EditTextUtils;

/**
 * desc   :自定义View
 */
@SuppressLint("NonConstantResourceId")
public class TabSearchView extends LinearLayout implements View.OnClickListener {

    private FilterEditText    editText;
    private AppCompatImageView clearButton;
    private AppCompatTextView cancelButton;
    private LinearLayout containerLayout;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // setText(null) also runs the watcher below, which reports onSearchCleared, so the
                // direct call only reports when the field was not left empty.
                editText.setText(null);
                editText.requestFocus();
                KeyboardUtils.showKeyboard(editText);
                if (listener != null && !EmptyUtils.isEmpty(editText.getText())) {
                    listener.onSearchCleared();
                }
                break;

            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onSearchCancelled();
                }
                break;

            default:
                break;
        }
    }

    public interface TabSearchListener {
        void onSearchCleared();

        void onSearchCancelled();
    }

    /**
     * Shared by onClick and the text watcher. It may be null, so each report checks it before
     * calling.
     */
    private TabSearchListener listener;

    public void setOnTabSearchListener(TabSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates with null attributes, so this path never sets a hint.
     */
    public TabSearchView(Context context) {
        this(context, null);
    }

    public TabSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initViews can find its children, and editText must exist
     * before the hint is applied, so these steps cannot be reordered.
     */
    public TabSearchView(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root adds the layout's children straight into this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.tab_search_layout, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Opaque white background behind the whole bar.
        setBackgroundColor(0xFFFFFFFF);

        initViews(context);

        if (attrs != null) {
            TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.TabSearchView);
            // The hint is read from index 0 of the TabSearchView styleable; when the attribute is
            // absent it is null and no hint shows.
            editText.setHint(a.getString(0)); // 设置hint
            // The TypedArray is returned to the framework here and must not be used afterwards.
            a.recycle();
        }
    }

    /**
     * Called once from the constructor. Each cast fails if the layout gives that id to a different
     * view type.
     */
    private void initViews(Context context) {
        editText           = (FilterEditText) findViewById(R.id.et_content);
        clearButton        = (AppCompatImageView) findViewById(R.id.btn_clear);
        cancelButton       = (AppCompatTextView) findViewById(R.id.btn_cancel);
        containerLayout            = (LinearLayout) findViewById(R.id.ll_container);

        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The icon is made INVISIBLE rather than GONE, so it keeps its space and the field
                // does not resize. Every change that leaves the text empty, whether typed, cleared
                // or set from setEditText, reports onSearchCleared.
                if (EmptyUtils.isEmpty(sequence)) {
                    clearButton.setVisibility(INVISIBLE);
                    if (listener != null) {
                        listener.onSearchCleared();
                    }
                } else {
                    clearButton.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Focus and the soft keyboard go to the field as soon as the view is constructed.
        editText.requestFocus();
        KeyboardUtils.showKeyboard(editText);
    }

    @CheckResult
    public Observable<String> getEditObservable() {
        return ViewEvents.debouncedText(this.editText);
    }

    public String getEditTextString() {
        return this.editText.getText().toString();
    }
    /**
     * Sets the text through EditTextUtils.setTextAtEnd, then clears focus and hides the keyboard.
     * Passing empty text also triggers onSearchCleared through the watcher.
     */
    public void setEditText(CharSequence charSequence){
        EditTextUtils.setTextAtEnd(editText,charSequence);
        editText.clearFocus();
        KeyboardUtils.hideKeyboard(editText);
    }
    /**
     * The value is handed to setBackgroundColor as is, so it must be an ARGB colour, not a
     * resource id. The same holds for setCancelColor and setTextColor.
     */
    public void setLlContainerColor(int colorId){
        containerLayout.setBackgroundColor(colorId);
    }
    public void setCancelColor(int colorId){
        cancelButton.setTextColor(colorId);
    }
}
