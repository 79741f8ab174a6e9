/*
 * Binds a pair of drawable resource id and label to a mentor share dialog item. The first value
 * becomes the top drawable of the item's text view and the second becomes its text.
 */
package com.quanevan.qingshuo.ui.adapter;

import androidx.core.util.Pair;
import androidx.appcompat.content.res.AppCompatResources;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class ShareMentorDialogStrategy extends Strategy<Pair<Integer, String>> {

    @Override
    public int layoutId() {
        return R.layout.item_share_mentor_dialog;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, Pair<Integer, String> data) {
        TUITextView itemView = (TUITextView) holder.findViewById(R.id.item);
        // data.first is resolved as a drawable resource id against the holder's context before it
        // is set as the top drawable.
        itemView.getUiHelper()
                .drawableTopDefault(AppCompatResources.getDrawable(holder.getContext(), data.first))
                .updateDrawable();
        itemView.setText(data.second);
    }

}
