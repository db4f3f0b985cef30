package com.tortelin.blt.view;

import com.tortelin.blt.model.QADetailModel;

/**
 * Callbacks that deliver a loaded question-answer detail or an error message.
 */
public interface IqaDetailView {
    void loadDetailSuccess(QADetailModel model);
    void onErrorMsg(String msg);
}
