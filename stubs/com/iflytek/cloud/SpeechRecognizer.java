// Stand-in for com.iflytek.cloud.SpeechRecognizer (iFlytek cloud speech recognition): there is no service here;
// startListening only keeps the listener, and whatever stands for the service (a test) delivers volume, results
// and errors to it through getRecognizer().getListener().
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    private static SpeechRecognizer recognizer;
    private RecognizerListener listener;

    /**
     * initListener is never called in this stub, while the iFlytek SDK reports the engine's init
     * result to it.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        recognizer = new SpeechRecognizer();
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    // Parameters tune the cloud service only
    public void setParameter(String key, String value) {
    }

    public void startListening(RecognizerListener listener) {
        this.listener = listener;
    }

    public RecognizerListener getListener() {
        return listener;
    }

    public void cancel() {
        listener = null;
    }

    public void destroy() {
        recognizer = null;
    }
}
