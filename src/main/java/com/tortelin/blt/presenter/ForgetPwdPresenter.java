/*
 * Drives a password reset by phone: sendSmsCode requests a code and keeps the server's SmsModel,
 * and updatePwd checks the user's input against that stored model before sending the new password
 * as an MD5 digest. The calls must come in that order, because updatePwd refuses to proceed while
 * no SmsModel is held. A 60-second CountDownTimer, created once and restarted on demand, sends
 * resend-countdown text to the IForgetPwdView.
 */
package com.tortelin.blt.presenter;

import android.os.CountDownTimer;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.SmsModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IForgetPwdView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdPresenter extends BasePresenter<IForgetPwdView> {

    /**
     * Created lazily by startTimeCount and reused after that; it stays null until the first start.
     */
    private TimeCount mTimeCount;
    /**
     * Holds the response of the last successful sendSmsCode. A later successful send replaces it,
     * so only the newest code is accepted.
     */
    private SmsModel smsModel;

    /**
     * Checks for an empty phone before checking the format, so an empty string gets the
     * empty-phone message rather than the format one.
     */
    public void sendSmsCode(String phone) {
        if (StringUtil.isEmpty(phone)) {
            getMvpView().onErrorMsg("手机号不能为空");
        } else {
            if (!StringUtil.isPhone(phone)) {
                getMvpView().onErrorMsg("手机号格式不正确");
            } else {
                getMvpView().onProgress("验证码发送中");
                subscriber = ApiImp.get().sendSms(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getMvpView().onSendSmsCodeError("发送失败，请重试");
                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                                    smsModel = fromJson(baseModel, SmsModel.class);
                                    getMvpView().onSendSmsCodeSuccess();
                                } else {
                                    getMvpView().onSendSmsCodeError(baseModel.getMsg());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Validation runs in a fixed order and stops at the first failure: phone present, phone
     * format, code entered, a code already fetched, code match, password present. For example, a
     * wrong code with an empty password reports the code mismatch, not the missing password.
     */
    public void updatePwd(String phone, String pwd, String smsCode) {
        if (StringUtil.isEmpty(phone)) {
            getMvpView().onErrorMsg("手机号不能为空");
        } else {
            if (!StringUtil.isPhone(phone)) {
                getMvpView().onErrorMsg("手机号格式不正确");
            } else {
                if (StringUtil.isEmpty(smsCode)) {
                    getMvpView().onErrorMsg("请输入短信验证码");
                } else {
                    if (smsModel == null || StringUtil.isEmpty(smsModel.getCode())) {
                        getMvpView().onErrorMsg("请先点击获取短信验证码");
                    } else {
                        // Compares the entered code by exact string equality with the code held in
                        // the stored SmsModel.
                        if (!smsModel.getCode().equals(smsCode)) {
                            getMvpView().onErrorMsg("短信验证码不正确");
                        } else {
                            if (StringUtil.isEmpty(pwd)) {
                                getMvpView().onErrorMsg("请输入密码");
                            } else {
                                getMvpView().onProgress("密码修改中");
                                // Only the digest from AESUtils.md5 is passed to updateForget; the
                                // raw password itself is not.
                                subscriber = ApiImp.get().updateForget(phone, AESUtils.md5(pwd))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<BaseModel>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                getMvpView().onResetError("修改失败，请重试");
                                            }

                                            @Override
                                            public void onNext(BaseModel baseModel) {
                                                if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                                                    getMvpView().onResetSuccess();
                                                } else {
                                                    getMvpView().onResetError(baseModel.getMsg());
                                                }
                                            }
                                        });

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing if startTimeCount has never run.
     */
    public void stopTimeCount() {
        if (mTimeCount != null)
            mTimeCount.cancel();
    }

    /**
     * Reuses the one timer instance, and start counts down again from the full 60000 ms.
     */
    public void startTimeCount() {
        if (mTimeCount == null) {
            mTimeCount = new TimeCount(60000, 1000);
        }
        mTimeCount.start();
    }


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
            // Remaining milliseconds are integer-divided by 1000 and followed by a fixed suffix,
            // so 59999 ms shows as 59 and 1500 ms as 1.
            getMvpView().onTimeCount(millisUntilFinished / 1000 + "s 重发");
        }
    }

}
