package com.tortelin.blt.view;

import com.tortelin.blt.model.NewsModel;

import java.util.List;

/**
 * Callbacks for a paged list of collected news: replace or append items, signal empty or exhausted
 * pages, report errors and end the animation.
 */
public interface IMyCollectView {
    void onAddList(List<NewsModel.DataBean> data);
    void onResetList(List<NewsModel.DataBean> data);
    void onNoList(boolean isFirst);
    void onError(String msg);
    void onFinishAnim();
    void onLoadAll();
}
