/*
 * Tracks whether one news item is collected and toggles that state on the server. isCollection
 * loads the state and records it twice, as the current value and as a snapshot of the value on
 * entry. onCollectClicked picks collect or cancelCollect from the current value, and each of them
 * updates it only after a successful reply. notifChange compares the current value with the
 * snapshot and posts an EventBus event only when they differ.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.NewsDetailAty;
import com.tortelin.blt.model.IsCollectModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.view.INewsDetailView;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {
    /**
     * 是否收藏该资讯
     */
    private boolean isCollected;

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Changes only the current value, not the snapshot, so it can make notifChange post an event.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    /**
     * Snapshot from the last successful isCollection; it stays false if that call never succeeded.
     */
    private boolean isCollectedFirst;

    /**
     * Failures go to checkIsCollectError rather than onError, which gives the view a separate path
     * for a failed state check.
     */
    public void isCollection(final Context context, String newsId) {
        String mAuthorization = getAuthorization(context);
        subscriber = ApiImp.get().isCollection(mAuthorization, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsCollectModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().checkIsCollectError();
                    }

                    @Override
                    public void onNext(IsCollectModel model) {
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            // Current value and snapshot start equal here, so notifChange stays
                            // silent until collect or cancelCollect changes isCollected.
                            isCollected = model.getData().isIsCollection();
                            //记录第一次进来是否收藏过，切记！！！
                            isCollectedFirst = isCollected;
                            getMvpView().isCollection(isCollected);
                        } else {
                            getMvpView().onError(model.getMsg());
                        }
                    }
                });
    }

    /**
     * The progress indicator shown here is dismissed by the chosen request's handlers, on both
     * success and failure.
     */
    public void onCollectClicked(final Context context, String newsId) {
        if (isCollected) {
            getMvpView().onProgress("取消收藏中");
            cancelCollect(context, newsId);
        } else {
            getMvpView().onProgress("收藏中");
            collect(context, newsId);
        }
    }

    /**
     * isCollected becomes true only on a success return code. After a network error or a failure
     * code it keeps its old value and the view gets an error message.
     */
    public void collect(final Context context, String newsId) {
        String mAuthorization = getAuthorization(context);
        subscriber = ApiImp.get().collection(mAuthorization, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().dismissProgress();
                        getMvpView().onError("收藏失败");
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().dismissProgress();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            isCollected = true;
                            getMvpView().collectSuccess();
                        } else {
                            getMvpView().onError(model.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirrors collect: only a success sets isCollected to false and calls cancelCollectSuccess.
     */
    public void cancelCollect(final Context context, String newsId) {
        String mAuthorization = getAuthorization(context);
        subscriber = ApiImp.get().cancelCollect(mAuthorization, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().dismissProgress();
                        getMvpView().onError("取消收藏失败");
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().dismissProgress();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            isCollected = false;
                            getMvpView().cancelCollectSuccess();
                        } else {
                            getMvpView().onError(model.getMsg());
                        }
                    }
                });
    }

    /**
     * Example: the state on entry is false, the user collects (true) and then cancels (false).
     * Current equals the snapshot, so no event is posted; collecting once and leaving posts one.
     */
    public void notifChange() {
        //推送修改界面
        if (isCollected != isCollectedFirst)
            EventBus.getDefault().post(new Event(NewsDetailAty.ACTION, ""));
    }
}
