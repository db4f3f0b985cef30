package com.tortelin.blt.view;

/**
 * Callbacks for the password-reset flow: the SMS code result, the countdown text and its end, the
 * reset result and progress.
 */
public interface IForgetPwdView {
    void onErrorMsg(String msg);
    void onSendSmsCodeSuccess();
    void onSendSmsCodeError(String msg);
    void onResetSuccess();
    void onResetError(String msg);
    void onProgress(String msg);
    void onTimeCount(String msg);
    void onTimeCountFinish();
}
