/*
 * Shared error logic for the HTTP observers. getHttpExceptionReason turns a failed HTTP response
 * whose error body is a JSON envelope into an HttpExceptionReason carrying the server's code and
 * message. When the reason is null, the observers fall back to their base class. isProcess handles
 * code -10 on the page behind a LifecycleProvider: it toasts, logs out, clears the user info and
 * opens LoginActivity. It returns true so the caller skips its usual error display, and returns
 * false for every other code.
 */
package cn.fenvemex.http.observer;

import android.annotation.SuppressLint;
import android.content.Intent;

import cn.fenvemex.http.Root;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.BaseFragment;

import com.duxl.baselib.http.HttpExceptionReason;
import com.duxl.baselib.http.HttpExceptionReasons;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ToastUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle4.LifecycleProvider;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

public class ErrorProxy<T> {

    /**
     * Returns null unless t is an HttpException with a response and an error body. Null is also
     * returned when the body is empty, when it lacks any of the keys success, message, requestPath
     * and code, or when reading or parsing throws.
     */
    public static HttpExceptionReason getHttpExceptionReason(Throwable t) {
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            if (EmptyUtils.isNotNull(e.response()) && EmptyUtils.isNotNull(e.response().errorBody())) {
                ResponseBody body = e.response().errorBody();
                try {
                    // string() reads the OkHttp body stream, which can be read only once, so this
                    // is the one read of the error body.
                    String message = body.string();
                    if (EmptyUtils.isNull(message)) return null;
                    JSONObject jsonObject = new JSONObject(message);
                    // All four keys must be present before the body is treated as the server's
                    // Root envelope. For example,
                    // {"success":false,"message":"x","requestPath":"/p","code":-10} gives a reason
                    // with code -10, while a plain HTML error page fails JSON parsing and falls
                    // through to null.
                    if (jsonObject.has("success") &&
                            jsonObject.has("message") &&
                            jsonObject.has("requestPath") &&
                            jsonObject.has("code")
                    ) {
                        // Gson builds a raw Root from the same text. The returned reason reads
                        // code and msg from that Root each time it is asked.
                        Root<Object> root = new Gson().fromJson(message, Root.class);
                        return new HttpExceptionReason() {
                            @Override
                            public int getCode() {
                                return root.getCode();
                            }

                            @Override
                            public String getMsg() {
                                return root.getMsg();
                            }
                        };
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public boolean isProcess(LifecycleProvider instance, int code, String msg, T model) {

        HttpExceptionReasons.CONNECT_ERROR.getCode();

        if (code == -10) {
            //token loss
            ToastUtils.show(msg);
            // The user is logged out first, then the shared view model's user info is set to null,
            // and only then is the login screen started.
            if (instance != null) {
                if (instance instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) instance;

                    UserUtils.logout(activity);
                    activity.getMainViewModel().changeUserInfo(null);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else if (instance instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) instance;

                    // requireContext throws IllegalStateException if the fragment is not attached
                    // at this point.
                    UserUtils.logout(fragment.requireContext());
                    fragment.getMainViewModel().changeUserInfo(null);
                    Intent intent = new Intent(fragment.requireContext(), LoginActivity.class);
                    fragment.requireContext().startActivity(intent);
                }
            }

            return true;
        }
        return false;
    }

}
