/*
 * Shows a fixed agreement page in a WebView. launch packs an int type into a bundle. initData maps
 * that type to a title and a page under RestConfig's base URL, configures the WebView and loads
 * the page. HelpWebViewClient keeps link navigation inside the same view.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityHtmlBinding;
import com.tornenor.client.rest.RestConfig;

public class H5Activity extends BaseActivity<ActivityHtmlBinding> {
    private String title = "";
    private String url = "";
    private static final String ARGS_TYPE = "type";
    private static final String ARGS_BUNDLE = "bundle";


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_html);
    }

    @Override
    public void initData() {
        // Requires the bundle that launch adds; if the activity is started without it, bundle is
        // null and getInt throws.
        Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
        int type = bundle.getInt(ARGS_TYPE, 0);
        // Types 1 and 4 load the same page under different titles. Any other type leaves title and
        // url at their initial values.
        if (type == 1) {
            title = "隐私条款";
            url = RestConfig.getBaseUrl() + "private-xieyi.html";
        } else if (type == 2) {
            title = "会员服务协议";
            url = RestConfig.getBaseUrl() + "vip-xieyi.html";
        } else if (type == 3) {
            title = "规则协议";
            url = RestConfig.getBaseUrl() + "task-xieyi.html";
        } else if (type == 4) {
            title = "服务条款";
            url = RestConfig.getBaseUrl() + "private-xieyi.html";
        }


        bindingView.include.topBar.setCenterTitle(title);

        WebSettings webSettings = bindingView.webView.getSettings();

        // JavaScript, DOM storage, database and app cache are all enabled for the loaded pages.
        webSettings.setJavaScriptEnabled(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        //支持HTML5的一些新特性
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        bindingView.webView.loadUrl(url);
        bindingView.webView.setWebViewClient(new HelpWebViewClient());
    }

    @Override
    public void initListener() {

    }

    /**
     * type selects the page as mapped in initData; values outside 1 to 4 match no branch.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_TYPE, type);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
    private class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this view and returning true keeps every followed link inside
            // this WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
