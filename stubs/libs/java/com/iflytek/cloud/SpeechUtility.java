// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): no speech engine here.
package com.iflytek.cloud;

import android.content.Context;

/** Keeps the parameters it is created with; there is nothing to initialise. */
public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public String getParams() {
        return params;
    }
}
