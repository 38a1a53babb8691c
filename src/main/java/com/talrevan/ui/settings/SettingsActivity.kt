/*
 * Hosts the settings screen in a single SettingsFragment placed in the activity's content view and
 * found again by its tag. Back presses go to that fragment first, and the screen slides in from
 * the right on show and out to the right on finish.
 */
package com.talrevan.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.talrevan.app.R
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment

/**
 * Shows the settings on their own screen; the settings' sub-pages stack inside SettingsFragment.
 */
class SettingsActivity : BaseActivity() {

    companion object {
        fun show(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on the first creation: after a recreation the fragment manager restores the
        // existing SettingsFragment with its state, and replacing it again would throw that state
        // away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment.newInstance(), SettingsFragment.TAG)
                .commit()
        }
    }

    override fun onBackPressed() {
        // A sub-page open inside the settings closes first.
        val settings = supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as? ParentFragment
        // A missing fragment, one that is not a ParentFragment, or a false result all fall through
        // to the default back handling, which finishes the activity.
        if (settings?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, whatever the caller, so the exit animation is always the slide
        // to the right.
        overridePendingTransition(0, R.anim.exit_to_right)
    }
}
