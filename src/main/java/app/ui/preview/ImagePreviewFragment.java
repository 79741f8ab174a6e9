/*
 * Shows one Item in a zoomable image view that scales to fit the screen, with a play button when
 * the item's g() is true. newInstance stores the item in the argument bundle, and onViewCreated
 * reads it back to set up the button and load the image. The hosting context must implement
 * PreviewListener; it gets single taps until the fragment detaches.
 */
package app.ui.preview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import com.zhihu.matisse.internal.entity.Item;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import app.imageload.ImageLoader;
import app.imagesize.ImageSizeUtils;
import app.listener.PreviewListener;
import com.quanevan.qingshuo.R;

public class ImagePreviewFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the Item and onViewCreated reads it back.
     */
    public static final String ARG_ITEM = "args_item";

    /**
     * Set in onAttach and cleared in onDetach; the tap handler checks for null so a tap while
     * detached does nothing.
     */
    public PreviewListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement PreviewListener fails attachment with a
        // RuntimeException.
        if (context instanceof PreviewListener) {
            listener = (PreviewListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_preview_item, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A bundle without an item leaves the layout as inflated, with no button setup and no
        // image load.
        final Item item = getArguments().getParcelable(ARG_ITEM);
        if (item == null) {
            return;
        }

        View videoPlayButton = view.findViewById(R.id.video_play_button);
        if (item.g()) {
            videoPlayButton.setVisibility(View.VISIBLE);
            videoPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(item.d, "video/*");
                    try {
                        // With no app to handle the intent, ActivityNotFoundException is caught
                        // and shown as a short toast.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), R.string.error_no_video_activity, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            videoPlayButton.setVisibility(View.GONE);
        }

        ImageViewTouch imageView = (ImageViewTouch) view.findViewById(R.id.image_view);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (listener != null) listener.onClick();
            }
        });
        // The decode size comes from ImageSizeUtils for item.b() in this activity; x and y go to
        // the engine as width and height.
        Point size = ImageSizeUtils.getBitmapSize(item.b(), getActivity());
        // e() picks loadGifImage over loadImage; both get the same size, target view and source.
        if (item.e()) {
            ImageLoader.getInstance().imageEngine.loadGifImage(getContext(), size.x, size.y, imageView, item.b());
        } else {
            ImageLoader.getInstance().imageEngine.loadImage(getContext(), size.x, size.y, imageView, item.b());
        }
    }

    /**
     * reset ImageView zoom
     */
    public void resetZoom() {
        // Does nothing when getView() returns null.
        if (getView() != null) {
            ((ImageViewTouch) getView().findViewById(R.id.image_view)).A();
        }
    }

    /**
     * Keeping the item in the arguments lets the fragment rebuild its content when Android
     * recreates it.
     */
    public static ImagePreviewFragment newInstance(Item item) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }
}
