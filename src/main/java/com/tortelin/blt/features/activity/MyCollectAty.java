/*
 * Shows a paged list of NewsModel.DataBean items: initEvent shows a loading state and asks the
 * presenter for page 1. The presenter answers through the IMyCollectView callbacks, which reset or
 * append the list, show the empty state or stop paging. Pull-to-refresh and load-more from the
 * recycler view drive pageNo and request again.
 */
package com.tortelin.blt.features.activity;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.adapter.BeforeNewsAdapter;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.presenter.MyCollectPresenter;
import com.tortelin.blt.view.IMyCollectView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

/**
 * Description : 我的收藏页面
 */

public class MyCollectAty extends BaseActivity implements IMyCollectView, MultiRecycleView.OnMutilRecyclerViewListener {
    @BindView(value = R.id.recycler_view) MultiRecycleView mRecyclerView;
    private BeforeNewsAdapter adapter;
    MyCollectPresenter presenter;
    /**
     * The page to request next: refresh resets it to 1 and each load-more adds one, so after two
     * load-mores from a fresh list it is 3.
     */
    private int pageNo = 1;

    @Override
    protected int getViewId() {
        return R.layout.recycleview_only_with_title;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.my_collect);
        initViewController(R.id.root);
        adapter = new BeforeNewsAdapter();
        mRecyclerView.setAdapter(adapter);
        presenter = new MyCollectPresenter();
        presenter.attachView(this);
        mRecyclerView.setOnMutilRecyclerViewListener(this);
        showLoading(true,"加载中");
        // Only this first request passes true; refresh and load-more pass false.
        presenter.getCollection(true,mContext,pageNo);
    }

    @Override
    public void onRefresh() {
        pageNo =1;
        presenter.getCollection(false,mContext,pageNo);
    }

    @Override
    public void onLoadMore() {
        pageNo ++;
        presenter.getCollection(false,mContext,pageNo);
    }

    @Override
    public void onAddList(List<NewsModel.DataBean> list) {
        adapter.addItems(list);
    }

    @Override
    public void onResetList(List<NewsModel.DataBean> list) {
        // A reset turns load-more back on after onLoadAll may have turned it off.
        mRecyclerView.setLoadMoreable(true);
        showLoading(false,null);
        adapter.resetItems(list);
    }

    @Override
    public void onNoList(boolean isFirst) {
        // The loading view is hidden only for the first load; the empty view is shown in either
        // case.
        if(isFirst){
            showLoading(false,null);
        }
        showEmpty(true,"暂无收藏",null);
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
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // A NewsDetailAty event reloads the list from page 1.
        if(event.action == NewsDetailAty.ACTION){
            onRefresh();
        }
    }
}
