// Stand-in for MarqueeViewLibrary's (com.gongwen:marqueelibrary, not on Maven Central) item view factory.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> dataList;
    private final List<T> viewList = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        if (datas == null) return;
        dataList = datas;
        viewList.clear();
        for (E data : datas) {
            viewList.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) marqueeView.setMarqueeFactory(this);
    }

    public List<T> getMarqueeViews() {
        return viewList;
    }

    public List<E> getData() {
        return dataList;
    }

    void attach(MarqueeView<T, E> view) {
        marqueeView = view;
    }
}
