/*
 * Manages the user's followed-stock list, stock search, and follow or unfollow actions on search
 * results. init stores the Context that the other methods read and loads page 1 of followed stocks
 * only when a login exists; refresh and laodMore move pageNo and reload through getMyConcern. A
 * successful follow or unfollow updates the passed SearchStockModel in place, tells the view which
 * row changed, and reloads the followed list from page 1. Every request shares the subscriber
 * field, which searchStock unsubscribes before starting its own.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.ConcernStockModel;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.model.SearchStockModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IStockView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockPresenter extends BasePresenter<IStockView> {

    /**
     * Page of followed stocks to fetch; page 1 replaces the list, later pages append.
     */
    public int pageNo = 1;
    private Context mContext;
    /**
     * Authorization last read by getMyConcern, refreshed on each call.
     */
    private String auth;

    public void init(Context mContext) {
        this.mContext = mContext;
        if (isLogin(mContext))
            getMyConcern(true);
    }

    public void refresh() {
        pageNo = 1;
        getMyConcern(false);
    }

    public void laodMore() {
        pageNo++;
        getMyConcern(true);
    }

    /**
     * The model's current flag picks the request: a followed stock gets a cancel, any other a
     * follow. The progress message shown here is dismissed in either callback of that request.
     */
    public void onCollectClicked(Context context, int index, SearchStockModel model) {

        if (isLogin(context)) {
            if (model.isIsConcern()) {
                getMvpView().onProgress("取消关注中");
                cancelConcern(context, model, index);
            }
            else {
                getMvpView().onProgress("关注中");
                concern(context, model, index);
            }
        } else {
            // The dialog uses the Context stored by init rather than the one passed in.
            showDialog(mContext);
        }
    }


    public void concern(Context context, SearchStockModel m, int index) {


        String mAuthorization = getAuthorization(context);

        subscriber = ApiImp.get().stock(mAuthorization, m.getFullCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().dismissProgress();
                        getMvpView().onError("关注失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().dismissProgress();

                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            // The flag is set on the caller's object before notifying, so the row
                            // at index redraws with the new state.
                            m.setIsConcern(true);
                            getMvpView().concernSuccess(index, m);
                            // refresh resets pageNo to 1 so the followed list includes the new
                            // stock.
                            refresh();
                        } else {
                            getMvpView().onError(model.getMsg());

                        }
                    }
                });


    }


    public void cancelConcern(Context context, SearchStockModel m, int index) {

        String mAuthorization = getAuthorization(context);

        subscriber = ApiImp.get().cancelStock(mAuthorization, m.getFullCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().dismissProgress();
                        getMvpView().onError("取消关注失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().dismissProgress();

                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            m.setIsConcern(false);
                            // Cancel reports through the same concernSuccess callback; the view
                            // tells the two apart by the model's flag.
                            getMvpView().concernSuccess(index, m);
                            refresh();
                        } else {
                            getMvpView().onError(model.getMsg());

                        }
                    }
                });



    }

    /**
     * Searches for one stock by key and shows either a single result or an empty message built
     * from the key.
     */
    public void searchStock(final String key) {

        // Unsubscribing keeps a slower earlier search from reporting after a newer one; since
        // subscriber is shared, it also drops any other request still in flight.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }

        String userId = "";

        LoginModel model = LoginUtil.getInfo(mContext);

        if (model != null){
            userId = model.getId();
        }

        subscriber = ApiImp.get().stockSearch(userId, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            String data = getData(model);
                            // An empty payload counts as no match rather than an error.
                            if (StringUtil.isEmpty(data)) {
                                String msg = mContext.getString(R.string.search_is_empty);
                                // search_is_empty is a format string with the key filled in; e.g.
                                // key abc yields that text with abc inserted.
                                msg = String.format(msg, key);
                                getMvpView().onSearchResultEmpty(msg);
                            } else {

                                Gson gson = new Gson();

                                // The payload holds one stock object, not an array, so it is
                                // parsed with Gson and wrapped into a one-element list for the
                                // view.
                                SearchStockModel m = gson.fromJson(data, SearchStockModel.class);
                                List<SearchStockModel> list = new ArrayList<>();
                                list.add(m);
                                getMvpView().onSearchResult(list);


                            }
                        } else {
                            // A failed return code is shown the same way as an empty result, not
                            // through onError.
                            String msg = mContext.getString(R.string.search_is_empty);
                            msg = String.format(msg, key);
                            getMvpView().onSearchResultEmpty(msg);
                        }
                    }
                });

    }

    private void getMyConcern(final boolean isFirst) {


        // Checked again here because refresh and laodMore can be called without init having found
        // a login.
        if (!isLogin(mContext)) {
            getMvpView().onNotLogin();
            return;
        }

         auth = getAuthorization(mContext);


        subscriber = ApiImp.get().stockConcern(auth, pageNo, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onFinishAnim();
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().onFinishAnim();

                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            ConcernStockModel concernStockModel = fromJson(model, ConcernStockModel.class);
                            List<ConcernStockModel.DataBean> list = concernStockModel.getData();
                            // pageNo 1 with no items shows the empty state; later pages with no
                            // items change nothing, so loading past the end only stops the
                            // animation.
                            if (pageNo == 1) {
                                if (list == null || list.size() == 0) {
                                    //展示失败页面
                                    getMvpView().getMyStocksEmpty();
                                } else {
                                    getMvpView().onResetListMyStocks(list);

                                }
                            } else {
                                if (list == null || list.size() == 0) {

                                } else {
                                    getMvpView().onAddListMyStocks(list);
                                }
                            }
                        } else {
                            getMvpView().onError(model.getMsg());
                        }
                    }
                });


    }

}
