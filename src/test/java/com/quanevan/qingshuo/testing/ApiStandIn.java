package com.quanevan.qingshuo.testing;

import android.os.Looper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;

import app.network.ApiManager;
import stubs.api.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in on a folder of answers and points the app's base URLs at it through
 * the setting, as the README's start does; waits for the app's background work.
 */
public final class ApiStandIn {

    public final ApiStubServer server;
    public final Path data;

    public ApiStandIn(String... files) throws Exception {
        data = Files.createTempDirectory("api");
        server = ApiStubServer.start(data, 0);
        System.setProperty("qingshuo.api", server.baseUrl());
        for (int i = 0; i < files.length; i += 2) {
            answer(files[i], files[i + 1]);
        }
        // The app builds its Retrofit services once per process; rebuild them on this host. The
        // proxies go after the new Retrofits stand, so a request still running from an earlier
        // test can't make one on that test's stopped host between the two.
        ApiManager.mainRetrofit = null;
        ApiManager.init();
        ApiManager.videoService = null;
        ApiManager.albumService = null;
        ApiManager.mediaService = null;
        ApiManager.radioService = null;
        ApiManager.mainService = null;
        ApiManager.topicService = null;
        // HttpUtils, which the pour list and payment presenters ask through, builds its Retrofit once too.
        clear("retrofit");
        HttpUtils.init();
        for (String name : new String[]{"api", "apiCompat", "API_LOGIN", "API_COURSE"}) {
            clear(name);
        }
        // EventBus's default instance outlives a test, and the screens that an earlier test left open
        // stay registered on it; each test gets a new one, so that those screens take none of its events
        // (an old payment screen took a later test's order and asked its balance on that test's host).
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static void clear(String httpUtilsField) throws Exception {
        Field field = HttpUtils.class.getDeclaredField(httpUtilsField);
        field.setAccessible(true);
        field.set(null, null);
    }

    public void answer(String file, String json) throws Exception {
        Files.writeString(data.resolve(file), json.replace("$BASE", server.baseUrl()));
    }

    /** Lets the screens' last answers land, stops the server and signs the test's user out. */
    public void stop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        server.stop();
        System.clearProperty("qingshuo.api");
        App.user = null;
        App.token = null;
        App.headToken = "";
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds (a slow machine's first answers). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
