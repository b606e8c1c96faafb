/*
 * Drives WebViewActivity's four JavaScript bridges under Robolectric the way the page would. Each
 * test calls a bridge method with a message built by msg, then reads the latest answer for that
 * callback name through lastCall. setUp starts a fresh activity and takes each bridge object from
 * its web view's shadow by the name it is registered under. The device state a bridge depends on
 * (permissions, location fixes, files in public folders, map apps, an HTTP server) is set through
 * Robolectric shadows or MockWebServer before the call. The speech listener is driven by hand
 * through SpeechRecognizer.getRecognizer().
 */
package cn.ixmevo.house.web.jsInterface;

import static android.Manifest.permission.*;
import static android.os.Environment.*;
import static cn.ixmevo.house.ui.web.WebHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;

import cn.hutool.core.io.FileUtil;
import cn.ixmevo.house.ui.web.WebViewActivity;
import com.iflytek.cloud.*;
import d.r.a.a.b_2;
import java.io.File;
import java.lang.reflect.Field;
import okhttp3.mockwebserver.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** Jobs 7-10: WebViewActivity's location, media, voice and upload bridges. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BridgesTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system LocationManager, through which tests set the last known fix, switch a
     * provider off and push live updates.
     */
    ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService("location"));
    /**
     * Passed to lastCall to read the answers given on this activity.
     */
    WebViewActivity a;
    /**
     * The bridge objects exactly as registered on the web view, so calls here reach the same
     * instances the page would.
     */
    LocationInterface loc;
    MediaInterface media;
    VoiceInterface voice;
    UploadInterface up;

    @Before
    public void setUp() {
        // public folders in shared storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(getExternalStorageDirectory().toPath());
        // The web view, and so every bridge below, is read from this activity, so it must be
        // started first.
        a = start("http://localhost/");
        ShadowWebView w = shadowOf(WebViewActivity.getWebAgent(a).e());
        // A wrong name gives null and the cast still passes, so the test then fails only at its
        // first call on that bridge.
        loc = (LocationInterface) w.getJavascriptInterface("xj_location");
        media = (MediaInterface) w.getJavascriptInterface("xj_media");
        voice = (VoiceInterface) w.getJavascriptInterface("xj_voice");
        up = (UploadInterface) w.getJavascriptInterface("xj_upload");
    }

    /**
     * Checks that the latest answer for fn names fn as its callback and carries the expected
     * status, then returns its data object; getJSONObject throws when data is missing.
     */
    JSONObject data(String fn, int status) throws Exception {
        JSONObject c = lastCall(a, fn);
        assertEquals(fn, c.getJSONObject("callbackData").getString("callbackFunction"));
        assertEquals(status, c.getInt("status"));
        return c.getJSONObject("data");
    }

    /**
     * optString yields an empty string when data has no msg, so a missing message fails on the
     * compared text rather than with an exception.
     */
    String m(String fn, int status) throws Exception {
        return data(fn, status).optString("msg");
    }

    static Location fix(double lon, double lat) {
        Location l = new Location("gps");
        l.setLongitude(lon);
        l.setLatitude(lat);
        // The fix time grows with latitude, so a fix with a higher latitude reads as newer:
        // latitude 2 gives 4e9 ns, 4 gives 8e9 ns, 30.25 gives 60.5e9 ns.
        l.setElapsedRealtimeNanos((long) (lat * 2e9));
        return l;
    }

    static File file(String dir, String name, long time) {
        // The content written is the name itself, so tests that send a file's bytes can predict
        // them.
        File f = FileUtil.writeUtf8String(name, new File(getExternalStoragePublicDirectory(dir), name));
        // The modification time sets the picker's order, newest first.
        f.setLastModified(time);
        return f;
    }

    /** Job 7: navigation opens a map app at the place; without one it answers 400. */
    @Test
    public void goToNavigation() throws Exception {
        // Longitude comes first in the page's JSON, but the geo: URI checked below puts latitude
        // first.
        String place = "{\"longitude\":120.5,\"latitude\":30.25,\"address\":\"A\"}";
        loc.goToNavigation(msg("n", place));
        // No app is registered yet to handle a geo: view intent, so the bridge answers 400.
        assertEquals("未检测到手机地图软件", m("n", 400));
        ComponentName map = new ComponentName("m.a", "m.a.N");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // An activity with a VIEW filter for the geo scheme is enough for the package manager to
        // resolve the navigation intent.
        pm.addActivityIfNotPresent(map);
        pm.addIntentFilterForActivity(map, geo);
        loc.goToNavigation(msg("m", place));
        assertEquals("跳转成功", m("m", 200));
        // geo:30.25,120.5 is latitude 30.25, then longitude 120.5 from the place above; only the
        // prefix is checked, so anything the bridge appends after it passes.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("geo:30.25,120.5"));
    }

    /** Job 7: location answers with the current fix. */
    @Test
    public void location() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // The answer is built from the last known gps fix, so that fix must be set before location
        // is called.
        lm.setLastKnownLocation("gps", fix(120.5, 30.25));
        loc.location(msg("l", "{}"));
        JSONObject d = data("l", 200);
        assertEquals(120.5, d.getDouble("curLongitude"), 0);
        assertEquals(30.25, d.getDouble("curLatitude"), 0);
    }

    /** Job 7: startLocal passes each update to the page until stopLocal. */
    @Test
    public void startAndStopLocal() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        loc.startLocal(msg("s", "{}"));
        for (int i = 1; i <= 2; i++) {
            // Round 1 sends fix(1, 2) and expects latitude 2; round 2 sends fix(2, 4) and expects
            // 4, each read from the latest answer on s.
            lm.simulateLocation(fix(i, 2 * i));
            assertEquals(2 * i, data("s", 200).getDouble("curLatitude"), 0);
        }
        // stopLocal answers on its own callback name, t, not on s.
        loc.stopLocal(msg("t", "{}"));
        lm.simulateLocation(fix(3, 5));
        assertEquals("定位关闭成功", m("t", 200));
    }

    /** Job 8: chooseMedia answers with the device's images, newest first. */
    @Test
    public void chooseMedia() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        // b.jpg carries time 2000 and a.png carries 1000, so b.jpg must come first in beans.
        File old = file(DIRECTORY_PICTURES, "a.png", 1000), last = file(DIRECTORY_DCIM, "b.jpg", 2000);
        // mediaType 1 asks for images; multipleChoose true makes both files expected rather than
        // one.
        media.chooseMedia(msg("c", "{\"mediaType\":1,\"multipleChoose\":true}"));
        org.json.JSONArray beans = data("c", 200).getJSONArray("beans");
        assertEquals(last.getPath(), beans.getJSONObject(0).getString("imagePath"));
        assertEquals(old.getPath(), beans.getJSONObject(1).getString("imagePath"));
    }

    /** Job 8: a Base64 PNG is saved to the gallery; data that is no image answers 400. */
    @Test
    public void saveImageToGallery() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
        // img is a data URI with the image/png Base64 header in front of the data, and imgName
        // names the saved file.
        media.saveImageToGallery(msg("g", "{\"img\":\"data:image/png;base64," + png + "\",\"imgName\":\"x.png\"}"));
        assertTrue(data("g", 200).getBoolean("success"));
        // The image is expected under Pictures in external storage, under the name given by
        // imgName.
        File saved = new File(getExternalStorageDirectory(), DIRECTORY_PICTURES + "/x.png");
        // The class's NATIVE graphics mode makes BitmapFactory decode the real pixels, so the
        // width checked is the image's own, 1.
        assertEquals(1, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // This payload has no data: header and its bytes are no image, so it answers 400 with
        // success false.
        media.saveImageToGallery(msg("b", "{\"img\":\"bm8=\",\"imgName\":\"y.png\"}"));
        assertFalse(data("b", 400).getBoolean("success"));
    }

    /** Job 8: takePicture answers with the photo's content as Base64. */
    @Test
    public void takePicture() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The only file on the device, with its name as its content, is what the camera call is
        // expected to return.
        file(DIRECTORY_DCIM, "p.jpg", 1000);
        media.takePicture(msg("p", "{}"));
        // imageBase64 must be the Base64 of that file's bytes.
        assertEquals("cC5qcGc=", data("p", 200).getJSONArray("beans").getJSONObject(0).getString("imageBase64"));
    }

    /** Job 9: speech recognition passes volume, begin, and on the last result all texts in order. */
    @Test
    public void speechSynthesis() throws Exception {
        shadowOf(app).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
        voice.speechSynthesis(msg("v", "{}"));
        // The listener the bridge handed to startListening; the test fires its events as the
        // recognition service would.
        RecognizerListener l = SpeechRecognizer.getRecognizer().getListener();
        // A volume event answers at once with voiceType 0 and the same volume.
        l.onVolumeChanged(7, null);
        JSONObject d = data("v", 200);
        assertEquals(0, d.getInt("voiceType"));
        assertEquals(7, d.getInt("voiceVolume"));
        l.onBeginOfSpeech();
        assertEquals("开始语音识别", m("v", 200));
        // Two results with sn 1 and 2, the second marked last; the answer read afterwards carries
        // voiceType 2 and both words joined in order.
        l.onResult(new RecognizerResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"你好\"}]}]}"), false);
        l.onResult(new RecognizerResult("{\"sn\":2,\"ws\":[{\"cw\":[{\"w\":\"吗\"}]}]}"), true);
        d = data("v", 200);
        assertEquals(2, d.getInt("voiceType"));
        assertEquals("你好吗", d.getString("voiceContent"));
    }

    /** Job 9: recording passes the volume, on stop the file's bytes as Base64, and deletes the file. */
    @Test
    public void startAndStopVoice() throws Exception {
        shadowOf(app).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
        // startVoice answers first on r with voiceType 0.
        voice.startVoice(msg("r", "{}"));
        assertEquals(0, data("r", 200).getInt("voiceType"));
        // Reads the private field file from b_2.d() by reflection and writes fixed bytes to that
        // path; stopVoice must then answer with exactly those bytes and delete the file.
        Field f = b_2.class.getDeclaredField("file");
        f.setAccessible(true);
        // Any fixed bytes would do; they are compared after the Base64 round trip.
        byte[] amr = {'#', '!', 'A', 'M', 'R', '\n', (byte) 0x80, (byte) 0xFF, (byte) 0xC3, 0x3C};
        File rec = FileUtil.writeBytes(amr, (File) f.get(b_2.d()));
        voice.stopVoice(msg("x", "{}"));
        // The stop answer arrives on r, the callback given to startVoice, not on x.
        JSONObject d = data("r", 200);
        assertEquals(1, d.getInt("voiceType"));
        assertArrayEquals(amr, java.util.Base64.getDecoder().decode(d.getString("voiceContent")));
        assertFalse(rec.exists());
    }

    /**
     * Builds an upload message for a new file in Documents: fileName is the name, filePath is the
     * file's path (File.toString gives it), and uploadPath is the server's root URL; the file's
     * content is its name.
     */
    String upload(MockWebServer server, String name) {
        return msg("u", "{\"fileName\":\"" + name + "\",\"filePath\":\"" + file(DIRECTORY_DOCUMENTS, name, 0)
                + "\",\"uploadPath\":\"" + server.url("/") + "\"}");
    }

    /** Job 10: uploadFile posts the file as multipart part "file" and passes the server's body back; no app file. */
    @Test
    public void uploadFile() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // try-with-resources shuts the server down when the test ends.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"id\":1}"));
            up.uploadFile(upload(server, "u.txt"));
            RecordedRequest r = server.takeRequest();
            // The (?s) flag lets .* cross line breaks; the part body after the blank CRLF line
            // must be the file's content, u.txt.
            assertTrue(r.getHeader("Content-Type").startsWith("multipart/form-data"));
            assertTrue(r.getBody().readUtf8().matches("(?s).*name=\"file\"; filename=\"u.txt\".*\r\n\r\nu.txt\r\n.*"));
            // The server's body comes back unparsed, as the bean string.
            assertEquals("{\"id\":1}", data("u", 200).getString("bean"));
            // A file in the app's private files folder, outside shared storage.
            File own = FileUtil.writeUtf8String("k", new File(app.getFilesDir(), "k"));
            up.uploadFile(msg("o", "{\"filePath\":\"" + own + "\",\"uploadPath\":\"" + server.url("/") + "\"}"));
            assertEquals("仅可上传存储中的文件", m("o", 400));
            // The rejected call made no request, so the count stays at one, from the first upload.
            assertEquals(1, server.getRequestCount());
        }
    }

    /** Failures: location off, nothing to pick, a speech error, a server error. */
    @Test
    public void failures() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO);
        // With the gps provider off, location answers 400 even though the permission is granted.
        lm.setProviderEnabled("gps", false);
        loc.location(msg("l", "{}"));
        assertEquals("定位服务未开启", m("l", 400));
        // This test writes no media files, so the picker finds nothing and cancels.
        media.chooseMedia(msg("c", "{\"mediaType\":1}"));
        assertEquals("取消选择", m("c", 400));
        voice.speechSynthesis(msg("v", "{}"));
        // The error's description becomes msg.
        SpeechRecognizer.getRecognizer().getListener().onError(new SpeechError("timeout"));
        assertEquals("timeout", m("v", 400));
        try (MockWebServer server = new MockWebServer()) {
            // A 500 reply gives the page 400, with msg made of the status code and MockWebServer's
            // reason phrase.
            server.enqueue(new MockResponse().setResponseCode(500));
            up.uploadFile(upload(server, "u"));
            assertEquals("500 Server Error", m("u", 400));
        }
    }

    /** Without permissions each bridge answers 400 naming the missing one. */
    @Test
    public void denied() throws Exception {
        // No permission is granted here and most payloads are empty, so each answer must come from
        // the permission check before any field is read.
        String gps = "未授权定位权限", disk = "未授权存储权限", mic = "未授权麦克风权限";
        loc.location(msg("l", "{}"));
        assertEquals(gps, m("l", 400));
        loc.startLocal(msg("s", "{}"));
        assertEquals(gps, m("s", 400));
        media.chooseMedia(msg("c", "{}"));
        assertEquals(disk, m("c", 400));
        media.saveImageToGallery(msg("g", "{}"));
        assertEquals(disk, m("g", 400));
        media.takePicture(msg("p", "{}"));
        assertEquals(disk, m("p", 400));
        voice.speechSynthesis(msg("v", "{}"));
        assertEquals(mic, m("v", 400));
        voice.startVoice(msg("r", "{}"));
        assertEquals(mic, m("r", 400));
        up.uploadFile(msg("u", "{}"));
        assertEquals(disk, m("u", 400));
    }
}
