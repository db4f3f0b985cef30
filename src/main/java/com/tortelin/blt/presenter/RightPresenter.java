/*
 * Asks the server whether the current user may see protected content, through checkRight for
 * general content and checkBroadcastRight for live broadcasts. init only stores the context, which
 * every other method needs, so it has to be called first. Both checks share isAllow and isChecked.
 * The first success reports onRight, later ones report it only when the permission changes, and
 * each success with permission granted calls onShowContent. Non-success return codes are ignored,
 * and transport errors go to showThrowable.
 */
package com.tortelin.blt.presenter;

import android.content.Context;
import android.view.View;

import com.tortelin.blt.model.RightModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.view.IRightView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RightPresenter extends BasePresenter<IRightView> {
    private Context mContext;
    /**
     * Last permission value reported to the view; starts as false.
     */
    private boolean isAllow;
    /**
     * Set after the first successful check of either kind; from then on onRight is sent only on a
     * change.
     */
    private boolean isChecked;

    public void init(final Context context, View view) {
        mContext = context;
    }

    public void checkIsLogin() {
        // Without login no request is sent, and the view gets onRightNotLogin instead.
        if (isLogin(mContext)) {
            checkRight();
        } else {
            getMvpView().onRightNotLogin();
        }
    }

    /**
     * 检查权限
     */
    public void checkRight() {
        String mAuthorization = getAuthorization(mContext);
        subscriber = ApiImp.get()
                .authority(mAuthorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RightModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(mContext, e);
                    }

                    @Override
                    public void onNext(RightModel model) {
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            // Example: a first reply of allow false reports onRight(false), a
                            // second false stays silent, and a later true reports onRight(true)
                            // followed by onShowContent.
                            if (!isChecked) {
                                isAllow = model.getData().isIsAllow();
                                getMvpView().onRight(isAllow);
                                isChecked = true;
                            } else {
                                if (isAllow != model.getData().isIsAllow()) {
                                    isAllow = model.getData().isIsAllow();
                                    getMvpView().onRight(isAllow);
                                }
                            }

                            // Fires on every granted reply, even when onRight was not repeated.
                            if (isAllow) {
                                getMvpView().onShowContent();
                            }
                        }
                    }
                });
    }

    /**
     * 检查直播权限
     */
    public void checkBroadcastRight() {
        String mAuthorization = getAuthorization(mContext);
        subscriber = ApiImp.get()
                .broadcastAuthority(mAuthorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RightModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(mContext, e);
                    }

                    @Override
                    public void onNext(RightModel model) {
                        // Follows the same rules as checkRight with the same flags, so a result
                        // from one check affects whether the other reports onRight.
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            if (!isChecked) {
                                isAllow = model.getData().isIsAllow();
                                getMvpView().onRight(isAllow);
                                isChecked = true;
                            } else {
                                if (isAllow != model.getData().isIsAllow()) {
                                    isAllow = model.getData().isIsAllow();
                                    getMvpView().onRight(isAllow);
                                }
                            }

                            if (isAllow) {
                                getMvpView().onShowContent();
                            }
                        }
                    }
                });
    }
}
