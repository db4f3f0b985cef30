/*
 * Text-live screen: a refreshable list of hot broadcasts under a header that holds a grid of hot
 * tutors and two links to the full tutor and broadcast lists. init wires the adapters and two
 * presenters: LiteralLivePresenter fetches the data and RightPresenter checks access. No data is
 * requested until RightPresenter answers onRight(true); after that, each pull-to-refresh requests
 * it again. The access check runs again after a login event and whenever the fragment becomes
 * visible. Both presenters are detached when the view is destroyed.
 */
package com.tortelin.blt.features.fragment.qalive;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.BroadcastListAty;
import com.tortelin.blt.features.activity.LoginAty;
import com.tortelin.blt.features.activity.TutorListAty;
import com.tortelin.blt.features.adapter.GridHotTutorAdapter;
import com.tortelin.blt.features.adapter.HotLiteralLiveAdapter;
import com.tortelin.blt.model.BroadcastModel;
import com.tortelin.blt.model.HotTutorModel;
import com.tortelin.blt.presenter.LiteralLivePresenter;
import com.tortelin.blt.presenter.RightPresenter;
import com.tortelin.blt.view.ILiteralLiveView;
import com.tortelin.blt.view.IRightView;
import com.tortelin.blt.widget.recyclerview.MultiRecycleView;

import java.util.List;

/**
 * 文字直播
 */
public class LiteralLiveFrag extends BaseFragment implements View.OnClickListener, ILiteralLiveView, IRightView, MultiRecycleView.OnMutilRecyclerViewListener {

    /**
     * Holds the broadcast rows; each getHotBroadCast result replaces all of them.
     */
    HotLiteralLiveAdapter mAdapter;
    @BindView(R.id.recycler_view)
    MultiRecycleView mMultiRecycleView;
    /**
     * Header inflated in initHeader and placed above the broadcast list; it holds the tutor grid
     * and the two link rows.
     */
    private View mHeaderView;
    private GridHotTutorAdapter gridHotTutorAdapter;
    private GridView mGridView;
    private LiteralLivePresenter presenter;
    private RightPresenter rightPresenter;

    @Override
    protected int getViewId() {
        return R.layout.recycleview_only;
    }

    @Override
    protected void init() {
        mAdapter = new HotLiteralLiveAdapter();
        mMultiRecycleView.setAdapter(mAdapter);
        // The header is built and attached to the recycler view before any data arrives, so the
        // grid adapter exists when getHotAdvisor fills it.
        initHeader();
        initViewController(mMultiRecycleView);
        presenter = new LiteralLivePresenter();
        presenter.attachView(this);
        mMultiRecycleView.setOnMutilRecyclerViewListener(this);
        // RightPresenter gets the recycler view as its content view, and the first access check
        // starts the flow that leads to onRight or onRightNotLogin.
        rightPresenter = new RightPresenter();
        rightPresenter.attachView(this);
        rightPresenter.init(mContext, mMultiRecycleView);
        rightPresenter.checkBroadcastRight();
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        if (event.action == LoginAty.LOGIN_ACTION) {
            rightPresenter.checkBroadcastRight();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before init has created the presenter, so the null
        // check skips the check until then.
        if (isVisibleToUser && rightPresenter != null) {
            rightPresenter.checkBroadcastRight();
        }
    }

    private void initHeader() {
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_interal_live, null);
        mGridView = mHeaderView.findViewById(R.id.grid_current_news_hot);
        mHeaderView.findViewById(R.id.rl_show_all_tutor).setOnClickListener(this);
        mHeaderView.findViewById(R.id.rl_show_all_live).setOnClickListener(this);
        setGridView();

    }

    private void setGridView() {
        // Starts with no items; getHotAdvisor fills it later.
        gridHotTutorAdapter = new GridHotTutorAdapter(mContext, null);
        mGridView.setAdapter(gridHotTutorAdapter);
        mMultiRecycleView.addHeaderView(mHeaderView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_show_all_tutor://查看全部导师
                startActivity(TutorListAty.class);
                break;
            case R.id.rl_show_all_live://查看全部直播
                startActivity(BroadcastListAty.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (rightPresenter != null) {
            rightPresenter.detachView();
        }
    }

    @Override
    public void getHotAdvisor(List<HotTutorModel> lst) {
        // Two separate requests feed this screen, and whichever answers first ends the refresh
        // spinner.
        mMultiRecycleView.stopRefresh();
        gridHotTutorAdapter.setItems(lst);
    }

    @Override
    public void getHotBroadCast(List<BroadcastModel.DataBean> lst) {
        mMultiRecycleView.stopRefresh();
        mAdapter.resetItems(lst);
    }

    @Override
    public void noSeeBroadcastRight() {

    }

    @Override
    public void onRightNotLogin() {
        // Not logged in: the access overlay is shown with code 0, unlike code 2, which
        // onRight(false) uses when the user is logged in but denied.
        showRightZhiBo(true, 0);
    }

    @Override
    public void onRight(boolean right) {
        if (right) {
            showRightZhiBo(false, 0);
            // Data is loaded only here, once the right is confirmed, and again on each refresh.
            presenter.getHotTutor(mContext);
            presenter.getBroadcastHot(mContext);
        } else {
            showRightZhiBo(true, 2);
        }
    }

    @Override
    public void onShowContent() {
        showRightZhiBo(false, 0);
    }

    @Override
    public void onRefresh() {
        // Issues the same two requests as onRight(true) without checking access again.
        presenter.getHotTutor(mContext);
        presenter.getBroadcastHot(mContext);
    }

    @Override
    public void onLoadMore() {

    }
}
