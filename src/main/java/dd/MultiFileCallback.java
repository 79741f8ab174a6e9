/*
 * Receives every file chosen in one multi-image pick, all at once.
 */
package dd;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface MultiFileCallback {

    void onFilesReady(@NonNull List<File> files);

}
