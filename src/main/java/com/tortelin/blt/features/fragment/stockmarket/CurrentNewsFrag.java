/*
 * Shows current news as a paged list below a header holding an auto-scrolling image banner, a grid
 * of hot news and two tappable rows. init builds the list adapter and the header, then attaches a
 * NewsPresenter and a RightPresenter. The access check answers through onRightNotLogin or onRight,
 * and a positive answer requests page 1, the banner pictures and the hot list. Results arrive
 * through onResetList, onAddList, onGetColumnpic and onGetHotNewsList into adapters created during
 * init, so init must run before any request; refresh repeats the three requests and load-more
 * fetches further pages.
 */
package com.tortelin.blt.features.fragment.stockmarket;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.BroadcastListAty;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.adapter.BeforeNewsAdapter;
import com.tortelin.blt.features.adapter.GridHotNewsAdapter;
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

public class CurrentNewsFrag extends BaseFragment implements INewsView, MultiRecycleView.OnMutilRecyclerViewListener,IRightView {
    @BindView(R.id.recycler_view)
    MultiRecycleView mMultiRecycleView;
    /**
     * Public action code carried by the event posted when the rl_current_news row is tapped.
     */
    public static final int SHOW_HQ = 101;
    private BeforeNewsAdapter beforeNewsAdapter;
    ImagePagerAdapter imagePagerAdapter;
    SyAutoScrollViewPager viewPager;
    SyCirclePageIndicator indicator;
    private GridView mGridView;
    private View mHeaderView;
    /**
     * Category code for this fragment's news list requests.
     */
    private final int TYPE = 1;
    List<ColumnpicModel> list;
    private NewsPresenter presenter;
    GridHotNewsAdapter gridHotNewsAdapter;
    private RightPresenter rightPresenter;

    @Override
    protected int getViewId() {
        return R.layout.recycleview_only;
    }

    @Override
    protected void init() {
        beforeNewsAdapter = new BeforeNewsAdapter();

        mMultiRecycleView.setOnMutilRecyclerViewListener(this);
        mMultiRecycleView.setAdapter(beforeNewsAdapter);

        initHeader();
        initViewController(mMultiRecycleView);

        presenter = new NewsPresenter();
        presenter.attachView(this);

        rightPresenter = new RightPresenter();
        rightPresenter.attachView(this);
        rightPresenter.init(mContext, mMultiRecycleView);
        rightPresenter.checkIsLogin();

    }


    @Override
    public void onEventMainThread(Event event) {
        // The base handler runs first; a login event then repeats the access check so data can
        // load once access is granted.
        super.onEventMainThread(event);
        if (event.action == LoginAty.LOGIN_ACTION) {
            rightPresenter.checkIsLogin();
        }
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


    private void setPanner() {
        // Built while list is still null; onGetColumnpic later supplies the pictures through
        // setData.
        imagePagerAdapter = new ImagePagerAdapter(getChildFragmentManager(),list);
        viewPager.setAdapter(imagePagerAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setInterval(2000);

        // The grid adapter starts with no items and is filled by onGetHotNewsList, which needs
        // this adapter to exist before getHot is requested.
        gridHotNewsAdapter = new GridHotNewsAdapter(mContext,null);
        mGridView.setAdapter(gridHotNewsAdapter);
        // The header is added last, once both of its adapters are in place.
        mMultiRecycleView.addHeaderView(mHeaderView);


    }

    private void initHeader() {
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_frag_current_news, null);
        mHeaderView.findViewById(R.id.rl_hot_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BroadcastListAty.class);
            }
        });
        mHeaderView.findViewById(R.id.rl_current_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this row only posts a SHOW_HQ event with an empty payload; it opens no
                // screen itself.
                EventBus.getDefault().post(new Event(SHOW_HQ, ""));
            }
        });

        // This header layout uses its own ids for the banner and indicator, distinct from those in
        // BeforeNewsFrag's header.
        viewPager = mHeaderView.findViewById(R.id.autoScroll2);
        indicator = mHeaderView.findViewById(R.id.indicator2);
        mGridView = mHeaderView.findViewById(R.id.grid_current_news_hot);

        setPanner();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips when the header has not been built yet; the 2000 interval is applied again along
        // with restarting the scroll.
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
    public void onAddList(List<NewsModel.DataBean> list) {
        beforeNewsAdapter.addItems(list);
    }

    @Override
    public void onResetList(List<NewsModel.DataBean> list) {
        beforeNewsAdapter.resetItems(list);
    }

    @Override
    public void onNoList() {

    }

    @Override
    public void onGetHotNewsList(List<NewsModel.DataBean> list) {
        gridHotNewsAdapter.setItems(list);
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
    public void onRefresh() {
        // Refresh reloads all three sources, starting the list again from page 1.
        presenter.getNews(mContext,TYPE,1);
        presenter.getColumnpic(mContext,1);
        presenter.getHot(mContext);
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
        // On access, showRight(false, 0) runs and the list, banner and hot grid are requested;
        // either branch posts an ACTION_RIGHT event whose payload is the string "true" or "false".
        if (has) {
            showRight(false, 0);
            presenter.getNews(mContext,TYPE,1);
            presenter.getColumnpic(mContext,1);
            presenter.getHot(mContext);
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
}
