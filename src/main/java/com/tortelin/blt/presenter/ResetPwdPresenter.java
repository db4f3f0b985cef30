/*
 * Changes the signed-in user's password. resetPwd checks that all three fields are filled and that
 * the two new entries match. It then sends md5 hashes of the old and new passwords with the stored
 * token on an IO thread. On a success code the local login info is cleared before resetPwdSuccess.
 * On a failure code or a transport error, progress is dismissed and the message is shown.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IResetPwdView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPwdPresenter extends BasePresenter<IResetPwdView> {

    /**
     * 修改密码
     */
    public void resetPwd(final Context context, String oldPwd, String newPwd, String newPwdConfirm) {
        if (StringUtil.isEmpty(oldPwd)) {
            getMvpView().onErrorMsg("请输入原密码");
        } else if (StringUtil.isEmpty(newPwd)) {
            getMvpView().onErrorMsg("请输入新密码");
        } else if (StringUtil.isEmpty(newPwdConfirm)) {
            getMvpView().onErrorMsg("请再次输入新密码");
        } else if (!newPwdConfirm.equals(newPwd)) {
            getMvpView().onErrorMsg("两次密码输入不一致");
        } else {
            String mAuthorization = getAuthorization(context);
            getMvpView().onProgress("修改中");
            subscriber = ApiImp.get()
                    .updatePassword(mAuthorization, AESUtils.md5(oldPwd), AESUtils.md5(newPwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            getMvpView().onDismissProgress();
                            showThrowable(context, e);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                                // Clearing happens before resetPwdSuccess, so the stored login
                                // info is already gone when the view reacts.
                                LoginUtil.clearInfo(context);
                                getMvpView().resetPwdSuccess();
                            } else {
                                getMvpView().onDismissProgress();
                                getMvpView().onErrorMsg(model.getMsg());
                            }
                        }
                    });
        }
    }
}
