/*
 * Loads the signed-in user's profile for the personal-center view and checks login before a click
 * is handled. info reads the stored authorization and stops at onNotLogin when it is empty.
 * Otherwise it requests the profile on an IO thread, with callbacks delivered on the main thread,
 * and saves the returned user name before passing the model to the view. checkIsLogin either shows
 * the base presenter's dialog or forwards the clicked view id.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.InfoModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IPersonCenterView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonCenterPresenter extends BasePresenter<IPersonCenterView> {

    /**
     * 获取个人信息
     */
    public void info(final Context context) {
        String auth = getAuthorization(context);
        // Without a token no request is sent; only the view is notified.
        if (StringUtil.isEmpty(auth)) {
            getMvpView().onNotLogin();
            return;
        }
        subscriber = ApiImp.get()
                .info(auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            InfoModel infoModel = fromJson(model, InfoModel.class);
                            // The name is saved before getInfo, so the stored name is already
                            // current when the view receives the model.
                            LoginUtil.saveUserName(context, infoModel.getUserName());
                            getMvpView().getInfo(infoModel);
                        } else {
                            getMvpView().onErrorMsg(model.getMsg());
                        }
                    }
                });
    }

    /**
     * viewId is passed through unchanged, and the view decides what the click does once login is
     * confirmed.
     */
    public void checkIsLogin(Context context, int viewId) {
        if (!isLogin(context)) {
            showDialog(context);
        } else {
            getMvpView().onViewClick(viewId);
        }

    }

}
