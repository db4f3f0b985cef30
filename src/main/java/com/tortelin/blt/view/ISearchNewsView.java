package com.tortelin.blt.view;

import com.tortelin.blt.model.NewsModel;

import java.util.List;

/**
 * Callbacks for news search results: replace or append the list, signal no results and end the
 * animation.
 */
public interface ISearchNewsView {
    void onNoList();
    void onAddList(List<NewsModel.DataBean> beanList);
    void onResetList(List<NewsModel.DataBean> beanList);
    void onFinishAnim();
}
