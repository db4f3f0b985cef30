/*
 * Loads one stock's detail, follows or unfollows it for the logged-in user, and pages through a
 * news list. init must run first, since it stores the Context and fullCode that every request
 * reads, and it starts getDetail. Each request runs on an io thread, reports on the main thread,
 * and is kept in the shared subscriber field, so the latest call replaces the earlier reference.
 * The follow flag lives in the loaded model and is also copied to isConcern at load time, so
 * notifChange can tell whether the user changed it while on the screen.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.StockDetailAty;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.model.StockDetailModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IStockDetailView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockDetailPresenter extends BasePresenter<IStockDetailView> {

    private Context mContext;
    private String fullCode;
    /**
     * News page to request; 1 means the list is replaced, any higher page is appended.
     */
    public int pageNo = 1;
    StockDetailModel model;
    /**
     * Follow state from the last getDetail reply, kept apart from model so later toggles can be
     * compared against it.
     */
    private boolean isConcern;

    public void init(Context mContext, String fullCode) {
        this.mContext = mContext;
        this.fullCode = fullCode;
        getDetail();
    }

    public void refresh() {
        pageNo = 1;
        getNews(false);
    }

    public void laodMore() {
        pageNo++;
        getNews(false);
    }

    /**
     * Posts an Event only when the flag differs from the loaded value; e.g. loaded true then
     * cancelled to false posts once, while toggling back to true before leaving posts nothing.
     * Does nothing if the detail never loaded.
     */
    public void notifChange() {
        if(model!=null){
            if (isConcern != model.isIsConcern()) {
                EventBus.getDefault().post(new Event(StockDetailAty.ACTION, ""));
            }
        }
    }

    /**
     * Reads model, so the detail must have loaded before a click; the current flag picks which
     * request is sent, and users who are not logged in get the dialog instead.
     */
    public void onCollectClicked() {
        if (isLogin(mContext)) {
            if (model.isIsConcern()) {
                getMvpView().onProgress("取消关注中");
                cancelConcern();
            }
            else {
                getMvpView().onProgress("关注中");
                concern();
            }
        } else showDialog(mContext);
    }


    public void getDetail() {

        // An empty user id is sent when no login is stored, so the detail still loads without an
        // account.
        String userId = "";
        // This local shadows the field; the field is written in onNext through
        // StockDetailPresenter.this.
        LoginModel model = LoginUtil.getInfo(mContext);
        if (model != null) userId = model.getId();

        subscriber = ApiImp.get().stockDetail(userId, fullCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().getStockDetailError();
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().dismissProgress();

                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            StockDetailModel stockDetailModel = fromJson(model, StockDetailModel.class);
                            // Field and snapshot are set from the same reply, so notifChange sees
                            // no change until the user toggles.
                            StockDetailPresenter.this.model = stockDetailModel;
                            isConcern = stockDetailModel.isIsConcern();
                            getMvpView().getStockDetailSuccess(stockDetailModel);
                        } else {
                            getMvpView().onMsg(model.getMsg());
                        }
                    }
                });
    }

    public void concern() {

        String mAuthorization = getAuthorization(mContext);

        subscriber = ApiImp.get().stock(mAuthorization, fullCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().dismissProgress();
                        getMvpView().onMsg("关注失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().dismissProgress();

                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            getMvpView().concernSuccess();
                            // Updating the cached model makes the next collect click send a
                            // cancel; the news list is then reloaded from page 1.
                            StockDetailPresenter.this.model.setIsConcern(true);
                            getMvpView().onMsg("关注成功");
                            refresh();
                        } else {
                            getMvpView().onMsg(model.getMsg());

                        }
                    }
                });


    }


    public void cancelConcern() {

        String mAuthorization = getAuthorization(mContext);

        subscriber = ApiImp.get().cancelStock(mAuthorization, fullCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().dismissProgress();
                        getMvpView().onMsg("取消关注失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().dismissProgress();

                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            getMvpView().cancelConcernSuccess();
                            // Cached flag is cleared so the next click follows again; unlike
                            // concern, no news refresh follows.
                            StockDetailPresenter.this.model.setIsConcern(false);
                            getMvpView().onMsg("取消成功");
                        } else {
                            getMvpView().onMsg(model.getMsg());

                        }
                    }
                });


    }

    public void getNews(final boolean isFirst) {

        String auth = getAuthorization(mContext);

        // Without an authorization value no news request is made and the view gets no callback at
        // all.
        if (StringUtil.isEmpty(auth))
            return;

        subscriber = ApiImp.get().news(auth, 2, pageNo, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onFinishAnim();
                        getMvpView().onMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().onFinishAnim();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            NewsModel newsModel = fromJson(model, NewsModel.class);
                            List<NewsModel.DataBean> list = newsModel.getData();
                            // First page: an empty list shows the no-list state, otherwise the
                            // list is replaced, with a header added first when isFirst is set;
                            // refresh and laodMore always pass false.
                            if (pageNo == 1) {
                                if (list == null || list.size() == 0) {
                                    //展示失败页面
                                    getMvpView().onNoList();
                                } else {
                                    if (isFirst)
                                        getMvpView().addHeader();

                                    getMvpView().onResetNewsList(list);
                                }
                            } else {
                                // On later pages an empty result is ignored, so the list just
                                // stops growing; e.g. laodMore moves pageNo from 1 to 2 and page 2
                                // is appended.
                                if (list == null || list.size() == 0) {
                                } else {
                                    getMvpView().onAddNewsList(list);
                                }
                            }
                        } else {
                            getMvpView().onMsg(model.getMsg());
                        }
                    }
                });
    }
}
