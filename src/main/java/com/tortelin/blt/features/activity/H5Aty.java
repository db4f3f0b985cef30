/*
 * Hosts an H5Frag in the h5_container layout, passes it the url extra under the H5Frag.URL key,
 * and sets the screen title from the intent.
 */
package com.tortelin.blt.features.activity;

import android.os.Bundle;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.features.fragment.H5Frag;

/**
 * 带标题的网页：extra "url" 为地址，标题取 extra "res_id"（字符串资源）或 extra "title"
 */
public class H5Aty extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_h5_container;
    }

    @Override
    protected void initEvent() {
        // A missing res_id reads as 0, which selects the title extra instead; a nonzero res_id
        // wins even when a title is also present.
        int resId = getIntent().getIntExtra("res_id", 0);
        if (resId != 0) {
            showTitle(resId);
        } else {
            showTitle(getIntent().getStringExtra("title"));
        }

        Bundle bundle = new Bundle();
        bundle.putString(H5Frag.URL, getIntent().getStringExtra("url"));
        H5Frag fragment = new H5Frag();
        fragment.setArguments(bundle);
        // replace removes any fragment the container already holds before adding this one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.h5_container, fragment)
                .commit();
    }
}
