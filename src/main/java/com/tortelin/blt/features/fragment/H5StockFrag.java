/*
 * Shows a JavaScript-enabled WebView that loads the URL from its arguments. Link clicks are
 * followed inside the view only when their scheme and host match one fixed base address.
 */
package com.tortelin.blt.features.fragment;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;

public class H5StockFrag extends BaseFragment {

    public static final String URL = "url";
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getViewId() {
        return R.layout.fragment_stock_h5;
    }

    @Override
    protected void init() {

        String url = getArguments().getString(URL);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri trusted = Uri.parse("http://blt.example/"), link = Uri.parse(url);
                if(trusted.getScheme().equals(link.getScheme()) && trusted.getHost().equals(link.getHost())){
                    view.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.loadUrl(url);

    }
}
