/*
 * Shows a paged list of tutors and lets the user follow or unfollow each one. initEvent builds the
 * adapter and presenter, attaches this activity as the presenter's view and requests page 1.
 * Refresh, load-more and a TutorHomePageAty event all request pages through the shared pageNo
 * counter. The presenter's replies come back through the ITutorView callbacks, which reset or
 * append adapter items, switch load-more on or off, stop the refresh animations and show messages.
 * The presenter is detached in onDestroy.
 */
package com.tortelin.blt.features.activity;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.adapter.TutorsAdapter;
import com.tortelin.blt.model.TutorModel;
import com.tortelin.blt.presenter.TutorPresenter;
import com.tortelin.blt.view.ITutorView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

public class TutorListAty extends BaseActivity implements ITutorView, MultiRecycleView.OnMutilRecyclerViewListener, TutorsAdapter.OnConcernListener {

    private TutorsAdapter adapter;
    private TutorPresenter presenter;

    /**
     * The page asked for most recently: it starts at 1, goes back to 1 on refresh or on the event,
     * and goes up by one on each load-more.
     */
    private int pageNo = 1;

    @BindView(R.id.recycler_view)
    MultiRecycleView mRecyclerView;

    @Override
    protected int getViewId() {
        return R.layout.recycleview_only_with_title;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.list_of_tutor);

        initViewController(R.id.root);

        adapter = new TutorsAdapter();
        adapter.setConcernListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnMutilRecyclerViewListener(this);

        presenter = new TutorPresenter();
        presenter.attachView(this);

        showLoading(true, "加载中");
        // Only this first request passes true; refresh, load-more and the event handler all pass
        // false.
        presenter.getTutor(true, mContext, pageNo);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        presenter.getTutor(false, mContext, pageNo);
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request, so two load-mores after page 1 ask for page 3.
        pageNo ++;
        presenter.getTutor(false, mContext, pageNo);
    }

    @Override
    public void onAddList(List<TutorModel.DataBean> dataList) {
        adapter.addItems(dataList);
    }

    @Override
    public void onResetList(List<TutorModel.DataBean> dataList) {
        // A reset turns load-more back on after any earlier onLoadAll, and it hides the loading
        // state started in initEvent.
        mRecyclerView.setLoadMoreable(true);
        showLoading(false, null);

        adapter.resetItems(dataList);
    }

    @Override
    public void onNoList(boolean isFirst) {
        // The loading indicator is hidden only for the first load, but the empty state is shown in
        // both cases.
        if (isFirst) {
            showLoading(false, null);
        }
        showEmpty(true, "暂无收藏", null);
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
    public void onMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onProgressDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void onDismissDialog() {
        dissmisProgressDialog();
    }

    @Override
    public void onConcern(int index, TutorModel.DataBean dataBean) {
        adapter.changeItem(index, dataBean);
    }

    @Override
    public void onConcernClicked(int index, TutorModel.DataBean data) {
        // The item's current follow flag picks the request: a followed tutor is unfollowed and any
        // other is followed. onConcern then replaces the item at the same index.
        if (data.isIsConcern()) {
            presenter.cancelCollect(mContext, index, data);
        } else {
            presenter.collect(mContext, index, data);
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // an advisor's follow state changed: reload from the first page
        if (event.action == TutorHomePageAty.ACTION) {
            pageNo = 1;
            presenter.getTutor(false, mContext, pageNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if initEvent never ran, so the check avoids calling detachView
        // on null.
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
