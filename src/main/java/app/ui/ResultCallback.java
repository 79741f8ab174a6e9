package app.ui;

/**
 * Receives the result of an operation.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
