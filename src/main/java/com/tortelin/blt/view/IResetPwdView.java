package com.tortelin.blt.view;

/**
 * Callbacks for resetting a password: success, progress display and dismissal, and errors.
 */
public interface IResetPwdView {
    void resetPwdSuccess();
    void onProgress(String msg);
    void onDismissProgress();
    void onErrorMsg(String msg);
}
