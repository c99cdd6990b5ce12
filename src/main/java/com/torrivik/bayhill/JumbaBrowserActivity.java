/*
 * Shows a web page full-screen in a WebView built in code, loading whatever URL getPage returns
 * once onCreate has set the view up. The base getPage reads the "jpath" intent extra; subclasses
 * override only getPage to choose the URL another way, and onCreate stays the same.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser. Shows the page whose URL the caller passes under "jpath".
 */
public class JumbaBrowserActivity extends Activity {

    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links on the page open here too, not in another browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getPage());
    }

    /**
     * The URL to show.
     */
    protected String getPage() {
        return getIntent().getStringExtra("jpath");
    }
}
