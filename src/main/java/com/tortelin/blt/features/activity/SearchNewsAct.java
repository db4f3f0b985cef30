/*
 * News search screen where every edit of the search field resets to page 1 and searches again. The
 * list's refresh and load-more callbacks run the same search with the page reset or advanced.
 * SearchNewsPresenter fetches results for mKey and page and answers through onResetList, onAddList
 * or onNoList, and onFinishAnim stops the list's refresh and load-more indicators. An empty key
 * clears the list instead of calling the presenter.
 */
package com.tortelin.blt.features.activity;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.features.adapter.BeforeNewsAdapter;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.presenter.SearchNewsPresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.ISearchNewsView;
import com.tortelin.blt.widget.SearchEditText;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

public class SearchNewsAct extends BaseActivity implements TextWatcher,
        ISearchNewsView, MultiRecycleView.OnMutilRecyclerViewListener {
    private static final String EMPTY = "未搜索到相关资讯";
    private BeforeNewsAdapter mAdapter;

    @BindView(R.id.search_edittext)
    SearchEditText searchEdittext;
    @BindView(R.id.recycler_view_search)
    MultiRecycleView recyclerViewSearch;
    private SearchNewsPresenter presenter;
    /**
     * One-based page of the current search. It is reset on each key change and on refresh, and
     * incremented on load more.
     */
    private int page = 1;
    private String mKey;

    @Override
    protected int getViewId() {
        return R.layout.activity_news_search;
    }

    @Override
    protected void initEvent() {

        presenter = new SearchNewsPresenter();
        presenter.attachView(this);
        showTitle(R.string.search_news);
        initViewController(recyclerViewSearch);
        searchEdittext.addTextChangedListener(this);
        mAdapter = new BeforeNewsAdapter();

        recyclerViewSearch.setAdapter(mAdapter);
        recyclerViewSearch.setOnMutilRecyclerViewListener(this);

    }

    private void startSearch() {

        // StringUtil.isEmpty decides the branch. An empty key clears the adapter and calls
        // showEmpty with true, even when reached from onLoadMore.
        if(StringUtil.isEmpty(mKey)){
            mAdapter.clear();
            showEmpty(true,"资讯搜索",null);
        }else{
            presenter.getNews(mContext,mKey,page);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mKey = s.toString();
        page = 1;
        startSearch();
    }

    @Override
    public void onAddList(List<NewsModel.DataBean> list) {
        mAdapter.addItems(list);
        // A null page or one shorter than 12 items is treated as the last one; for example, if
        // page 3 returns 5 items, loading more stops.
        if(list == null || list.size() < 12){
            recyclerViewSearch.stopLoadingMore();
        }
    }

    @Override
    public void onResetList(List<NewsModel.DataBean> list) {
        showEmpty(false,"资讯搜索",null);
        mAdapter.resetItems(list);
    }

    @Override
    public void onNoList() {
        mAdapter.clear();
        showEmpty(true, EMPTY,null);
    }

    @Override
    public void onFinishAnim() {
        recyclerViewSearch.stopLoadingMore();
        recyclerViewSearch.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        startSearch();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the search, so the first load more asks for page 2.
        page++;
        startSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }
}
