/*
 * A one-row search bar that inflates a keyword field, a clear button and a cancel button into
 * itself and forwards user actions to an OnTabSearchListener. The keyboard's search action passes
 * the current text to onSearch, the cancel button calls onCancel, and the clear button empties the
 * field. Building the view focuses the field and shows the keyboard; setEditText fills the field
 * and hides the keyboard again.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import app.util.KeyboardUtils;

public class TabSearchView extends LinearLayout implements View.OnClickListener {

    private NoEmojiEditText etKeyword;
    private AppCompatImageView btnClear;
    private CompatTextView btnCancel;

    private OnTabSearchListener searchListener;

    public TabSearchView(Context context) {
        this(context, null);
    }

    public TabSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children here, so initViews can
        // find them by id.
        LayoutInflater.from(context).inflate(R.layout.tab_search_layout, this);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);

        initViews();

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabSearchView);

            // Index 0 of the TabSearchView styleable sets the hint; without attrs the hint stays
            // as the layout defines it.
            etKeyword.setHint(array.getString(0));

            array.recycle();
        }
    }

    private void initViews() {
        etKeyword = (NoEmojiEditText) findViewById(R.id.et_keyword);
        btnClear = (AppCompatImageView) findViewById(R.id.btn_clear);
        btnCancel = (CompatTextView) findViewById(R.id.btn_cancel);

        btnClear.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Only IME_ACTION_SEARCH is reported, and returning false lets the editor's default
        // handling of the action continue.
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        if (searchListener != null)
                            searchListener.onSearch(v.getText().toString());

                        break;
                }
                return false;
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows a search icon while the field is empty and a delete icon
                // once text is typed; clicking it clears the field in either case.
                btnClear.setImageResource(TextUtils.isEmpty(s) ? R.drawable.vector_search : R.drawable.vector_edit_delete_dark);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs while the view is being built, so the keyboard opens as soon as this bar is
        // created.
        etKeyword.requestFocus();
        KeyboardUtils.showKeyboard(etKeyword);
    }

    public void setOnTabSearchListener(OnTabSearchListener l) {
        searchListener = l;
    }

    public void setEditText(CharSequence s) {
        etKeyword.setText(s);
        // Puts the cursor after the new text, then drops focus and hides the keyboard, so filling
        // the field from code does not leave the keyboard open.
        Selection.setSelection(etKeyword.getText(), etKeyword.length());
        etKeyword.clearFocus();
        KeyboardUtils.hideKeyboard(etKeyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:

                // Clearing also fires onTextChanged, which switches the button back to the search
                // icon.
                etKeyword.setText(null);

                break;
            case R.id.btn_cancel:

                if (searchListener != null)
                    searchListener.onCancel();

                break;
        }
    }

    public interface OnTabSearchListener {
        void onSearch(String keyword);

        void onCancel();
    }
}
