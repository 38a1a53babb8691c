/*
 * Loads a URL in a WebView under a navigation bar with a page-load progress indicator, and reports
 * navigation events to an optional listener. The URL is read from the arguments in onCreate and
 * loaded in onViewCreated, only after the WebViewClient and JavaScript setting are in place. The
 * client hides progress and sets the title when a page finishes, forwards history changes and
 * errors to webViewListener, and routes non-network URLs to other apps. The binding exists only
 * between onCreateView and onDestroyView, where the WebView is destroyed and the reference
 * dropped.
 */
package com.talrevan.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talrevan.databinding.FragmentWebviewBinding
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.ITalrevanFragment
import com.trello.rxlifecycle3.components.support.RxFragment

class WebViewFragment : RxFragment(), ITalrevanFragment {

    companion object {

        @JvmField
        val TAG: String = WebViewFragment::class.java.simpleName

        fun newInstance(url: String): WebViewFragment = WebViewFragment().also {
            it.arguments = Bundle().apply { putString("url", url) }
        }

    }

    /**
     * Throws if used outside the view lifecycle, so callbacks must not touch it after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentWebviewBinding? = null


    private var url: String? = null

    /**
     * Every call on it is a safe call, so events are dropped while no listener is set.
     */
    var webViewListener: WebViewListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Walks back through WebView history first, and hands off to the activity's back handling
        // only when no earlier page remains.
        binding.navigationBar.setLeftIconClickListener {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                activity?.onBackPressed()
            }
        }
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.pageLoadProgress.visibility = View.GONE
                binding.navigationBar.setTitle(view?.title)
                super.onPageFinished(view, url)
            }

            // Reports each URL the WebView commits to history, including reloads.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                webViewListener?.onUrlChanged(url)
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                webViewListener?.onReceivedError(error)
                super.onReceivedError(view, request, error)
            }

            // Network URLs stay in the WebView; other schemes are handed to external apps
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView load http and https links itself.
                if (URLUtil.isNetworkUrl(request.url.toString())) {
                    return false
                } else if (request.url.scheme.equals("intent")) {
                    try {
                        val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                        // Restrict page-supplied intents to browsable, implicit targets
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // A selector, if present, would be used in place of the intent itself when
                        // resolving, so it is cleared along with the explicit component.
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } catch (e: Exception) {
                        TalrevanLog.addLog(e)
                    }
                    return true
                } else {
                    // Other schemes, such as mailto or tel, go out as ACTION_VIEW. If no app can
                    // take one, the exception is logged and false lets the WebView attempt the
                    // load.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, request.url)
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        TalrevanLog.addLog(e)
                    }
                    return false
                }
            }
        }
        binding.webview.settings.javaScriptEnabled = true
        // With no url argument the WebView stays blank.
        url?.let {
            binding.webview.loadUrl(it)
        }
    }

    override val transitionType: Int get() {
        return 2
    }

    override fun onResumeFragment() {
    }

    override fun onStopFragment() {
    }

    override fun onDestroyFragment() {
    }

    /**
     * The listener is told first, while the view still exists. The binding is cleared last, so any
     * later access fails through binding instead of reaching the destroyed WebView.
     */
    override fun onDestroyView() {
        webViewListener?.onDestroyView()
        _binding?.webview?.destroy()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Callbacks for the host: teardown of the view, each URL committed to history, and load
     * errors.
     */
    interface WebViewListener {
        fun onDestroyView()
        fun onUrlChanged(url: String?)
        fun onReceivedError(webResourceError: WebResourceError?)
    }

}
