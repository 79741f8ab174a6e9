/*
 * Binds a journal row in the item_index_journal layout with title, author, view count and cover
 * image, without the last-row divider handling.
 */
package app.index;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class JournalAdapter extends ItemProvider<GrowthJournalV2Bean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, GrowthJournalV2Bean model) {
        holder.setText2(R.id.B, model.getTitle())
                .setText2(R.id.author, model.getAuthor())
                .setText2(R.id.read_count, model.getBrowseNumber() + "阅读");
        // The same cover URL gets two resize suffixes, width 95 by height 65 and width 190 by
        // height 130, passed in that order, with one placeholder for both cases.
        holder.setThumbnailImageUrl(R.id.image, model.getCoverUrl() + "?imageView2/1/w/95/h/65",
                model.getCoverUrl() + "?imageView2/1/w/190/h/130",
                R.drawable.image_placeholder, R.drawable.image_placeholder);
    }

    @Override
    public int layoutId() {
        return R.layout.item_index_journal;
    }
}
