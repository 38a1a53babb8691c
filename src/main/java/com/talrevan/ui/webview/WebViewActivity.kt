/*
 * Shows one web page full screen by hosting a single WebViewFragment for a URL passed as an intent
 * extra. Callers open it through start, which sets a slide-in-from-right animation, and finish
 * plays the matching slide-out. onCreate adds the fragment only on first creation, because on
 * recreation the fragment manager restores the existing one.
 */
package com.talrevan.ui.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talrevan.app.R

class WebViewActivity : AppCompatActivity() {

    companion object {

        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java)
                    .putExtra("url", url))
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setContentView(R.layout.activity_web_view)
        val url = intent.getStringExtra("url")
        // Without the savedInstanceState check, a second fragment copy would be stacked after
        // rotation. A missing extra leaves the layout empty.
        if (url != null && savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.rootLayout, WebViewFragment.newInstance(url), WebViewFragment.TAG).commit()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-out applies to this activity's closing.
        overridePendingTransition(0, R.anim.exit_to_right)
    }


}
