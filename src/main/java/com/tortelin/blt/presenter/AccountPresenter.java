/*
 * Loads the signed-in user's profile and sends single-field edits (picture, sex, birthday, name)
 * to the server through ApiImp, reporting results to an IAccountView. Each method first makes sure
 * the authorization token is cached, then runs the request on the io scheduler and delivers it on
 * the Android main thread. Each one stores the subscription in the inherited subscriber field, so
 * a later call replaces the reference kept for an earlier one. A response counts as success only
 * when its return code equals HttpCode.SUCCESS; otherwise the server's message goes to the view's
 * onErrorMsg.
 */
package com.tortelin.blt.presenter;

import android.content.Context;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.InfoModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.presenter.base.BasePresenter;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.BitmapUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IAccountView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter extends BasePresenter<IAccountView> {
    /**
     * Token shared by every request in this presenter. It is read from getAuthorization only while
     * empty, so once set it is reused for the presenter's lifetime and not read again.
     */
    private String mAuthorization;

    /**
     * Requests profile info and converts a successful response to an InfoModel with the base
     * class's fromJson. Transport failures go only to showThrowable, with no onErrorMsg call.
     */
    public void info(final Context context) {
        if (StringUtil.isEmpty(mAuthorization))
            mAuthorization = getAuthorization(context);

        subscriber = ApiImp.get().info(mAuthorization).subscribeOn(Schedulers.io())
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
                            InfoModel infoModel = fromJson(baseModel, InfoModel.class);
                            getMvpView().getInfo(infoModel);
                        } else {
                            getMvpView().onErrorMsg(baseModel.getMsg());
                        }
                    }
                });
    }


    /**
     * Sends the image at path as a Base64 string. The encoding runs on the calling thread before
     * subscribing, because only the network call is moved to the io scheduler.
     */
    public void uploadPicture(final Context context, String path) {
        if (StringUtil.isEmpty(mAuthorization))
            mAuthorization = getAuthorization(context);
        getMvpView().showProgressDualog("图片上传中");
        String picture = BitmapUtil.imgToBase64(path);
        subscriber = ApiImp.get().updatePicture(mAuthorization, picture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showThrowable(context, e);
                        // On a transport failure, both the generic throwable handling and a fixed
                        // failure message reach the user.
                        getMvpView().onErrorMsg("上传头像失败");
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            String data = baseModel.getData();
                            // Unlike info, this response's data is AES-decoded here and parsed by
                            // hand. The decoded JSON must hold a Picture string, which is passed
                            // to the view as the new picture value.
                            String dataDecode = AESUtils.decode(data);
                            try {
                                JSONObject jsonObject = new JSONObject(dataDecode);
                                getMvpView().updatePictureSuccess(jsonObject.getString("Picture"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getMvpView().onErrorMsg("JSONException");
                            }
                        } else {
                            getMvpView().onErrorMsg(baseModel.getMsg());
                        }
                    }
                });
    }


    /**
     * Sends the new sex code. The success label is derived from this same argument, not from the
     * response.
     */
    public void updataSex(final Context context, int sex) {
        if (StringUtil.isEmpty(mAuthorization))
            mAuthorization = getAuthorization(context);
        getMvpView().showProgressDualog("性别修改中");
        subscriber = ApiImp.get().updateSex(mAuthorization, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error here shows only a fixed message; showThrowable is not
                        // called.
                        getMvpView().onErrorMsg("性别修改失败");
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            // 0 maps to the first label and every other value to the second, so
                            // sex = 1, or an unexpected value such as 2, shows the second label.
                            getMvpView().updateSexSuccess(sex == 0 ? "男" : "女");
                        } else {
                            getMvpView().onErrorMsg(baseModel.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the birthday string unchanged and, on success, passes that same string back to the
     * view, so the view shows what was sent rather than anything from the response.
     */
    public void updataBirthday(final Context context, final String birthday) {
        if (StringUtil.isEmpty(mAuthorization))
            mAuthorization = getAuthorization(context);
        getMvpView().showProgressDualog("修改中");
        subscriber = ApiImp.get().updateBirthDay(mAuthorization, birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onErrorMsg("修改失败");
                        showThrowable(context, e);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            getMvpView().updateBirthdaySuccess(birthday);
                        } else {
                            getMvpView().onErrorMsg(baseModel.getMsg());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as updataBirthday but for the user name: updateNameSuccess receives
     * the argument, not response data.
     */
    public void updateName(final Context context, final String userName) {
        if (StringUtil.isEmpty(mAuthorization))
            mAuthorization = getAuthorization(context);
        getMvpView().showProgressDualog("修改中");
        subscriber = ApiImp.get().updateName(mAuthorization, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onErrorMsg("修改失败");
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)) {
                            getMvpView().updateNameSuccess(userName);
                        } else {
                            getMvpView().onErrorMsg(baseModel.getMsg());
                        }
                    }
                });
    }

}
