// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.http;

import com.duxl.baselib.R;
import com.duxl.baselib.utils.Utils;

/**
 * The reasons BaseHttpObserver maps thrown errors to.
 */
public enum HttpExceptionReasons implements HttpExceptionReason {
    UNKNOWN_ERROR(1000, R.string.http_exception_unknown_error_msg),
    CONNECT_ERROR(1001, R.string.http_exception_connect_error_msg),
    CONNECT_TIMEOUT(1002, R.string.http_exception_connect_timeout_msg),
    BAD_NETWORK(1003, R.string.http_exception_bad_network_msg),
    PARSE_ERROR(1004, R.string.http_exception_parse_error_msg);

    private final int mCode;
    private final int mMsgResId;

    HttpExceptionReasons(int code, int msgResId) {
        mCode = code;
        mMsgResId = msgResId;
    }

    @Override
    public int getCode() {
        return mCode;
    }

    @Override
    public String getMsg() {
        return Utils.getApp() == null ? name() : Utils.getApp().getString(mMsgResId);
    }
}
