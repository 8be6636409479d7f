package com.calvetix.adomonline;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSessionService;

import com.calvetix.adomonline.player.service.MediaPodcastService;
import com.calvetix.adomonline.player.service.MediaRadioService;
import com.calvetix.adomonline.view.mainActivity.MainActivity;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Does the host's part for the tests: the stand-in backend on a free loopback port, the media
 * services made bindable as the system would, and MainActivity started as the launcher does.
 */
public final class AppTestSupport {
    private static final List<ServiceController<? extends MediaSessionService>> services = new ArrayList<>();
    private static StubServer server;

    private AppTestSupport() {
    }

    /** Starts a fresh stand-in server over stubs/data and points the app at it. */
    public static StubServer startServer() {
        server = StubServer.start(Paths.get("stubs/data"), 0);
        System.setProperty("adom.server", server.url());
        return server;
    }

    public static void bindMediaServices() {
        bind(MediaPodcastService.class);
        bind(MediaRadioService.class);
    }

    private static void bind(Class<? extends MediaSessionService> type) {
        ServiceController<? extends MediaSessionService> controller = Robolectric.buildService(type).create();
        ComponentName component = new ComponentName(RuntimeEnvironment.getApplication(), type);
        IBinder binder = controller.get().onBind(new Intent(MediaLibraryService.SERVICE_INTERFACE));
        // Keyed by intent: a binding by component alone would answer every service with the last one.
        for (String action : new String[] {MediaSessionService.SERVICE_INTERFACE, MediaLibraryService.SERVICE_INTERFACE}) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(action).setComponent(component), component, binder);
        }
        services.add(controller);
    }

    /** Launches MainActivity with the services bound and waits until both browsers connect. */
    public static ActivityController<MainActivity> startMain(Intent intent) {
        bindMediaServices();
        // Android creates the Facebook SDK's init provider at start; Robolectric only on a query.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.calvetix.adomonline.FacebookInitProvider");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idleUntil(() -> controller.get().getMediaBrowserListenableFuture().isDone()
                && controller.get().getMediaBrowserRadioListenableFuture().isDone());
        return controller;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like idleUntil, but lets 20 ms of frames and delayed work run between looks. */
    public static void waitFor(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Releases the media sessions and stops the server; call it after each test. */
    public static void tearDown() {
        for (ServiceController<? extends MediaSessionService> controller : services) {
            controller.destroy();
        }
        services.clear();
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("adom.server");
    }
}
