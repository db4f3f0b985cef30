/*
 * Loads, in a ProgressWebView, the URL passed under the URL argument key. The arguments must be
 * set before init runs.
 */
package com.tortelin.blt.features.fragment;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.tortelin.blt.widget.ProgressWebView;

public class H5Frag extends BaseFragment {

    public static final String URL = "url";
    @BindView(R.id.progressWebView)
    ProgressWebView mProgressWebView;

    @Override
    protected int getViewId() {
        return R.layout.fragment_h5;
    }

    @Override
    protected void init() {

        // getArguments() is null when no arguments were set, and this line would then throw.
        String url = getArguments().getString(URL);

        mProgressWebView.loadUrl(url);

    }
}
