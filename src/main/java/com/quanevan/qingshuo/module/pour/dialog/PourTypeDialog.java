/*
 * A single-choice dialog over plain strings, each shown as its own label. When no list is given,
 * it uses a built-in list of three labels.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.content.Context;

import com.quanevan.qingshuo.module.mine.dialog.BaseSelectV2Dialog;
import com.quanevan.qingshuo.module.mine.dialog.BaseSelectV2Dialog.LabelFormatter;

import java.util.ArrayList;
import java.util.List;

public class PourTypeDialog extends BaseSelectV2Dialog<String> {

    public PourTypeDialog(Context context, String title, String desc, List<String> data) {
        // A null list falls back to getList(), while an empty non-null list is passed through
        // unchanged.
        super(context, data == null ? getList() : data, new LabelFormatter<String>() {
            @Override
            public String format(String item) {
                return item;
            }
        }, title, desc);
    }

    /**
     * Builds a new list on every call, so no two dialogs share a fallback list.
     */
    private static List<String> getList() {
        List<String> data = new ArrayList<>();
        data.add("恋爱倾诉");
        data.add("即时倾诉");
        data.add("职业发展");
        return data;
    }
}
