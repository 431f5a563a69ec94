// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): no speech engine here.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String RESULT_TYPE = "result_type";
}
