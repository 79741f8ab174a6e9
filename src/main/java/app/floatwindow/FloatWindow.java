/*
 * Shows one caller-supplied view in a system overlay window at the given position; when enabled,
 * the user can drag it and, if sticky, it snaps to the nearer side edge on release. Each show
 * first removes the previous view, so an instance holds at most one window, and a window the
 * system refuses triggers the callback's onClose.
 */
package app.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/** A view shown above other apps at a given position; it can be dragged and snap to a side edge. */
public class FloatWindow {

    /**
     * Initial position in pixels from the top-left, since the window's gravity is START|TOP.
     */
    public static class FloatWindowParams {
        public int x;
        public int y;
        public boolean sticky = true;
        public boolean enabled = true;
    }

    private final Context context;
    private final FloatCallback callback;
    private final WindowManager windowManager;
    private View view;

    public FloatWindow(Context context, FloatCallback callback) {
        this.context = context;
        this.callback = callback;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show(View floatView, final FloatWindowParams params) {
        dismiss();
        view = floatView;
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // From Android O on, apps may only use TYPE_APPLICATION_OVERLAY for windows over other
        // apps; TYPE_PHONE is for older releases.
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.RGBA_8888;
        // Touches outside the view go to whatever lies below, and the window may sit partly off
        // screen.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = params.x;
        lp.y = params.y;
        if (params.enabled) {
            final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
            floatView.setOnTouchListener(new View.OnTouchListener() {
                float downX, downY;
                int startX, startY;
                boolean dragging;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            startX = lp.x;
                            startY = lp.y;
                            dragging = false;
                            // Returning false lets the view still see the press, so a tap keeps
                            // working as a click.
                            return false;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - downX;
                            float dy = event.getRawY() - downY;
                            // Movement under the touch slop counts as a tap, not a drag.
                            if (!dragging && Math.hypot(dx, dy) < slop) {
                                return false;
                            }
                            dragging = true;
                            lp.x = startX + (int) dx;
                            lp.y = startY + (int) dy;
                            windowManager.updateViewLayout(v, lp);
                            return true;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (dragging && params.sticky) {
                                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                                // Snaps by the view's centre: on a 1080-pixel screen, a 200-pixel
                                // view at x 500 has its centre at 600, past 540, so it goes to
                                // 880; at x 300 the centre is 400, which sends it to 0.
                                lp.x = lp.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                                windowManager.updateViewLayout(v, lp);
                            }
                            // Consuming the release after a drag keeps the view from treating it
                            // as a click.
                            return dragging;
                        default:
                            return false;
                    }
                }
            });
        }
        try {
            windowManager.addView(floatView, lp);
        } catch (RuntimeException e) {
            // Adding fails, for example without the overlay permission; the view is forgotten and
            // the owner is told to stop.
            view = null;
            if (callback != null) {
                callback.onClose();
            }
        }
    }

    public void dismiss() {
        if (view != null) {
            try {
                windowManager.removeView(view);
            } catch (RuntimeException ignored) {
            }
            view = null;
        }
    }
}
