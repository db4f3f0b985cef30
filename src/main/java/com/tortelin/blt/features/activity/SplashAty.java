/*
 * Launch screen that picks the first destination. If GuideUtil.getHad is false it opens GuideAty.
 * Otherwise SplashPresenter attempts an automatic login and answers through one of three
 * callbacks: success and noneUserLogined lead to MainAty, and failure leads to LoginAty after a
 * toast. Every path finishes the splash.
 */
package com.tortelin.blt.features.activity;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.presenter.SplashPresenter;
import com.tortelin.blt.util.GuideUtil;
import com.tortelin.blt.view.ISplashView;

public class SplashAty extends BaseActivity implements ISplashView {

    private SplashPresenter presenter;

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEvent() {
        if (!GuideUtil.getHad(mContext)) {
            gotoNewAty(GuideAty.class);
            finish();
        } else {
            presenter = new SplashPresenter();
            presenter.attachView(this);
            presenter.login(mContext);
        }
    }

    @Override
    public void autoLoginSuccess(LoginModel loginModel) {
        gotoNewAty(MainAty.class);
        finish();
    }

    @Override
    public void autoLoginError() {
        showToast("自动登录失败");
        gotoNewAty(LoginAty.class);
        finish();
    }

    @Override
    public void noneUserLogined() {
        gotoNewAty(MainAty.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPushInterface's onResume and onPause calls are paired with the activity's own lifecycle
        // calls.
        JPushInterface.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null on the guide path, hence the check.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
