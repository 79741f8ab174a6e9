/*
 * Carries a server error code and message as an unchecked exception; getMessage returns the stored
 * msg, and the message-only constructor leaves errorCode at 0.
 */
package app.error;

public class ApiException2 extends RuntimeException {

    private int errorCode;
    private String msg;

    public ApiException2(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    public ApiException2(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
