package com.quanevan.qingshuo.ui.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.testing.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens on the base classes: presenter lifecycle, event delivery, list binding. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void aScreenAttachesItsPresenterAndDetachesItOnDestroy() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertNotNull(activity.presenter);
        assertSame(activity, activity.presenter.mView);
        controller.pause().stop().destroy();
        assertNull(activity.presenter.mView);
    }

    @Test
    public void theMainScreenSelectsTheTabThatAnEventNamesAndAsksForLoginFirstForMessages() {
        bindPlayerService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventDispatcher.post(new Event<>("main_pager", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_discover).isSelected());
        assertFalse(activity.findViewById(R.id.btn_index).isSelected());

        EventDispatcher.post(new Event<>("main_pager", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_discover).isSelected());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The system's part: the player service that the main screen binds. */
    static void bindPlayerService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TPLayerService.class),
                Robolectric.setupService(TPLayerService.class).onBind(new Intent()));
    }

    @Test
    public void theCountryCodeScreenListsTheCallingCodes() {
        SelectCountryCodeActivity activity = Robolectric.buildActivity(SelectCountryCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        assertTrue(list.getAdapter().getItemCount() > 10);
    }
}
