/*
 * Single-choice string picker for the consult type, built on BaseSelectV2Dialog and shown with the
 * given title and current value. A null option list falls back to three built-in categories.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.content.Context;

import com.quanevan.qingshuo.module.mine.dialog.BaseSelectV2Dialog;

import java.util.ArrayList;
import java.util.List;

public class ConsultTypeDialog extends BaseSelectV2Dialog<String> {

    public ConsultTypeDialog(Context context, String title, String currentValue, List<String> options) {
        // The identity formatter uses each option string as its own label.
        super(context, options == null ? getDefaultOptions() : options, new BaseSelectV2Dialog.LabelFormatter<String>() {
            @Override
            public String format(String value) {
                return value;
            }
        }, title, currentValue);
    }

    /**
     * Returns a new mutable list on each call, so callers may change it without affecting later
     * defaults.
     */
    public static List<String> getDefaultOptions() {
        List<String> options = new ArrayList<>();
        options.add("恋爱倾诉");
        options.add("即时倾诉");
        options.add("职业发展");
        return options;
    }
}
