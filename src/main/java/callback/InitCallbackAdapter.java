/*
 * Implements the legacy init callback with an empty onInit, so subclasses override it only when
 * they need it.
 */
package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import loader.ImageLoader;
import loader.LoaderConfig;

public abstract class InitCallbackAdapter implements LegacyInitCallback {

    @Override
    public void onInit(@NonNull Context context, @NonNull ImageLoader imageLoader, @NonNull LoaderConfig config) {

    }

}
