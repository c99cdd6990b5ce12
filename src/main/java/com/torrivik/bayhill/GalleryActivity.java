/*
 * Shows the selected course's photo page inside a WebView. onCreate reads the course number from
 * the shared MenuActivity preferences and loads the matching URL. A WebViewClient keeps followed
 * links in the same view, and a chrome client drives a horizontal progress bar. The back key
 * closes the screen.
 */
package com.torrivik.bayhill;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class GalleryActivity extends Activity {

    private int mCourseNumber;

    WebView mWebView;   // Main UI
    ProgressBar loadingProgressBar, loadingTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);

        mWebView = (WebView) findViewById(R.id.webview);
        // JavaScript is turned on before any page is loaded, so scripts on the photo pages can
        // run.
        mWebView.getSettings().setJavaScriptEnabled(true);

        SharedPreferences settings = getSharedPreferences("MenuActivity", MODE_PRIVATE);
        mCourseNumber = settings.getInt("pref_course", 1);

        // Courses 1 and 2 each load their own photos URL; any other stored value loads nothing.
        if(mCourseNumber == 1) {
            mWebView.loadUrl(getString(R.string.photos_url_1));   // load website in webview
        }
        if(mCourseNumber == 2) {
            mWebView.loadUrl(getString(R.string.photos_url_2));   // load website in webview
        }

        mWebView.setWebViewClient(new MyWebViewClient());

        loadingProgressBar = (ProgressBar)findViewById(R.id.progressbar_Horizontal);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int progress) {
                super.onProgressChanged(view, progress);

                // Progress is a percentage from 0 to 100; a later page load brings the bar back as
                // soon as it reports less than 100.
                loadingProgressBar.setProgress(progress);

                // Hide the bar once the page has finished loading
                if(progress == 100){
                    loadingProgressBar.setVisibility(View.GONE);
                }
                else{
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // back closes the gallery
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same view and returning true keeps navigation inside the
            // gallery instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
