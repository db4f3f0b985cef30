/*
 * Fetches one page from the concern endpoint and passes the FollowModel entries to the view. The
 * page number and the isFirst flag come from the caller, so no paging state lives here. Each call
 * replaces the inherited subscriber. The reply is sorted into a reset, an append, an empty state
 * or an error message for the view.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.FollowModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IMyFollowView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFollowPresenter extends BasePresenter<IMyFollowView> {
    public void getConcern(final boolean isFirst, final Context context, final int page) {
        String auth = getAuthorization(context);
        if (StringUtil.isEmpty(auth)) {
        }
        // Requests 12 entries per page; page 1 is the one treated as a fresh list.
        subscriber = ApiImp.get().concern(auth, page, 12)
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
                    public void onNext(BaseModel model) {
                        getMvpView().onFinishAnim();
                        if (model.getReturnCode().equals(HttpCode.SUCCESS)) {
                            FollowModel followModel = fromJson(model, FollowModel.class);
                            List<FollowModel.DataBean> list = followModel.getData();
                            // On page 1 the list is replaced, or the empty state is reported with
                            // isFirst; on later pages an empty result is dropped, so the rows
                            // already shown stay.
                            if (page == 1) {
                                if (list == null || list.size() == 0)
                                    getMvpView().onNoList(isFirst);
                                else
                                    getMvpView().onResetList(list);
                            } else {
                                if (list == null || list.size() == 0)
                                    return;
                                getMvpView().onAddList(list);
                            }
                        } else {
                            getMvpView().onError(model.getMsg());
                        }
                    }
                });
    }
}
