/*
 * Shows up to three picked feedback images followed by an add tile, which disappears once three
 * images are held. The item count is the image count plus one, capped at MAX_IMAGES, so each
 * position maps straight onto a list index and the add tile, when present, is always last.
 * addImage and the delete handler keep that mapping in step with change notifications, and the
 * listener hears add taps and deletions.
 */
package app.exchange;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_ITEM = 2;
    public static final int MAX_IMAGES = 3;
    public FeedbackListener listener;
    public List<File> images = new ArrayList<>();

    public void addImage(@NonNull File image) {
        if (images.size() == MAX_IMAGES) {
            return;
        }
        images.add(image);

        // Adding the third image turns the add tile at index 2 into an image, so that slot is
        // reported as changed rather than inserted; otherwise the new image is inserted just
        // before the add tile.
        if (MAX_IMAGES == images.size())
            notifyItemChanged(MAX_IMAGES - 1);
        else
            notifyItemInserted(images.size() - 1);
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 images the count is 3 and position 2 is the add tile; with 3 images no position
        // is.
        if (images.size() == 0 || position == getItemCount() - 1 && images.size() < MAX_IMAGES) {
            return TYPE_ADD;
        } else {
            return TYPE_ITEM;
        }
    }

    public int getLayoutIdForType(int viewType) {
        if (TYPE_ADD == viewType) {
            return R.layout.item_feedback_insert;
        } else if (TYPE_ITEM == viewType) {
            return R.layout.item_feedback_item;
        }
        return 0;
    }

    public List<File> getImageList() {
        return images;
    }

    @Override
    public int getItemCount() {
        return Math.min(MAX_IMAGES, images.size() + 1);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutIdForType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ADD:
                if (listener != null) {
                    holder.setOnClickListener2(R.id.container, v -> listener.onAddImage());
                }
                break;
            case TYPE_ITEM:
                holder.setImageFile(R.id.img_show, images.get(position));
                holder.setOnClickListener2(R.id.img_del, v -> {
                    //通过holder获取当前position
                    int p = holder.getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION)
                        return;
                    // Deleting from a full list brings the add tile back as the last row, so it is
                    // inserted after the removal is reported.
                    boolean wasFull = images.size() == MAX_IMAGES;
                    images.remove(p);
                    notifyItemRemoved(p);
                    if (wasFull)
                        notifyItemInserted(MAX_IMAGES - 1);
                    listener.onDeleteImage(p);
                });
                break;
        }
    }

    public interface FeedbackListener {
        void onAddImage();

        void onDeleteImage(int position);
    }
}
