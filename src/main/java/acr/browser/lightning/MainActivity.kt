/*
 * Builds the browser screen in code when the activity is created: one WebView becomes the whole
 * content view, with JavaScript enabled, and it loads the start_page string resource.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The browser: one WebView that opens the start page and keeps the pages it follows.
 */
class MainActivity : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // Without a client set, a WebView hands link taps to another app; a plain WebViewClient
        // makes them load here instead.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(getString(R.string.start_page))
    }
}
