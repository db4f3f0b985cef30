package com.tortelin.blt.view;

import com.tortelin.blt.model.TutorModel;

import java.util.List;

/**
 * Callbacks for a paged tutor list: replace or append items, signal empty or exhausted pages,
 * messages and progress dialogs, and end the animation.
 */
public interface ITutorView {
    void onAddList(List<TutorModel.DataBean> data);
    void onResetList(List<TutorModel.DataBean> data);
    void onMsg(String s);
    void onLoadAll();
    void onFinishAnim();
    void onNoList(boolean isFirst);
    void onProgressDialog(String s);
    void onDismissDialog();
    /**
     * Carries the row position and model so the view can refresh that single tutor after a concern
     * change.
     */
    void onConcern(int position,TutorModel.DataBean model);

}
