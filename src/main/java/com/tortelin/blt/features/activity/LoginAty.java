/*
 * Login screen: getViewId supplies the layout, and initEvent creates a LoginPresenter and attaches
 * this activity as its view, so the presenter reports errors, progress and success back through
 * the ILoginView callbacks. The login button passes the phone and password text to the presenter.
 * The other buttons open the forgot-password or register screens or close this one.
 */
package com.tortelin.blt.features.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.presenter.LoginPresenter;
import com.tortelin.blt.view.ILoginView;
import com.tortelin.blt.widget.BltEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 登录页面
 */

public class LoginAty extends BaseActivity implements ILoginView {
    /**
     * Event action code posted on EventBus after a successful login; MyAccountAty posts the same
     * code on logout.
     */
    public static final int LOGIN_ACTION = 137;
    private LoginPresenter presenter;
    @BindView(value = R.id.edit_phone)BltEditText mEditPhone;
    @BindView(value = R.id.edit_pwd)BltEditText mEditPwd;

    //去找回密码
    @OnClick(value = R.id.forget_pwd)void forgetPwd(){
        gotoNewAty(ForgetPwdAty.class);
    }

    //关闭登录页面
    @OnClick(value = R.id.back_to_home)void toHome(){
        finish();
    }

    //去注册
    @OnClick(value = R.id.register)void register(){
        gotoNewAty(RegisterAty.class);
    }

    //登录
    @OnClick(value = R.id.btn_login) void login(){
        presenter.login(mContext,mEditPhone.getText(),mEditPwd.getText());
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEvent() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
        showTitle(R.string.login);
    }

    @Override
    public void onErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void onDismissProgress() {
        dissmisProgressDialog();
    }

    @Override
    public void loginSuccess(LoginModel model) {
        showToast("登录成功");
        gotoNewAty(MainAty.class);
        // The event is posted before finish, while MainAty is being started.
        EventBus.getDefault().post(new Event(LOGIN_ACTION,""));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null until initEvent runs, so the detach is guarded.
        if(presenter != null){
            presenter.detachView();
        }
    }
}
