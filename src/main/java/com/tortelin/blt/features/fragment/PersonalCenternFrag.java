/*
 * Personal-centre screen that shows the user's name and avatar and links to collection, follow,
 * Q&A and account pages. init sets up the title bar, the click listeners and a
 * PersonCenterPresenter attached to this view. onResume asks the presenter for info, and the
 * IPersonCenterView callbacks getInfo and onNotLogin update the header. Clicks on four entries
 * pass their id to presenter.checkIsLogin, and onViewClick opens the page for an id it receives.
 */
package com.tortelin.blt.features.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.MyAccountAty;
import com.tortelin.blt.features.activity.MyCollectAty;
import com.tortelin.blt.features.activity.MyFollowAty;
import com.tortelin.blt.features.activity.MyQAAty;
import com.tortelin.blt.model.InfoModel;
import com.tortelin.blt.presenter.PersonCenterPresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IPersonCenterView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenternFrag extends BaseFragment implements View.OnClickListener,IPersonCenterView{

	@BindView(R.id.common_tv_title)
	TextView mTvTitle;
	@BindView(R.id.common_img_back)
	ImageView mImgBack;
	@BindView(R.id.my_collect)
	LinearLayout mLLCollect;
	@BindView(R.id.my_follow)
	LinearLayout mLLFllow;
	@BindView(R.id.my_qa)
	LinearLayout mLLQA;
	@BindView(R.id.tv_login)
	TextView mTvLogin;
	@BindView(R.id.tv_login_statement)
	TextView mStatement;
	@BindView(R.id.my_account)
	View mMyAccount;
	@BindView(R.id.profile_image)
	CircleImageView mCircleImageView;



	@Override
	protected int getViewId() {
		return R.layout.frag_personal_centern;
	}

	@Override
	protected void init() {

		mTvTitle.setText(R.string.personal);
		// presenter is only set here, so onResume and onClick depend on init having run first.
		// Called earlier, they would hit a null presenter.
		presenter = new PersonCenterPresenter();
		presenter.attachView(this);

		mImgBack.setVisibility(View.GONE);
		mLLCollect.setOnClickListener(this);
		mLLFllow.setOnClickListener(this);
		mLLQA.setOnClickListener(this);
		mTvLogin.setOnClickListener(this);
		mMyAccount.setOnClickListener(this);

	}

	private PersonCenterPresenter presenter;

	@Override
	public void onClick(View v) {

		// Only tv_login bypasses the presenter. my_follow, my_collect, my_qa and my_account hand
		// their id to checkIsLogin, and their pages are opened from onViewClick instead of here.
		switch (v.getId()) {
			case R.id.tv_login:
				startActivity(LoginAty.class);
				break;
			case R.id.my_follow:
				presenter.checkIsLogin(mContext,v.getId());
				break;
			case R.id.my_collect:
				presenter.checkIsLogin(mContext,v.getId());
				break;
			case R.id.my_qa:
				presenter.checkIsLogin(mContext,v.getId());
				break;
			case R.id.my_account:
				presenter.checkIsLogin(mContext,v.getId());
				break;
			default:
				break;
		}
	}

	private void gotoMyAccount(){
		Intent intent = new Intent(mContext,MyAccountAty.class);
		// Passes the last model stored by getInfo, which is still null if none has arrived.
		intent.putExtra("Model",model);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The info request repeats on every resume, including after returning from LoginAty or any
		// page opened from here.
		presenter.info(mContext);
	}

	InfoModel model;
	@Override
	public void getInfo(InfoModel model) {
		this.model =model;
		// A null model leaves the header unchanged, and an empty picture keeps whatever avatar is
		// already shown.
		if(model!=null){
			mTvLogin.setVisibility(View.GONE);
			mStatement.setText(model.getUserName());
			if(!StringUtil.isEmpty(model.getPicture())){//设置头像
				Picasso.with(mContext).load(model.getPicture()).placeholder(R.mipmap.ic_hold_header).error(R.mipmap.ic_hold_header).into(mCircleImageView);
			}
		}
	}

	@Override
	public void onNotLogin() {
		 // Restores the logged-out header: login link visible, default statement text and
		 // placeholder avatar.
		 mTvLogin.setVisibility(View.VISIBLE);
		mStatement.setText(R.string.login_statement);
		mCircleImageView.setImageResource(R.mipmap.ic_hold_header);
	}

	@Override
	public void onErrorMsg(String msg) {
		showToast(msg);
	}

	@Override
	public void onViewClick(int viewId) {
		switch (viewId){
			case R.id.my_follow:
				startActivity(MyFollowAty.class);
				break;
			case R.id.my_collect:
				startActivity(MyCollectAty.class);
				break;
			case R.id.my_qa:
				startActivity(MyQAAty.class);
				break;
			case R.id.my_account:
				gotoMyAccount();
				break;
			default:
				break;
		}
	}
}
