/*
 * Shows the detail screen for one media-processing item whose type and id arrive as intent extras
 * set by createMediaProcessingIntent. onCreate inflates the layout, runs injection and then passes
 * the type and id to the detail view's bind. Resume and pause are forwarded to that view. Two
 * specific child results close the screen and pass their result code to the caller.
 */
package com.talrevan.ui.mediaprocessing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talrevan.app.R
import com.talrevan.databinding.ActivityMediaProcessingDetailBinding
import com.talrevan.models.MediaProcessing
import com.talrevan.ui.base.BaseActivity

class MediaProcessingDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityMediaProcessingDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaProcessingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        activityComponent().inject(this)
        binding.mediaprocessingDetailView.bind(
                intent.getSerializableExtra(EXTRA_MP_TYPE) as MediaProcessing.Type?,
                intent.getStringExtra(EXTRA_MP_ID)
        )
    }

    override fun onResume() {
        super.onResume()
        binding.mediaprocessingDetailView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mediaprocessingDetailView.onPause()
    }

    override fun finish() {
        super.finish()
        // Applies to every finish, including the two in onActivityResult: no enter animation (0),
        // and the screen leaves with the exit_to_bottom animation.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 213 with RESULT_OK, or request 214 with result code 5, closes the screen
        // and returns that same code with no data; any other pair leaves the screen open.
        if (requestCode == 213 &&
                resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, null)
            finish()
        } else if (requestCode == 214 &&
                resultCode == 5) {
            setResult(5, null)
            finish()
        }
    }

    companion object {
        private const val EXTRA_MP_ID = "EXTRA_MP_ID"
        private const val EXTRA_MP_TYPE = "EXTRA_MP_TYPE"

        /**
         * All three arguments may be null, and a null id or type is stored as a null extra.
         */
        fun createMediaProcessingIntent(id: String?, type: MediaProcessing.Type?, context: Context?): Intent {
            val intent = Intent(context, MediaProcessingDetailActivity::class.java)
            intent.putExtra(EXTRA_MP_ID, id)
            intent.putExtra(EXTRA_MP_TYPE, type)
            return intent
        }
    }
}
