/*
 * Shows three news pages in a ViewPager that stays in step with a custom tab strip, and adds a
 * button that opens the news search screen. init runs against the bound view fields: it fills the
 * page list, builds tabs from a string array and wires two listeners, so that choosing a tab moves
 * the pager and swiping the pager moves the tab. Opening search needs a logged-in user and the
 * hasRight flag, which ACTION_RIGHT events can switch on the main-thread event callback. The tab
 * titles, the pager titles and the page list are all matched by index.
 */
package com.tortelin.blt.features.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.activity.SearchNewsAct;
import com.tortelin.blt.features.fragment.stockmarket.BeforeNewsFrag;
import com.tortelin.blt.features.fragment.stockmarket.CurrentNewsFrag;
import com.tortelin.blt.features.fragment.stockmarket.HotTopicFrag;
import com.tortelin.blt.util.LoginUtil;
import com.tortelin.blt.widget.commontablayout.CommonTabLayout;
import com.tortelin.blt.widget.commontablayout.CustomTabEntity;
import com.tortelin.blt.widget.commontablayout.OnTabSelectListener;
import com.tortelin.blt.widget.commontablayout.TabEntity;

import java.util.ArrayList;

public class StockMarketNewsFrag extends BaseFragment {
    @BindView(R.id.tablayout_bottom)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pagers)
    ViewPager viewPagers;
    /**
     * Filled by genTabEntity during init; getPageTitle indexes it by page position, so the array
     * needs at least as many entries as list has pages.
     */
    String[] mTitles;
    /**
     * Order here fixes each page's index in both pager and tabs: 0 BeforeNewsFrag, 1
     * CurrentNewsFrag, 2 HotTopicFrag.
     */
    ArrayList<Fragment> list;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    /**
     * Only events whose action equals this code change hasRight in onEventMainThread.
     */
    public static final int ACTION_RIGHT=118;
    @Override
    protected int getViewId() {
        return R.layout.frag_stock_market_news;
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        list.add(new BeforeNewsFrag());
        list.add(new CurrentNewsFrag());
        list.add(new HotTopicFrag());
        // Tab data must be in place before tab 0 can be selected on the next line.
        mTabLayout.setTabData(genTabEntity());
        mTabLayout.setCurrentTab(0);
        // With three pages, a limit of 3 keeps every created page alive while the user switches,
        // so no page is rebuilt.
        viewPagers.setOffscreenPageLimit(3);
        viewPagers.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewPagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPagers.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null login info counts as not logged in, and the user gets a toast asking them
                // to log in first.
                if (LoginUtil.getInfo(mContext)==null){
                    showToast("请先登录哦！");
                }else{
                    // For a logged-in user without the right, the click does nothing and shows no
                    // message.
                    if (hasRight)
                        startActivity(SearchNewsAct.class);
                }
            }
        });

    }

    /**
     * Builds one TabEntity per entry of R.array.stock_market_array, in array order, and caches the
     * titles in mTitles for the pager adapter.
     */
    private ArrayList<CustomTabEntity> genTabEntity() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTitles = getResources().getStringArray(R.array.stock_market_array);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        return mTabEntities;
    }

    // ACTION_RIGHT events carry "true" when the user may open the news search
    @Override
    public void onEventMainThread(Event event) {
        // Calling super first keeps the base fragment's own event handling.
        super.onEventMainThread(event);
        if (event.action==ACTION_RIGHT){
            // The comparison is exact and case-sensitive, so a message such as "TRUE" or any other
            // text leaves hasRight as it was.
            if (event.msg.equals("true")){
                hasRight=true;
            }else if (event.msg.equals("false")){
                hasRight=false;
            }
        }
    }
    /**
     * Starts true, so a logged-in user can open search until a "false" ACTION_RIGHT event arrives.
     */
    private boolean hasRight=true;

    /**
     * Serves the prebuilt fragments from list by position; FragmentPagerAdapter asks getItem only
     * for pages not yet added to the child fragment manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }
}
