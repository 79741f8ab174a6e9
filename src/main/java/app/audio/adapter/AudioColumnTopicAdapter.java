/*
 * Binds a topic entry into a recommendation-style row: cover image, title, author name, and two
 * counts, each wrapped in fixed text, one for subscriptions and one for courses.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordDetailBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class AudioColumnTopicAdapter extends ItemProvider<AudioColumnRecordDetailBean.TopicListBean> {
    @Override
    public int layoutId() {
        return R.layout.item_media_play_recommend;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AudioColumnRecordDetailBean.TopicListBean item) {
        // Each count is concatenated into its text exactly as its getter returns it.
        holder.setImageUrl(R.id.image, item.getCover())
                .setText2(R.id.title, item.getTitle())
                .setText2(R.id.content, "订阅量:" + item.getSubcribeAmount() + "次")
                .setText2(R.id.author, item.getName())
                .setText2(R.id.count, item.getCourseAmount() + "期");
    }
}
