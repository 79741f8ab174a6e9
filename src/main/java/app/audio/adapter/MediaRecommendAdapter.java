/*
 * Binds a recommendation into a row with an image loaded from its URL plus title and author texts,
 * using the same layout as AudioColumnTopicAdapter.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.bean.RecommendItemBean;

public class MediaRecommendAdapter extends ItemProvider<RecommendItemBean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RecommendItemBean item) {
        holder.setImageUrl(R.id.image, item.getImageUrl())
                .setText2(R.id.title, item.getTitle())
                .setText2(R.id.author, item.getAuthor());
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_play_recommend;
    }
}
