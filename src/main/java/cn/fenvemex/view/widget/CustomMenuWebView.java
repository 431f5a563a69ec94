/*
 * WebView that can swap the text-selection action menu for a callback the caller supplies, and
 * that reads, selects or clears the page selection with JavaScript. startActionMode wraps the
 * system callback only while a custom one is set. getSelectedText strips the JSON quotes from the
 * script result and hands the string back through Dispatch.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.duxl.baselib.utils.Dispatch;
import com.duxl.baselib.widget.DataRunnable;

/**
 * 自定义弹出菜单等
 */
public class CustomMenuWebView extends WebView {


    public CustomMenuWebView(Context context) {
        super(context);
        init();
    }

    public CustomMenuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMenuWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * Null means the system's selection menu is used; once set, the next startActionMode uses it.
     */
    private ActionMode.Callback mActionModeCallback;

    public void setActionModeCallback(ActionMode.Callback actionModeCallback) {
        mActionModeCallback = actionModeCallback;
    }

    /**
     * The four menu callbacks go to the custom callback, but the content rectangle comes from the
     * system's callback, so the floating menu is placed where the system would put it for the
     * selection.
     */
    private ActionMode.Callback buildCustomCallback(ActionMode.Callback2 callback) {
        return new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return mActionModeCallback.onCreateActionMode(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return mActionModeCallback.onPrepareActionMode(mode, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return mActionModeCallback.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                mActionModeCallback.onDestroyActionMode(mode);
            }

            @Override
            public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                callback.onGetContentRect(mode, view, outRect);
            }
        };
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // 设置了自定义菜单回调时，用它替换系统的文字选中菜单
        if (mActionModeCallback != null) {
            // type is passed through unchanged, so the floating or primary menu mode the system
            // asked for is kept.
            return super.startActionMode(buildCustomCallback((ActionMode.Callback2) callback), type);
        } else {
            return super.startActionMode(callback, type);
        }
    }

    public void getSelectedText(DataRunnable<String> runnable) {
        String scriptStr = "javascript:window.getSelection().toString()";

        evaluateJavascript(scriptStr, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    // evaluateJavascript returns a JSON value, so the selection arrives in double
                    // quotes, and dropping the first and last characters turns "\"abc\"" into abc.
                    // JSON escapes such as \n stay as two characters; if the substring throws, the
                    // raw value is passed on.
                    s = s.substring(1, s.length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String value = s;
                // Posted with zero delay rather than calling the runnable inline; the value is
                // copied into the final local value so the lambda can capture it.
                Dispatch.I.postUIDelayed(() -> {
                    runnable.run(value);
                }, 0L);

            }
        });
    }

    public void selectAll() {
        // execCommand('selectAll') selects the whole document; with a null callback the result is
        // not read.
        String scriptStr = "javascript:window.document.execCommand('selectAll')";
        evaluateJavascript(scriptStr, null);
    }


    public void clearAllSelected() {
        // Removes every range from the page selection; the system action menu is not closed by
        // this call.
        String scriptStr = "javascript:window.getSelection().removeAllRanges()";
        evaluateJavascript(scriptStr, null);
    }


}
