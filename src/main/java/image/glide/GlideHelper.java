/*
 * Passes each call straight to Glide's static API. Callers reach the shared Glide instance, its
 * photo cache directories, setup and teardown of that instance, and request managers scoped to an
 * activity, fragment, view or context. The class holds no state of its own, and every method is a
 * single delegating call.
 */
package image.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.quanevan.qingshuo.widget.image.GlideRequests;

/**
 * Static forwarders to Glide. Each with overload casts the result to GlideRequests, which throws
 * ClassCastException if Glide returns any other type.
 */
public final class GlideHelper {

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Uses Glide's two-argument getPhotoCacheDir, so cacheName picks a named subdirectory; the
        // result is null when no cache directory is available.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @WorkerThread
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder config) {
        // Call this before the first get or with call so that the builder's options apply to the
        // instance those methods return.
        Glide.init(context, config);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @WorkerThread
    public static void setupFrom(Glide imageLoader) {
        Glide.init(imageLoader);
    }

    @SuppressLint("VisibleForTests")
    @WorkerThread
    public static void tearDown() {
        // After this, the next get or with call builds a new Glide instance.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with2(@NonNull Context context) {
        // Inside this method the call always binds to the Context overload, even when the argument
        // is an Activity at runtime.
        return with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
