/*
 * Hosts a ShareVideoFragment for a recorded id that arrives as an intent extra.
 * startMediaProcessing puts the id and origin extras on the intent and slides the screen in from
 * the bottom. finish slides it out downward. Back presses are offered to the fragment first, which
 * is found by TAG_FRAGMENT.
 */
package com.talrevan.ui.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.ui.base.BaseActivity

class ShareVideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_video)

        val myRecordedId = intent.getStringExtra(EXTRA_MEDIA_PROCESSING_KEAK)

        // Without the id extra no fragment is added and the screen stays empty. On a restore the
        // fragment manager brings the fragment back itself.
        if (myRecordedId != null && savedInstanceState == null) {
            // A missing origin extra falls back to AnalyticsConstants.Origin.STUDIO.
            val origin = intent.getStringExtra(EXTRA_ORIGIN) ?: AnalyticsConstants.Origin.STUDIO
            supportFragmentManager.beginTransaction().add(R.id.rootview, ShareVideoFragment.newInstance(myRecordedId, origin), TAG_FRAGMENT).commit()
        }
    }

    override fun onBackPressed() {
        // Finds the fragment by the same tag it was added with in onCreate. The default back
        // handling runs only when consumeOnBackPressed returns false.
        val fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as ShareVideoFragment
        if (!fragment.consumeOnBackPressed()) {
            super.onBackPressed()
        }
    }

    //------------------------------------------------
    // HELPERS
    //------------------------------------------------

    override fun finish() {
        super.finish()
        // Runs right after super.finish, so exit_to_bottom replaces the default closing
        // transition. The 0 means the screen underneath gets no animation.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    companion object {
        //------------------------------------------------
        // INTENT
        //------------------------------------------------

        private const val EXTRA_MEDIA_PROCESSING_KEAK = "mediaprocessing_keak"
        private const val TAG_FRAGMENT = "ShareVideoFragment"
        private const val EXTRA_ORIGIN = "origin"

        @JvmStatic
        fun startMediaProcessing(context: Context, id: String, origin: String) {
            val intent = Intent(context, ShareVideoActivity::class.java)
            intent.putExtra(EXTRA_MEDIA_PROCESSING_KEAK, id)
            intent.putExtra(EXTRA_ORIGIN, origin)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.enter_from_bottom, 0)
            }
        }
    }
}
