/*
 * Shows the legal terms in a WebView chosen by the device language. A navigation bar's left icon
 * closes the page and logs the close.
 */
package com.talrevan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import com.talrevan.databinding.FragmentTermsOfUseBinding
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import java.util.Locale

class TermsOfUseFragment : RxFragment() {

    companion object {
        @JvmField
        val TAG: String = TermsOfUseFragment::class.java.simpleName

        fun show() = TermsOfUseFragment()
    }

    private var _binding: FragmentTermsOfUseBinding? = null

    /** View binding, only available once onCreateView has run. */
    private val binding get() = _binding!!

    // Inflate the layout for this fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set here. The binding getter throws if it is read before this runs.
        _binding = FragmentTermsOfUseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        binding.navigationBar.setLeftIconClickListener { back() }
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to a
        // browser.
        binding.webview.webViewClient = WebViewClient()
        // The language code, such as fr, fills the path segment before the legals page.
        binding.webview.loadUrl(String.format("https://www.app-site.example/%s/legals", Locale.getDefault().language))
    }

    fun back() {
        TalrevanLog.logPageClosed(TermsOfUseFragment::class.java.simpleName)
        // No back-stack entry was added for this fragment, so this finishes the host activity with
        // its exit animation.
        activity?.onBackPressed()
    }
}
