/*
 * Inflates a padding layout and adds it as a header of the given recycler view. The object keeps
 * no reference once constructed, so the constructor call is all that is needed.
 */
package com.quanevan.qingshuo.module.index.holder;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.quanevan.qingshuo.R;

public class PaddingHeader {

    public PaddingHeader(@NonNull Context context, @NonNull HeaderAndFooterRecyclerView recyclerView) {
        // Inflating with the header container as parent but attach set to false gives the view
        // that container's layout params, and addHeaderView then adds it once.
        View rootView = LayoutInflater.from(context).inflate(R.layout.header_padding, recyclerView.getHeaderContainer(), false);
        recyclerView.addHeaderView(rootView);
    }
}
