package com.tortelin.blt.view;

import com.tortelin.blt.model.LoginModel;

/**
 * Callbacks for login: the logged-in LoginModel on success, progress display and dismissal, and
 * errors.
 */
public interface ILoginView {
    void loginSuccess(LoginModel model);
    void onProgress(String msg);
    void onDismissProgress();
    void onErrorMsg(String msg);
}
