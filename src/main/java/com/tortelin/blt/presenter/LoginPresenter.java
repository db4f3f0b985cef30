/*
 * Validates a phone number and password, then logs in with the MD5 of the password. On success it
 * stores the returned login data before telling the view. The checks run in order and only the
 * first failure is shown. Network errors and non-success return codes both dismiss the progress
 * indicator and show a message.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.ILoginView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public void login(final Context mContext, final String phone, final String pwd) {
        // Order matters: an empty phone is reported before a bad format, and the password is
        // checked only once the phone passes.
        if (StringUtil.isEmpty(phone)) {
            getMvpView().onErrorMsg("请输入");
        } else if (!StringUtil.isPhone(phone)) {
            getMvpView().onErrorMsg("手机号格式不正确");
        } else if (StringUtil.isEmpty(pwd)) {
            getMvpView().onErrorMsg("请输入密码");
        } else {
            getMvpView().onProgress("登录中");
            // Only the MD5 digest of the password is sent; the plain value goes no further than
            // this method.
            subscriber = ApiImp.get().login(phone, AESUtils.md5(pwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getMvpView().onDismissProgress();
                            getMvpView().onErrorMsg("登录失败");
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                                LoginModel loginModel = fromJson(model, LoginModel.class);
                                // The hash is set on the model before saveInfo, so the stored
                                // login data carries it alongside the server fields.
                                loginModel.setPwd(AESUtils.md5(pwd));
                                LoginUtil.saveInfo(mContext, loginModel);
                                getMvpView().loginSuccess(loginModel);
                            } else {
                                getMvpView().onDismissProgress();
                                getMvpView().onErrorMsg(model.getMsg());
                            }
                        }
                    });
        }
    }
}
