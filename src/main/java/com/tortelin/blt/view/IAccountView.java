/*
 * Callbacks a view implements to receive loaded user info, each updated profile field value,
 * not-logged-in and error signals, and progress messages.
 */
package com.tortelin.blt.view;

import com.tortelin.blt.model.InfoModel;

public interface IAccountView {
    void getInfo(InfoModel infoModel);
    void updateNameSuccess(String name);
    void updateSexSuccess(String sex);
    void updatePictureSuccess(String picture);
    void updateBirthdaySuccess(String birthday);
    void onNotLogin();
    void onErrorMsg(String msg);
    void showProgressDualog(String msg);
}
