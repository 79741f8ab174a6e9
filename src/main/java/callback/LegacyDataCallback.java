/*
 * Deprecated callback that gets a context and a DataSource when data is ready.
 */
package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import loader.DataSource;

@Deprecated
public interface LegacyDataCallback {

    /**
     * 准备工作
     */
    void onDataReady(@NonNull Context context, @NonNull DataSource dataSource);

}
