/*
 * Drives the registration screen: a locally drawn image captcha, an SMS code request, field
 * validation, the register call and a 60-second resend countdown. setAuthCode supplies mImgCode,
 * and both sendSmsCode and register compare the typed image code against it. sendSmsCode keeps the
 * SmsModel from a successful reply. register checks the typed SMS code against that model locally,
 * then sends the user name, phone, md5 of the password and QQ number. TimeCount reports the
 * remaining seconds to the view and is started and cancelled through startTimeCount and
 * stopTimeCount.
 */
package com.tortelin.blt.presenter;

import android.graphics.Bitmap;
import android.os.CountDownTimer;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.SmsModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IRegisterView;
import com.tortelin.blt.widget.AuthCodeImage;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    /**
     * Code read from AuthCodeImage by the last setAuthCode call; null until setAuthCode has run.
     */
    private String mImgCode;
    /**
     * Defaults to true, so registration is allowed unless the view reports the agreement checkbox
     * as cleared.
     */
    private boolean isAgree = true;
    /**
     * Set only by a successful sendSmsCode; register refuses to continue while it is null or holds
     * no code.
     */
    private SmsModel smsModel;
    private TimeCount mTimeCount;

    /**
     * 设置图形验证码
     */
    public void setAuthCode() {
        // createBitmap runs first and getCode is read right after it from the same instance.
        Bitmap bitmap = AuthCodeImage.getInstance().createBitmap();
        mImgCode = AuthCodeImage.getInstance().getCode();
        getMvpView().onSetAuthCode(bitmap);
    }

    /**
     * 是否同意用户协议
     */
    public void setIsAgreeStatement(boolean isChecked) {
        this.isAgree = isChecked;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone, String imgCode) {
        if (StringUtil.isEmpty(phone)) {
            getMvpView().onErrorMsg("手机号不能为空");
        } else if (!StringUtil.isPhone(phone)) {
            getMvpView().onErrorMsg("手机号格式不正确");
        } else if (StringUtil.isEmpty(imgCode)) {
            getMvpView().onErrorMsg("请输入图形验证码");
        } else if (!StringUtil.isAuthCodeSame(imgCode, mImgCode)) {
            getMvpView().onErrorMsg("图形验证码不正确");
        } else {
            getMvpView().onProgress("验证码发送中");
            subscriber = ApiImp.get()
                    .sendSms(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors are reduced to a fixed retry message instead of
                            // being passed to showThrowable.
                            getMvpView().onSendSmsCodeError("发送失败，请重试");
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                                // Keeping the parsed model lets register check the SMS code
                                // without another request.
                                smsModel = fromJson(model, SmsModel.class);
                                getMvpView().onSendSmsCodeSuccess();
                            } else {
                                getMvpView().onSendSmsCodeError(model.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 注册
     */
    public void register(String phone, String imgCode, String userName, String pwd, String pwdAgain, String qq, String smsCode) {
        // Validation stops at the first failing rule, in this order: agreement, phone, SMS code,
        // image code, passwords, QQ. userName is not checked.
        if (!isAgree) {
            getMvpView().onErrorMsg("您还未同意用户协议");
        } else if (StringUtil.isEmpty(phone)) {
            getMvpView().onErrorMsg("手机号不能为空");
        } else if (!StringUtil.isPhone(phone)) {
            getMvpView().onErrorMsg("手机号格式不正确");
        } else if (StringUtil.isEmpty(smsCode)) {
            getMvpView().onErrorMsg("请输入短信验证码");
        } else if (smsModel == null || StringUtil.isEmpty(smsModel.getCode())) {
            getMvpView().onErrorMsg("请先点击获取短信验证码");
        } else if (!smsModel.getCode().equals(smsCode)) {
            getMvpView().onErrorMsg("短信验证码不正确");
        } else if (StringUtil.isEmpty(imgCode)) {
            getMvpView().onErrorMsg("请输入图形验证码");
        } else if (!StringUtil.isAuthCodeSame(imgCode, mImgCode)) {
            getMvpView().onErrorMsg("图形验证码不正确");
        } else if (StringUtil.isEmpty(pwd)) {
            getMvpView().onErrorMsg("请输入密码");
        } else if (StringUtil.isEmpty(pwdAgain)) {
            getMvpView().onErrorMsg("请再次输入密码");
        } else if (!pwd.equals(pwdAgain)) {
            getMvpView().onErrorMsg("输入的二次密码不一致");
        } else if (StringUtil.isEmpty(qq)) {
            getMvpView().onErrorMsg("请输入QQ号码");
        } else {
            getMvpView().onProgress("注册中");
            // Only the md5 of pwd is sent; pwdAgain is used only for the local match.
            subscriber = ApiImp.get()
                    .register(userName, phone, AESUtils.md5(pwd), qq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            getMvpView().onRegiserError("注册失败，请重试");
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                                getMvpView().onRegiserSuccess();
                            } else {
                                getMvpView().onRegiserError(model.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Created on first use with a 60000 ms span and a 1000 ms tick, then reused by later calls.
     */
    public void startTimeCount() {
        if (mTimeCount == null) {
            mTimeCount = new TimeCount(60000, 1000);
        }
        mTimeCount.start();
    }

    public void stopTimeCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getMvpView().onTimeCountFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skipped when no view is attached. Integer division drops the fraction, so 45300 ms
            // left shows as "45s 重发".
            if (getMvpView() != null) {
                getMvpView().onTimeCount(millisUntilFinished / 1000 + "s 重发");
            }
        }
    }
}
