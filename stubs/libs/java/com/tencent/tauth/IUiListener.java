// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served by any registry): no QQ here, sharing reports an error.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
