/*
 * Loads an advisor's detail for an ITutorHomePageView and sends concern or cancel-concern requests
 * for that advisor. getDetail caches the authorization token in a field, while collect and
 * cancelCollect read it again on every call. All requests run on the io scheduler, report on the
 * main thread and replace the shared subscriber reference. collectClick chooses between the two
 * requests from the boolean the caller passes in.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.TutorDetailModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.ITutorHomePageView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePagePresenter extends BasePresenter<ITutorHomePageView> {

    /**
     * Filled on the first getDetail call that gets a non-empty token and not read again after
     * that; collect and cancelCollect do not use it.
     */
    private String mAuthorization;

    /**
     * On success, fromJson converts the response to a TutorDetailModel. A non-success code goes to
     * getTutorDetailError rather than to a general message callback.
     */
    public void getDetail(final Context context, String id) {
        if (StringUtil.isEmpty(mAuthorization))
            mAuthorization = getAuthorization(context);
        subscriber = ApiImp.get().advisorDetail(mAuthorization, id)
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
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            TutorDetailModel tutorDetailModel = fromJson(baseModel, TutorDetailModel.class);
                            getMvpView().getTutorDetail(tutorDetailModel);
                        } else {
                            getMvpView().getTutorDetailError(baseModel.getMsg());
                        }
                    }
                });
    }


    /**
     * When is is true the click calls cancelCollect, otherwise collect. A successful collect
     * reports onConcern(true) and cancelCollect reports onConcern(false), so passing that reported
     * value back as is makes each click send the other request.
     */
    public void collectClick(Context context, boolean is, String id) {
        if (is) {
            cancelCollect(context, id);
        } else {
            collect(context, id);
        }
    }


    public void collect(final Context context, final String id) {
        getMvpView().onProgressDialog("关注中");
        String mAuthorization = getAuthorization(context);
        subscriber = ApiImp.get().concern(mAuthorization, id)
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
                        // Runs before the return-code check, so the dialog closes on either server
                        // outcome; onError only calls showThrowable.
                        getMvpView().onDismissDialog();
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            getMvpView().onConcern(true);
                            getMvpView().onMsg("关注成功");
                        } else {
                            getMvpView().onMsg(baseModel.getMsg());
                        }
                    }
                });
    }


    public void cancelCollect(final Context context, String id) {
        getMvpView().onProgressDialog("取消关注");
        String mAuthorization = getAuthorization(context);
        subscriber = ApiImp.get().cancelConcern(mAuthorization, id)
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
                        getMvpView().onDismissDialog();
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            // Mirrors collect: after cancelConcern succeeds, the state reported is
                            // false.
                            getMvpView().onConcern(false);
                            getMvpView().onMsg("取消关注成功");
                        } else {
                            getMvpView().onMsg(baseModel.getMsg());
                        }
                    }
                });
    }


}
