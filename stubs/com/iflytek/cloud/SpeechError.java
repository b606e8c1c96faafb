// Stand-in for com.iflytek.cloud.SpeechError (iFlytek cloud speech): an error of the service.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
