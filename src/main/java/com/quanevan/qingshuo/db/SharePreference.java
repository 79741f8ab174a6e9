/*
 * Keeps one boolean under the key state in the private preferences file share_preference.
 */
package com.quanevan.qingshuo.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the index page has been shown once.
 */
public class SharePreference {
    private final SharedPreferences preferences;

    public SharePreference(Context context) {
        preferences = context.getSharedPreferences("share_preference", Context.MODE_PRIVATE);
    }

    public boolean getState() {
        return preferences.getBoolean("state", false);
    }

    /**
     * Only ever writes true, so once set the flag stays set; apply saves it asynchronously.
     */
    public void setState() {
        preferences.edit().putBoolean("state", true).apply();
    }
}
