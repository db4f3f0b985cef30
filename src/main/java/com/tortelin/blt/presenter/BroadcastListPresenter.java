/*
 * Fetches the paged broadcast list and the broadcast banner for an IBroadCastListView. Both
 * methods read the authorization token again on every call, run the request on the io scheduler
 * and deliver results on the main thread. Both assign the subscription to the shared subscriber
 * field, so whichever method ran last holds that reference. Return codes other than
 * HttpCode.SUCCESS are shown through onMsg.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.BraoadCastBannerModel;
import com.tortelin.blt.model.BroadcastModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IBroadCastListView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BroadcastListPresenter extends BasePresenter<IBroadCastListView> {

    /**
     * Loads one page of twelve items. A page 1 result replaces the list, and an empty or null page
     * 1 is reported through onNoList with isFirst passed on. A later page is appended only when it
     * is non-empty; an empty later page produces no list callback at all.
     */
    public void getBroadcast(boolean isFirst, final Context mContext, final int page) {
        String mAuthorization = getAuthorization(mContext);
        if (StringUtil.isEmpty(mAuthorization)) {

        }
        subscriber = ApiImp.get().broadcast(mAuthorization, page, 12)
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
                        // Runs before the return-code check, so the animation stops on either
                        // server outcome; a transport error reaches only showThrowable.
                        getMvpView().onFinishAnim();
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            BroadcastModel broadcastModel = fromJson(baseModel, BroadcastModel.class);
                            List<BroadcastModel.DataBean> list = broadcastModel.getData();
                            // Example: page = 1 with 0 items calls onNoList(isFirst), while page =
                            // 3 with 0 items calls nothing after onFinishAnim.
                            if (page == 1) {
                                if (list != null) {
                                    if (list.size() != 0) {
                                        getMvpView().onResetList(list);
                                    } else {
                                        getMvpView().onNoList(isFirst);
                                    }
                                } else {
                                    getMvpView().onNoList(isFirst);
                                }

                            } else {
                                if (list != null) {
                                    if (list.size() != 0) {
                                        getMvpView().onAddList(list);
                                    }
                                }
                            }

                        } else {
                            getMvpView().onMsg(baseModel.getMsg());
                        }
                    }
                });
    }


    /**
     * Loads the banner data as one BraoadCastBannerModel and hands it to the view whole. It also
     * calls onFinishAnim, so a banner response can stop the same animation the list uses.
     */
    public void getBanner(final Context mContext) {
        String mAuthorization = getAuthorization(mContext);
        if (StringUtil.isEmpty(mAuthorization)) {

        }
        subscriber = ApiImp.get().broadcastBanner(mAuthorization)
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
                        getMvpView().onFinishAnim();
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            BraoadCastBannerModel braoadCastBannerModel = fromJson(baseModel, BraoadCastBannerModel.class);
                            getMvpView().onGetBanner(braoadCastBannerModel);
                        } else {
                            getMvpView().onMsg(baseModel.getMsg());
                        }
                    }
                });
    }


}
