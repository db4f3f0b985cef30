/*
 * Shared base for presenters that keeps the attached view and one RxJava subscription, and unwraps
 * AES-encoded response payloads. It builds a Basic auth header from the saved login and handles
 * 401 errors by offering a re-login. The 401 path runs showThrowable, then showOhtherLogin, then
 * autologin, which saves the refreshed LoginModel through LoginUtil. attachView must come before
 * getMvpView returns anything, and detachView cancels the pending request.
 */
package com.tortelin.blt.presenter.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.util.Base64;
import android.widget.Toast;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.model.LoginModel;
import com.tortelin.blt.network.ApiImp;
import com.tortelin.blt.network.HttpCode;
import com.tortelin.blt.util.AESUtils;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.util.TLog;
import com.google.gson.Gson;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BasePresenter<T> implements Presenter<T> {
    /**
     * Null until attachView is called; detachView does not clear it.
     */
    private T mMvpView;
    /**
     * Matched as a substring of the throwable message, not as a parsed status code.
     */
    private final String UNAUTHORIZED="401";
    /**
     * Holds only the most recent subscription; autologin overwrites it, and detachView
     * unsubscribes it.
     */
    protected Subscription subscriber;
    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {

        // Null when no request was ever started.
        if (subscriber!=null){
            subscriber.unsubscribe();
        }
    }

    public T getMvpView() {
        return mMvpView;
    }
    /**
     * Decrypts the response's data field with AESUtils, then maps the JSON into tClass with Gson;
     * returns null for a null model or empty data. This method's T is its own type parameter,
     * separate from the class's view type.
     */
    public <T> T fromJson(BaseModel baseModel,Class<T> tClass){
        if (baseModel!=null){
            String dataStr=baseModel.getData();
            if (!StringUtil.isEmpty(dataStr)){
                String dataDecode = AESUtils.decode(dataStr);
                TLog.i("http",dataDecode);
                Gson gson = new Gson();
                return gson.fromJson(dataDecode, tClass);
            }
        }
        return null;
    }
    /**
     * Returns null unless both login name and token are non-empty; for name "ab" and token "cd"
     * the result is "Basic YWI6Y2Q=".
     */
    public String getAuthorization(Context context){
        LoginModel model= LoginUtil.getInfo(context);
        if (model!=null){
            String loginName=model.getLoginName();
            String token=model.getToken();
            if (!StringUtil.isEmpty(loginName) && !StringUtil.isEmpty(token)){
                // Base64.DEFAULT ends the output with a newline, which is removed so the header
                // value stays on one line.
                return "Basic " + Base64.encodeToString((loginName + ":" + token).getBytes(), Base64.DEFAULT).replace("\n","");
            }
        }
        return null;
    }
    /**
     * Same decryption as fromJson, but returns the raw JSON text instead of a mapped object.
     */
    public String getData(BaseModel baseModel){
        if (baseModel!=null){
            String dataStr=baseModel.getData();
            if (!StringUtil.isEmpty(dataStr)){
                String dataDecode = AESUtils.decode(dataStr);
                TLog.i("http",dataDecode);
                return dataDecode;
            }
        }
        return null;
    }
    /**
     * True whenever any saved LoginModel exists, whatever its token holds.
     */
    public boolean isLogin(Context context){
        LoginModel model= LoginUtil.getInfo(context);
        return model!=null;
    }
    /**
     * Offers to open the login screen; the context must be able to host a dialog and start an
     * activity.
     */
    public void showDialog(final Context context){
        new AlertDialog.Builder(context).setTitle(R.string.warmimg)
                .setMessage(R.string.is_goto_login).setPositiveButton(R.string.goto_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(context, LoginAty.class);
                context.startActivity(intent);
            }
        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
    public void showThrowable(Context mContext,Throwable throwable){
        if (throwable!=null&&mContext!=null){
            String error=throwable.getMessage();
            if (!StringUtil.isEmpty(error)){
                // Any message containing "401" anywhere counts as unauthorized.
                if (error.contains(UNAUTHORIZED)){
                    showOhtherLogin(mContext);
                }
            }

        }
    }
    /**
     * Set after the first prompt so repeated 401 errors do not stack dialogs; autologin resets it.
     */
    private boolean isHadShowOhthersLogin;
    /**
     * The positive button re-logs in with the stored credentials instead of opening the login
     * screen.
     */
    public void showOhtherLogin(final Context context){
        if (!isHadShowOhthersLogin){
            new AlertDialog.Builder(context).setTitle(R.string.warmimg)
                    .setMessage(R.string.ohters_login).setPositiveButton(R.string.goto_login, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    autologin(context);
                }
            })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        // Set on every call, so later calls stay silent until autologin completes or fails.
        isHadShowOhthersLogin=true;
    }

    public void autologin(final Context mContext){
        final LoginModel loginModel = LoginUtil.getInfo(mContext);
        if (loginModel!=null){
            // The login request runs on the io scheduler and its callbacks run on the main thread,
            // so the toasts are safe to show.
            subscriber=ApiImp.get().login(loginModel.getLoginName(),loginModel.getPwd()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mContext, R.string.auto_login_fail,Toast.LENGTH_SHORT).show();
                    // Clearing the flag lets the next 401 prompt the user again.
                    isHadShowOhthersLogin=false;
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    // Only a SUCCESS return code saves the new login; any other code leaves the
                    // flag set.
                    if (baseModel.getReturnCode().equals(HttpCode.SUCCESS)){
                        LoginModel newLoginModel = fromJson(baseModel, LoginModel.class);
                        // The stored password is copied onto the new model before saving, so the
                        // next autologin can reuse it.
                        newLoginModel.setPwd(loginModel.getPwd());
                        LoginUtil.saveInfo(mContext,newLoginModel);
                        Toast.makeText(mContext, R.string.auto_login_success,Toast.LENGTH_SHORT).show();
                        isHadShowOhthersLogin=false;
                    }
                }
            });
        }
    }
}
