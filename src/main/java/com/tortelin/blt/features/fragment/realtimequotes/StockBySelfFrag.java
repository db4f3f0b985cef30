/*
 * Self-selected stocks screen: a paged, refreshable list of the user's followed stocks, replaced
 * by a search results list while the search box holds text. Each text change either runs
 * StockPresenter.searchStock or, once the box is empty, restores the followed list. A follow tap
 * in the results goes to the presenter with its row position, and concernSuccess updates that same
 * row. The presenter is attached in init, refreshes the list after a StockDetailAty event and is
 * detached in onDestroy.
 */
package com.tortelin.blt.features.fragment.realtimequotes;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.StockDetailAty;
import com.tortelin.blt.features.adapter.StockAdapter;
import com.tortelin.blt.features.adapter.StockSearchAdapter;
import com.tortelin.blt.model.ConcernStockModel;
import com.tortelin.blt.model.SearchStockModel;
import com.tortelin.blt.presenter.StockPresenter;
import com.tortelin.blt.view.IStockView;
import com.tortelin.blt.widget.SearchEditText;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

/**
 * 看盘-自选界面
 */
public class StockBySelfFrag extends BaseFragment implements TextWatcher, IStockView, StockSearchAdapter.OnStockSearchConcenrListener, MultiRecycleView.OnMutilRecyclerViewListener {
    @BindView(R.id.recycler_view)
    MultiRecycleView mMultiRecycleView;
    @BindView(R.id.root_view)
    FrameLayout frameLayout;
    @BindView(R.id.recycler_view_search)
    MultiRecycleView mMultiRecycleViewSearch;
    @BindView(R.id.search_edittext)
    SearchEditText mEdit;
    @BindView(R.id.view_self)
    LinearLayout mViewSelf;
    @BindView(R.id.view_search)
    LinearLayout mViewSearch;


    StockAdapter mAdapter;
    StockSearchAdapter mStockSearchAdapter;
    private StockPresenter presenter;
    /**
     * The most recent search box text; it is set on every edit.
     */
    private String searchKey;

    @Override
    protected int getViewId() {
        return R.layout.frag_select_by_self;
    }

    @Override
    protected void init() {
        // The loading and empty views are managed over the root frame, so they cover both modes.
        initViewController(frameLayout);
        mAdapter = new StockAdapter();
        mMultiRecycleView.setAdapter(mAdapter);
        mMultiRecycleView.setOnMutilRecyclerViewListener(this);
        mStockSearchAdapter = new StockSearchAdapter();
        mMultiRecycleViewSearch.setAdapter(mStockSearchAdapter);
        mStockSearchAdapter.setListener(this);
        // Only the followed list supports pull-to-refresh and load-more; the search list has
        // refresh disabled and no listener.
        mMultiRecycleViewSearch.setRefreshEnable(false);
        // The screen starts in followed-list mode with the search container hidden.
        mViewSearch.setVisibility(View.GONE);
        mViewSelf.setVisibility(View.VISIBLE);
        mEdit.addTextChangedListener(this);
        presenter = new StockPresenter();
        presenter.attachView(this);
        presenter.init(mContext);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        searchKey = s.toString();
        // Clearing the box hides any search empty message before going back to the followed list,
        // so the message does not stay over it.
        if (TextUtils.isEmpty(searchKey)) {
            showEmpty(false, "", null);
            mViewSearch.setVisibility(View.GONE);
            mViewSelf.setVisibility(View.VISIBLE);
        } else {
            mViewSearch.setVisibility(View.VISIBLE);
            mViewSelf.setVisibility(View.GONE);
            // A search is sent on every keystroke that leaves text in the box.
            presenter.searchStock(searchKey);
        }
    }

    @Override
    public void onNotLogin() {

    }

    @Override
    public void onAddListMyStocks(List<ConcernStockModel.DataBean> lst) {
        // A load-more page is appended to the list; onResetListMyStocks replaces the whole list
        // instead.
        mAdapter.addItems(lst);

    }

    @Override
    public void onResetListMyStocks(List<ConcernStockModel.DataBean> lst) {
        mAdapter.resetItems(lst);
    }

    @Override
    public void getMyStocksEmpty() {
        mAdapter.clear();
    }

    @Override
    public void onFinishAnim() {
        // A single finish callback ends both animations, because the presenter does not say
        // whether a refresh or a load-more finished.
        mMultiRecycleView.stopLoadingMore();
        mMultiRecycleView.stopRefresh();
    }

    @Override
    public void onSearchResult(List<SearchStockModel> lst) {
        // Clears the empty message that an earlier empty search may have left.
        showEmpty(false, "", null);
        mStockSearchAdapter.resetItems(lst);
    }

    @Override
    public void onSearchResultEmpty(String errorMsg) {
        showEmpty(true, errorMsg, null);
    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onProgress(String msg) {
        showDialog(msg);
    }

    @Override
    public void dismissProgress() {
        dissmissDialog();
    }

    @Override
    public void concernSuccess(int position, SearchStockModel data) {
        // Only the row at position is replaced, so the rest of the result list keeps its state.
        mStockSearchAdapter.changeItem(position, data);
    }

    @Override
    public void showLogin() {

    }

    @Override
    public void onConcern(int position, SearchStockModel data) {
        // The position is passed through so that concernSuccess can update the same row.
        presenter.onCollectClicked(mContext, position, data);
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
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // A StockDetailAty event reloads the followed list, since a stock may have been followed
        // or unfollowed there.
        if (event.action == StockDetailAty.ACTION) {
            presenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
