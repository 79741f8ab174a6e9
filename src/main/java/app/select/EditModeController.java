package app.select;

import android.animation.ValueAnimator;

import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Edit mode of a list: when it changes, the registered rows slide to show or hide their edit area;
 * rows bound later take the current state at once.
 */
public class EditModeController {

    private final Set<SwipeViewHolder> holders = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean enabled;

    public static EditModeController create() {
        return new EditModeController();
    }

    public void register(SwipeViewHolder holder) {
        holders.add(holder);
    }

    public void bind(BaseViewHolder holder) {
        if (holder instanceof SwipeViewHolder) {
            if (enabled) {
                ((SwipeViewHolder) holder).showDeleteArea();
            } else {
                ((SwipeViewHolder) holder).resetScroll();
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEditMode() {
        return enabled;
    }

    public boolean isSelecting() {
        return enabled;
    }

    public void setEditable(boolean editable) {
        setChecked(editable);
    }

    /** Turns edit mode on (checked) or off. */
    public void setChecked(boolean checked) {
        if (enabled == checked) {
            return;
        }
        enabled = checked;
        ValueAnimator animator = ValueAnimator.ofFloat(checked ? 0f : 1f, checked ? 1f : 0f).setDuration(200);
        animator.addUpdateListener(animation -> {
            for (SwipeViewHolder holder : holders) {
                holder.scrollByFraction((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Shows the plain list (edit mode off) or the edit mode. */
    public void setListMode(boolean asList) {
        setChecked(!asList);
    }

    public void setSelectable(boolean selectable) {
        setChecked(selectable);
    }
}
