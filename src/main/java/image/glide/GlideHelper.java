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

/**
 * Static forwarders to f_2. Each with overload casts the result to GlideRequests, which throws
 * ClassCastException if f_2 returns any other type.
 */
public final class GlideHelper {

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.d(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.k(context);
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.l(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @WorkerThread
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder config) {
        Glide.p(context, config);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @WorkerThread
    public static void setupFrom(Glide imageLoader) {
        Glide.q(imageLoader);
    }

    @SuppressLint("VisibleForTests")
    @WorkerThread
    public static void tearDown() {
        Glide.x();
    }

    /**
     * Java picks the most specific overload, so a FragmentActivity comes here, not to the Activity
     * or Context versions.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.G(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.B(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.C(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.E(view);
    }

    /**
     * An androidx Fragment comes here. The platform Fragment overload above is deprecated.
     */
    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.F(fragment);
    }
}
