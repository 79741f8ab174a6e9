/*
 * Lists the consultation methods as a single-choice row. ModeHolder gives each item a
 * ModeClickListener, which writes selectedIndex and refreshes the list; binding then highlights
 * the item whose index equals selectedIndex and picks its icon by position.
 */
package mentor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.Collections;
import java.util.List;

import app.util.EmptyUtils;

/*
 * -----------------------------------------------------------------------------
 * |  咨询方式
 * -----------------------------------------------------------------------------
 */
public class ModeAdapter extends ItemProvider<MentorServiceBean.PriceArrayBean> {
    /**
     * Index of the chosen method; 0 by default, so the first item starts selected.
     */
    public int selectedIndex = 0;
    public OnModeSelectedListener listener;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        // Uses ModeHolder so each row gets its click handler in onViewBound.
        return new ModeHolder(this, LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_mode;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorServiceBean.PriceArrayBean data) {
        // The method text 语音 is shown as 通话; any other method is shown unchanged.
        holder.setText2(R.id.tv_item, data.getMethod().equals("语音") ? "通话" : data.getMethod());
        holder.setViewSelected(R.id.ll_container, holder.getDataCount() == selectedIndex);
        // Icons depend on position, not on the method: index 0 gets the phone icon, 1 the video
        // icon, 2 and later the offline icon, each in a selected or unselected form.
        if (holder.getDataCount() == 0) {
            holder.setImageRes(R.id.img_item, holder.getDataCount() == selectedIndex
                    ? R.drawable.icon_order_call_phone : R.drawable.icon_order_call_phone_unselect);
        } else if (holder.getDataCount() == 1) {
            holder.setImageRes(R.id.img_item, holder.getDataCount() == selectedIndex
                    ? R.drawable.icon_order_call_video : R.drawable.icon_order_call_video_unselect);
        } else {
            holder.setImageRes(R.id.img_item, holder.getDataCount() == selectedIndex
                    ? R.drawable.icon_order_off_line : R.drawable.icon_order_off_line_unselect);
        }

    }

    /**
     * Sorts in place by the bean's own ordering, so list order, and with it each item's icon,
     * follows that ordering; null or empty lists are left alone.
     */
    public void sort(List<MentorServiceBean.PriceArrayBean> dataSet) {
        if (EmptyUtils.isEmpty(dataSet))
            return;
        Collections.sort(dataSet);
    }

    public void setListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnModeSelectedListener {
        void onModeSelected(int index);
    }
}
