/*
 * Shows emoji Drawables in item_panel_emoji cells and sizes each cell from a parent view given at
 * construction. onCreateHolder sets each cell's height to one third of that parent's measured
 * height, so the parent must be measured before holders are created, or cells get height 0.
 */
package chat.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class EmojiGridAdapter extends ItemProvider<Drawable> {

    public View parentView;

    public EmojiGridAdapter(View parentView) {
        this.parentView = parentView;
    }

    @Override
    public int layoutId() {
        return R.layout.item_panel_emoji;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Drawable bean) {
        holder.setImageDrawable2(R.id.item, bean);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with false gives the view layout params of the parent's type without
        // attaching it, so getLayoutParams below is not null.
        View view = inflater.inflate(layoutId(), parent, false);
        // Three rows fill the parent's height
        view.getLayoutParams().height = parentView.getMeasuredHeight() / 3;
        return new BaseViewHolder(view);
    }

}
