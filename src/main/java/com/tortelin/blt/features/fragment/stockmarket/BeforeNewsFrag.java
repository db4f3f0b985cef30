/*
 * Shows a paged news list under an auto-scrolling image banner, and loads data only after an
 * access check passes. init builds the list adapter and banner header, then attaches a
 * NewsPresenter and a RightPresenter. The RightPresenter's check answers through onRightNotLogin
 * or onRight, and a positive onRight requests the first news page and the banner pictures. Results
 * return through onResetList, onAddList and onGetColumnpic, while pull-to-refresh and load-more go
 * through the same NewsPresenter; banner auto-scroll runs between onResume and onStop.
 */
package com.tortelin.blt.features.fragment.stockmarket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.adapter.BeforeNewsAdapter;
import com.tortelin.blt.features.adapter.ImagePagerAdapter;
import com.tortelin.blt.features.fragment.StockMarketNewsFrag;
import com.tortelin.blt.model.ColumnpicModel;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.presenter.NewsPresenter;
import com.tortelin.blt.presenter.RightPresenter;
import com.tortelin.blt.view.INewsView;
import com.tortelin.blt.view.IRightView;
import com.tortelin.blt.widget.banner.SyAutoScrollViewPager;
import com.tortelin.blt.widget.banner.SyCirclePageIndicator;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeforeNewsFrag extends BaseFragment implements INewsView, IRightView, MultiRecycleView.OnMutilRecyclerViewListener {
    @BindView(R.id.recycler_view)
    MultiRecycleView mMultiRecycleView;
    @BindView(R.id.view_root)
    LinearLayout mLL;

    private BeforeNewsAdapter mAdapter;
    ImagePagerAdapter imagePagerAdapter;
    SyAutoScrollViewPager viewPager;
    SyCirclePageIndicator indicator;
    private NewsPresenter presenter;
    private RightPresenter rightPresenter;
    private View mHeaderView;
    private List<ColumnpicModel> list;
    /**
     * Category code sent with every news request from this fragment; the sibling fragments send 1
     * and 3.
     */
    private final int TYPE = 2;
    @Override
    protected int getViewId() {
        return R.layout.recycleview_only;
    }

    @Override
    protected void init() {
        mAdapter = new BeforeNewsAdapter();

        mMultiRecycleView.setOnMutilRecyclerViewListener(this);
        mMultiRecycleView.setAdapter(mAdapter);

        // The header is built before any presenter attaches, so imagePagerAdapter already exists
        // when onGetColumnpic arrives.
        initHeader();
        initViewController(mMultiRecycleView);

        presenter = new NewsPresenter();
        presenter.attachView(this);

        rightPresenter = new RightPresenter();
        rightPresenter.attachView(this);
        // The access check runs last, so even an immediate onRight callback finds the news
        // presenter attached.
        rightPresenter.init(mContext, mMultiRecycleView);
        rightPresenter.checkIsLogin();
    }


    private void setPanner() {
        // The adapter starts with the current list, which is still null on the first build;
        // onGetColumnpic fills it later through setData.
        imagePagerAdapter = new ImagePagerAdapter(getChildFragmentManager(),list);
        //设置Adapter
        viewPager.setAdapter(imagePagerAdapter);
        indicator.setViewPager(viewPager);

        viewPager.setInterval(2000);
        mMultiRecycleView.addHeaderView(mHeaderView);
    }

    private void initHeader() {
        // Inflated without a parent because the header is attached through addHeaderView in
        // setPanner.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_frag_before, null);

        viewPager = mHeaderView.findViewById(R.id.autoScroll);
        indicator = mHeaderView.findViewById(R.id.indicator);

        setPanner();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips when the header has not been built yet; the 2000 interval is applied again
        // together with restarting the scroll.
        if(viewPager != null){
            viewPager.startAutoScroll();
            viewPager.setInterval(2000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(viewPager != null){
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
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
        this.list = list;
        imagePagerAdapter.setData(list);
    }

    @Override
    public void onRightNotLogin() {
        showRight(true, 0);
    }

    @Override
    public void onRight(boolean has) {
        // On access, showRight(false, 0) runs and page 1 plus the banner are requested; either
        // branch posts an ACTION_RIGHT event whose payload is the string "true" or "false".
        if (has) {
            showRight(false, 0);
            presenter.getNews(mContext,TYPE,1);
            presenter.getColumnpic(mContext,2);
            EventBus.getDefault().post(new Event(StockMarketNewsFrag.ACTION_RIGHT,"true"));
        }else {
            EventBus.getDefault().post(new Event(StockMarketNewsFrag.ACTION_RIGHT,"false"));
            showRight(true, 1);
        }
    }


    @Override
    public void onShowContent() {
        showRight(false, 0);
    }

    @Override
    public void onEventMainThread(Event event) {
        // After a login event the access check repeats, which can now reach onRight(true) and
        // start the first load.
        if (event.action == LoginAty.LOGIN_ACTION) {
            rightPresenter.checkIsLogin();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts the list from page 1 and reloads the banner alongside it.
        presenter.getNews(mContext,TYPE,1);
        presenter.getColumnpic(mContext,2);
    }

    @Override
    public void onLoadMore() {
        presenter.laodMore(mContext,TYPE);
    }
}
