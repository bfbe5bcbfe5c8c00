/*
 * Shows an article page in a WebView whose URL comes from the intent extra that start() puts in.
 * initView reads the URL, shows a wait dialog, enables JavaScript and loads the page. Every
 * finished page runs a script that hides three page elements. The script's callback then reveals
 * the view and dismisses the dialog. Any navigation the page starts is cancelled and the original
 * URL is loaded again.
 */
package com.yh.function.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.invisible
import com.evraria.lib_base.model.show
import com.evraria.lib_base.webView.BrowserView
import com.kongzue.dialogx.dialogs.WaitDialog
import com.yh.ext_function.databinding.ActivityArticleBinding

/**
 * 文章预览
 */
class ArticleActivity : BaseViewModelActivity<ActivityArticleBinding, BaseViewModel>() {

    companion object {

        private const val KEY_URL = "URL"

        @JvmStatic
        fun start(context: Context?, url: String) {
            // With a null context nothing is started and no error is raised.
            context?.let {
                it.startActivity(
                    Intent(context, ArticleActivity::class.java).putExtra(KEY_URL, url)
                )
            }
        }
    }

    /**
     * Assigned in initView before any use. Reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var urlString: String

    override fun createViewBinding(): ActivityArticleBinding {
        return ActivityArticleBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
        // Without a URL the activity is finished and returns before anything reads urlString.
        getString(KEY_URL)?.let {
            urlString = it
        } ?: run {
            finish()
            return
        }
        WaitDialog.show("正在加载...")
        binding.wvWebview.run {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Returning true cancels the requested url; the view is hidden and urlString
                    // is reloaded, so the user stays on the article.
                    WaitDialog.show("正在加载...")
                    binding.wvWebview.invisible()
                    loadUrl(urlString)
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The "javascript:" prefixes parse as statement labels, so the three
                    // statements run as one script. If an element is missing, getElementById
                    // returns null and the statements after it do not run.
                    view?.evaluateJavascript("javascript:document.getElementById('js_article_bottom_bar').style.display='none';" +
                            " javascript:document.getElementById('content_bottom_area').style.display='none';" +
                            "javascript:document.getElementById('meta_content').style.display='none';") {
                        binding.wvWebview.show()
                        WaitDialog.dismiss()
                    }
                }
            }
            // Inside run, this is the web view, which is passed to the chrome client.
            setBrowserChromeClient(object : BrowserView.BrowserChromeClient(this) {
                override fun onReceivedTitle(view: WebView?, titleValue: String?) {
                    // A null title falls back to the loading text.
                    this@ArticleActivity.title = titleValue ?: "网页加载中..."
                }
            })
            loadUrl(urlString)
        }
    }

}
