/*
 * Shows a paged list of hot topics with no header, loading it only after an access check passes.
 * init wires a HotTopicAdapter into the recycler, then attaches a NewsPresenter and a
 * RightPresenter. The check answers through onRightNotLogin or onRight, and a positive result
 * requests the first page. List results arrive through onResetList and onAddList, while the banner
 * and hot-list callbacks stay empty because this page shows neither; pull-to-refresh uses the
 * presenter's refresh call and load-more its laodMore call.
 */
package com.tortelin.blt.features.fragment.stockmarket;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.adapter.HotTopicAdapter;
import com.tortelin.blt.features.fragment.StockMarketNewsFrag;
import com.tortelin.blt.model.ColumnpicModel;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.presenter.NewsPresenter;
import com.tortelin.blt.presenter.RightPresenter;
import com.tortelin.blt.view.INewsView;
import com.tortelin.blt.view.IRightView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotTopicFrag extends BaseFragment implements INewsView, IRightView,MultiRecycleView.OnMutilRecyclerViewListener {
    @BindView(R.id.recycler_view)
    MultiRecycleView mMultiRecycleView;
    HotTopicAdapter mAdapter;
    private NewsPresenter presenter;
    /**
     * Category code passed with every request from this fragment.
     */
    private final int TYPE = 3;
    private RightPresenter rightPresenter;

    @Override
    protected int getViewId() {
        return R.layout.recycleview_only;
    }

    @Override
    protected void init() {

        initViewController(mMultiRecycleView);
        mAdapter = new HotTopicAdapter();
        mMultiRecycleView.setAdapter(mAdapter);
        mMultiRecycleView.setOnMutilRecyclerViewListener(this);

        presenter = new NewsPresenter();
        presenter.attachView(this);

        rightPresenter = new RightPresenter();
        rightPresenter.attachView(this);
        rightPresenter.init(mContext, mMultiRecycleView);
        // Checked last, so even an immediate onRight callback finds the news presenter attached.
        rightPresenter.checkIsLogin();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before init has run, leaving the presenter null; each time the
        // page becomes visible, access is checked again.
        if (isVisibleToUser && rightPresenter != null) {
            rightPresenter.checkIsLogin();
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        // The base handler runs first; a login event then repeats the access check.
        super.onEventMainThread(event);
        if (event.action == LoginAty.LOGIN_ACTION) {
            rightPresenter.checkIsLogin();
        }
    }
    @Override
    public void onAddList(List<NewsModel.DataBean> list) {
        mAdapter.addItems(list);
    }

    @Override
    public void onResetList(List<NewsModel.DataBean> list) {
        mAdapter.resetItems(list);
    }

    @Override
    public void onNoList() {

    }

    @Override
    public void onGetHotNewsList(List<NewsModel.DataBean> list) {
    }

    @Override
    public void onFinishAnim() {
        mMultiRecycleView.stopLoadingMore();
        mMultiRecycleView.stopRefresh();
    }

    @Override
    public void onGetNewsListError(String msg) {

    }

    @Override
    public void onGetColumnpic(List<ColumnpicModel> list) {
    }

    @Override
    public void onRefresh() {
        // Refresh passes only the category code to presenter.refresh, unlike the first load in
        // onRight, which asks getNews for page 1.
        presenter.refresh(mContext,TYPE);
    }

    @Override
    public void onLoadMore() {
        presenter.laodMore(mContext,TYPE);
    }

    @Override
    public void onRightNotLogin() {
        showRight(true, 0);
    }

    @Override
    public void onRight(boolean has) {
        if (has) {
            // On access, showRight(false, 0) runs and page 1 is requested; either branch posts an
            // ACTION_RIGHT event whose payload is the string "true" or "false".
            showRight(false, 0);
            presenter.getNews(mContext,TYPE,1);
            EventBus.getDefault().post(new Event(StockMarketNewsFrag.ACTION_RIGHT,"true"));
        }else {
            EventBus.getDefault().post(new Event(StockMarketNewsFrag.ACTION_RIGHT,"false"));
            showRight(true, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onShowContent() {
        showRight(false, 0);
    }
}
