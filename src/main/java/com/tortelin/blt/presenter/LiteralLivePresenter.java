package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.BroadcastModel;
import com.tortelin.blt.model.HotTutorModel;
import com.tortelin.blt.model.RightModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.ILiteralLiveView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Feeds the live page with hot tutors and hot broadcasts. Both load only after broadcastAuthority
 * allows them.
 */
public class LiteralLivePresenter extends BasePresenter<ILiteralLiveView> {
    public void getHotTutor(final Context context) {
        String mAuthorization = getAuthorization(context);
        if (StringUtil.isEmpty(mAuthorization)) {

        }
        subscriber = ApiImp.get().advisorHot(mAuthorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // An empty payload makes no view call at all, including no error.
                        String data = getData(baseModel);
                        if (!StringUtil.isEmpty(data)) {
                            try {
                                // The data must be a JSON array. Each element is turned back into
                                // text and parsed on its own with Gson into HotTutorModel.
                                JSONArray jsonArray = new JSONArray(data);
                                List<HotTutorModel> list = new ArrayList<>();
                                Gson gson = new Gson();
                                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                    HotTutorModel dataBean = gson.fromJson(jsonArray.get(i).toString(), HotTutorModel.class);
                                    list.add(dataBean);
                                }
                                getMvpView().getHotAdvisor(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    public void getBroadcastHot(final Context context) {
        String mAuthorization = getAuthorization(context);
        if (StringUtil.isEmpty(mAuthorization)) {

        }
        subscriber = ApiImp.get().broadcastHot(mAuthorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Same flow as getHotTutor, but each element is parsed as
                        // BroadcastModel.DataBean.
                        String data = getData(baseModel);
                        if (!StringUtil.isEmpty(data)) {
                            try {
                                JSONArray jsonArray = new JSONArray(data);
                                List<BroadcastModel.DataBean> list = new ArrayList<>();
                                Gson gson = new Gson();
                                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                    BroadcastModel.DataBean dataBean = gson.fromJson(jsonArray.get(i).toString(), BroadcastModel.DataBean.class);
                                    list.add(dataBean);
                                }
                                getMvpView().getHotBroadCast(list);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Permission gate. Only an allowed result starts the two hot-list requests; both run in
     * parallel, and subscriber ends up holding the tutor request.
     */
    public void broadcastAuthority(final Context context) {
        String mAuthorization = getAuthorization(context);
        subscriber = ApiImp.get().broadcastAuthority(mAuthorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RightModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(RightModel rightModel) {
                        // A failure return code makes no view call, so neither the lists nor
                        // noSeeBroadcastRight are shown.
                        if (rightModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            boolean isAllow = rightModel.getData().isIsAllow();
                            if (isAllow) {
                                // Broadcasts are requested before tutors, but the two answers may
                                // arrive in either order.
                                getBroadcastHot(context);
                                getHotTutor(context);
                            } else {
                                getMvpView().noSeeBroadcastRight();
                            }
                        }
                    }
                });
    }


}
