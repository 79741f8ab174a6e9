/*
 * Wraps a MediaRecorder that writes AMR narrowband audio from the microphone to a new file named
 * by the current time. While it records, a task on the main thread polls the peak amplitude every
 * 100 ms and scales it to a level for the listener. startRecording first discards any running
 * recording; finishRecording keeps the file and returns it with its elapsed time, while release
 * deletes it. Both end through stop, which cancels polling and frees the recorder.
 */
package app.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/** Records AMR voice messages into a directory and reports the input level (0-100) while recording. */
public class AudioRecorder {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public static class RecordResult {
        public final File file;
        public final long duration;

        public RecordResult(File file, long duration) {
            this.file = file;
            this.duration = duration;
        }
    }

    private static final long LEVEL_INTERVAL_MS = 100;

    private final File directory;
    private final ProgressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private File file;
    private long startTime;

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            // Ends the polling loop if it runs after the recorder has been freed.
            if (mediaRecorder == null) {
                return;
            }
            if (listener != null) {
                // getMaxAmplitude returns the peak since the last call, up to 32767; for example
                // 16384 * 100 / 32767 gives 50, and min caps the level at 100.
                listener.onProgress(Math.min(100, mediaRecorder.getMaxAmplitude() * 100 / 32767));
            }
            handler.postDelayed(this, LEVEL_INTERVAL_MS);
        }
    };

    private AudioRecorder(File directory, ProgressListener listener) {
        this.directory = directory;
        this.listener = listener;
    }

    public static AudioRecorder newInstance(File directory, ProgressListener listener) {
        return new AudioRecorder(directory, listener);
    }

    public boolean isRecording() {
        return mediaRecorder != null;
    }

    public void startRecording() {
        release();
        file = new File(directory, "record_" + System.currentTimeMillis() + ".amr");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            file = null;
            return;
        }
        mediaRecorder = recorder;
        startTime = SystemClock.elapsedRealtime();
        handler.post(levelTask);
    }

    /** Stops and returns the file and its length in ms, or null when nothing was recorded. */
    public RecordResult finishRecording() {
        if (mediaRecorder == null) {
            return null;
        }
        // Duration is the time since start on the elapsedRealtime clock, in milliseconds.
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        // file is saved here because stop() clears it.
        File result = file;
        stop();
        if (!ok) {
            if (result != null) {
                result.delete();
            }
            return null;
        }
        return new RecordResult(result, duration);
    }

    /** Stops and drops the current recording. */
    public void release() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            if (file != null) {
                file.delete();
            }
        }
        stop();
    }

    private void stop() {
        handler.removeCallbacks(levelTask);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        file = null;
    }
}
