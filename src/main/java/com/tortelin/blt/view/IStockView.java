package com.tortelin.blt.view;

import com.tortelin.blt.model.ConcernStockModel;
import com.tortelin.blt.model.SearchStockModel;

import java.util.List;

/**
 * Callbacks for the stock screen: a paged list of concerned stocks with its empty and
 * not-logged-in states, search results or an empty-search message, progress and errors.
 */
public interface IStockView {
    void onProgress(String msg);
    void onError(String msg);
    void dismissProgress();
    void onAddListMyStocks(List<ConcernStockModel.DataBean> data);
    void onResetListMyStocks(List<ConcernStockModel.DataBean> data);
    void onFinishAnim();
    void onNotLogin();
    void showLogin();
    void getMyStocksEmpty();
    void onSearchResult(List<SearchStockModel> models);
    void onSearchResultEmpty(String msg);
    /**
     * Passes the list position with the model so the view can update that one search row.
     */
    void concernSuccess(int position,SearchStockModel model);
}
