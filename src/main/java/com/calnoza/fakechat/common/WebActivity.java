/*
 * Displays a web page chosen by its caller through two intent extras, without view binding.
 */
package com.calnoza.fakechat.common;

import android.webkit.WebView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;

/**
 * Shows the "title" extra in the title bar and loads the "url" extra.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected void setupViews() {
        // The default title bar is in use, so the title shows; a missing extra gives null.
        setToolbarTitle(getIntent().getStringExtra("title"));
        // Looked up by hand because useButterKnife returns false.
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
