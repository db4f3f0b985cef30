package com.tortelin.blt.view;

/**
 * Callbacks for a news detail screen: progress, collect and uncollect results, errors, and the
 * collected-state check.
 */
public interface INewsDetailView {
    void onProgress(String msg);
    void dismissProgress();
    void collectSuccess();
    void cancelCollectSuccess();
    void onError(String msg);
    void checkIsCollectError();
    void isCollection(boolean flag);

}
