package com.tortelin.blt.view;

import com.tortelin.blt.model.ColumnpicModel;
import com.tortelin.blt.model.NewsModel;

import java.util.List;

/**
 * Callbacks for the news screen: replace or append the paged news list, signal an empty list, and
 * deliver column pictures and hot news. Also covers list errors and the end of the refresh
 * animation.
 */
public interface INewsView {
    void onNoList();
    void onAddList(List<NewsModel.DataBean> beanList);
    void onResetList(List<NewsModel.DataBean> beanList);
    void onFinishAnim();
    void onGetColumnpic(List<ColumnpicModel> models);
    void onGetHotNewsList(List<NewsModel.DataBean> beanList);
    void onGetNewsListError(String msg);
}
