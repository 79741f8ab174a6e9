package util;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdProvider {

    /** The system's ANDROID_ID, or null where it can't be read. */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
