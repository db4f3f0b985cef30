/*
 * Registration screen that collects account details and passes them to RegisterPresenter, which
 * reports back through the IRegisterView callbacks below. initEvent creates and attaches the
 * presenter, asks it for an image code that appears in mImgAuthCode, and installs the listeners.
 * Clicks then go to the presenter for a new image code, an SMS code or the final register call.
 * After an SMS code is sent, the presenter's countdown drives the send button's label until
 * onTimeCountFinish enables it again, and onDestroy detaches the presenter and stops that
 * countdown.
 */
package com.tortelin.blt.features.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.presenter.RegisterPresenter;
import com.tortelin.blt.view.IRegisterView;
import com.tortelin.blt.widget.BltEditText;

public class RegisterAty extends BaseActivity implements IRegisterView,View.OnClickListener {

    @BindView(R.id.edit_user_name)
    BltEditText mEditUserName;
    @BindView(R.id.edit_sms_code)
    BltEditText mEditSmsCode;
    @BindView(R.id.edit_pwd)
    BltEditText mEditPwd;
    @BindView(R.id.edit_pwd_again)
    BltEditText mEditPwdAgain;
    @BindView(R.id.edit_qq)
    BltEditText mEditQQ;
    @BindView(R.id.register_auth_code_img)
    ImageView mImgAuthCode;
    @BindView(R.id.edit_img_auth_code)
    EditText mEditImgCode;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.view_edit_div)
    View mViewDivPhone;
    @BindView(R.id.view_edit_div2)
    View mViewDivAuthCode;
    @BindView(R.id.btn_send_sms_code)
    Button btnSmsCode;
    @BindView(R.id.btn_register)
    Button mBtnResister;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    private RegisterPresenter presenter;

    /**
     * The binder attaches this method to textView3. It is separate from onClick(View), which
     * handles the buttons registered in setListener. It opens H5Aty with the agreement title's
     * string resource id under "res_id" and the agreement page address under "url".
     */
    @OnClick(R.id.textView3) void onClick(){
        Intent intent = new Intent(mContext,H5Aty.class);
        intent.putExtra("res_id",R.string.agreement_title);
        intent.putExtra("url","http://app.example/Home/Agreement");
        startActivity(intent);
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.register);

        // The view is attached first, and setAuthCode's image arrives through onSetAuthCode.
        presenter = new RegisterPresenter();
        presenter.attachView(this);
        presenter.setAuthCode();

        setListener();
    }

    protected void setListener() {
        mImgAuthCode.setOnClickListener(this);
        mBtnResister.setOnClickListener(this);
        btnSmsCode.setOnClickListener(this);

        // Colors the divider under the phone field with the primary color while the field has
        // focus and light gray otherwise; the image code field below does the same with its own
        // divider.
        mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mViewDivPhone.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                }else{
                    mViewDivPhone.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_item_gray_light));
                }
            }
        });

        mEditImgCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mViewDivAuthCode.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                }else{
                    mViewDivAuthCode.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_item_gray_light));
                }
            }
        });
        // Each change of the checkbox goes to the presenter, so the presenter holds the current
        // agreement choice and does not read the checkbox.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setIsAgreeStatement(isChecked);
            }
        });
    }

    @Override
    public void onSetAuthCode(Bitmap mAuthCode) {
        mImgAuthCode.setImageBitmap(mAuthCode);
    }

    @Override
    public void onErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onProgress(String content) {
        showProgressDialog(content);
    }

    /**
     * Disables the send button and gives it the gray background for the countdown. onTimeCount
     * rewrites its label on each tick, and onTimeCountFinish restores clickability, the red
     * background and the resend text.
     */
    @Override
    public void onSendSmsCodeSuccess() {
        dissmisProgressDialog();
        presenter.startTimeCount();
        btnSmsCode.setClickable(false);
        btnSmsCode.setBackgroundResource(R.drawable.btn_gray_unpress);
    }

    @Override
    public void onSendSmsCodeError(String errorInfo) {
        dissmisProgressDialog();
        showToast(errorInfo);
    }

    @Override
    public void onTimeCount(String btnStr) {
        btnSmsCode.setText(btnStr);
    }

    @Override
    public void onTimeCountFinish() {
        btnSmsCode.setClickable(true);
        btnSmsCode.setBackgroundResource(R.drawable.select_btn_red_radius);
        btnSmsCode.setText(R.string.resend);
    }

    @Override
    public void onRegiserSuccess() {
        showToast("注册成功");
        finish();
    }

    @Override
    public void onRegiserError(String errorInfo) {
        dissmisProgressDialog();
        showToast(errorInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send_sms_code:
                // Skips a new request while the countdown has the button marked not clickable.
                if(btnSmsCode.isClickable()){
                    presenter.sendSmsCode(mEditPhone.getText().toString(),mEditImgCode.getText().toString());
                }
                break;
            case R.id.register_auth_code_img:
                presenter.setAuthCode();
                break;
            case R.id.btn_register:
                // The phone and image code are passed as strings, while the other five fields are
                // passed as whatever their getText returns.
                presenter.register(mEditPhone.getText().toString(),mEditImgCode.getText().toString(),
                        mEditUserName.getText(),mEditPwd.getText(),mEditPwdAgain.getText(),mEditQQ.getText(),
                        mEditSmsCode.getText());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before initEvent ran. Stopping the
        // countdown keeps it from updating the button after the screen is gone.
        if(presenter != null){
            presenter.detachView();
            presenter.stopTimeCount();
        }
    }

}
