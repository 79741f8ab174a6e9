package com.quanevan.qingshuo.ui.chat.adapter;

import mentor.adapter.ServiceMenuAdapter;

/**
 * Package (taocan) grid of the mentor service dialog, tracking the selected index.
 */
public class MentorServiceMenuAdapter extends ServiceMenuAdapter {

    public void setSelectionListener(final OnSelectionListener listener) {
        setListener(new OnServiceSelectedListener() {
            @Override
            public void onServiceSelected(int index) {
                listener.refreshPrice(index);
            }
        });
    }

    public interface OnSelectionListener {
        void refreshPrice(int position);
    }
}
