/*
 * StartApp is a single Robolectric test with native graphics. A class-level step starts
 * ApiStubServer on a free port only when start.data is set, and puts its base URL in the
 * qingshuo.api property before the test method runs. The test wires the player service's binder,
 * builds the first intent and launches it. It then steps the main looper in 100 ms slices,
 * switching to each activity the app starts. At the end it prints and draws the last launched
 * activity and any dialog still showing. The static server is shared between the class setup and
 * teardown.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import com.quanevan.qingshuo.module.media.play.TPLayerService;

import stubs.api.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here (README, "Start"): launches the manifest's launcher activity as the system
 * would, or the screen given as am-start arguments in -Dstart (-n Activity --es key value --ei key 1
 * --ez key true), lets the main looper run for -Dstart.seconds (default 4), follows the activities
 * it starts, prints the screen that shows (activity, dialog, visible texts) and writes its PNG to
 * -Dstart.png (default target/start.png). -Dstart.data names the folder the API stand-in serves.
 * Not part of the test count: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static ApiStubServer server;

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        String data = System.getProperty("start.data");
        if (data != null) {
            // Port 0 lets the system pick a free port; baseUrl reports the port actually bound.
            server = ApiStubServer.start(Paths.get(data), 0);
            System.setProperty("qingshuo.api", server.baseUrl());
        }
    }

    @AfterClass
    public static void stopApiStandIn() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The system binds the player service that the main screen asks for.
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, TPLayerService.class), Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
        Intent intent = startIntent(context, System.getProperty("start", ""));
        ActivityController<? extends Activity> controller = launch(intent);
        // The default of 4 gives 40 steps of 100 ms.
        long seconds = Long.parseLong(System.getProperty("start.seconds", "4"));
        for (int i = 0; i < seconds * 10; i++) {
            // Sleeping lets work on real threads, such as network calls, progress, while idleFor
            // advances the paused main looper's clock by the same 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // One started intent is taken per step; if the app starts two within one step, the
            // second is launched on the next step.
            Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
            if (next != null) {
                // The earlier controller is simply dropped; only the most recently launched
                // activity is printed and drawn.
                controller = launch(next);
            }
        }
        Activity activity = controller.get();
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is still showing.
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            print(dialogRoot);
        }
        writePng(root, dialogRoot, System.getProperty("start.png", "target/start.png"));
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The intent needs an explicit component whose class is an Activity; otherwise asSubclass
        // throws ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The launcher intent, or the one that am-start arguments describe. */
    private static Intent startIntent(Context context, String args) {
        // An empty or blank -Dstart means the package's launcher intent.
        if (args.isBlank()) {
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        Intent intent = new Intent();
        // Tokens split on whitespace, so values cannot contain spaces. Each flag consumes the
        // tokens after it through ++i. For example, "-n
        // com.quanevan.qingshuo.ui.activity.MainActivity --ez flag true" sets that component and
        // the boolean extra flag=true. A flag missing its value throws
        // ArrayIndexOutOfBoundsException.
        String[] t = args.trim().split("\\s+");
        for (int i = 0; i < t.length; i++) {
            switch (t[i]) {
                // This ComponentName constructor takes the class name as given, so it must be
                // fully qualified.
                case "-n": intent.setComponent(new ComponentName(context, t[++i])); break;
                case "--es": intent.putExtra(t[++i], t[++i]); break;
                case "--ei": intent.putExtra(t[++i], Integer.parseInt(t[++i])); break;
                case "--el": intent.putExtra(t[++i], Long.parseLong(t[++i])); break;
                case "--ez": intent.putExtra(t[++i], Boolean.parseBoolean(t[++i])); break;
                default: throw new IllegalArgumentException("unknown argument " + t[i]);
            }
        }
        return intent;
    }

    private static void print(View view) {
        // Both GONE and INVISIBLE stop the walk, so no child of a hidden group is printed,
        // whatever its own visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their non-empty text is printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void writePng(View root, View dialogRoot, String path) throws Exception {
        // createBitmap throws on a width or height of 0, for example when a view has not been laid
        // out, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null) {
            // An alpha of 0x80 (128 of 255) dims the screen by about half before the dialog is
            // drawn on top.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centres the dialog. With a 1080x1920 root and a 900x600 dialog, the shift is (90,
            // 660).
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + path);
    }
}
