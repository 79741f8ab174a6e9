/*
 * Binds a journal article row: title, author, view count with a 阅读 suffix, and a cover image
 * requested at two sizes. The divider under the row is hidden for the last item.
 */
package app.index;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class GrowthJournalV2Adapter extends ItemProvider<GrowthJournalV2Bean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final GrowthJournalV2Bean model) {
        // getDataCount() is compared with getDataSize() - 1, so with five items only the holder
        // reporting 4 hides view_line; the else branch restores the divider for any other row.
        if (holder.getDataCount() == holder.getAdapter().getDataSize() - 1) {
            holder.setViewVisibility(R.id.view_line, View.GONE);
        } else {
            holder.setViewVisibility(R.id.view_line, View.VISIBLE);
        }
        holder.setText2(R.id.B, model.getTitle())
                .setText2(R.id.author, model.getAuthor())
                .setText2(R.id.read_count, model.getBrowseNumber() + "阅读");
        holder.setThumbnailImageUrl(R.id.image,
                model.getCoverUrl() + "?imageView2/1/w/95/h/65",
                model.getCoverUrl() + "?imageView2/1/w/190/h/130",
                R.drawable.image_placeholder, R.drawable.image_placeholder);

    }

    @Override
    public int layoutId() {
        return R.layout.item_growth_journal_v2;
    }
}
