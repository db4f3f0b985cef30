/*
 * Shows one stock's quote and price charts and lets the user follow or unfollow it. initEvent
 * hides the quote and chart sections, shows a progress dialog and hands the code from the
 * launching intent to a StockDetailPresenter, which answers through the IStockDetailView
 * callbacks. On success the quote fields are filled, the header turns green for a falling price,
 * and a tab layout receives four image fragments, one per chart URL. Follow clicks go to the
 * presenter, whose concernSuccess and cancelConcernSuccess callbacks update the label; the
 * presenter is notified on every stop and detached on destroy.
 */
package com.tortelin.blt.features.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.features.adapter.BeforeNewsAdapter;
import com.tortelin.blt.features.fragment.ImgFrag;
import com.tortelin.blt.model.NewsModel;
import com.tortelin.blt.model.StockDetailModel;
import com.tortelin.blt.presenter.StockDetailPresenter;
import com.tortelin.blt.util.StatusBarCompat;
import com.tortelin.blt.view.IStockDetailView;
import com.tortelin.blt.widget.commontablayout.CommonTabLayout;
import com.tortelin.blt.widget.commontablayout.CustomTabEntity;
import com.tortelin.blt.widget.commontablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class StockDetailAty extends BaseActivity implements IStockDetailView {
    @BindView(R.id.view_01)
    LinearLayout mLLQuote;
    @BindView(R.id.view_02)
    LinearLayout mLLCharts;
    @BindView(R.id.relativeLayout2)
    LinearLayout mLLConcern;
    /**
     * Intent extra key carrying the stock code that initEvent reads.
     */
    public final static String CODE = "CODE";
    public static final int ACTION = 20;
    @BindView(R.id.stock_detail_tv_open)
    TextView mTvOpen;
    @BindView(R.id.stock_detail_tv_close)
    TextView mTvClose;
    @BindView(R.id.stock_detail_tv_high)
    TextView mTvHigh;
    @BindView(R.id.stock_detail_tv_low)
    TextView mTvLow;
    @BindView(R.id.stock_detail_tv_code)
    TextView mTvCode;
    @BindView(R.id.textView9)
    TextView mTvPrice;
    @BindView(R.id.textView10)
    TextView mTvTime;
    @BindView(R.id.textView12)
    TextView mTvNums;
    @BindView(R.id.common_tv_title)
    TextView mTvTitle;
    @BindView(R.id.imageView11)
    ImageView mImgFlag;
    @BindView(R.id.imageView6)
    ImageView mImgIsConcern;
    @BindView(R.id.tv_is_concern)
    TextView mTvConcern;
    @BindView(R.id.common_view_title)
    RelativeLayout mRLTitle;
    @BindView(R.id.tablayout_bottom)
    CommonTabLayout mTabLayout;
    private BeforeNewsAdapter mAdapter;
    private StockDetailPresenter presenter;

    @Override
    protected int getViewId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    protected void initEvent() {
        // Sections stay hidden until data arrives; if the request fails they are never shown.
        hideView();
        showProgressDialog("获取详情中");
        mAdapter = new BeforeNewsAdapter();
        presenter = new StockDetailPresenter();

        // The view is attached before init starts the request, so it is in place for the
        // presenter's callbacks.
        presenter.attachView(this);
        // getStringExtra gives null when the extra is missing, and that null is passed on
        // unchanged.
        String fullcode = getIntent().getStringExtra(CODE);
        presenter.init(mContext, fullcode);

    }

    private void hideView() {
        mLLQuote.setVisibility(View.GONE);
        mLLCharts.setVisibility(View.GONE);
    }

    @Override
    public void getStockDetailSuccess(StockDetailModel model) {
        // Dismisses the dialog opened in initEvent before revealing the sections hidden there.
        dismissProgress();
        mLLCharts.setVisibility(View.VISIBLE);
        mLLQuote.setVisibility(View.VISIBLE);
        mTvClose.setText(String.valueOf(model.getClosingPrice()));
        mTvHigh.setText(String.valueOf(model.getHighPrice()));
        mTvLow.setText(String.valueOf(model.getLowPrice()));
        mTvOpen.setText(String.valueOf(model.getOpenningPrice()));
        mTvPrice.setText(String.valueOf(model.getCurrentPrice()));
        mTvCode.setText(model.getShortCode());
        // Date and time are joined by two spaces into one label.
        mTvTime.setText(model.getDate() + "  " + model.getTime());
        mTvNums.setText(String.valueOf(model.getTotalNumber()));
        mTvTitle.setText(model.getName());
        // falling stock: switch the header and status bar to green
        if (model.getIncrease() < 0.0) {
            mLLQuote.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
            mRLTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
            StatusBarCompat.compat(StockDetailAty.this);
            StatusBarCompat.compat(StockDetailAty.this, ContextCompat.getColor(mContext, R.color.green));
            // A negative increase also swaps the arrow to the down icon. Zero or a rise leaves the
            // layout's colours and arrow as they are: for example, -0.5 turns green while 0.0 does
            // not.
            mImgFlag.setImageResource(R.mipmap.ic_jiantou_down);
        }
        // Installed only after a successful load, so follow clicks before then do nothing; a later
        // success replaces this listener.
        mLLConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCollectClicked();
            }
        });

        // The initial follow label comes from the model; later changes arrive through
        // concernSuccess and cancelConcernSuccess.
        setIsConcern(model.isIsConcern());

        mTabLayout.setTabData(genTabEntity(), getSupportFragmentManager(),
                R.id.view_fragment_real_time, genFragmnet(model));
        // Opens on the first tab, whose fragment was built from the minute chart URL.
        mTabLayout.setCurrentTab(0);

    }

    /**
     * Builds the fragments in minute, day, week, month order. This is the order handed to the tab
     * layout beside the titles from genTabEntity, so the string array's order decides which title
     * sits over which chart.
     */
    private ArrayList<Fragment> genFragmnet(StockDetailModel model) {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(getFrag(model.getMinUrl()));
        list.add(getFrag(model.getDayUrl()));
        list.add(getFrag(model.getWeekUrl()));
        list.add(getFrag(model.getMonthUrl()));
        return list;

    }

    private ArrayList<CustomTabEntity> genTabEntity() {
        // One tab entry per string in R.array.stock_array; an empty array yields an empty list.
        String[] mTitles = getResources().getStringArray(R.array.stock_array);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        return mTabEntities;
    }

    private ImgFrag getFrag(String url) {
        // The URL travels as a fragment argument under the key img_url, which the framework keeps
        // if the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("img_url", url);
        ImgFrag frag = new ImgFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void getStockDetailError() {
        // On failure only a toast is shown, and the quote and chart sections stay hidden.
        dismissProgress();
        showToast("获取详情失败");
    }

    @Override
    public void concernSuccess() {
        setIsConcern(true);
    }

    @Override
    public void cancelConcernSuccess() {
        setIsConcern(false);
    }

    /**
     * Followed hides the add icon and shows the had_follow text; not followed shows the icon with
     * the follow text.
     */
    private void setIsConcern(boolean isConcern) {
        if (isConcern) {
            mImgIsConcern.setVisibility(View.GONE);
            mTvConcern.setText(R.string.had_follow);
        } else {
            mImgIsConcern.setVisibility(View.VISIBLE);
            mTvConcern.setText(R.string.follow);
        }
    }

    @Override
    public void onProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void dismissProgress() {
        dissmisProgressDialog();
    }

    @Override
    public void onAddNewsList(List<NewsModel.DataBean> list) {
        // Appends to the adapter's items, whereas onResetNewsList replaces them.
        mAdapter.addItems(list);
    }

    @Override
    public void onResetNewsList(List<NewsModel.DataBean> list) {
        mAdapter.resetItems(list);
    }

    /**
     * No-op: this screen has nothing to do for this callback, nor for onNoList and addHeader.
     */
    @Override
    public void onFinishAnim() {

    }

    @Override
    public void onNoList() {

    }

    @Override
    public void addHeader() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is only set once initEvent has run.
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called on every stop, so the presenter hears each time the screen leaves view, not only
        // after a follow change.
        presenter.notifChange();
    }

    @Override
    public void onMsg(String msg) {
        showToast(msg);
    }
}
