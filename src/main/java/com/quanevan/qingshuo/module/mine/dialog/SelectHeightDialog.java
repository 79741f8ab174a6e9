/*
 * Builds a single-choice picker over numeric strings generated in code, each shown as its own
 * text, with the caller's current value handed to the base dialog.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SelectHeightDialog extends BaseSelectDialog<String> {
    public SelectHeightDialog(int type, Context context, String currentValue) {
        super(context, getList(type), new LabelFormatter<String>() {
            @Override
            public String format(String item) {
                return item;
            }
        }, currentValue);
    }

    /**
     * Type 0 gives 70 entries, "150" to "219" (i = 0 gives 150, i = 69 gives 219); any other type
     * gives 50 entries, "1970" to "2019", because 2020 is excluded.
     */
    private static List<String> getList(int type) {
        List<String> list = new ArrayList<>();
        if (type == 0){
            for (int i = 0; i < 70; i++) {
                list.add((i + 150) + "");
            }
        }else {
            for (int i = 1970; i <2020 ; i++) {
                list.add(i + "");
            }
        }
        return list;
    }
}
