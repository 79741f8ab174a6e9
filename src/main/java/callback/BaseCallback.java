/*
 * Gives the legacy init and data callbacks empty defaults so subclasses override only what they
 * need; isEnabled returns true unless overridden.
 */
package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import loader.DataSource;

public abstract class BaseCallback extends InitCallbackAdapter implements LegacyDataCallback {

    @Override
    public void onDataReady(@NonNull Context context, @NonNull DataSource dataSource) {

    }

    /**
     * 是否启用
     */
    public boolean isEnabled() {
        return true;
    }
}
