package com.tortelin.blt.view;

import android.graphics.Bitmap;

/**
 * Callbacks for registration: the auth-code bitmap, the SMS code result, the countdown and its
 * end, the registration result, progress and errors.
 */
public interface IRegisterView {
    void onErrorMsg(String msg);
    void onSetAuthCode(Bitmap bitmap);
    void onSendSmsCodeSuccess();
    void onSendSmsCodeError(String msg);
    void onRegiserSuccess();
    void onRegiserError(String msg);
    void onProgress(String msg);
    void onTimeCount(String msg);
    void onTimeCountFinish();

}
