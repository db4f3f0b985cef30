/*
 * Password reset with phone, SMS code and new password. The send-code button asks the presenter
 * for a code; on success the presenter's countdown takes over the button, feeding its label
 * through onTimeCount until onTimeCountFinish makes it usable again. Submit passes all three
 * fields to the presenter, and every result callback closes the progress dialog first.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.presenter.ForgetPwdPresenter;
import com.tortelin.blt.view.IForgetPwdView;

/**
 * 找回密码：手机号、短信验证码（60 秒后可重发）、新密码
 */
public class ForgetPwdAty extends BaseActivity implements IForgetPwdView, View.OnClickListener {

    private EditText mEditPhone;
    private EditText mEditSmsCode;
    private EditText mEditNewPwd;
    /**
     * Its clickable flag doubles as the countdown state: false while a countdown runs.
     */
    private Button btnSmsCode;
    private ForgetPwdPresenter presenter;

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.scr_forget_pwd_title);
        mEditPhone = findViewById(R.id.forget_edit_phone);
        mEditSmsCode = findViewById(R.id.forget_edit_sms_code);
        mEditNewPwd = findViewById(R.id.forget_edit_new_pwd);
        btnSmsCode = findViewById(R.id.forget_btn_send_sms_code);
        btnSmsCode.setOnClickListener(this);
        findViewById(R.id.forget_btn_submit).setOnClickListener(this);

        presenter = new ForgetPwdPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_btn_send_sms_code:
                // Skips the request while the countdown holds the button disabled.
                if (btnSmsCode.isClickable()) {
                    presenter.sendSmsCode(mEditPhone.getText().toString());
                }
                break;
            case R.id.forget_btn_submit:
                // Argument order is phone, new password, then code, which is not the order the
                // fields are read above.
                presenter.updatePwd(mEditPhone.getText().toString(), mEditNewPwd.getText().toString(),
                        mEditSmsCode.getText().toString());
                break;
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onSendSmsCodeSuccess() {
        dissmisProgressDialog();
        // The countdown starts only after a successful send, so a failed send leaves the button
        // usable.
        presenter.startTimeCount();
        btnSmsCode.setClickable(false);
        btnSmsCode.setBackgroundResource(R.drawable.btn_gray_unpress);
    }

    @Override
    public void onSendSmsCodeError(String msg) {
        dissmisProgressDialog();
        showToast(msg);
    }

    @Override
    public void onResetSuccess() {
        dissmisProgressDialog();
        showToast("密码已重置，请用新密码登录");
        finish();
    }

    @Override
    public void onResetError(String msg) {
        dissmisProgressDialog();
        showToast(msg);
    }

    @Override
    public void onProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void onTimeCount(String msg) {
        btnSmsCode.setText(msg);
    }

    @Override
    public void onTimeCountFinish() {
        btnSmsCode.setClickable(true);
        // Restores the red style and shows the resend label in place of the countdown text.
        btnSmsCode.setBackgroundResource(R.drawable.select_btn_red_radius);
        btnSmsCode.setText(R.string.resend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // Stops the countdown the presenter started, together with detaching.
            presenter.stopTimeCount();
        }
    }
}
