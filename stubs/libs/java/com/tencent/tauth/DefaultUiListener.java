// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served by any registry): no QQ here, sharing reports an error.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
