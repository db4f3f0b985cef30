package com.tortelin.blt.view;

import com.tortelin.blt.model.BraoadCastBannerModel;
import com.tortelin.blt.model.BroadcastModel;

import java.util.List;

/**
 * Callbacks for a paged broadcast list: replace or append items, deliver the banner, and signal an
 * empty list or the last page. Also covers messages and the end of the refresh animation.
 */
public interface IBroadCastListView {
    void onAddList(List<BroadcastModel.DataBean> data);
    void onResetList(List<BroadcastModel.DataBean> data);
    void onGetBanner(BraoadCastBannerModel banner);
    void onNoList(boolean isFirst);
    void onMsg(String msg);
    void onFinishAnim();
    void onLoadAll();
}
