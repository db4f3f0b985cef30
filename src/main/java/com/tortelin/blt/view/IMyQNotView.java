package com.tortelin.blt.view;

import com.tortelin.blt.model.MyQNotModel;

import java.util.List;

/**
 * Callbacks for a paged MyQNotModel list: replace or append items, signal empty or exhausted
 * pages, report errors and end the animation.
 */
public interface IMyQNotView {
    void onAddList(List<MyQNotModel.DataBean> data);
    void onResetList(List<MyQNotModel.DataBean> data);
    void onNoList(boolean isFirst);
    void onError(String msg);
    void onFinishAnim();
    void onLoadAll();
}
