package com.tortelin.blt.view;

import com.tortelin.blt.model.QAModel;

import java.util.List;

/**
 * Callbacks for a paged question list: progress, replace or append items, empty or exhausted pages
 * and errors. Also covers no live session and a successfully posted question.
 */
public interface IQAView {
    void onProgress(String msg);
    void onDismissProgress();
    void onResetList(List<QAModel.DataBean> data);
    void onAddList(List<QAModel.DataBean> data);
    void onLoadAll();
    void onFinishAnim();
    void onNoList(boolean isFirst);
    void onError(String msg);
    void onNotLive();
    void onQuestionSuccess(String msg);
}
