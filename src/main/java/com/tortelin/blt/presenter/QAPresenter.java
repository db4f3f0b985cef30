/*
 * Shows the paged question list of a live broadcast and lets the user post new questions. init
 * stores the context and broadcast id, loads page one, and starts a two-minute interval that
 * reloads page one on the main thread until stopTime unsubscribes it. refresh, laodMore, the timer
 * and a successful question all go through getQuestions, which shares pageNo, the cached auth
 * token and the subscriber field. A page of 1 resets the list, while later pages append. No other
 * method here ends the timer.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.QAModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IQAView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QAPresenter extends BasePresenter<IQAView> {
    /**
     * Page number for the next getQuestions call; 1 resets the list and higher values append.
     */
    public int pageNo = 1;
    private String broadcastId;
    /**
     * Fetched on the first getQuestions call that finds it empty, then reused, including by
     * question.
     */
    private String auth;
    private Context mContext;
    protected Subscription timeSubscription;

    public void init(Context context, String broadcastId) {
        mContext = context;
        this.broadcastId = broadcastId;
        // true marks the first load, so an empty first page can be reported differently through
        // onNoList.
        getQuestions(true);
        startTimeCount();
    }

    public void startTimeCount() {
        // The first tick comes two minutes after subscribing, then one every two minutes. Each
        // tick resets to page one, which drops back from any pages loaded with laodMore.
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
                    public void onNext(Long tick) {
                        pageNo = 1;
                        getQuestions(false);
                    }
                });
    }

    /**
     * 刷新
     */
    public void refresh() {
        pageNo = 1;
        getQuestions(false);
    }

    /**
     * 加载更多
     */
    public void laodMore() {
        // pageNo is incremented before the request, so with 12 items per page a second page asks
        // for items 13 to 24.
        pageNo++;
        getQuestions(false);
    }

    public void stopTime() {
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
        }
    }

    /**
     * 获取所有提问
     */
    private void getQuestions(final boolean isFirst) {
        if (StringUtil.isEmpty(broadcastId)) {
            getMvpView().onNotLive();
            return;
        }
        // Only fetched while empty, so a token obtained once stays cached for this presenter's
        // lifetime.
        if (StringUtil.isEmpty(auth)) {
            auth = getAuthorization(mContext);
        }
        // Copied into a final local so the callback checks the page that was requested. For
        // example, if a timer tick sets pageNo to 1 while page 3 is loading, the reply is still
        // handled as page 3.
        final int page = pageNo;
        subscriber = ApiImp.get()
                .questionBroadcast(auth, broadcastId, page, 12)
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
                        // The animation is stopped before the return code is checked, so it also
                        // ends on failure codes.
                        getMvpView().onFinishAnim();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            QAModel qaModel = fromJson(model, QAModel.class);
                            List<QAModel.DataBean> list = qaModel.getData();
                            // On page 1 an empty result goes to onNoList with isFirst; on later
                            // pages an empty result is ignored and the list is left untouched.
                            if (page == 1) {
                                if (list == null || list.size() == 0) {
                                    getMvpView().onNoList(isFirst);
                                } else {
                                    getMvpView().onResetList(list);
                                }
                            } else if (list != null && list.size() != 0) {
                                getMvpView().onAddList(list);
                            }
                        } else {
                            getMvpView().onError(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 提问
     */
    public void question(String question) {
        // Checks run in order, first no broadcast and then empty text; only after both pass is
        // progress shown and the request sent.
        if (StringUtil.isEmpty(broadcastId)) {
            getMvpView().onError("导师还未开直播，不能提问哦");
        } else if (StringUtil.isEmpty(question)) {
            getMvpView().onError("请输入提问内容");
        } else {
            getMvpView().onProgress("提交中");
            subscriber = ApiImp.get()
                    .question(auth, broadcastId, question)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onCompleted() {
                            // Progress is dismissed in both onCompleted and onError, since RxJava
                            // ends a stream with exactly one of them.
                            getMvpView().onDismissProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getMvpView().onDismissProgress();
                            showThrowable(mContext, e);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                                // After a successful post, page one is reloaded with isFirst false
                                // before the success message is shown.
                                pageNo = 1;
                                getQuestions(false);
                                getMvpView().onQuestionSuccess("提问成功");
                            } else {
                                getMvpView().onError(model.getMsg());
                            }
                        }
                    });
        }
    }
}
