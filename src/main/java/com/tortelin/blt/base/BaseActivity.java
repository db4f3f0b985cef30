/*
 * Common base for the app's screens. onCreate sets the layout from getViewId, binds ButterKnife,
 * wires an optional back button, registers with EventBus and then calls initEvent, so subclasses
 * start with their views, mContext and event delivery ready. Helpers for title, toast, progress
 * dialog and the loading/empty controller work on the shared fields, and onDestroy undoes the
 * setup.
 */
package com.tortelin.blt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortelin.blt.R;
import com.tortelin.blt.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：布局、ButterKnife 绑定、EventBus 注册、标题栏、提示、进度框、加载/空视图
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate before initEvent runs, so subclasses can pass it wherever a Context
     * is needed.
     */
    protected Context mContext;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    /**
     * Null until initViewController is called, so a screen must call that before showLoading or
     * showEmpty.
     */
    private ViewController mViewController;

    /**
     * Any layout may include common_img_back and common_tv_title; the base looks both up by id.
     */
    protected abstract int getViewId();

    /**
     * Called once, at the end of onCreate, after binding and EventBus registration.
     */
    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, because binding looks views up
        // inside it.
        setContentView(getViewId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        View back = findViewById(R.id.common_img_back);
        // The back button is optional; layouts without it simply get no handler.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // EventBus refuses to register a class with no @Subscribe method, which is why the empty
        // onEventMainThread below exists.
        EventBus.getDefault().register(this);
        initEvent();
    }

    /**
     * Empty default; subclasses override it to react to actions, and MAIN delivers events on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
    }

    public void gotoNewAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showTitle(int resId) {
        showTitle(getString(resId));
    }

    public void showTitle(String title) {
        // The layout must contain common_tv_title for this lookup to return a view.
        TextView tvTitle = findViewById(R.id.common_tv_title);
        tvTitle.setText(title);
    }

    public void showProgressDialog(String msg) {
        // One dialog is created lazily and reused; each call only replaces its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Touches outside don't close it; the back key still can, since cancelable is left at
            // its default.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dissmisProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so callers may
        // dismiss without a matching show.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void initViewController(int viewId) {
        initViewController(findViewById(viewId));
    }

    public void initViewController(View view) {
        // Replaces any earlier controller, so only the most recently given view gets loading and
        // empty states.
        mViewController = new ViewController(view);
    }

    public void showLoading(boolean show, String msg) {
        mViewController.showLoading(show, msg);
    }

    public void showEmpty(boolean show, String msg, View.OnClickListener listener) {
        mViewController.showEmpty(show, msg, listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: the dialog is closed, the EventBus registration removed, and the
        // ButterKnife bindings released.
        dissmisProgressDialog();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
