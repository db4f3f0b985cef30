package com.tortelin.blt.view;

import com.tortelin.blt.model.LoginModel;

/**
 * Callbacks for the splash screen: no saved user, or an automatic login that succeeds with a
 * LoginModel or fails.
 */
public interface ISplashView {
    void noneUserLogined();
    void autoLoginSuccess(LoginModel loginModel);
    void autoLoginError();

}
