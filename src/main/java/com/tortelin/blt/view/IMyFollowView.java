package com.tortelin.blt.view;

import com.tortelin.blt.model.FollowModel;

import java.util.List;

/**
 * Callbacks for a paged list of followed items: replace or append items, signal empty or exhausted
 * pages, report errors and end the animation.
 */
public interface IMyFollowView {
    void onAddList(List<FollowModel.DataBean> data);
    void onResetList(List<FollowModel.DataBean> data);
    void onNoList(boolean isFirst);
    void onError(String msg);
    void onFinishAnim();
    void onLoadAll();
}
