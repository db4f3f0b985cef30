package com.tortelin.blt.view;

import com.tortelin.blt.model.MyQHadModel;

import java.util.List;

/**
 * Callbacks for a paged MyQHadModel list: replace or append items, signal empty or exhausted
 * pages, report errors and end the animation.
 */
public interface IMyQHadView {
    void onAddList(List<MyQHadModel.DataBean> data);
    void onResetList(List<MyQHadModel.DataBean> data);
    void onNoList(boolean isFirst);
    void onError(String msg);
    void onFinishAnim();
    void onLoadAll();
}
