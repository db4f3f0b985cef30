/*
 * Live page of a tutor's room. init reads the room id and head image address from the arguments,
 * prepares the list and hands the room id to LivePresenter, which keeps the paging state and calls
 * back to reset or extend the list, report errors, no content or a room that isn't live. Refresh
 * and load-more just forward to the presenter. When the view goes, the presenter's timer is
 * stopped and the view detached.
 */
package com.tortelin.blt.features.fragment.tutor;

import android.view.View;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.features.activity.TutorHomePageAty;
import com.tortelin.blt.features.adapter.TutorQaLiveAdapter;
import com.tortelin.blt.model.LiveModel;
import com.tortelin.blt.presenter.LivePresenter;
import com.tortelin.blt.view.ILiveView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

/**
 * 导师主页的“直播”页：直播室的直播内容（参数 TutorHomePageAty.BRO_ID 直播室 id，HEADER 导师头像地址）
 */
public class TutorLiveFrag extends BaseFragment implements ILiveView, MultiRecycleView.OnMutilRecyclerViewListener {

    private MultiRecycleView mRecyclerView;
    private TutorQaLiveAdapter mAdapter;
    private LivePresenter presenter;

    @Override
    protected int getViewId() {
        return R.layout.frag_tutor_live;
    }

    @Override
    protected void init() {
        // init relies on the fragment's view already existing.
        View view = getView();
        mRecyclerView = view.findViewById(R.id.tutor_live_recycler);
        mAdapter = new TutorQaLiveAdapter();
        // The fragment must be created with arguments holding both HEADER and BRO_ID.
        mAdapter.setHeadImg(getArguments().getString(TutorHomePageAty.HEADER));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnMutilRecyclerViewListener(this);
        initViewController(mRecyclerView);

        presenter = new LivePresenter();
        presenter.attachView(this);
        // Hidden again by onResetList or by onNoList on the first load.
        showLoading(true, "加载中");
        // Starts the first load for this room; results arrive through the ILiveView callbacks.
        presenter.init(mContext, getArguments().getString(TutorHomePageAty.BRO_ID));
    }

    @Override
    public void onRefresh() {
        // No page number here: the presenter keeps track of paging itself.
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.laodMore();
    }

    @Override
    public void onResetList(List<LiveModel.DataBean> data) {
        // Load-more is turned back on in case onLoadAll switched it off earlier.
        mRecyclerView.setLoadMoreable(true);
        showLoading(false, null);
        mAdapter.resetItems(data);
    }

    @Override
    public void onAddList(List<LiveModel.DataBean> data) {
        mAdapter.addItems(data);
    }

    @Override
    public void onFinishAnim() {
        // Both stopped, since either a refresh or a load-more may have just finished.
        mRecyclerView.stopRefresh();
        mRecyclerView.stopLoadingMore();
    }

    @Override
    public void onNoList(boolean isFirst) {
        if (isFirst) {
            showLoading(false, null);
        }
        showEmpty(true, "暂无直播内容", null);
    }

    @Override
    public void onError(String msg) {
        showEmpty(true, msg, null);
    }

    @Override
    public void onLoadAll() {
        mRecyclerView.setLoadMoreable(false);
    }

    @Override
    public void onNotLive() {
        showEmpty(true, "导师还未开直播", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The timer is stopped in onDestroyView, tying it to the view's lifetime, and before
            // detaching.
            presenter.stopTime();
            presenter.detachView();
        }
    }
}
