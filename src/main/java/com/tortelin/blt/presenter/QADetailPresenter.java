/*
 * Fetches the detail of one question by id and hands it to the view. The request runs on an IO
 * thread and reports on the main thread. A success return code is parsed into a QADetailModel for
 * loadDetailSuccess, any other code sends the server message to onErrorMsg, and transport errors
 * go to showThrowable.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.QADetailModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.view.IqaDetailView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QADetailPresenter extends BasePresenter<IqaDetailView> {

    public void getDetail(final Context context, String id) {
        // The token goes to questionDetail as getAuthorization returns it, together with the id
        // unchanged.
        String mAuthorization = getAuthorization(context);
        // Assigning subscriber replaces the base presenter's reference to any earlier request.
        subscriber = ApiImp.get()
                .questionDetail(mAuthorization, id)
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
                            QADetailModel m = fromJson(model, QADetailModel.class);
                            getMvpView().loadDetailSuccess(m);
                        } else {
                            getMvpView().onErrorMsg(model.getMsg());
                        }
                    }
                });
    }
}
