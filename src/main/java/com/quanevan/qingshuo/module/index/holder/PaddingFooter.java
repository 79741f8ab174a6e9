/*
 * Inflates a padding layout and appends it as a footer of the given recycler view. The object
 * keeps no reference once constructed, so the constructor call is all that is needed.
 */
package com.quanevan.qingshuo.module.index.holder;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.quanevan.qingshuo.R;

public class PaddingFooter {
    public PaddingFooter(@NonNull Context context, @NonNull HeaderAndFooterRecyclerView recyclerView) {
        // Inflating with the footer container as parent but attach set to false gives the view
        // that container's layout params, and addFooterView then adds it once.
        View rootView = LayoutInflater.from(context).inflate(R.layout.footer_padding, recyclerView.getFooterContainer(), false);
        recyclerView.addFooterView(rootView);
    }
}
