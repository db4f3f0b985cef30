/*
 * Loads pages of advisors and follows or unfollows one advisor for the current user. getTutor
 * takes the page number from the caller, replaces the list on page 1 and appends on later pages,
 * with isFirst passed only to the empty-list callback. collect and cancelCollect share one flow:
 * show a progress dialog, send the request, dismiss the dialog in either callback, and on success
 * flip the bean's flag in place and report it with its index through onConcern. All three store
 * their request in the shared subscriber field, and network errors go to showThrowable with the
 * passed Context.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.TutorModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.ITutorView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TutorPresenter extends BasePresenter<ITutorView> {

    /**
     * page is 1-based: only page 1 decides between the empty state and a full reset.
     */
    public void getTutor(final boolean isFirst, final Context context, final int page) {

        String auth = getAuthorization(context);

        if(StringUtil.isEmpty(auth)){

        }

        subscriber = ApiImp.get().advisor(auth, page, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading animation is stopped first in both callbacks so it ends
                        // whatever the outcome.
                        getMvpView().onFinishAnim();
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().onFinishAnim();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            TutorModel tutorModel = fromJson(model, TutorModel.class);
                            List<TutorModel.DataBean> list = tutorModel.getData();
                            // E.g. page 1 with items replaces the list, page 3 with items appends
                            // them, and page 3 with none leaves the list as it is.
                            if (page == 1) {
                                if (list == null || list.size() == 0) {
                                    //展示失败页面
                                    getMvpView().onNoList(isFirst);
                                } else {
                                    getMvpView().onResetList(list);
                                }
                            } else {
                                if (list == null || list.size() == 0) {

                                } else {
                                    getMvpView().onAddList(list);
                                }
                            }
                        } else {
                            getMvpView().onMsg(model.getMsg());

                        }
                    }
                });
    }

    /**
     * Follows the advisor identified by bean.getId(); index is passed back untouched so the view
     * can redraw that row.
     */
    public void collect(final Context context, final int index, final TutorModel.DataBean bean) {

        getMvpView().onProgressDialog("关注中");

        String mAuthorization = getAuthorization(context);

        subscriber = ApiImp.get().concern(mAuthorization, bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onDismissDialog();
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().onDismissDialog();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            // bean changes only after a success code, so on failure the row keeps
                            // its old state and the server message is shown.
                            bean.setIsConcern(true);
                            getMvpView().onConcern(index, bean);
                        } else {
                            getMvpView().onMsg(model.getMsg());

                        }
                    }
                });
    }


    /**
     * Mirror of collect that clears the flag; both report through the same onConcern callback, so
     * the view reads the bean's flag to tell them apart.
     */
    public void cancelCollect(final Context context, final int index, final TutorModel.DataBean bean) {

        getMvpView().onProgressDialog("取消关注");

        String mAuthorization = getAuthorization(context);

        subscriber = ApiImp.get().cancelConcern(mAuthorization, bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onDismissDialog();
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        getMvpView().onDismissDialog();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            bean.setIsConcern(false);
                            getMvpView().onConcern(index, bean);
                        } else {
                            getMvpView().onMsg(model.getMsg());

                        }
                    }
                });

    }


}
