/*
 * Pages MyQNotModel entries from MyQNotPresenter into a refreshable list that can load more. init
 * attaches this fragment as the presenter's view and requests page 1. The presenter answers
 * through the view callbacks: reset, append, empty, finish-animation and error. Pull-to-refresh
 * sets the page back to 1, and load-more advances it before each request. onDestroy detaches the
 * view so that later callbacks have no target.
 */
package com.tortelin.blt.features.fragment.myqa;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.features.adapter.QNotAnswerAdapter;
import com.tortelin.blt.model.MyQNotModel;
import com.tortelin.blt.presenter.MyQNotPresenter;
import com.tortelin.blt.view.IMyQNotView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

public class QustionNotAnsFrag extends BaseFragment implements IMyQNotView, MultiRecycleView.OnMutilRecyclerViewListener {
    @BindView(R.id.recycler_view)
    MultiRecycleView mRecyclerView;
    QNotAnswerAdapter mAdapter;
    private MyQNotPresenter presenter;
    /**
     * 1-based page counter shared by the first load, refresh and load-more.
     */
    private int pageNo=1;

    @Override
    protected int getViewId() {
        return R.layout.recycleview_only;
    }

    @Override
    protected void init() {
        mAdapter = new QNotAnswerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        presenter = new MyQNotPresenter();
        initViewController(mRecyclerView);
        // Attached before the first request so that the presenter has a view to call back.
        presenter.attachView(this);
        mRecyclerView.setOnMutilRecyclerViewListener(this);
        showLoading(true,"加载中");
        // The first argument is true only for this initial request; refresh and load-more pass
        // false, and onNoList's isFirst mirrors the same split.
        presenter.getUnanswered(true,mContext,pageNo);
    }

    @Override
    public void onAddList(List<MyQNotModel.DataBean> list) {
        mAdapter.addItems(list);
    }

    @Override
    public void onResetList(List<MyQNotModel.DataBean> list) {
        // A reset list turns load-more back on in case an earlier load switched it off.
        mRecyclerView.setLoadMoreable(true);
        showLoading(false,null);
        mAdapter.resetItems(list);
    }

    @Override
    public void onNoList(boolean isFirst) {
        // The if covers only the hide-loading call, so only the first load clears the overlay that
        // init showed; the empty state is shown in every case.
        if (isFirst)
        showLoading(false,null);
        showEmpty(true,"暂无相关内容",null);
    }

    @Override
    public void onLoadAll() {

    }

    @Override
    public void onFinishAnim() {
        mRecyclerView.stopRefresh();
        mRecyclerView.stopLoadingMore();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        pageNo=1;
        presenter.getUnanswered(false,mContext,pageNo);
    }

    @Override
    public void onLoadMore() {
        // The counter is bumped before the request, so after the initial load and two load-mores
        // the request asks for page 3.
        pageNo++;
        presenter.getUnanswered(false,mContext,pageNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before init created the presenter.
        if (presenter!=null)
            presenter.detachView();
    }
}
