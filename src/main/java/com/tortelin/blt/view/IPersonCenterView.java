package com.tortelin.blt.view;

import com.tortelin.blt.model.InfoModel;

/**
 * Callbacks for the personal center: user info, not-logged-in, errors and view clicks by id.
 */
public interface IPersonCenterView {
    void getInfo(InfoModel infoModel);
    void onNotLogin();
    void onErrorMsg(String msg);
    void onViewClick(int viewId);
}
