package com.tortelin.blt.view;

import com.tortelin.blt.model.TutorDetailModel;

/**
 * Callbacks for a tutor home page: the loaded detail or its error, the concern state, progress
 * dialog control and messages.
 */
public interface ITutorHomePageView {
    void getTutorDetail(TutorDetailModel model);
    void getTutorDetailError(String msg);
    void onConcern(boolean flag);
    void onProgressDialog(String msg);
    void onMsg(String s);
    void onDismissDialog();
}
