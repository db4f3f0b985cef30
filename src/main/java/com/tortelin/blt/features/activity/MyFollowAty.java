/*
 * Shows the user's follow list in a recycler view that supports pull-to-refresh and load-more,
 * with MyFollowPresenter fetching the data. initEvent connects the adapter, presenter and
 * listener, then asks for page 1. The presenter answers through the IMyFollowView callbacks, which
 * reset or append adapter items, show the empty state, or stop the refresh and load-more
 * animations. pageNo is the only paging state, and the first load, refresh and load-more all share
 * it.
 */
package com.tortelin.blt.features.activity;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.adapter.MyFollowAdapter;
import com.tortelin.blt.model.FollowModel;
import com.tortelin.blt.presenter.MyFollowPresenter;
import com.tortelin.blt.view.IMyFollowView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

public class MyFollowAty extends BaseActivity implements IMyFollowView, MultiRecycleView.OnMutilRecyclerViewListener {
	private MyFollowAdapter adapter;
	private MyFollowPresenter presenter;
	private int            pageNo = 1;
	@BindView(R.id.recycler_view)
	MultiRecycleView       mRecyclerView;
	
	@Override
	protected int getViewId() {
		return R.layout.recycleview_only_with_title;
	}
	
	@Override
	protected void initEvent() {
		showTitle(R.string.follow_list);
		adapter = new MyFollowAdapter();
		mRecyclerView.setAdapter(adapter);
		presenter = new MyFollowPresenter();
		
		initViewController(R.id.root);
		mRecyclerView.setAdapter(adapter);
		presenter.attachView(this);
		mRecyclerView.setOnMutilRecyclerViewListener(this);
		// The loading view shown here is hidden again by onResetList, or by onNoList when its flag
		// is true.
		showLoading(true, "加载中");
		presenter.getConcern(true, mContext, pageNo);
	}
	
	@Override
	public void onAddList(List<FollowModel.DataBean> list) {
		adapter.addItems(list);
	}
	
	@Override
	public void onResetList(List<FollowModel.DataBean> list) {
		mRecyclerView.setLoadMoreable(true);
		showLoading(false, null);
		adapter.resetItems(list);
	}
	
	@Override
	public void onNoList(boolean isFirst) {
		if (isFirst) {
			showLoading(false, null);
		}
		showEmpty(true, "暂无关注", null);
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
		pageNo = 1;
		presenter.getConcern(false, mContext, pageNo);
	}
	
	@Override
	public void onLoadMore() {
		// Incremented before the request, so the first load-more after page 1 asks for page 2;
		// onRefresh sets it back to 1.
		pageNo++;
		presenter.getConcern(false, mContext, pageNo);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) presenter.detachView();
	}
	
	@Override
	public void onEventMainThread(Event event) {
		super.onEventMainThread(event);
		// An event whose action equals TutorHomePageAty.ACTION reloads the list from page 1.
		if (event.action == TutorHomePageAty.ACTION) {
			onRefresh();
		}
	}
}
