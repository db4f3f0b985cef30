/*
 * Main screen: tab titles from main_tab_array and five fragments in a fixed order go to
 * CommonTabLayout, which shows them in main_container. Titles and fragments are matched by index,
 * so both lists must keep the same order. The activity also listens for the SHOW_HQ event to jump
 * to the quotes tab.
 */
package com.tortelin.blt.features.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;
import com.tortelin.blt.features.fragment.PersonalCenternFrag;
import com.tortelin.blt.features.fragment.RealTimeQutationFarg;
import com.tortelin.blt.features.fragment.StockMarketNewsFrag;
import com.tortelin.blt.features.fragment.qalive.LiteralLiveFrag;
import com.tortelin.blt.features.fragment.qalive.VideoFrag;
import com.tortelin.blt.features.fragment.stockmarket.CurrentNewsFrag;
import com.tortelin.blt.widget.commontablayout.CommonTabLayout;
import com.tortelin.blt.widget.commontablayout.CustomTabEntity;
import com.tortelin.blt.widget.commontablayout.TabEntity;

import java.util.ArrayList;

/**
 * 首页：底部标签 资讯 / 行情 / 直播 / 视频 / 我的
 */
public class MainAty extends BaseActivity {
    /**
     * Index into the fragment list below: 1 is the second entry, RealTimeQutationFarg.
     */
    public static final int TAB_QUOTES = 1;
    public static final String VIDEO_URL = "http://blt.example/Home/Video";

    private CommonTabLayout mTabLayout;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEvent() {
        mTabLayout = findViewById(R.id.main_tab_layout);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.main_tab_array);
        // One tab per title; the number of titles must match the five fragments.
        for (String title : titles) {
            tabs.add(new TabEntity(title, 0, 0));
        }

        Bundle bundle = new Bundle();
        // The video fragment reads its page address from its arguments under VideoFrag.URL.
        bundle.putString(VideoFrag.URL, VIDEO_URL);
        VideoFrag videoFrag = new VideoFrag();
        videoFrag.setArguments(bundle);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new StockMarketNewsFrag());
        fragments.add(new RealTimeQutationFarg());
        fragments.add(new LiteralLiveFrag());
        fragments.add(videoFrag);
        fragments.add(new PersonalCenternFrag());

        // From here the tab layout owns switching between the fragments in main_container.
        mTabLayout.setTabData(tabs, getSupportFragmentManager(), R.id.main_container, fragments);
    }

    @Override
    public void onEventMainThread(Event event) {
        // No @Subscribe here; EventBus registers the annotated method in BaseActivity, and because
        // the call is virtual this body runs, on the main thread.
        super.onEventMainThread(event);
        // Other actions are ignored by this screen.
        if (event.action == CurrentNewsFrag.SHOW_HQ) {
            mTabLayout.setCurrentTab(TAB_QUOTES);
        }
    }
}
