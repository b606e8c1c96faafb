// Stand-in for d.r.a.a.b_2, an obfuscated audio recorder singleton (d() instance, o volume listener, n file listener,
// r start, s stop): records the microphone with the platform MediaRecorder (AMR) into a temp file, reports the
// peak amplitude to the volume listener every 100 ms, and on stop hands the file to the file listener.
package d.r.a.a;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();
    private VolumeListener volumeListener;
    private FileListener fileListener;
    private MediaRecorder recorder;
    private File file;

    public static b_2 d() {
        return INSTANCE;
    }

    public void o(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    public void n(FileListener fileListener) {
        this.fileListener = fileListener;
    }

    public void r() {
        try {
            file = File.createTempFile("voice", ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        recorder.start();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recorder != null) {
                    volumeListener.onVolume(recorder.getMaxAmplitude());
                    handler.postDelayed(this, 100);
                }
            }
        });
    }

    public void s() {
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        fileListener.onFile(file);
    }

    public interface VolumeListener {
        void onVolume(int volume);
    }

    public interface FileListener {
        void onFile(File file);
    }
}
