package com.evraria.lib_base.webView

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A WebView whose chrome client is a BrowserChromeClient bound to it.
 */
class BrowserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    fun setBrowserChromeClient(client: BrowserChromeClient) {
        webChromeClient = client
    }

    /**
     * Open and holding the view, so subclasses can act on the page they serve.
     */
    open class BrowserChromeClient(protected val browserView: BrowserView) : WebChromeClient()
}
