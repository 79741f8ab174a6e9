/*
 * Binds a comment into one list row: avatar image, nickname, creation time and comment text, each
 * copied straight from the bean without formatting, on the item_audio_column_comment layout.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.bean.CommentBean2;

public class AudioColumnCommentAdapter extends ItemProvider<CommentBean2> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CommentBean2 item) {
        holder.setImageUrl(R.id.avatar, item.getAvatar())
                .setText2(R.id.nickname, item.getNickname())
                .setText2(R.id.create_time, item.getCreateTime())
                .setText2(R.id.content, item.getContent());
    }

    @Override
    public int layoutId() {
        return R.layout.item_audio_column_comment;
    }
}
