// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): no speech engine here.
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
