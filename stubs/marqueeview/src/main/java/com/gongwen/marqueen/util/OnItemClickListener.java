// Stand-in for MarqueeViewLibrary's (com.gongwen:marqueelibrary, not on Maven Central) item click callback.
package com.gongwen.marqueen.util;

public interface OnItemClickListener<V, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
