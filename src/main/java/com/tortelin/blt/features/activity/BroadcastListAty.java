/*
 * Lists broadcast rooms page by page under a banner header. initEvent builds the list, attaches
 * BroadcastListPresenter and requests the first page and the banner; the presenter answers through
 * the IBroadCastListView callbacks, which reset or extend the adapter, show empty states and stop
 * the refresh and load-more animations. pageNo is the paging state shared by refresh and
 * load-more.
 */
package com.tortelin.blt.features.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.features.adapter.HotLiteralLiveAdapter;
import com.tortelin.blt.model.BraoadCastBannerModel;
import com.tortelin.blt.model.BroadcastModel;
import com.tortelin.blt.presenter.BroadcastListPresenter;
import com.tortelin.blt.util.StringUtil;
import com.tortelin.blt.view.IBroadCastListView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

/**
 * 全部直播室：顶部 banner，下面分页的直播室列表
 */
public class BroadcastListAty extends BaseActivity implements IBroadCastListView, MultiRecycleView.OnMutilRecyclerViewListener {

    private MultiRecycleView mRecyclerView;
    private ImageView mImgBanner;
    private HotLiteralLiveAdapter adapter;
    private BroadcastListPresenter presenter;
    /**
     * Refresh sets it back to 1 and load-more increments it before asking, so two load-mores after
     * a refresh request page 3.
     */
    private int pageNo = 1;

    @Override
    protected int getViewId() {
        return R.layout.activity_broadcast_list;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.scr_broadcast_list_title);
        mRecyclerView = findViewById(R.id.broadcast_list_recycler);
        adapter = new HotLiteralLiveAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnMutilRecyclerViewListener(this);

        // Inflated without a parent, so it has no layout params; addHeaderView then gives it full
        // width and wrapped height.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_broadcast_list, null);
        mImgBanner = header.findViewById(R.id.broadcast_list_banner);
        mRecyclerView.addHeaderView(header);

        // The controller wraps the list, so the loading and empty states cover it.
        initViewController(mRecyclerView);

        presenter = new BroadcastListPresenter();
        presenter.attachView(this);

        // Hidden again by onResetList or by onNoList on the first load.
        showLoading(true, "加载中");
        // true marks the initial load; refresh and load-more pass false.
        presenter.getBroadcast(true, mContext, pageNo);
        presenter.getBanner(mContext);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        presenter.getBroadcast(false, mContext, pageNo);
        presenter.getBanner(mContext);
    }

    @Override
    public void onLoadMore() {
        // The next page number is sent; results arrive through onAddList.
        pageNo++;
        presenter.getBroadcast(false, mContext, pageNo);
    }

    @Override
    public void onAddList(List<BroadcastModel.DataBean> data) {
        adapter.addItems(data);
    }

    @Override
    public void onResetList(List<BroadcastModel.DataBean> data) {
        // A previous onLoadAll may have turned load-more off, so a fresh first page turns it back
        // on.
        mRecyclerView.setLoadMoreable(true);
        showLoading(false, null);
        adapter.resetItems(data);
    }

    @Override
    public void onGetBanner(final BraoadCastBannerModel banner) {
        // Without a banner or image address the header keeps its current image and gets no click
        // handler.
        if (banner == null || StringUtil.isEmpty(banner.getImageUrl())) {
            return;
        }
        Picasso.with(mContext).load(banner.getImageUrl()).placeholder(R.mipmap.ic_hold_big)
                .error(R.mipmap.ic_hold_big).into(mImgBanner);
        // The click opens H5Aty with the banner's link and title as the url and title extras.
        mImgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H5Aty.class);
                intent.putExtra("url", banner.getLinkUrl());
                intent.putExtra("title", banner.getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNoList(boolean isFirst) {
        if (isFirst) {
            showLoading(false, null);
        }
        showEmpty(true, "暂无直播", null);
    }

    @Override
    public void onMsg(String msg) {
        showEmpty(true, msg, null);
    }

    @Override
    public void onFinishAnim() {
        // Both are stopped because this one callback ends either kind of request; stopLoadingMore
        // also lets the next scroll to the bottom fire again.
        mRecyclerView.stopRefresh();
        mRecyclerView.stopLoadingMore();
    }

    @Override
    public void onLoadAll() {
        // No more load-more triggers until onResetList turns it back on.
        mRecyclerView.setLoadMoreable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
