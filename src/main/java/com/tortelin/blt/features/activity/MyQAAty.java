/*
 * Two pages, unanswered and answered questions, in a ViewPager with tabs. The titles and fragments
 * arrays are paired by index; the inner adapter serves pages from them, and setupWithViewPager
 * builds the tabs from its page titles.
 */
package com.tortelin.blt.features.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.features.fragment.myqa.QustionHadAnsFrag;
import com.tortelin.blt.features.fragment.myqa.QustionNotAnsFrag;

/**
 * 我的问答：未回答 / 已回答
 */
public class MyQAAty extends BaseActivity {

    private final String[] titles = {"未回答", "已回答"};
    /**
     * Built with the activity; FragmentPagerAdapter calls getItem only when the fragment manager
     * holds no fragment for a position, so after recreation the restored fragments are shown in
     * place of these.
     */
    private final Fragment[] fragments = {new QustionNotAnsFrag(), new QustionHadAnsFrag()};

    @Override
    protected int getViewId() {
        return R.layout.activity_my_qa;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.scr_my_qa_title);
        ViewPager viewPager = findViewById(R.id.my_qa_pager);
        TabLayout tabLayout = findViewById(R.id.my_qa_tabs);
        // The adapter is set before setupWithViewPager so the tabs come from its titles.
        viewPager.setAdapter(new QAPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class QAPagerAdapter extends FragmentPagerAdapter {

        QAPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the unanswered page, position 1 the answered page.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
