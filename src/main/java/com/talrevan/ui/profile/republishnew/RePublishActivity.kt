/*
 * Hosts the republish screen. On first creation it adds one RePublishFragment to the frame layout,
 * chosen by the extra the launching intent carries: a media-processing item with its type, or a
 * battle to convert. The extra keys are private, so the companion's two intent builders are the
 * way to launch it. A back press first pops the fragment's own child back stack and only leaves
 * the activity once that stack is empty.
 */
package com.talrevan.ui.profile.republishnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talrevan.app.R
import com.talrevan.models.MediaProcessing
import com.talrevan.ui.base.BaseActivity

class RePublishActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_republish)
        // After recreation the fragment manager restores the fragment it already holds, so
        // returning here keeps a second copy from being added under the same tag.
        if (savedInstanceState != null) return

        // createIntent always puts this extra, even when the id is null, so hasExtra is true and
        // the fragment is still added with a null id. If neither extra is present, nothing is
        // added and the frame stays empty.
        if (intent.hasExtra(EXTRA_MEDIA_PROCESSING_ID)) {
            val mediaProcessingId = intent.getStringExtra(EXTRA_MEDIA_PROCESSING_ID)
            // The nullable cast turns a missing type extra into null instead of throwing.
            val mediaProcessingType = intent.getSerializableExtra(EXTRA_MEDIA_PROCESSING_TYPE) as MediaProcessing.Type?
            val rePublishFragment =
                RePublishFragment.newInstance(mediaProcessingId, mediaProcessingType)
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, rePublishFragment, RePublishFragment.TAG)
                .commit()
        }

        // A battle intent carries only this extra, so for intents from the companion builders only
        // one of the two branches runs.
        if (intent.hasExtra(EXTRA_BATTLE_ID)) {
            val battleId = intent.getStringExtra(EXTRA_BATTLE_ID)
            val rePublishFragment =
                RePublishFragment.newInstanceConvertBattle(battleId)
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, rePublishFragment, RePublishFragment.TAG)
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(RePublishFragment.TAG)
        // Back presses are routed through the fragment found by its tag, so nested screens inside
        // it close one at a time.
        if (fragment != null && fragment.childFragmentManager.backStackEntryCount > 0) {
            fragment.childFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_MEDIA_PROCESSING_ID = "extra_media_processing_id"
        private const val EXTRA_BATTLE_ID = "extra_battle_id"
        private const val EXTRA_MEDIA_PROCESSING_TYPE = "extra_media_processing_type"

        fun createIntent(
            context: Context,
            mediaProcessingId: String?,
            mediaProcessingType: MediaProcessing.Type?
        ): Intent {
            val publishIntent = Intent(context, RePublishActivity::class.java)
            publishIntent.putExtra(EXTRA_MEDIA_PROCESSING_ID, mediaProcessingId)
            publishIntent.putExtra(EXTRA_MEDIA_PROCESSING_TYPE, mediaProcessingType)
            return publishIntent
        }

        fun createIntentToConvertBattle(
            context: Context,
            battleId: String?
        ): Intent {
            val publishIntent = Intent(context, RePublishActivity::class.java)
            publishIntent.putExtra(EXTRA_BATTLE_ID, battleId)
            return publishIntent
        }
    }

}
