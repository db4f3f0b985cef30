/*
 * Plain stand-in for the QQ open SDK's com.tencent.tauth.IUiListener, which no registry here serves.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
