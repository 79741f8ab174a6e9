package image.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import b.b1_2;
import b.j0_2;
import b.k0_2;

import java.io.File;

import y4.f_2;
import y4.g_2;

/**
 * Static forwarders to f_2. Each with overload casts the result to GlideRequests, which throws
 * ClassCastException if f_2 returns any other type.
 */
public final class GlideHelper {

    @j0_2
    public static f_2 get(@j0_2 Context context) {
        return f_2.d(context);
    }

    @k0_2
    public static File getPhotoCacheDir(@j0_2 Context context) {
        return f_2.k(context);
    }

    @k0_2
    public static File getDiskCacheDir(@j0_2 Context context, @j0_2 String cacheName) {
        return f_2.l(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @b1_2
    public static void initialize(@j0_2 Context context, @j0_2 g_2 config) {
        f_2.p(context, config);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @b1_2
    public static void setupFrom(f_2 imageLoader) {
        f_2.q(imageLoader);
    }

    @SuppressLint("VisibleForTests")
    @b1_2
    public static void tearDown() {
        f_2.x();
    }

    /**
     * Java picks the most specific overload, so a FragmentActivity comes here, not to the Activity
     * or Context versions.
     */
    @j0_2
    public static GlideRequests with(@j0_2 FragmentActivity activity) {
        return (GlideRequests) f_2.G(activity);
    }

    @j0_2
    public static GlideRequests with(@j0_2 Activity activity) {
        return (GlideRequests) f_2.B(activity);
    }

    @Deprecated
    @j0_2
    public static GlideRequests with(@j0_2 Fragment fragment) {
        return (GlideRequests) f_2.C(fragment);
    }

    @j0_2
    public static GlideRequests with(@j0_2 Context context) {
        return (GlideRequests) f_2.D(context);
    }

    @j0_2
    public static GlideRequests with(@j0_2 View view) {
        return (GlideRequests) f_2.E(view);
    }

    /**
     * An androidx Fragment comes here. The platform Fragment overload above is deprecated.
     */
    @j0_2
    public static GlideRequests with(@j0_2 androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) f_2.F(fragment);
    }
}
