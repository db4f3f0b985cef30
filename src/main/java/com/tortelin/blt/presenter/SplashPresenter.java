/*
 * Decides at launch whether a saved login exists, and either signs the user in again or reports
 * that nobody is logged in. With no stored LoginModel, login schedules the field task to call
 * noneUserLogined after 2000 ms. Otherwise it cancels that timer and sends the stored name and
 * password to the login API on an io thread, handling the reply on the main thread. A successful
 * reply is saved and handed to autoLoginSuccess after 1000 ms, while a failed code or an error
 * goes to autoLoginError.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.view.ISplashView;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<ISplashView> {

    Timer timer = new Timer();

    /**
     * One-shot task that runs on the Timer's own background thread, not the main thread;
     * cancelling the Timer inside it ends that thread once the task has run.
     */
    TimerTask tast = new TimerTask() {
        @Override
        public void run() {
            getMvpView().noneUserLogined();
            timer.cancel();
        }
    };


    public void login(final Context mContext) {
        final LoginModel loginModel = LoginUtil.getInfo(mContext);

        // With no saved credentials there is nothing to send, so the view is only told after the
        // delay.
        if (loginModel == null) {
            startTimer();
            return;
        }
        timer.cancel();

        subscriber = ApiImp.get().login(loginModel.getLoginName(), loginModel.getPwd())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().autoLoginError();
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {

                            final LoginModel lm = fromJson(model, LoginModel.class);
                            // The reply's LoginModel is given the stored password before saving,
                            // so the next launch can sign in with it again.
                            lm.setPwd(loginModel.getPwd());
                            LoginUtil.saveInfo(mContext, lm);
                            // A Timer local to this reply, shadowing the field; the task below
                            // cancels this one, not the field timer.
                            Timer timer = new Timer();
                            TimerTask tast = new TimerTask() {
                                @Override
                                public void run() {
                                    getMvpView().autoLoginSuccess(lm);
                                    timer.cancel();
                                }
                            };
                            timer.schedule(tast, 1000);

                        } else {
                            getMvpView().autoLoginError();
                        }
                    }
                });
    }


    private void startTimer() {
        timer.schedule(tast, 2000);
    }
}
