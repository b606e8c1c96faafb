// Stand-in for com.iflytek.cloud.RecognizerResult (iFlytek cloud speech): one result JSON of the service.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
