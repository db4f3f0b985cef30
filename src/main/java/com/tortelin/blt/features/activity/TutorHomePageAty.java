/*
 * Loads one tutor's profile and shows it with a follow toggle and two tabbed pages. initEvent
 * starts a loading state and asks a HomePagePresenter for the tutor named by the ID extra.
 * getTutorDetail stores the model and builds the header, tabs and pager, while getTutorDetailError
 * shows an empty state with the error. Follow clicks go to the presenter, and onConcern writes the
 * new state into both the model and the view. On stop, an Event with ACTION is posted through
 * EventBus only when the follow state differs from the one at load time.
 */
package com.tortelin.blt.features.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.fragment.tutor.TutorLiveFrag;
import com.tortelin.blt.features.fragment.tutor.TutorQAFrag;
import com.tortelin.blt.model.TutorDetailModel;
import com.tortelin.blt.presenter.HomePagePresenter;
import com.tortelin.blt.view.ITutorHomePageView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TutorHomePageAty extends BaseActivity implements ViewPager.OnPageChangeListener,
        ITutorHomePageView {
    @BindView(R.id.item_hot_live_name)
    TextView mTvName;
    @BindView(R.id.item_hot_live_info)
    TextView mTvLabels;
    @BindView(R.id.item_hot_live_fans)
    TextView mTvFans;
    @BindView(R.id.item_hot_live_img)
    CircleImageView mImg;
    /**
     * Null until getTutorDetail runs; the follow click listener and onStop both read it.
     */
    TutorDetailModel model;
    @BindView(R.id.imageView6)
    ImageView mImgAddFollow;
    @BindView(R.id.imageView12)
    ImageView mImgFollowed;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.ll_follow)
    LinearLayout mLLFollow;
    @BindView(R.id.root)
    LinearLayout mLLDetail;
    private HomePagePresenter presenter;
    public static final int ACTION = 53;
    /**
     * Follow state captured when the detail loaded, and compared against the model in onStop.
     */
    private boolean isFollow;
    @BindView(R.id.vp_body)
    ViewPager mVpBody;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    List<String> titles;
    public static final String ID = "ID";
    private String id;
    /**
     * Bundle keys for the broadcast id and header image URL passed to both tab fragments.
     */
    public static final String BRO_ID = "broadcastId";
    public static final String HEADER="header";

    ArrayList<Fragment> fragmentsList;

    @Override
    protected int getViewId() {
        return R.layout.activity_tutor_homepage;
    }

    @Override
    protected void initEvent() {
        initViewController(mVpBody);
        showLoading(true, "加载中");
        presenter = new HomePagePresenter();
        presenter.attachView(this);
        // The tutor id extra is read here and passed to the presenter as is, or as null if absent.
        id = getIntent().getStringExtra(ID);
        presenter.getDetail(mContext, id);
    }

    /**
     * Needs model to be set first, which getTutorDetail does just before calling this.
     */
    private void initView() {
        showTitle(model.getUserName());
        titles = new ArrayList<>();
        titles.add("直播");
        titles.add("问答");
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        TutorLiveFrag liveFrag = new TutorLiveFrag();
        TutorQAFrag qaFrag = new TutorQAFrag();
        fragmentsList = new ArrayList<>();
        // One Bundle instance is given to both fragments, so both receive the same broadcast id
        // and image URL.
        Bundle bundle = new Bundle();
        bundle.putString(BRO_ID, model.getBroadcastId());
        bundle.putString(HEADER, model.getImageUrl());
        liveFrag.setArguments(bundle);
        qaFrag.setArguments(bundle);
        fragmentsList.add(liveFrag);
        fragmentsList.add(qaFrag);

        // The adapter pages through fragmentsList in order, live first and then Q&A, and takes
        // each page title from titles by position.
        TabFragmentPagerAdapter adapter=new TabFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentsList);
        mVpBody.setAdapter(adapter);
        mVpBody.addOnPageChangeListener(this);
        mVpBody.setCurrentItem(0);

        // setupWithViewPager rebuilds the strip from the adapter, so the tabs shown follow
        // getPageTitle and switch the pager when tapped.
        mTabLayout.setupWithViewPager(mVpBody);
        mTabLayout.setVisibility(View.VISIBLE);
        mLLDetail.setVisibility(View.VISIBLE);
        // remembered so onStop can tell whether the follow state changed
        isFollow = model.isIsConcern();

        setView();

    }

    private void setView() {
        // The fan count is followed directly by the fans_num string; for example, 120 with that
        // suffix run together.
        String fans = model.getFans() + getResources().getString(R.string.fans_num);
        mTvFans.setText(fans);
        mTvLabels.setText(model.getLabels());
        mTvName.setText(model.getUserName());
        // The same header image serves as the placeholder while loading and as the fallback on
        // error.
        Picasso.with(mContext).load(model.getImageUrl()).error(R.mipmap.ic_hold_header)
                .placeholder(R.mipmap.ic_hold_header).into(mImg);
        setFollowView(model.isIsConcern());
        mLLFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model at click time, so it sends the state onConcern last stored, not
                // the state at load.
                presenter.collectClick(mContext, model.isIsConcern(), model.getId());
            }
        });
    }

    private void setFollowView(boolean isFollow) {
        if (isFollow) {
            mImgFollowed.setVisibility(View.VISIBLE);
            mTvFollow.setText(R.string.had_follow);
            mImgAddFollow.setImageResource(R.mipmap.ic_had_follow_red);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row does not shift when
            // toggled.
            mImgFollowed.setVisibility(View.INVISIBLE);
            mImgAddFollow.setImageResource(R.mipmap.ic_unfollow);
            mTvFollow.setText(R.string.follow);
        }
    }

    /**
     * Inner (non-static) so that getPageTitle can read the activity's titles; titles needs an
     * entry for every fragment position.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragmentsList;

        public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
            super(fm);
            mFragmentsList = fragmentsList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void getTutorDetail(TutorDetailModel model) {
        // Loading is cleared and model stored before initView, which dereferences it.
        showLoading(false, null);
        this.model = model;
        initView();
    }

    @Override
    public void getTutorDetailError(String error) {
        // Shows an empty state with the error text; model stays null, so onStop posts nothing.
        showEmpty(true, error, null);
    }

    @Override
    public void onProgressDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void onMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onDismissDialog() {
        dissmisProgressDialog();
    }

    @Override
    public void onConcern(boolean is) {
        // The model is updated first so that later clicks and onStop see the new state.
        model.setIsConcern(is);
        setFollowView(is);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Example: the tutor loaded as followed (true). Unfollowing and then refollowing ends at
        // true, so no event is posted; a single unfollow ends at false, and the event is posted.
        if (model != null && isFollow != model.isIsConcern()) {
            EventBus.getDefault().post(new Event(ACTION, ""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter exists only after initEvent has run.
        if (presenter != null)
            presenter.detachView();
    }
}
