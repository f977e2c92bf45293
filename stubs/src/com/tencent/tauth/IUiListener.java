// Stand-in for the QQ open SDK (Tencent) listener: receives the outcome of the stand-in's sign-in, profile and share calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
