/*
 * Password change screen. save passes the old password and the new one, entered twice, to
 * ResetPwdPresenter, which drives the progress, error and success callbacks on this view. On
 * success the screen posts an event, closes itself and opens the login screen.
 */
package com.tortelin.blt.features.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.presenter.ResetPwdPresenter;
import com.tortelin.blt.view.IResetPwdView;

import org.greenrobot.eventbus.EventBus;

public class ResetPwdAty extends BaseActivity implements IResetPwdView{


    @BindView(R.id.edit_old_pwd)
    EditText mEditOld;
    @BindView(R.id.edit_new_pwd)
    EditText mEditNew;
    @BindView(R.id.edit_new_pwd_confirm)
    EditText mEditNewConfirm;

    ResetPwdPresenter presenter;

    /**
     * Action code carried by the event posted on success, so that subscribers can tell this event
     * apart.
     */
    public static final int ACTION = 52;

    /**
     * Reads the three fields as plain strings at click time and passes them with mContext to
     * resetPwd.
     */
    @OnClick(R.id.btn_save) void save(){
        presenter.resetPwd(mContext,mEditOld.getText().toString(),mEditNew.getText().toString(),
                mEditNewConfirm.getText().toString());
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.reset_pwd);
        presenter = new ResetPwdPresenter();
        presenter.attachView(this);
    }


    @Override
    public void onErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void onDismissProgress() {
        dissmisProgressDialog();
    }

    @Override
    public void resetPwdSuccess() {
        showToast("密码修改成功，请重新登录");

        // Posted on the default EventBus before finish, so subscribers hear of the reset with the
        // "reset_success" payload, and then the login screen opens.
        EventBus.getDefault().post(new Event(ACTION,"reset_success"));
        finish();
        gotoNewAty(LoginAty.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.detachView();
        }
    }
}
