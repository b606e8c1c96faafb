package core.house.app.helper.voice;

import android.media.MediaPlayer;

import java.io.IOException;

public class VoicePlayer {
    private static VoicePlayer instance;
    private MediaPlayer player;

    public static VoicePlayer getInstance() {
        if (instance == null) instance = new VoicePlayer();
        return instance;
    }

    public void play(String url) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            release();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
