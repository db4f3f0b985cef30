/*
 * Opens a pushed news item in a web view, but only for a logged-in user who has the right to read
 * it. initEvent sets up RightPresenter and asks it to check login. The presenter answers with
 * onRightNotLogin, which offers to open LoginAty, or with onRight. onRight either loads the
 * news-info page for the ID extra or shows a no-right dialog.
 */
package com.tortelin.blt.features.activity;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.presenter.RightPresenter;
import com.tortelin.blt.view.IRightView;
import com.tortelin.blt.widget.ProgressWebView;

public class PushNewsAty extends BaseActivity implements IRightView {
	@BindView(R.id.progressWebView)
	ProgressWebView    mProgressWebView;
	public static final String ID = "ID";
	RightPresenter                    presenter;
	
	@Override
	protected int getViewId() {
		return R.layout.activity_h5;
	}
	
	@Override
	protected void initEvent() {
		presenter = new RightPresenter();
		presenter.init(mContext, null);
		presenter.attachView(this);
		showTitle("资讯详情");
		presenter.checkIsLogin();
	}
	
	public void showDialog() {
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.warmimg)
				.setMessage(R.string.is_goto_login)
				.setPositiveButton(R.string.goto_login, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Login opens on top of this activity, which stays in the back stack; only
						// the cancel button finishes it.
						Intent intent = new Intent(mContext, LoginAty.class);
						mContext.startActivity(intent);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				})
				.show();
	}
	
	@Override
	public void onRightNotLogin() {
		showDialog();
	}
	
	@Override
	public void onRight(boolean has) {
		if (has) {
			String id = getIntent().getStringExtra(ID);
			// The ID extra is appended to the news-info page URL as its id parameter; a missing
			// extra puts the text null there.
			mProgressWebView.loadUrl("http://news.example/home/newsInfo/?id=" + id);
		}
		else {
			// Both buttons of this dialog dismiss it and close the activity.
			new AlertDialog.Builder(mContext)
					.setTitle(R.string.warmimg)
					.setMessage(R.string.no_right)
					.setPositiveButton(R.string.goto_login, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					})
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					})
					.show();
		}
		
	}
	
	@Override
	public void onShowContent() {
	}
}
