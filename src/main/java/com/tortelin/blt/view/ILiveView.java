package com.tortelin.blt.view;

import com.tortelin.blt.model.LiveModel;

import java.util.List;

/**
 * Callbacks for a paged live list: replace or append items, signal an empty list or the last page,
 * report errors, and report that there is no live session.
 */
public interface ILiveView {
    void onResetList(List<LiveModel.DataBean> data);
    void onAddList(List<LiveModel.DataBean> data);
    void onFinishAnim();
    void onNoList(boolean isFirst);
    void onError(String msg);
    void onLoadAll();
    void onNotLive();
}
