/*
 * Gives subclass fragments a shared lifecycle. onCreateView inflates the layout from getViewId,
 * wraps it in a FrameLayout root, binds ButterKnife to the inflated layout and registers with
 * EventBus; onViewCreated then calls init, and onDestroyView undoes each of these steps. On top of
 * that sit helpers for toasts, one reused progress dialog, and a loading/empty tip view delegated
 * to ViewController. A lazily built white panel can be laid over the whole content for
 * not-logged-in or no-permission states. That panel lives in the root FrameLayout, so it only
 * works while the view exists, between onCreateView and onDestroyView.
 */
package com.tortelin.blt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tortelin.blt.R;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.LoginAty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、ButterKnife 绑定、EventBus 注册、提示、进度框、加载/空视图、权限面板
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set from getActivity in onCreateView; the toast, dialog and panel helpers build their
     * widgets with it, so they need onCreateView to have run first.
     */
    protected Context mContext;
    /**
     * This wrapper is what the fragment framework receives; the permission panel is added to it as
     * a second child so that it draws above the content.
     */
    private FrameLayout mRootView;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    /**
     * Null until initViewController is called; showLoading and showEmpty dereference it without a
     * check, so that call must come first.
     */
    private ViewController mViewController;
    private LinearLayout mRightView;
    private TextView mTvRight;
    private Button mBtnLogin;

    protected abstract int getViewId();

    /**
     * Called from onViewCreated, after ButterKnife binding and EventBus registration, so bound
     * views are ready to use here.
     */
    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Passing container with attachToRoot false lets the inflater build layout params suited
        // to the parent without attaching the view; those params are then moved onto the wrapper.
        View view = inflater.inflate(getViewId(), container, false);
        // 外面包一层 FrameLayout，权限面板盖在内容上面
        mRootView = new FrameLayout(mContext);
        if (view.getLayoutParams() != null) {
            mRootView.setLayoutParams(view.getLayoutParams());
        }
        // The inflated layout always fills the wrapper, whatever size params it declared itself.
        mRootView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding targets the inflated layout, not the wrapper, so view ids are looked up inside
        // the subclass layout.
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The view later passed to onViewCreated is this wrapper, not the inflated layout.
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed first so it does not outlive the view. EventBus unregisters to
        // balance the register in onCreateView. The panel and root are dropped so the next
        // onCreateView builds a fresh panel for its new root.
        dissmissDialog();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        mRightView = null;
        mRootView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds an explicit Intent from mContext and hands it to Fragment.startActivity.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void showDialog(String msg) {
        // One dialog is created lazily and then reused, so later calls only change its message;
        // touches outside the dialog do not cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dissmissDialog() {
        // Does nothing when showDialog never ran or the dialog is already hidden, which lets
        // onDestroyView call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * view is the part to swap for the loading/empty tip; it must have a ViewGroup parent by the
     * time a tip is first shown.
     */
    public void initViewController(View view) {
        mViewController = new ViewController(view);
    }

    public void showLoading(boolean show, String msg) {
        mViewController.showLoading(show, msg);
    }

    public void showEmpty(boolean show, String msg, View.OnClickListener listener) {
        mViewController.showEmpty(show, msg, listener);
    }

    /**
     * 资讯权限面板
     *
     * @param type 0 未登录，1 无权限
     */
    public void showRight(boolean show, int type) {
        // Any type other than 0 counts as no permission; for example, type 1 and type 7 both show
        // no_right without the login button.
        if (!show) {
            hideRightView();
        } else if (type == 0) {
            showRightView(getString(R.string.base_not_login), true);
        } else {
            showRightView(getString(R.string.no_right), false);
        }
    }

    /**
     * 直播权限面板
     *
     * @param type 0 未登录，1 无视频直播权限，2 无文字直播权限
     */
    public void showRightZhiBo(boolean show, int type) {
        // Type 0 shows the login button and 1 picks the video message; 2, or any other value,
        // falls through to the text live message.
        if (!show) {
            hideRightView();
        } else if (type == 0) {
            showRightView(getString(R.string.base_not_login), true);
        } else if (type == 1) {
            showRightView(getString(R.string.base_no_right_video), false);
        } else {
            showRightView(getString(R.string.base_no_right_live), false);
        }
    }

    /**
     * Builds the panel once and reuses it, so each call only resets the text and whether the login
     * button shows; the panel is clickable so taps land on it instead of the content beneath.
     */
    private void showRightView(String msg, boolean withLogin) {
        if (mRightView == null) {
            mRightView = new LinearLayout(mContext);
            mRightView.setOrientation(LinearLayout.VERTICAL);
            mRightView.setGravity(Gravity.CENTER);
            mRightView.setBackgroundColor(Color.WHITE);
            mRightView.setClickable(true);
            mTvRight = new TextView(mContext);
            mTvRight.setGravity(Gravity.CENTER);
            // setPadding takes raw pixels, not dp.
            mTvRight.setPadding(32, 32, 32, 32);
            mBtnLogin = new Button(mContext);
            mBtnLogin.setText(R.string.goto_login);
            mBtnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginAty.class);
                }
            });
            mRightView.addView(mTvRight, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRightView.addView(mBtnLogin, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mTvRight.setText(msg);
        mBtnLogin.setVisibility(withLogin ? View.VISIBLE : View.GONE);
        // Adding a view that already has a parent throws, so the panel is attached only while it
        // is detached; as the last child of the FrameLayout it draws over the content.
        if (mRightView.getParent() == null) {
            mRootView.addView(mRightView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void hideRightView() {
        // The panel is detached but kept, so a later showRightView reuses it.
        if (mRightView != null && mRightView.getParent() != null) {
            mRootView.removeView(mRightView);
        }
    }
}
