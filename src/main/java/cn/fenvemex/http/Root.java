/*
 * Wraps a response whose status and message may arrive under several field names, and reduces them
 * to the success flag, integer code and message that BaseRoot asks for.
 */
package cn.fenvemex.http;

import android.text.TextUtils;

import com.duxl.baselib.http.BaseRoot;
import com.duxl.baselib.utils.EmptyUtils;

/**
 * 数据封装类
 *
 * @param <T> 泛型
 */
public class Root<T> implements BaseRoot {

    public String msg;
    public String message;
    public T data;
    public String code;
    public String state;
    public String stat;
    public T result;
    public boolean success;

    @Override
    public int getCode() {
        // Success is checked first, so state "200" yields 0 even when code is "E00401"; otherwise
        // E00401 or E00007 give -10, E00001, E40000 or E50000 give -500, and any other code, null
        // included, gives 500.
        if (isSuccess()) {
            return 0;
        }
        if (TextUtils.equals("E00401", this.code) ||
                TextUtils.equals("E00007", this.code)) {
            return -10;
        }
        if (TextUtils.equals("E00001", this.code)
                || TextUtils.equals("E40000", this.code)
                || TextUtils.equals("E50000", this.code)) {
            return -500;
        }
        return 500;
    }

    @Override
    public String getMsg() {
        // Falls back to message when msg is null or empty; the result can still be null.
        if (EmptyUtils.isNotEmpty(msg)) {
            return msg;
        }
        return message;
    }

    @Override
    public boolean isSuccess() {
        return TextUtils.equals(code, "0")
                || TextUtils.equals(code, "200")
                || TextUtils.equals(state, "200")
                || "ok".equalsIgnoreCase(stat);
    }

}
