package com.tortelin.blt.view;

import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.model.StockDetailModel;

import java.util.List;

/**
 * Callbacks for a stock detail screen: the loaded detail or a load error, progress and messages,
 * concern and cancel results, and header insertion. Also carries a paged related-news list with
 * its empty and animation signals.
 */
public interface IStockDetailView {
    void getStockDetailSuccess(StockDetailModel model);
    void getStockDetailError();
    void onProgress(String msg);
    void dismissProgress();
    void onMsg(String s);
    void concernSuccess();
    void cancelConcernSuccess();
    void addHeader();
    void onAddNewsList(List<NewsModel.DataBean> beanList);
    void onResetNewsList(List<NewsModel.DataBean> beanList);
    void onFinishAnim();
    void onNoList();
}
