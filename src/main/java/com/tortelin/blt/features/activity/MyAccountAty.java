/*
 * Profile editing screen: initEvent reads an InfoModel from the intent, attaches an
 * AccountPresenter and fills the name, sex, birthday and avatar views. Each edit starts in a click
 * handler and ends in a presenter call: a date picker, a sex popup, an image picker behind a
 * storage permission check, or a separate name editor whose result comes back as an EventBus
 * event. The outcome of each call returns through the IAccountView callbacks, which dismiss the
 * progress dialog, show a toast and update the view. Logout is also handled here, and a
 * ResetPwdAty event closes the screen.
 */
package com.tortelin.blt.features.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.model.InfoModel;
import com.tortelin.blt.presenter.AccountPresenter;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IAccountView;
import com.tortelin.blt.widget.PopAsk;
import com.tortelin.blt.widget.datepick.TimeSelector;
import com.squareup.picasso.Picasso;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Description :修改个人资料Activity
 */
public class MyAccountAty extends BaseActivity implements IAccountView, PopAsk.OnSelectSexListener {
    /**
     * Request code for the storage permission request; onRequestPermissionsResult acts only on
     * this code.
     */
    public static final int PERMISSON_STORGE=19;
    private AccountPresenter presenter;
    private PopAsk mPopAsk;
    /**
     * Profile passed in as the "Model" intent extra; when it is null, setData leaves the views
     * untouched.
     */
    private InfoModel mInfoModel;
    @BindView(value = R.id.textView7) TextView mTvUserName ;
    @BindView(value = R.id.textView17) TextView mTvSex;
    @BindView(value = R.id.tv_birthday) TextView mTvBirthday;
    @BindView(value = R.id.profile_image) CircleImageView mCircleImageView;

    TimeSelector timeSelector ;
    /**
     * Builds the date picker once and reuses it on later clicks; the chosen date string goes to
     * presenter.updataBirthday, and success comes back through updateBirthdaySuccess.
     */
    @OnClick(value = R.id.btn_select_birthday) void selectDate(){
        if(timeSelector == null){
            timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    presenter.updataBirthday(mContext,time);
                }
            }, "1950-10-30","2016-1-10");
        }
        timeSelector.show(mTvBirthday);
        // Preselects the stored birthday if there is one, otherwise today; this runs after show on
        // every open.
        if(!StringUtil.isEmpty(mInfoModel.getBirthDay())){
            timeSelector.setDefaultData(mInfoModel.getBirthDay());
        }else{
            timeSelector.setDefaultToday();
        }
    }

    //重置密码
    @OnClick(value = R.id.reset_pwd)void resetPwd(){
        gotoNewAty(ResetPwdAty.class);
    }

    //选择性别
    @OnClick(value = R.id.btn_select_sex)void selectSex(){
        // The popup is made once, and the choice from it reaches onSelectSex on this activity.
        if(mPopAsk==null){
            mPopAsk = new PopAsk(mContext);
            mPopAsk.setListener(this);
        }
        mPopAsk.show(mCircleImageView);
    }

    @OnClick(value = R.id.btn_login)void loginOut(){
        // Only the positive button logs out: it clears the stored login info, posts LOGIN_ACTION
        // on EventBus and closes the screen. The negative button just dismisses the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.warmimg)
                .setMessage(R.string.is_login_out)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginUtil.clearInfo(mContext);
                        EventBus.getDefault().post(new Event(LoginAty.LOGIN_ACTION,""));
                        finish();
                }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    //去编辑用户名
    @OnClick(value = R.id.btn_edit_user_name)void editUserName(){
        // The current name goes out as the user_name extra; the edited name returns as an EventBus
        // event handled in onEventMainThread.
        Intent intent = new Intent(mContext,EditUserNameAty.class);
        intent.putExtra("user_name",mInfoModel.getUserName());
        startActivity(intent);
    }

    //点击选择图片
    @OnClick(R.id.my_account_select_photo)
    void checkPermission(){
        // If storage read access is already granted, the picker opens at once; otherwise the
        // picker waits until onRequestPermissionsResult reports the answer for PERMISSON_STORGE.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 没有获得权限，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSON_STORGE);
        } else {
            selectPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==PERMISSON_STORGE){
            // An empty result array counts as a denial, as does a refusal of the single permission
            // that was asked for.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("权限被禁止，无法获取手机里图片");
            } else {
                selectPhoto();
            }
        }
    }

    //去反馈
    @OnClick(value = R.id.feed_back)void feedBack(){
        gotoNewAty(FeedBackAty.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initEvent() {
        // Read before setData, which fills the views from it.
        mInfoModel = (InfoModel) getIntent().getSerializableExtra("Model");
        showTitle(R.string.edit_info);
        presenter = new AccountPresenter();
        presenter.attachView(this);
        setData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10607 is handled: the first entry of the "data"
        // string list is uploaded through the presenter, and success arrives in
        // updatePictureSuccess.
        if(resultCode==Activity.RESULT_OK && requestCode==10607){
            ArrayList<String> returnPaths = data.getStringArrayListExtra("data");
            String path = returnPaths.get(0);
            presenter.uploadPicture(mContext,path);
        }
    }

    private void setData(){
        if(mInfoModel != null){
            setPicture(mInfoModel.getPicture());
            // A missing birthday shows the not_setting string instead of an empty field.
            if(StringUtil.isEmpty(mInfoModel.getBirthDay())){
                mTvBirthday.setText(R.string.not_setting);
            }else{
                mTvBirthday.setText(mInfoModel.getBirthDay());
            }
            mTvSex.setText(mInfoModel.getSex());
            mTvUserName.setText(mInfoModel.getUserName());
        }
    }

    private void setPicture(String url){
        // An empty url leaves the current image in place; otherwise Picasso loads it, with
        // ic_hold_header as both placeholder and error image.
        if(!StringUtil.isEmpty(url)){
            Picasso.with(mContext).load(url).placeholder(R.mipmap.ic_hold_header)
                    .error(R.mipmap.ic_hold_header).into(mCircleImageView);
        }
    }

    /**
     * Sets up the picker for one image in a three-column grid, with camera, square crop, JPEG
     * output at quality 90, and the same color for status bar and action bar.
     */
    private void selectPhoto(){
        int maxSingle = 1;
        int spanCount = 3;
        int chose_mode= PickConfig.MODE_SINGLE_PICK;
        boolean issquare = true;
        boolean isneedcamera = true;
        boolean isneedcrop=true;
        int status_color = Color.parseColor("#fa4242");
        int actionbar_color =Color.parseColor("#fa4242");
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        new PickConfig.Builder(this)
                .isneedcrop(isneedcrop)
                .actionBarcolor(actionbar_color)
                .statusBarcolor(status_color)
                .isneedcamera(isneedcamera)
                .isSqureCrop(issquare)
                .setUropOptions(options)
                .maxPickSize(maxSingle)
                .spanCount(spanCount)
                .pickMode(chose_mode)
                .build();
    }

    @Override
    public void getInfo(InfoModel model) {

    }

    @Override
    public void onNotLogin() {

    }

    @Override
    public void showProgressDualog(String msg) {
        showProgressDialog(msg);
    }

    /**
     * This error callback and each success callback below dismiss the progress dialog before
     * showing their toast.
     */
    @Override
    public void onErrorMsg(String msg) {
        dissmisProgressDialog();
        showToast(msg);
    }

    @Override
    public void updatePictureSuccess(String picture) {
        dissmisProgressDialog();
        showToast("上传成功");
        setPicture(picture);
    }

    @Override
    public void updateSexSuccess(String sex) {
        dissmisProgressDialog();
        showToast("修改成功");
        mTvSex.setText(sex);
    }

    /**
     * Storing the name in mInfoModel means the next editUserName passes the new name.
     */
    @Override
    public void updateNameSuccess(String name) {
        dissmisProgressDialog();
        showToast("修改成功");
        mInfoModel.setUserName(name);
        mTvUserName.setText(name);
    }

    @Override
    public void updateBirthdaySuccess(String birthday) {
        dissmisProgressDialog();
        showToast("修改成功");
        // Storing the birthday in mInfoModel makes the next selectDate preselect it.
        mInfoModel.setBirthDay(birthday);
        mTvBirthday.setText(birthday);
    }

    /**
     * Called by PopAsk with the chosen sex code, which goes to the presenter as is; the result
     * returns through updateSexSuccess.
     */
    @Override
    public void onSelectSex(int sex) {
        presenter.updataSex(mContext,sex);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // Both checks run for every event: an EditUserNameAty event carries the new name in msg,
        // and a ResetPwdAty event closes this screen.
        if(event.action == EditUserNameAty.ACTION){
            presenter.updateName(mContext,event.msg);
        }
        if(event.action == ResetPwdAty.ACTION){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.detachView();
        }
    }
}
