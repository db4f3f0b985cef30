package com.tortelin.blt.view;

import com.tortelin.blt.model.BroadcastModel;
import com.tortelin.blt.model.HotTutorModel;

import java.util.List;

/**
 * Callbacks that hand a view hot broadcasts and hot advisors, or report that it has no right to
 * see broadcasts.
 */
public interface ILiteralLiveView {
    void getHotBroadCast(List<BroadcastModel.DataBean> data);
    void noSeeBroadcastRight();
    void getHotAdvisor(List<HotTutorModel> datas);
}
