/*
 * Submits user feedback text to the server for an IFeedBackView after rejecting empty input
 * locally, running the request on the io scheduler and delivering the result on the main thread.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IFeedBackView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {


    /**
     * An empty feedback string never reaches the network. On success only onFeedSuccess is called,
     * and this presenter does not dismiss the progress on that path. On a server error the
     * progress is dismissed before the message is shown. Transport errors go to showThrowable.
     */
    public void feedback(final Context mContext, String feedback) {
        if (StringUtil.isEmpty(feedback)) {
            getMvpView().onErrorMsg("请填写反馈内容");
        } else {
            String mAuthorization = getAuthorization(mContext);
            getMvpView().onProgress("修改中");
            subscriber = ApiImp.get().feedback(mAuthorization, feedback)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showThrowable(mContext, e);
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                                getMvpView().onFeedSuccess();
                            } else {
                                getMvpView().onDismissProgress();
                                getMvpView().onErrorMsg(baseModel.getMsg());
                            }
                        }
                    });
        }

    }
}
