/*
 * Hosts GuideFrag in guide_container; the replace runs on every onCreate, so after recreation a
 * fresh GuideFrag takes the place of the restored one.
 */
package com.tortelin.blt.features.activity;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.features.fragment.GuideFrag;

/**
 * 引导页：显示 GuideFrag，它的按钮记下已看过引导并打开首页
 */
public class GuideAty extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initEvent() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.guide_container, new GuideFrag())
                .commit();
    }
}
