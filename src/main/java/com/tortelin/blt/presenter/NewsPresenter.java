/*
 * Loads paged news lists for a type, plus two unpaged lists, column pictures and hot news, and
 * hands each one to the view. refresh and laodMore set the shared pageNo and pass it to getNews,
 * which also writes pageNo back so a direct call keeps the field in step. getColumnpic and getHot
 * read the reply's data as a JSON array string and convert each element with Gson. All three
 * requests assign to the inherited subscriber, so it holds the most recent one.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.ColumnpicModel;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.INewsView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsPresenter extends BasePresenter<INewsView> {
    /**
     * Last page requested by getNews; it starts at 1 and is shared by refresh and laodMore.
     */
    public int pageNo = 1;

    public void refresh(Context mContext, int type) {
        pageNo = 1;
        getNews(mContext, type, pageNo);
    }

    /**
     * pageNo is advanced before the request, for example from 2 to 3, and getNews receives the new
     * value.
     */
    public void laodMore(Context mContext, int type) {
        pageNo++;
        getNews(mContext, type, pageNo);
    }

    public void getNews(final Context context, int type, final int page) {
        // Keeps the field in step when getNews is called directly with an explicit page.
        pageNo = page;
        String auth = getAuthorization(context);
        if (StringUtil.isEmpty(auth)) {
        }
        // Requests 12 items of the given type for that page.
        subscriber = ApiImp.get().news(auth, type, page, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    // Runs only when the stream ends without error, after onNext has already
                    // delivered the page.
                    @Override
                    public void onCompleted() {
                        //只有第一页结束刷新的动画
                        if (page == 1)
                            getMvpView().onFinishAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //没请求到数据，就影藏掉动画
                        getMvpView().onFinishAnim();
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        // A non-success return code produces no view callback in this method.
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            NewsModel newsModel = fromJson(model, NewsModel.class);
                            List<NewsModel.DataBean> list = newsModel.getData();
                            // Page 1 replaces the list or, when empty, calls onNoList; an empty
                            // later page returns silently, so the view keeps its rows.
                            if (page == 1) {
                                if (list == null || list.size() == 0)
                                    getMvpView().onNoList();
                                else
                                    getMvpView().onResetList(list);
                            } else {
                                if (list == null || list.size() == 0)
                                    return;
                                getMvpView().onAddList(list);
                            }
                        }
                    }
                });
    }

    public void getColumnpic(final Context context, int type) {
        String auth = getAuthorization(context);
        if (StringUtil.isEmpty(auth)) {
        }
        // onFinishAnim is called from onCompleted, which Rx invokes only on normal termination,
        // not after onError.
        subscriber = ApiImp.get().columnpic(auth, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                        getMvpView().onFinishAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            // An empty data string gives no callback, while an empty array passes
                            // an empty list to onGetColumnpic.
                            String str = getData(model);
                            if (!StringUtil.isEmpty(str))
                                try {
                                    // Each element is turned back into text and parsed on its own,
                                    // so each array item maps to one ColumnpicModel, in array
                                    // order.
                                    JSONArray jsonArray = new JSONArray(str);
                                    List<ColumnpicModel> list = new ArrayList<>();
                                    Gson gson = new Gson();
                                    int len = jsonArray.length();
                                    for (int i = 0; i < len; i++) {
                                        ColumnpicModel columnpicModel = gson.fromJson(jsonArray.get(i).toString(), ColumnpicModel.class);
                                        list.add(columnpicModel);
                                    }
                                    getMvpView().onGetColumnpic(list);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                        }
                    }
                });
    }

    public void getHot(final Context context) {
        String auth = getAuthorization(context);
        if (StringUtil.isEmpty(auth)) {
        }
        subscriber = ApiImp.get().hot(auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                        getMvpView().onFinishAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        // Unlike getColumnpic, a non-success code exits here before the data is
                        // read.
                        if (!model.getReturnCode().equals(HttpCode.SUCCESS))
                            return;
                        String str = getData(model);
                        if (!StringUtil.isEmpty(str))
                            try {
                                // Same per-element Gson conversion as getColumnpic, producing
                                // NewsModel.DataBean items for onGetHotNewsList.
                                JSONArray jsonArray = new JSONArray(str);
                                List<NewsModel.DataBean> list = new ArrayList<>();
                                Gson gson = new Gson();
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    NewsModel.DataBean dataBean = gson.fromJson(jsonArray.get(i).toString(), NewsModel.DataBean.class);
                                    list.add(dataBean);
                                }
                                getMvpView().onGetHotNewsList(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                    }
                });
    }

}
