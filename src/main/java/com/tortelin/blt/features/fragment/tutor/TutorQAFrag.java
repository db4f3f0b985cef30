/*
 * Question page of a tutor's room: the list of questions plus a box for asking one. init wires the
 * list and the ask button, attaches QAPresenter and starts it with the room id; the presenter
 * keeps paging, calls back to reset or extend the list, and drives the progress dialog while a
 * question is sent. Unlike the live page, no loading state is shown at start and errors appear as
 * toasts.
 */
package com.tortelin.blt.features.fragment.tutor;

import android.view.View;
import android.widget.EditText;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.features.activity.TutorHomePageAty;
import com.tortelin.blt.features.adapter.TutorQaAdapter;
import com.tortelin.blt.model.QAModel;
import com.tortelin.blt.presenter.QAPresenter;
import com.tortelin.blt.view.IQAView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

/**
 * 导师主页的“问答”页：直播室里的提问，下面可以提问（参数 TutorHomePageAty.BRO_ID 直播室 id）
 */
public class TutorQAFrag extends BaseFragment implements IQAView, MultiRecycleView.OnMutilRecyclerViewListener {

    private MultiRecycleView mRecyclerView;
    private EditText mEditQuestion;
    private TutorQaAdapter mAdapter;
    private QAPresenter presenter;

    @Override
    protected int getViewId() {
        // Layout holds the question list, the question input and the ask button.
        return R.layout.frag_tutor_qa;
    }

    @Override
    protected void init() {
        View view = getView();
        mRecyclerView = view.findViewById(R.id.tutor_qa_recycler);
        mEditQuestion = view.findViewById(R.id.tutor_qa_edit_question);
        mAdapter = new TutorQaAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnMutilRecyclerViewListener(this);
        initViewController(mRecyclerView);

        presenter = new QAPresenter();
        presenter.attachView(this);

        view.findViewById(R.id.tutor_qa_btn_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text goes raw, untrimmed; the presenter decides whether it is acceptable.
                presenter.question(mEditQuestion.getText().toString());
            }
        });

        // The presenter is attached before this call so its first callbacks reach the fragment.
        presenter.init(mContext, getArguments().getString(TutorHomePageAty.BRO_ID));
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.laodMore();
    }

    @Override
    public void onProgress(String msg) {
        // Shows the base fragment's dialog while a question is being sent.
        showDialog(msg);
    }

    @Override
    public void onDismissProgress() {
        dissmissDialog();
    }

    @Override
    public void onResetList(List<QAModel.DataBean> data) {
        mRecyclerView.setLoadMoreable(true);
        // Hides an empty state left by an earlier onNoList or onNotLive before showing the new
        // items.
        showEmpty(false, null, null);
        mAdapter.resetItems(data);
    }

    @Override
    public void onAddList(List<QAModel.DataBean> data) {
        mAdapter.addItems(data);
    }

    @Override
    public void onLoadAll() {
        mRecyclerView.setLoadMoreable(false);
    }

    @Override
    public void onFinishAnim() {
        mRecyclerView.stopRefresh();
        mRecyclerView.stopLoadingMore();
    }

    @Override
    public void onNoList(boolean isFirst) {
        // Same message whether the first load or a later page came back empty.
        showEmpty(true, "暂无提问", null);
    }

    @Override
    public void onError(String msg) {
        // A toast leaves the current list on screen.
        showToast(msg);
    }

    @Override
    public void onNotLive() {
        showEmpty(true, "导师还未开直播", null);
    }

    @Override
    public void onQuestionSuccess(String msg) {
        showToast(msg);
        // The input is cleared only on success, so text from a failed attempt stays for a retry.
        mEditQuestion.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // As on the live page: the timer is stopped before detaching, when the view goes.
            presenter.stopTime();
            presenter.detachView();
        }
    }
}
