/*
 * Binds a pair of drawable resource id and label to a share dialog item. The first value becomes
 * the top drawable of the item's text view and the second becomes its text.
 */
package com.quanevan.qingshuo.ui.adapter;

import androidx.core.util.Pair;
import androidx.appcompat.content.res.AppCompatResources;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class ShareDialogStrategy extends Strategy<Pair<Integer, String>> {

    @Override
    public int layoutId() {
        return R.layout.item_share_dialog;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, Pair<Integer, String> data) {
        TUITextView itemView = (TUITextView) holder.findViewById(R.id.item);
        // The drawable is resolved through AppCompatResources with the holder's context, so
        // data.first must be a drawable resource id.
        itemView.getUiHelper()
                .drawableTopDefault(AppCompatResources.getDrawable(holder.getContext(), data.first))
                .updateDrawable();
        itemView.setText(data.second);
    }

}
