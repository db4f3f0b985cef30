/*
 * Loads a paged live-broadcast list for one broadcast id and keeps it fresh by polling. init
 * stores the Context and id, loads page 1 as the first load and starts a two-minute timer. The
 * timer and refresh reset pageNo to 1, laodMore advances it, and all three go through getLive.
 * getLive reads the shared pageNo and a cached auth value, requests 12 items and routes the reply
 * to the view as a reset, an append or an empty state; stopTime ends the polling.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.LiveModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.ILiveView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePresenter extends BasePresenter<ILiveView> {
    private String broadcastId;//直播id
    /**
     * Kept so stopTime can cancel the polling timer.
     */
    protected Subscription timeSubscription;
    private Context mContext;
    public int pageNo = 1;
    /**
     * Fetched lazily in getLive and reused once it is non-empty; an empty result is fetched again
     * on the next call.
     */
    private String auth;

    /**
     * With an empty id the view gets onNotLive, and neither the first load nor the timer starts.
     */
    public void init(Context mContext, String broadcastId) {
        this.mContext = mContext;
        this.broadcastId = broadcastId;
        if (StringUtil.isEmpty(broadcastId)) {
            getMvpView().onNotLive();
            return;
        }
        getLive(true);
        startTimeCount();
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void startTimeCount() {
        // The first tick comes two minutes after this call. Each tick reloads page 1, so after two
        // laodMore calls pageNo drops from 3 back to 1 and the list is replaced.
        timeSubscription = Observable.interval(2, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        pageNo = 1;
                        getLive(false);
                    }
                });
    }

    public void refresh() {
        pageNo = 1;
        getLive(false);
    }

    public void laodMore() {
        pageNo++;
        getLive(false);
    }

    public void stopTime() {
        if (timeSubscription != null)
            timeSubscription.unsubscribe();
    }

    private void getLive(final boolean isFirst) {
        if (StringUtil.isEmpty(broadcastId)) {
            getMvpView().onNotLive();
            return;
        }
        if (StringUtil.isEmpty(auth))
            auth = getAuthorization(mContext);
        // Captured so the reply is matched to the page that was requested, even if pageNo changes
        // while the request is in flight.
        final int page = pageNo;
        subscriber = ApiImp.get().broadcastDetail(auth, broadcastId, page, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onFinishAnim();
                        showThrowable(mContext, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().onFinishAnim();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            LiveModel liveModel = fromJson(model, LiveModel.class);
                            List<LiveModel.DataBean> list = liveModel.getData();
                            // Page 1 resets the list or, when empty, reports onNoList with
                            // isFirst, which is true only for the load started by init; an empty
                            // later page is ignored.
                            if (page == 1) {
                                if (list == null || list.size() == 0)
                                    getMvpView().onNoList(isFirst);
                                else
                                    getMvpView().onResetList(list);
                            } else {
                                if (list == null || list.size() == 0)
                                    return;
                                getMvpView().onAddList(list);
                            }
                        } else {
                            getMvpView().onError(model.getMsg());
                        }
                    }
                });
    }

}
