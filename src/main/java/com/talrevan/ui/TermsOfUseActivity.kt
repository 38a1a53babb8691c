/*
 * Hosts TermsOfUseFragment in an activity that slides in from the right when opened and slides out
 * to the right on finish.
 */
package com.talrevan.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.talrevan.app.R
import com.talrevan.ui.base.BaseActivity

class TermsOfUseActivity : BaseActivity() {

    companion object {
        fun show(activity: Activity) {
            val intent = Intent(activity, TermsOfUseActivity::class.java)
            activity.startActivity(intent)
            // Zero leaves the calling activity without an exit animation.
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_use)
        activityComponent().inject(this)
        // Injection runs after setContentView and before the fragment is attached.
        supportFragmentManager.beginTransaction().replace(R.id.main_content_terms_of_use, TermsOfUseFragment.show()).commit()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_right)
    }
}
