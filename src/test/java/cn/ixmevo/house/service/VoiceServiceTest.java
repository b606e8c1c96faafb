/*
 * Starts VoiceService with Robolectric, checks its foreground notification and channel, and then
 * checks whether it plays a pushed audio url. start() registers a MediaPlayer create listener
 * before the service is built, so the field captures the player the service makes. It also idles
 * the main looper so that posted work has run before the checks.
 */
package cn.ixmevo.house.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Job 13: the voice service goes foreground and plays a pushed url. */
@RunWith(RobolectricTestRunner.class)
public class VoiceServiceTest {
    private ShadowMediaPlayer player;

    private ServiceController<VoiceService> start(Intent i) {
        ShadowMediaPlayer.setCreateListener((p, s) -> player = s);
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        var c = Robolectric.buildService(VoiceService.class, i).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        var s = shadowOf(c.get());
        assertEquals(1001, s.getLastForegroundNotificationId());
        assertEquals("语音播报服务", s.getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(c.get().getSystemService(NotificationManager.class).getNotificationChannel("voice_channel"));
        return c;
    }

    /** With audio_url: plays it under a wake lock; destroy releases both. */
    @Test
    public void playsUrlThenReleases() {
        String u = "http://localhost/a.mp3";
        // ShadowMediaPlayer must have media info for a data source before it accepts it; here the
        // media is 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(u), new ShadowMediaPlayer.MediaInfo(1000, 0));
        var c = start(new Intent().putExtra("audio_url", u));
        var lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals(DataSource.toDataSource(u), player.getDataSource());
        assertEquals(STARTED, player.getState());
        c.destroy();
        assertEquals(END, player.getState());
        assertFalse(lock.isHeld());
    }

    /** Without audio_url it only goes foreground. */
    @Test
    public void withoutUrlPlaysNothing() {
        start(new Intent());
        // JUnit makes a new test instance for each test, so this field stays null unless this
        // service created a player.
        assertNull(player);
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }
}
