package app.ui;

/**
 * A response code together with its data.
 */
public class CodeResult<T> {

    public final int code;
    public final T data;

    public CodeResult(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
