/*
 * Searches news by keyword and passes the results to the view page by page, 12 items per request.
 * refresh and laodMore adjust pageNo and call getNews, which also stores the page it is given, so
 * pageNo matches the latest request. Page 1 resets the list, or reports onNoList when empty. Later
 * pages append, and an empty later page only stops the animation. Non-success return codes are not
 * reported to the view.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.ISearchNewsView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchNewsPresenter extends BasePresenter<ISearchNewsView> {
    /**
     * Current page; refresh sets it to 1 and laodMore increments it.
     */
    public int pageNo = 1;

    /**
     * 刷新
     */
    public void refresh(Context context, String key) {
        pageNo = 1;
        getNews(context, key, pageNo);
    }

    /**
     * 加载更多
     */
    public void laodMore(Context context, String key) {
        pageNo++;
        getNews(context, key, pageNo);
    }

    /**
     * 获取新闻
     */
    public void getNews(final Context context, String key, final int page) {
        // Callers may pass any page directly, so it is written back to keep later laodMore calls
        // in step: getNews with page 3 followed by laodMore requests page 4.
        pageNo = page;
        String auth = getAuthorization(context);
        if (StringUtil.isEmpty(auth)) {
        }
        subscriber = ApiImp.get()
                .searchNews(auth, key, page, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                        // On page 1 the animation ends when the stream completes. On later pages
                        // it ends only on an empty result or an error.
                        if (page == 1) {
                            getMvpView().onFinishAnim();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onFinishAnim();
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        // Replies with any other return code produce no view callback, apart from
                        // the animation ending in onCompleted for page 1.
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            NewsModel newsModel = fromJson(model, NewsModel.class);
                            List<NewsModel.DataBean> list = newsModel.getData();
                            if (page == 1) {
                                if (list == null || list.size() == 0) {
                                    getMvpView().onNoList();
                                } else {
                                    getMvpView().onResetList(list);
                                }
                            } else {
                                if (list == null || list.size() == 0) {
                                    getMvpView().onFinishAnim();
                                } else {
                                    getMvpView().onAddList(list);
                                }
                            }
                        }
                    }
                });
    }
}
