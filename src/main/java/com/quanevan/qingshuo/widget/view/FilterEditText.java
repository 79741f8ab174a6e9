/*
 * An EditText that can reject inserted text containing spaces or emoji, and can switch to
 * single-line mode, driven by a bit-flag field set from XML or from setFlags. Every setFilters
 * call appends one shared filter after the caller's filters. That filter reads the flags each time
 * it runs, so later flag changes apply without reinstalling filters. A nested TextWatcher
 * separately limits numeric input to a number of decimal places.
 */
package com.quanevan.qingshuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.BitUtil;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 具备常用输入过滤等功能
 */

public class FilterEditText extends AppCompatEditText {

    /**
     * Each flag is a distinct bit so flags can be OR-ed together. For example, FLAG_NO_EMOJI |
     * FLAG_SINGLE_LINE gives 5.
     */
    public static final int FLAG_NO_EMOJI = 1;      //禁止表情
    public static final int FLAG_NO_SPACES = 1 << 1;    //禁止空格
    public static final int FLAG_SINGLE_LINE = 1 << 2;  //单行

    //特性标识
    private int flags = 0;

    //字符过滤器
    private InputFilter filter;

    public FilterEditText(Context context) {
        super(context);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilterEditText);
        // Index 0 is the styleable's first attribute. When it is absent, flags stay 0 and nothing
        // is restricted.
        flags = ta.getInt(0, 0);
        ta.recycle();
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Built on first use and then reused, so every call appends the same instance. Because
        // flags are read inside filter(), it reflects the flags in force when text is inserted.
        if (filter == null) {
            filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Returning "" drops the whole inserted chunk, not just the offending
                    // characters: with FLAG_NO_SPACES, pasting "a b" inserts nothing. Spaces are
                    // checked before emoji.
                    if (BitUtil.hasFlag(flags, FLAG_NO_SPACES) && source.toString().contains(" ")) {
                        return "";
                    } else if (BitUtil.hasFlag(flags, FLAG_NO_EMOJI) && containsEmoji(source)) {
                        return "";
                    }
                    return null;
                }
            };
        }

        if (filters != null && filters.length != 0) {
            // Copies the caller's filters into an array one slot longer, so this filter runs after
            // all of them.
            InputFilter[] inputFilters = Arrays.copyOf(filters, filters.length + 1);
            inputFilters[inputFilters.length - 1] = filter;
            super.setFilters(inputFilters);
        } else {
            super.setFilters(new InputFilter[]{filter});
        }

    }

    /**
     * 设置输入行为
     */
    public void setFlags(int... values) {
        // Only adds bits and never clears them. setSingleLine is then called every time, with
        // false whenever FLAG_SINGLE_LINE is absent from the combined flags.
        flags = BitUtil.addFlags(flags, values);
        setSingleLine(BitUtil.hasFlag(flags, FLAG_SINGLE_LINE));
    }

    private static boolean containsEmoji(CharSequence source) {
        // The pattern is compiled anew on each call. find() succeeds if any part of the source
        // matches, not only the whole of it.
        Pattern emoji = Pattern.compile(
                "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|" +
                        "[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|" +
                        "[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|" +
                        "[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|" +
                        "[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|" +
                        "[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|" +
                        "[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|" +
                        "[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|" +
                        "[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|" +
                        "\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = emoji.matcher(source);
        return matcher.find();
    }

    /**
     * 仅支持输入一位小数点的输入监听
     */
    public static class DecimalTextWatcher implements TextWatcher {

        /**
         * Maximum digits kept after the point; the one-argument constructor uses 2.
         */
        private final int decimalPlaces;
        private final EditText editText;

        public DecimalTextWatcher(EditText editText) {
            this(editText, 2);
        }

        public DecimalTextWatcher(EditText editText, int decimalPlaces) {
            this.editText = editText;
            // Sets the decimal number input type as a side effect of construction. The caller
            // still has to add this watcher to the EditText.
            this.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.decimalPlaces = decimalPlaces;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            // Counts digits after the first point. With 2 places, "3.14159" has 7 - 1 - 1 = 5, so
            // it is cut at index 1 + 2 + 1 = 4, giving "3.14".
            if (text.contains(".") && text.length() - 1 - text.indexOf(".") > decimalPlaces) {
                text = text.substring(0, text.indexOf(".") + decimalPlaces + 1);
                editText.setText(text);
                editText.setSelection(editText.length());
            }
            // A leading point gets a zero prepended, so typing "." becomes "0." with the cursor
            // placed after it at index 2.
            if (text.startsWith(".")) {
                text = "0" + text;
                editText.setText(text);
                editText.setSelection(2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

}
