// Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect): only the members this app calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
