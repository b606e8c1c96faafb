/*
 * Drives SplashActivity against a MockWebServer that stands in for the update endpoint and follows
 * the app to the WebViewActivity it opens. Other tests share nextStarted. It alternates idling the
 * main looper with short sleeps, because the version answer comes back on okhttp's thread and only
 * then posts work to the main thread. The second test turns on the install-sources permission
 * between resumes to check that the start waits for it and runs only once.
 */
package cn.ixmevo.house.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.activity.ActivityStack;
import app.activity.ActivityStackTest;
import cn.ixmevo.house.ui.splash.SplashActivity;
import cn.ixmevo.house.ui.web.WebViewActivity;
import core.common.base.support.net.NetworkConfig;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the app starts from its launcher activity and goes on to the bundled web page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Idles the main looper until the app starts an activity (HTTP answers arrive from okhttp's thread). */
    public static Intent nextStarted() {
        // 500 tries with 10 ms parks give about 5 s before the method returns null.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            LockSupport.parkNanos(10_000_000);
        }
        return null;
    }

    @Test
    public void launcherStartsAppAndOpensBundledPage() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            // The app reads this static field for its version check; pointing it at the mock
            // server keeps the test off the network.
            NetworkConfig.updateUrl = server.url("/version").toString();
            // Without this, the splash screen opens the unknown-sources settings instead of
            // checking for updates, as the second test shows.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);

            ActivityStack stack = ActivityStackTest.fresh();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
            assertSame(splash, stack.getActivity(SplashActivity.class.getName()));
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // With an empty JSON answer, the bundled version 0.0.77 is opened, and that version is
            // also sent as a query parameter.
            assertTrue(web.getStringExtra("url").endsWith("/vue/0.0.77/index.html"));
            assertTrue(server.takeRequest().getPath().contains("version=0.0.77"));
        }
    }

    /** Install permission refused: settings opened, no update check; allowed there -> the start goes on once. */
    @Test
    public void startGoesOnOnceInstallPermissionIsAllowed() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            // Two answers are queued so that a second update check, if one happened, would get an
            // answer and show up as a request.
            server.enqueue(new MockResponse().setBody("{}"));
            NetworkConfig.updateUrl = server.url("/version").toString();
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStarted().getAction());
            assertEquals(0, server.getRequestCount());

            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            // Pausing and resuming is how the test comes back from the settings screen; the resume
            // runs the permission check again.
            splash.pause().resume();
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("/vue/0.0.77/index.html"));
            splash.pause().resume();
            server.takeRequest();
            // The first request is taken; a second one within a second would mean the start had
            // run twice.
            assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        }
    }
}
