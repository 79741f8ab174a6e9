/*
 * A text field that can drop typed or pasted text containing spaces or emoji and can force
 * single-line input, all controlled by a bit set of flags. The flags come from an XML attribute at
 * construction or from addFlags, removeFlag and resetFlags, and each of these also updates
 * single-line mode. The checking happens in one InputFilter that setFilters appends after the
 * caller's filters. That filter reads filterFlags on every edit, so flag changes take effect
 * without reinstalling filters. DecimalInputWatcher is a separate helper for any EditText that
 * limits the digits after the decimal point.
 */
package com.quanevan.qingshuo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.FlagUtils;

public class FilterEditText extends TUIEditText {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterFlags {
        /**
         * Each flag is a separate bit, so flags combine with OR; for example, FILTER_EMOJI |
         * FILTER_SPACE is 3.
         */
        int FILTER_EMOJI = 0x00000001;
        int FILTER_SPACE = 0x00000002;
        int FILTER_SINGLE_LINE = 0x00000004;
    }

    /**
     * Keeps a number field to at most decimalPlaces digits after the point and adds a leading zero
     * when the input starts with a point; the constructor also switches the field to
     * decimal-number input.
     */
    public static class DecimalInputWatcher implements TextWatcher {
        public final EditText editText;
        public final int decimalPlaces;

        public DecimalInputWatcher(EditText editText) {
            this(editText, 2);
        }

        public DecimalInputWatcher(EditText editText, int decimalPlaces) {
            this.editText = editText;
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.decimalPlaces = decimalPlaces;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            // Example with 2 places: in "3.1415" the point is at index 1 and 4 digits follow it,
            // so the text is cut to substring(0, 4) = "3.14" and the cursor moves to the end.
            if (content.contains(".") && content.length() - 1 - content.indexOf(".") > decimalPlaces) {
                content = content.substring(0, content.indexOf(".") + decimalPlaces + 1);
                editText.setText(content);
                editText.setSelection(editText.getText().toString().trim().length());
            }
            // Tests the possibly shortened content, so ".5" becomes "0.5" and the cursor is placed
            // at index 2, just after "0.".
            if (content.startsWith(".")) {
                content = "0" + content;
                editText.setText(content);
                editText.setSelection(2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Bit set of FilterFlags; 0 turns every check off.
     */
    public @FilterFlags
    int filterFlags = 0;

    public FilterEditText(Context context) {
        // This constructor reads no attributes, so the flags start at 0.
        super(context);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void addFlags(@FilterFlags int... flags) {
        this.filterFlags = FlagUtils.addFlags(this.filterFlags, flags);
        // Single-line mode is recomputed from the updated filterFlags, so it follows the
        // FILTER_SINGLE_LINE bit after every change.
        setSingleLine(FlagUtils.hasFlag(this.filterFlags, FilterFlags.FILTER_SINGLE_LINE));
    }

    public void removeFlag(@FilterFlags int flags) {
        this.filterFlags = FlagUtils.removeFlags(this.filterFlags, flags);
        setSingleLine(FlagUtils.hasFlag(this.filterFlags, FilterFlags.FILTER_SINGLE_LINE));
    }

    public void resetFlags() {
        this.filterFlags = 0;
        setSingleLine(false);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FilterEditText);
        // Attribute index 0 holds the whole flag bit set, and 0 is used when the attribute is
        // absent.
        this.filterFlags = array.getInt(0, 0);
        array.recycle();
        // This only turns single-line on; with the bit clear, the field keeps whatever the XML or
        // the defaults set.
        if (FlagUtils.hasFlag(this.filterFlags, FilterFlags.FILTER_SINGLE_LINE)) {
            setSingleLine(true);
        }
    }

    public InputFilter flagFilter;

    // Appends the flag-based filter after any filters passed in
    @Override
    public void setFilters(InputFilter[] filters) {
        // The filter is built once and reused, so later setFilters calls append the same instance
        // rather than a new one.
        if (flagFilter == null) {
            flagFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Returning "" rejects the whole inserted chunk, not just the space; for
                    // example, pasting "a b" inserts nothing.
                    if (FlagUtils.hasFlag(filterFlags, FilterFlags.FILTER_SPACE) && source.toString().contains(" ")) {
                        return "";
                    }
                    if (FlagUtils.hasFlag(filterFlags, FilterFlags.FILTER_EMOJI) && matchesEmoji(source)) {
                        return "";
                    }
                    // Returning null accepts the input unchanged.
                    return null;
                }
            };
        }
        if (filters == null || filters.length == 0) {
            // With no caller filters, the flag filter becomes the only one, so passing an empty
            // array cannot remove it.
            super.setFilters(new InputFilter[]{flagFilter});
        } else {
            InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
            newFilters[newFilters.length - 1] = flagFilter;
            super.setFilters(newFilters);
        }
    }

    /**
     * find() succeeds on a match anywhere in the text, not only when the whole text matches, so
     * one emoji inside a longer paste is enough to reject it; the pattern is compiled again on
     * every call.
     */
    public static boolean matchesEmoji(CharSequence content) {
        String regex = "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|" +
                "[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|" +
                "[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|" +
                "[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|" +
                "[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|" +
                "[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|" +
                "[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|" +
                "[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|" +
                "[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|" +
                "[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|" +
                "\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|" +
                "[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)";

        Matcher matcher = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(content);
        return matcher.find();
    }


}
