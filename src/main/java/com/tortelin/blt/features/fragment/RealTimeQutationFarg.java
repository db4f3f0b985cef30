/*
 * Tabbed quotes screen with four pages: a StockBySelfFrag followed by three H5StockFrag pages,
 * each loading its own web address. init builds the page list and the tab entries, then links the
 * tab layout and the pager both ways. Selecting a tab moves the pager, and swiping the pager moves
 * the tab highlight. list and mTitles are shared with MyPagerAdapter, which reads them for the
 * page count, the pages and the titles.
 */
package com.tortelin.blt.features.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.fragment.realtimequotes.StockBySelfFrag;
import com.tortelin.blt.features.fragment.stockmarket.CurrentNewsFrag;
import com.tortelin.blt.widget.commontablayout.CommonTabLayout;
import com.tortelin.blt.widget.commontablayout.CustomTabEntity;
import com.tortelin.blt.widget.commontablayout.OnTabSelectListener;
import com.tortelin.blt.widget.commontablayout.TabEntity;

import java.util.ArrayList;

public class RealTimeQutationFarg extends BaseFragment {


    @BindView(R.id.tablayout_bottom)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view_pagers)
    ViewPager viewPagers;
    String[]mTitles;
    ArrayList<Fragment> list;

    @Override
    protected int getViewId() {
        return R.layout.frag_real_time_qutoes;
    }

    @Override
    protected void init() {

        // list must exist before the adapter is attached, because getCount reads list.size().
        list = genFragmnet();

        mTabLayout.setTabData(genTabEntity());
        mTabLayout.setCurrentTab(0);
        // With four pages, a limit of 4 exceeds the three neighbours any page has, so every page's
        // fragment stays alive while swiping.
        viewPagers.setOffscreenPageLimit(4);
        viewPagers.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewPagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the tab highlight in step when the page changes by swiping.
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks drive the pager, whose onPageSelected then sets the same tab again.
                viewPagers.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    private ArrayList<Fragment> genFragmnet() {
        ArrayList<Fragment> list = new ArrayList<>();

        list.add(new StockBySelfFrag());
        list.add(getFrag("http://blt.example/Home/Security"));
        list.add(getFrag("http://blt.example/Home/ShenzhenStock"));
        list.add(getFrag("http://blt.example/Home/Startup"));

        return list;
    }

    private H5StockFrag getFrag(String url){
        Bundle bundle = new Bundle();
        // The key matches what H5StockFrag.init reads with getArguments().getString(URL).
        bundle.putString(H5StockFrag.URL,url);
        H5StockFrag fragment = new H5StockFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<CustomTabEntity> genTabEntity() {

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Kept as a field because getPageTitle indexes it by position, so the array needs at least
        // four entries; one tab is made per entry.
        mTitles =getResources().getStringArray(R.array.real_time_quotation_array);
        for(int i=0;i<mTitles.length;i++){
           mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }

        return mTabEntities;
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);

        // A SHOW_HQ event calls setCurrentTab(1), the tab of the first H5StockFrag page.
        if(event.action == CurrentNewsFrag.SHOW_HQ){
            mTabLayout.setCurrentTab(1);
        }

    }

    /**
     * Serves the prebuilt fragments in list by position rather than creating new ones in getItem.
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
