package app.floatwindow;

/** Told when the floating window cannot stay on screen, so its owner can stop. */
public interface FloatCallback {
    void onClose();
}
