/*
 * Displays one news item in a web view and lets the user collect it or share it to QQ or WeChat.
 * initEvent reads the item bean from the BEAN extra, loads its HTML URL and has
 * NewsDetailPresenter check the collected state by id. The presenter reports back through the
 * INewsDetailView callbacks. Tapping the collect icon opens a PopNewsDetailShare popup, whose
 * listener callbacks lead to collecting or to the share methods, all keyed by the bean's id.
 */
package com.tortelin.blt.features.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.presenter.NewsDetailPresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.util.Util;
import com.tortelin.blt.view.INewsDetailView;
import com.tortelin.blt.widget.PopNewsDetailShare;
import com.tortelin.blt.widget.ProgressWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class NewsDetailAty extends BaseActivity implements INewsDetailView, PopNewsDetailShare.OnSharePopListener {
	public static final String BEAN = "BEAN";
	public static final int    ACTION = 118;
	@BindView(R.id.progressWebView)
	ProgressWebView         mProgressWebView;
	@BindView(R.id.img_collect)
	ImageView               mImgCollect;
	private NewsDetailPresenter presenter;
	private PopNewsDetailShare  mPop;
	private NewsModel.DataBean  bean;
	Tencent    mTencent;
	private IWXAPI mIwxapi;
	
	@Override
	protected int getViewId() {
		return R.layout.activity_news_detail;
	}
	
	@Override
	protected void initEvent() {
		// Both SDK handles are kept in fields for the later share calls; WeChat also needs
		// registerApp with the same app id before sendReq is used.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		mIwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
		mIwxapi.registerApp("YOUR_WX_APP_ID");
		
		showTitle(R.string.news_detail);
		// Callers must put a NewsModel.DataBean under BEAN; the lines that follow dereference it
		// without a null check.
		bean = (NewsModel.DataBean) getIntent().getSerializableExtra(BEAN);
		
		
		String newsId = bean.getNewsId();
		// A non-empty newsId replaces id, so the collect check, the collect toggle and the share
		// links all use it; otherwise the existing id stays.
		if (!StringUtil.isEmpty(newsId)) {
			bean.setId(newsId);
		}
		
		mProgressWebView.loadUrl(bean.getHtmlUrl());
		
		presenter = new NewsDetailPresenter();
		presenter.attachView(this);
		presenter.isCollection(mContext, bean.getId());
		
		mImgCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built on the first tap and reused after that. Each show passes the
				// presenter's current collected flag, so the popup reflects the latest state.
				if (mPop == null) {
					mPop = new PopNewsDetailShare(mContext, mProgressWebView);
					mPop.setOnAlertListener(NewsDetailAty.this);
				}
				mPop.show(presenter.isCollected());
			}
		});
	}
	
	@Override
	public void isCollection(boolean is) {
	
	}
	
	@Override
	public void checkIsCollectError() {
		showToast("获取是否收藏是失败");
	}
	
	@Override
	public void collectSuccess() {
		showToast(R.string.collect_success);
		// The popup's collect state is read back from the presenter after the toggle, so it
		// matches what the presenter recorded.
		mPop.setIsCollect(presenter.isCollected());
	}
	
	@Override
	public void cancelCollectSuccess() {
		showToast(R.string.cancel_collect_success);
		mPop.setIsCollect(presenter.isCollected());
	}
	
	@Override
	public void onError(String msg) {
		showToast(msg);
	}
	
	@Override
	public void onProgress(String msg) {
		showProgressDialog(msg);
	}
	
	@Override
	public void dismissProgress() {
		dissmisProgressDialog();
	}
	
	@Override
	public void onCollect() {
		presenter.onCollectClicked(mContext, bean.getId());
	}
	
	@Override
	public void onQQShare() {
		if (bean != null) {
			shareToQQ(bean);
		}
		
	}
	
	@Override
	public void onWeichatShare() {
		shareToWeichat(true, bean);
	}
	
	@Override
	public void onWeichatZoneShare() {
		shareToWeichat(false, bean);
	}
	
	/**
	 * Sends the title, image, subtitle as summary, and a news-info page URL built from the id, to
	 * QQ. The outcome comes back through qqShareListener as a toast; a null bean sends nothing.
	 */
	public void shareToQQ(NewsModel.DataBean bean) {
		if (bean != null) {
			Bundle params = new Bundle();
			params.putString("title", bean.getTitle());
			params.putString("targetUrl", "http://news.example/home/newsInfo/?id=" + bean.getId());
			params.putString("imageUrl", bean.getImageUrl());
			params.putString("summary", bean.getSubTitle());
			mTencent.shareToQQ(this, params, qqShareListener);
		}
		
	}
	
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			showToast("取消成功");
		}
		
		@Override
		public void onComplete(Object response) {
			showToast("分享成功");
		}
		
		@Override
		public void onError(UiError e) {
			showToast("分享到QQ失败：" + e.errorMessage);
		}
	};
	
	/**
	 * isChat true targets a WeChat chat session and false the timeline. The message carries the
	 * bean's title, its release time as description, and the launcher icon as a byte thumbnail.
	 */
	public void shareToWeichat(boolean isChat, NewsModel.DataBean bean) {
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://news.example/home/newsInfo/?id=" + bean.getId();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = bean.getTitle();
		msg.description = bean.getReleaseTime();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		msg.thumbData = Util.bmpToByteArray(thumb, true);
		req.message = msg;
		req.scene = isChat ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		mIwxapi.sendReq(req);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (presenter != null) {
			presenter.notifChange();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detachView();
		}
	}
}
