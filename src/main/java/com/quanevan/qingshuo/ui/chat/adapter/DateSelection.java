package com.quanevan.qingshuo.ui.chat.adapter;

/**
 * Selection of appointment dates in the mentor service dialog.
 */
public class DateSelection {

    public interface DateSelectListener {
        void onDateSelectChanged(boolean checked);
    }
}
