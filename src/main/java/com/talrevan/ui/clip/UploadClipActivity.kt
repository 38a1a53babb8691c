/*
 * Opens the clip publishing screen for a video Uri carried as the intent data, optionally tied to
 * a prize or quest id passed as an extra. The companion builders create those intents, and
 * onCreate picks the matching ClipPublishFragment factory, checking the prize extra before the
 * quest extra.
 */
package com.talrevan.ui.clip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.ui.base.BaseActivity

class UploadClipActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_clip)
        // An intent holding both extras is treated as a prize upload, and its quest id is not
        // passed on.
        if (intent.hasExtra(PRIZE_EXTRA_KEY)) {
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved.
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.main_content, ClipPublishFragment.newInstanceForPrize(intent.data, intent.getStringExtra(PRIZE_EXTRA_KEY)))
                    .commitAllowingStateLoss()
        } else if (intent.hasExtra(QUEST_EXTRA_KEY)) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.main_content, ClipPublishFragment.newInstanceForQuest(intent.data, intent.getStringExtra(QUEST_EXTRA_KEY)))
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.main_content, ClipPublishFragment.newInstance(intent.data))
                    .commitAllowingStateLoss()
        }

    }

    /**
     * The closing animation plays on every finish, including after publishing or an error popup.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    companion object {
        private const val PRIZE_EXTRA_KEY = "extra_prize_id"
        private const val QUEST_EXTRA_KEY = "extra_quest_id"

        /**
         * Builds the intent from the fragment's activity. It adds no extra, so onCreate takes the
         * plain branch.
         */
        fun intent(fragment: Fragment, videoFileUri: Uri?): Intent {
            val intent = Intent(fragment.activity, UploadClipActivity::class.java)
            intent.data = videoFileUri
            return intent
        }

        fun intentForPrize(fragment: Fragment, videoFileUri: Uri?, prizeId: String?): Intent {
            val intent = Intent(fragment.activity, UploadClipActivity::class.java)
            intent.data = videoFileUri
            // A null prize id still creates the extra, so onCreate still takes the prize branch.
            intent.putExtra(PRIZE_EXTRA_KEY, prizeId)
            return intent
        }

        fun intentForQuest(fragment: Fragment, videoFileUri: Uri?, questId: String?): Intent {
            val intent = Intent(fragment.activity, UploadClipActivity::class.java)
            intent.data = videoFileUri
            // A null quest id still creates the extra, so onCreate still takes the quest branch
            // unless a prize extra is also present.
            intent.putExtra(QUEST_EXTRA_KEY, questId)
            return intent
        }
    }
}
