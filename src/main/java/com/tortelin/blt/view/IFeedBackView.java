package com.tortelin.blt.view;

/**
 * Callbacks for submitting feedback: progress, errors and success.
 */
public interface IFeedBackView {
    void onProgress(String msg);
    void onDismissProgress();
    void onErrorMsg(String msg);
    void onFeedSuccess();
}
