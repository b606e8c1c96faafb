/*
 * Runs SplashActivity's front-end update against a MockWebServer and checks the files it leaves
 * under the app's files dir. It expects the bundled zip copied to vueZip and unpacked under
 * vue/<version>, a BSDIFF40 patch merged into a new version, old files removed and the version
 * saved in preferences. start() launches the splash screen and returns the one page it opens, and
 * update() queues a version answer and builds the matching patch. The last test drives
 * OkGoUpdateHttpUtil directly and records its callbacks in got.
 */
package cn.ixmevo.house.update;

import static android.os.Looper.getMainLooper;
import static cn.ixmevo.house.app.AppStartTest.nextStarted;
import static cn.hutool.core.io.FileUtil.readUtf8String;
import static java.util.concurrent.locks.LockSupport.parkNanos;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Application;
import android.content.Intent;

import cn.ixmevo.house.ui.splash.SplashActivity;
import cn.ixmevo.house.ui.web.WebViewActivity;
import com.vector.update_app.HttpManager;
import core.common.base.support.net.NetworkConfig;
import core.common.base.support.utils.storage.FileManager;
import core.common.base.support.utils.storage.PreferenceUtil;
import io.sigpipe.jbsdiff.Diff;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2, 3, 17: the splash screen installs and patches the bundled front end through the update client. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last test's callback log, in call order.
     */
    private final List<String> got = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        NetworkConfig.updateUrl = server.url("/version").toString();
        // Granted up front so the splash screen goes straight to the update check.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private File file(String path) {
        return new File(app.getFilesDir(), path);
    }

    private String url(String version) {
        // Compared literally with the url extra the app starts the page with.
        return "file:///" + file("vue/" + version + "/index.html");
    }

    /** Starts the app and returns the page it opens, checking that it opens only one. */
    private String start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent web = nextStarted();
        // A second idle lets any late start show up, which the next line rules out.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    private void await(BooleanSupplier done) {
        // The same 500 × 10 ms polling as nextStarted, for callbacks that arrive on okhttp's
        // thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            parkNanos(10_000_000);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Server answers 0.0.78 and serves a BSDIFF40 patch from the bundled zip to one whose index.html is "v78". */
    private byte[] update() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream(), patch = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("index.html"));
            z.write("v78".getBytes());
        }
        // The patch is a diff from the bundled asset to the new zip, so the app must apply it to
        // its copy of 0.0.77.zip to get the new zip.
        Diff.diff(app.getAssets().open("vue/0.0.77.zip").readAllBytes(), zip.toByteArray(), patch);
        // Only the version answer is queued here; the caller queues the patch body or an error as
        // the next answer, because requests are served in order.
        server.enqueue(new MockResponse().setBody("{\"versionCode\":\"0.0.78\",\"fileUrl\":\"" + server.url("/p") + "\"}"));
        return patch.toByteArray();
    }

    @Test
    public void firstStartInstallsBundledVersionSecondSkipsCopy() throws Exception {
        PreferenceUtil.put("device_id", "d1");
        // One empty version answer for each of the two starts.
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals(url("0.0.77"), start());
        // The first start copies the asset byte for byte into vueZip before unpacking it.
        assertArrayEquals(app.getAssets().open("vue/0.0.77.zip").readAllBytes(),
                Files.readAllBytes(file("vueZip/0.0.77.zip").toPath()));
        assertTrue(file("vue/0.0.77/index.html").length() > 0);
        assertEquals("0.0.77", PreferenceUtil.get("vue_version", null));
        HttpUrl asked = server.takeRequest().getRequestUrl();
        // The check sends the installed version and the stored device id as query parameters.
        assertEquals("0.0.77 d1", asked.queryParameter("version") + " " + asked.queryParameter("device_id"));
        // With the copied zip gone, the second start can only open 0.0.77 from the unpacked files,
        // and it must not copy the asset again.
        FileManager.deleteDir(file("vueZip").getPath());
        assertEquals(url("0.0.77"), start());
        assertFalse(file("vueZip").exists());
    }

    @Test
    public void newVersionIsPatchedInstalledAndOpenedOnce() throws Exception {
        // The queue now holds the 0.0.78 answer followed by the patch body served at /p.
        server.enqueue(new MockResponse().setBody(new Buffer().write(update())));
        assertEquals(url("0.0.78"), start());
        assertEquals("v78", readUtf8String(file("vue/0.0.78/index.html")));
        assertTrue(file("vueZip/0.0.78.zip").exists());
        // After the merge, the old zip, the old unpacked version and the downloaded patch file are
        // all removed.
        for (String gone : new String[] {"vueZip/0.0.77.zip", "vue/0.0.77", "vueZip/0.0.77-0.0.78.patch"}) {
            assertFalse(gone, file(gone).exists());
        }
        assertEquals("0.0.78", PreferenceUtil.get("vue_version", null));
    }

    @Test
    public void updateErrorsAreReported() throws Exception {
        byte[] patch = update();
        // The version answer from update() comes first, and then the patch download fails with
        // 404.
        server.enqueue(new MockResponse().setResponseCode(404));
        assertEquals(url("0.0.77"), start());
        // A failed update leaves 0.0.77 opened and shows a toast, whose literal text is checked.
        assertEquals("异常", getTextOfLatestToast());
        update();
        // A patch 20 bytes short downloads fine but cannot be merged, which gives its own toast.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Arrays.copyOf(patch, patch.length - 20))));
        assertEquals(url("0.0.77"), start());
        assertEquals("文件合成失败", getTextOfLatestToast());
        // No version answer is queued this time, so the version check itself gets the 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(url("0.0.77"), start());
        assertEquals("异常", getTextOfLatestToast());
    }

    @Test
    public void okGoClientReachesServerAndReportsBack() throws Exception {
        class Rec implements HttpManager.Callback, HttpManager.FileCallback {
            public void onResponse(String result) { got.add(result); }
            public void onError(String error) { got.add("E"); }
            public void onProgress(float progress, long total) { got.add(progress + "/" + total); }
            public void onBefore() { got.add("before"); }
            public void onResponse(File file) { got.add(readUtf8String(file)); }
        }
        OkGoUpdateHttpUtil http = new OkGoUpdateHttpUtil();
        Map<String, String> params = Map.of("a", "1");
        String url = server.url("/x").toString();
        // The four answers are used in order: the GET, the POST, a failing POST and the download.
        server.enqueue(new MockResponse().setBody("g"));
        server.enqueue(new MockResponse().setBody("p"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("file"));
        http.asyncGet(url, params, new Rec());
        await(() -> got.size() == 1);
        assertEquals("/x?a=1", server.takeRequest().getPath());
        http.asyncPost(url, params, new Rec());
        await(() -> got.size() == 2);
        RecordedRequest post = server.takeRequest();
        // Params go in the query for GET and in a form body for POST.
        assertEquals("POST a=1", post.getMethod() + " " + post.getBody().readUtf8());
        http.asyncPost(url, params, new Rec());
        await(() -> got.size() == 3);
        // Downloading the 4-byte body "file" reports onBefore, one progress of 1.0 of 4 bytes, and
        // then the file, which is read back as text.
        http.download(url, app.getCacheDir().getPath(), "f", new Rec());
        await(() -> got.contains("file"));
        assertEquals(Arrays.asList("g", "p", "E", "before", "1.0/4", "file"), got);
    }
}
