/*
 * Plays an audio address handed over in a start intent, running as a foreground service and
 * holding a timed partial wake lock during playback. onCreate registers the notification channel
 * and gets the shared VoicePlayer. Each onStartCommand that carries the audio_url extra acquires a
 * wake lock and passes the address to the player. Every start then promotes the service to the
 * foreground with a minimum-priority notification. onDestroy releases the player and any wake lock
 * still held.
 */
package cn.ixmevo.house.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import core.house.app.helper.voice.VoicePlayer;

import cn.ixmevo.house.R;

public class VoiceService extends Service {

    /**
     * The same id is used when creating the channel and when building the notification; on Android
     * O and later a notification is tied to its channel by this id.
     */
    private static final String CHANNEL_ID = "voice_channel";
    private static final int NOTIFICATION_ID = 1001;
    private VoicePlayer voicePlayer;
    /**
     * Extra key that callers put in the start intent to carry the address to play.
     */
    public static final String AUDIO_URL_EXTRA = "audio_url";
    /**
     * Only the most recent lock is kept, because each acquireWakeLock call replaces this
     * reference.
     */
    private PowerManager.WakeLock wakeLock;

    @SuppressLint("Wakelock")
    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU running while the screen may stay off, so playback can
        // continue in the background.
        this.wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "XJHouse::VoiceWakeLock"
        );
        this.wakeLock.acquire(60 * 1000L); // 1分钟超时，防止忘记释放
    }
    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("语音播报服务")
                .setContentText("正在后台处理消息通知")
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setPriority(Notification.PRIORITY_MIN)
                .build();
    }
    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this and rely on the
        // builder priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "语音服务",
                    NotificationManager.IMPORTANCE_MIN //设置为最小重要性级别
            );
            channel.setDescription("后台语音播报服务");
            channel.setSound(null, null); // 关键：禁用声音
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists with the same settings does nothing, so
            // calling this on every onCreate is harmless.
            manager.createNotificationChannel(channel);
        }
    }
    private void playAudio(String audioUrl) {
        if (voicePlayer != null) {
            voicePlayer.play(audioUrl);
        }
    }
    private void releaseWakeLock() {
        // After the one-minute timeout expires, isHeld is false, so the expired lock is skipped
        // rather than released a second time.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        voicePlayer = VoicePlayer.getInstance();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        releaseWakeLock();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts can deliver a null intent, and starts without the extra play
        // nothing; both cases only refresh the foreground notification.
        if (intent != null && intent.hasExtra(AUDIO_URL_EXTRA)) {
            String audioUrl = intent.getStringExtra(AUDIO_URL_EXTRA);
            acquireWakeLock();
            playAudio(audioUrl);
        }
        // Runs on every start, with or without audio, and always uses the same id, so the single
        // notification is updated rather than duplicated.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_STICKY;
    }
    /**
     * Returning null means clients cannot bind; the service is driven only through start intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 绑定式启动（可选）
        return null;
    }
}
