/*
 * Supplies a view for a BigImageView and receives its load start, progress and finish.
 */
package bigimage;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

public interface BigImageViewFactory {

    View createView(BigImageView parent);

    void onStart();

    void onFinish();

    void onProgress(int progress);
}
