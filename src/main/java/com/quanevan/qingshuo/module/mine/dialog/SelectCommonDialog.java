/*
 * Selection dialog of plain strings whose options come from one of four string-array resources,
 * chosen by an id constant; each label is shown exactly as stored.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.content.Context;

import com.quanevan.qingshuo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectCommonDialog extends BaseSelectDialog<String> {
    public static final int SELECT_DOCUMENT = 1;
    public static final int SELECT_QUALIFICATION_CERTIFICATION = 2;
    public static final int SELECT_EDUCATION = 3;
    public static final int SELECT_PUBLISH_TYPE = 4;


    public SelectCommonDialog(int id, Context context, String title) {
        // Any id outside 1 to 4 falls back to the education list, as SELECT_EDUCATION does. The
        // array is copied into an ArrayList so the base dialog receives a resizable list.
        super(context, new ArrayList<>(Arrays.asList(context.getResources().getStringArray(id == SELECT_DOCUMENT ? R.array.SelectDocuments :
                id == SELECT_QUALIFICATION_CERTIFICATION ? R.array.SelectQualification : id == SELECT_EDUCATION ? R.array.SelectEducation :
                        id == SELECT_PUBLISH_TYPE ? R.array.SelectPublishType : R.array.SelectEducation))), new LabelFormatter<String>() {
            @Override
            public String format(String t) {
                return t;
            }
        }, title);
    }
}
