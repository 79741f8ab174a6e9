package com.quanevan.qingshuo.ui.chat.adapter;

import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;

import java.util.List;

import mentor.adapter.ModeAdapter;

/**
 * Price option row of the mentor service dialog: the mode list with the selected position.
 */
public class PriceSelector extends ModeAdapter {

    public void setOnPriceSelectListener(final PriceSelectListener listener) {
        setListener(new OnModeSelectedListener() {
            @Override
            public void onModeSelected(int index) {
                listener.onPriceSelected(index);
            }
        });
    }

    /** New options start with the first one selected. */
    public void setPrices(List<MentorServiceBean.PriceArrayBean> prices) {
        selectedIndex = 0;
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public interface PriceSelectListener {
        void onPriceSelected(int position);
    }
}
