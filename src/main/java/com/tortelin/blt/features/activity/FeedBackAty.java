/*
 * Sends feedback text through FeedBackPresenter. The presenter drives the progress dialog via
 * onProgress and onDismissProgress, reports errors as toasts, and onFeedSuccess closes the dialog,
 * thanks the user and finishes the screen.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.EditText;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.presenter.FeedBackPresenter;
import com.tortelin.blt.view.IFeedBackView;

/**
 * 意见反馈
 */
public class FeedBackAty extends BaseActivity implements IFeedBackView {

    private EditText mEditContent;
    private FeedBackPresenter presenter;

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.scr_feedback_title);
        mEditContent = findViewById(R.id.feedback_edit_content);

        presenter = new FeedBackPresenter();
        presenter.attachView(this);

        findViewById(R.id.feedback_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, without trimming; checking it is left to the
                // presenter.
                presenter.feedback(mContext, mEditContent.getText().toString());
            }
        });
    }

    @Override
    public void onProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void onDismissProgress() {
        dissmisProgressDialog();
    }

    @Override
    public void onErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onFeedSuccess() {
        // The dialog is closed before finish so it goes away with the screen.
        dissmisProgressDialog();
        showToast("反馈成功，谢谢您的建议");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pairs with attachView in initEvent.
            presenter.detachView();
        }
    }
}
