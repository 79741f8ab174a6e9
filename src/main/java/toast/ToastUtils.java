package toast;

import app.chat2.ToastUtil;

/** The app's single toast: a newer message replaces the one showing. */
public class ToastUtils extends ToastUtil {

    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        show(msg);
    }
}
