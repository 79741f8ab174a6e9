/*
 * Binds one comment record into a list row: the avatar image loads from its URL, and the nickname,
 * date and content texts are set through chained calls on the holder.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.bean.CommentBean2;

public class AlbumCommentAdapter extends ItemProvider<CommentBean2> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CommentBean2 item) {
        holder.setImageUrl(R.id.avatar, item.getAvatar())
                .setText2(R.id.nickname_hide, item.getNickname())
                .setText2(R.id.date, item.getDate())
                .setText2(R.id.content, item.getContent());
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_record_comment;
    }
}
