/*
 * Video-live screen: a web view that loads the URL passed in the fragment arguments, shown only
 * after RightPresenter grants access. The login check runs at init, after a login event and
 * whenever the fragment becomes visible. onRight(true) hides the access overlay and loads the
 * page; onRight(false) shows the overlay with code 1. The presenter is detached when the view is
 * destroyed.
 */
package com.tortelin.blt.features.fragment.qalive;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.presenter.RightPresenter;
import com.tortelin.blt.view.IRightView;
import com.tortelin.blt.widget.ProgressWebView;

/**
 * 视频直播
 */
public class VideoFrag extends BaseFragment implements IRightView {
    /**
     * Argument key whose String value onRight loads into the web view.
     */
    public final static String URL = "url";
    @BindView(R.id.progressWebView)
    ProgressWebView mProgressWebView;
    RightPresenter rightPresenter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void init() {
        initViewController(mProgressWebView);
        rightPresenter = new RightPresenter();
        rightPresenter.attachView(this);
        rightPresenter.init(mContext, mProgressWebView);
        rightPresenter.checkIsLogin();

    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        if (event.action == LoginAty.LOGIN_ACTION) {
            rightPresenter.checkIsLogin();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter is created in init, and this hint can come earlier, so the check waits
        // until init has run.
        if (isVisibleToUser && rightPresenter != null) {
            rightPresenter.checkIsLogin();
        }
    }

    @Override
    public void onRightNotLogin() {
        showRightZhiBo(true, 0);
    }

    @Override
    public void onRight(boolean right) {
        if (right) {
            showRightZhiBo(false, 0);
            // getArguments() is null when the fragment has no arguments, so the creator must set a
            // Bundle carrying URL; each grant reloads the page.
            String url = getArguments().getString(VideoFrag.URL);
            mProgressWebView.loadUrl(url);
        } else {
            showRightZhiBo(true, 1);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rightPresenter != null) {
            rightPresenter.detachView();
        }
    }

    @Override
    public void onShowContent() {
        showRightZhiBo(false, 0);
    }
}
