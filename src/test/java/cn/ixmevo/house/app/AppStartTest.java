package cn.ixmevo.house.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.activity.ActivityStack;
import cn.ixmevo.house.ui.splash.SplashActivity;
import cn.ixmevo.house.ui.web.WebViewActivity;
import core.common.base.support.net.NetworkConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the app starts from its launcher activity and goes on to the bundled web page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Idles the main looper until the app starts an activity (HTTP answers arrive from okhttp's thread). */
    public static Intent nextStarted() {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            try { Thread.sleep(10); } catch (InterruptedException e) { return null; }
        }
        return null;
    }

    @Test
    public void launcherStartsAppAndOpensBundledPage() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            NetworkConfig.updateUrl = server.url("/version").toString();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
            assertSame(splash, ActivityStack.getInstance().getActivity(SplashActivity.class.getName()));
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("/vue/0.0.77/index.html"));
            assertTrue(server.takeRequest().getPath().contains("version=0.0.77"));
        }
    }
}
