/*
 * showLoading and showEmpty share one lazily built tip view, a progress bar above a message, and
 * differ only in whether the bar shows and whether the tip takes clicks. show inserts the tip into
 * the content view's parent at the content's own index with the content's layout params, then
 * hides the content with GONE. restore removes the tip from whatever parent holds it and makes the
 * content visible again.
 */
package com.tortelin.blt.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中 / 空内容 视图控制：把内容视图隐藏，在它原来的位置放一个提示视图，恢复时再换回来
 */
class ViewController {
    /**
     * Must already have a ViewGroup parent when a tip is first shown, because show casts getParent
     * to ViewGroup.
     */
    private final View mContentView;
    private LinearLayout mTipView;
    private ProgressBar mProgressBar;
    private TextView mTvMsg;

    ViewController(View contentView) {
        mContentView = contentView;
    }

    void showLoading(boolean show, String msg) {
        if (show) {
            show(true, msg, null);
        } else {
            restore();
        }
    }

    void showEmpty(boolean show, String msg, View.OnClickListener listener) {
        if (show) {
            show(false, msg, listener);
        } else {
            restore();
        }
    }

    /**
     * Also works when no tip was ever shown; it then only makes the content visible.
     */
    private void restore() {
        if (mTipView != null && mTipView.getParent() != null) {
            ((ViewGroup) mTipView.getParent()).removeView(mTipView);
        }
        mContentView.setVisibility(View.VISIBLE);
    }

    private void show(boolean loading, String msg, View.OnClickListener listener) {
        if (mTipView == null) {
            mTipView = new LinearLayout(mContentView.getContext());
            mTipView.setOrientation(LinearLayout.VERTICAL);
            mTipView.setGravity(Gravity.CENTER);
            mProgressBar = new ProgressBar(mContentView.getContext());
            mTvMsg = new TextView(mContentView.getContext());
            mTvMsg.setGravity(Gravity.CENTER);
            mTvMsg.setPadding(0, 24, 0, 24);
            mTipView.addView(mProgressBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTipView.addView(mTvMsg, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Loading shows the spinner; the empty state hides it so only the message remains.
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mTvMsg.setText(msg);
        // setOnClickListener makes the view clickable even when the listener is null, so
        // clickability is reset on the next line; an empty tip without a listener then ignores
        // taps.
        mTipView.setOnClickListener(listener);
        mTipView.setClickable(listener != null);
        // The tip takes the content's slot. For example, content at index 2 puts the tip at 2 and
        // pushes the content to 3, where GONE makes it take no space. Switching from loading to
        // empty reuses the attached tip without adding it again.
        if (mTipView.getParent() == null) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            parent.addView(mTipView, parent.indexOfChild(mContentView), mContentView.getLayoutParams());
        }
        mContentView.setVisibility(View.GONE);
    }
}
