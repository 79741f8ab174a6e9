/*
 * Backs the grid where up to nine images are picked for a post: image tiles in order, followed by
 * one add tile that disappears once nine images are held. Files, and optionally their paths, are
 * appended through the add methods. Tapping the add tile runs a media permission request; if it is
 * granted, OnPermissionGrantedListener is told. Each image tile has a delete button that removes
 * the image from both lists and updates the grid with item-level notifications.
 */
package app.dynamic2;

import android.Manifest;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ActivityNavigator;

public class DynamicImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    /**
     * View types for the add tile and the image tile.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMAGE = 2;

    public static final int MAX_IMAGE_COUNT = 9;
    private List<File> imageFiles;
    /**
     * Filled only by addImagesWithPaths, so it can be shorter than imageFiles.
     */
    private List<String> imagePaths;
    private FragmentActivity activity;
    /**
     * Kept in a field so the settings callback can dismiss it.
     */
    private PermissionRequireDialog permissionDialog;
    private OnPermissionGrantedListener listener;

    public DynamicImageAdapter(FragmentActivity activity) {
        this.activity = activity;
        imageFiles = new ArrayList<>();
        imagePaths = new ArrayList<>();
    }

    public void addImages(@NonNull List<File> files) {
        // All or nothing: with 7 images held, adding 3 gives 10, which is more than 9, so none are
        // added and nothing is reported.
        if (imageFiles.size() + files.size() > MAX_IMAGE_COUNT) {
            return;
        }
        imageFiles.addAll(files);
        notifyDataSetChanged();
    }

    public void addImagesWithPaths(@NonNull List<File> files, List<String> paths) {
        // Only the file count is checked against the limit; the paths are appended as given.
        if (imageFiles.size() + files.size() > MAX_IMAGE_COUNT) {
            return;
        }
        imageFiles.addAll(files);
        imagePaths.addAll(paths);
        notifyDataSetChanged();
    }

    public int getLayoutIdForType(int viewType) {
        // An unknown view type falls through to 0.
        int layoutId = 0;
        if (TYPE_ADD == viewType) {
            layoutId = R.layout.item_dynamic_upload_image_insert;
        } else if (TYPE_IMAGE == viewType) {
            layoutId = R.layout.item_dynamic_upload_image;
        }
        return layoutId;
    }

    public List<File> getImageFiles() {
        // Returns the adapter's own list, not a copy, so changing it directly sends no
        // notifications.
        return imageFiles;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    // 这里图片可以有视频
    private void checkPermission() {
        final String[] names;
        // Android 13 and later ask for the separate image and video media permissions; earlier
        // releases ask for the two storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            names = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            names = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        new RxPermissions(activity)
                .requestEach(names)
                .buffer(names.length)
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> list) {
                        // Either permission is enough: granting images while denying video still
                        // counts as granted.
                        for (Permission next : list) {
                            if (next.granted &&
                                    (next.name.equals(names[0]) || next.name.equals(names[1])))
                                return true;
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean obj) {
                        // When neither permission was granted, a dialog that back and outside
                        // touches can't close points the user to the app settings.
                        if (!obj) {
                            permissionDialog = new PermissionRequireDialog(activity, "权限申请",
                                    "在设置-应用-示例应用-权限中开启存储与相册访问权限，以正常使用拍照与相册功能");
                            permissionDialog.setCancelable(false);
                            permissionDialog.setCanceledOnTouchOutside(false);
                            permissionDialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onGoSettings() {
                                    // Opens this app's system settings and closes the dialog.
                                    // Coming back does not run the request again.
                                    ActivityNavigator.openAppSettings();
                                    permissionDialog.dismiss();
                                }
                            });
                            permissionDialog.show();
                        } else {
                            // Only reached when a listener was set at bind time, because the add
                            // tile's click handler is installed only then.
                            listener.onPermissionGranted();
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ADD:
                // With no listener at bind time, the add tile gets no click handler, so a listener
                // set later takes effect only after a rebind.
                if (listener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPermission();
                        }
                    });
                }
                break;
            case TYPE_IMAGE:
                holder.setOnClickListener2(R.id.btn_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, because earlier
                        // deletions shift rows without rebinding this one.
                        int removeIndex = holder.getAdapterPosition();
                        // Nine images leave no add tile; one removed brings it back as the last cell.
                        boolean wasFull = imageFiles.size() == MAX_IMAGE_COUNT;
                        imageFiles.remove(removeIndex);
                        // images added without paths leave the path list shorter
                        if (imagePaths != null && removeIndex < imagePaths.size()) {
                            imagePaths.remove(removeIndex);
                        }
                        notifyItemRemoved(removeIndex);
                        if (wasFull) {
                            // Example: 9 images show 9 image tiles. Deleting one leaves 8 images
                            // and still 9 cells, the last now an add tile at index 8, which this
                            // insert announces.
                            notifyItemInserted(MAX_IMAGE_COUNT - 1);
                        }
                    }
                }).setImageFile(R.id.image, imageFiles.get(position));
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BaseViewHolder(inflater.inflate(getLayoutIdForType(viewType), parent, false));
    }

    public void setListener(OnPermissionGrantedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One cell per image plus the add tile, capped at nine: 0 images give 1 cell, 4 give 5,
        // and 9 give 9 with no add tile.
        return Math.min(MAX_IMAGE_COUNT, imageFiles.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The last cell is the add tile only while fewer than nine images are held. With no
        // images, the single cell is the add tile.
        if (imageFiles.size() != 0) {
            if (position == getItemCount() - 1 && imageFiles.size() < MAX_IMAGE_COUNT) {
                return TYPE_ADD;
            } else {
                return TYPE_IMAGE;
            }
        }
        return TYPE_ADD;
    }
}
