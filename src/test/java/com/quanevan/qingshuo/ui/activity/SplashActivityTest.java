/*
 * Robolectric tests of the splash screen's first-install protocol dialog. Each test builds
 * SplashActivity through its full start, takes the latest dialog, which must be a showing
 * SplashDialog, and clicks accept or cancel in it. Accepting must write false to
 * "first_install_protocol", start MainActivity and finish the splash. Cancelling must finish it
 * with the flag still reading true and adTimer still null. An ApiStandIn is created before each
 * test and stopped after it.
 */
package com.quanevan.qingshuo.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.testing.ApiStandIn;
import com.quanevan.qingshuo.ui.dialog.SplashDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private SplashActivity start() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the check below fails early if the layout holding iv_content was not set.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.iv_content));
        return activity;
    }

    private static Dialog protocolDialog() {
        // getLatestDialog gives only the most recently created dialog, so any other dialog opened
        // after the protocol one makes the instanceof check fail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SplashDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void acceptingStoresTheFlagAndMovesOnToMain() throws Exception {
        SplashActivity activity = start();
        protocolDialog().findViewById(R.id.tv_accept).performClick();
        // The default of true is what an unwritten key reads as, so reading false proves the
        // accept click wrote the flag.
        assertFalse(SpUtils.getBoolean("first_install_protocol", true));
        Intent[] next = new Intent[1];
        // The start of the next screen can come after asynchronous work, so await polls.
        // getNextStartedActivity removes the intent it returns, so the array keeps it for the
        // checks below; a lambda may only capture effectively final locals.
        ApiStandIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectingFinishesWithoutStarting() {
        SplashActivity activity = start();
        protocolDialog().findViewById(R.id.tv_cancel).performClick();
        // ButterKnife takes the next click (in any test) only after its post runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // adTimer staying null shows that cancelling finished the screen before that timer was
        // ever created.
        assertNull(activity.adTimer);
        // Cancelling writes nothing, so the flag still reads its default of true.
        assertTrue(SpUtils.getBoolean("first_install_protocol", true));
    }
}
