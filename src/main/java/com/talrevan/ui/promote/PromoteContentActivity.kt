/*
 * Hosts the promote flow in one fragment container. Started with a media item, it opens the detail
 * page directly. Started with a target type, it opens a beat or video chooser, and the chooser
 * calls back through PromoteFragmentListener to push the detail page. The launch helpers slide the
 * screen in from the bottom, and finish slides it out again. The origin string travels as an
 * intent extra that fragments read back on demand.
 */
package com.talrevan.ui.promote

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.talrevan.app.R
import com.talrevan.databinding.ActivityPromoteContentBinding
import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.promote.beat.PromoteChooseBeatFragment
import com.talrevan.ui.promote.detail.PromoteDetailFragment
import com.talrevan.ui.promote.video.PromoteChooseVideoFragment

class PromoteContentActivity : BaseActivity(), PromoteFragmentListener {

    companion object {
        /**
         * Launches for a result delivered to the fragment's onActivityResult under requestCode. In
         * onCreate the media item extra is checked before any target type.
         */
        fun startForResult(
            fragment: Fragment, mediaItem: IMediaItem, origin: String, requestCode: Int
        ) {
            val intent = Intent(fragment.context, PromoteContentActivity::class.java).apply {
                putExtra("extra_media_item", mediaItem)
                putExtra("ext_origin", origin)
            }
            fragment.startActivityForResult(intent, requestCode)
            fragment.activity?.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        fun start(fragment: Fragment, targetType: String, origin: String) {
           // Does nothing when the fragment is not attached to an activity.
           fragment.activity?.let { start(it, targetType, origin) }
        }

        fun start(activity: Activity, targetType: String, origin: String) {
            val intent = Intent(activity, PromoteContentActivity::class.java).apply {
                putExtra("ext_targetType", targetType)
                putExtra("ext_origin", origin)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }

    private lateinit var binding: ActivityPromoteContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromoteContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the previous fragment and back stack
        // itself, so adding one again here would replace it.
        if (savedInstanceState != null) return

        if (intent != null && intent.hasExtra("extra_media_item")) {
            val mediaItem = intent.getParcelableExtra<IMediaItem>("extra_media_item")!!
            goToPromotePage(mediaItem, false)
        } else if (intent != null && intent.hasExtra("ext_targetType")) {

            // Any other target type, or an intent with neither extra, leaves the container empty.
            when (intent.getStringExtra("ext_targetType")) {
                "beats" -> {
                    goToChooseBeat()
                }
                "keaks" -> {
                    goToChooseVideo()
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish, the usual point for overriding the closing animation.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun getOrigin(): String? {
        return intent?.getStringExtra("ext_origin")
    }

    /**
     * For example 0 when the detail page was opened directly at launch, and 1 after it was pushed
     * from a chooser.
     */
    override fun fragmentBackStackSize(): Int {
        return supportFragmentManager.backStackEntryCount
    }

    override fun goToPromotePage(mediaItem: IMediaItem) {
        goToPromotePage(mediaItem, true)
    }

    /**
     * Without a back stack entry, Back finishes the activity. With one, Back pops to the chooser
     * using the last two (pop) animations.
     */
    private fun goToPromotePage(mediaItem: IMediaItem, withBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
            .replace(R.id.fragment_container, PromoteDetailFragment.newInstance(mediaItem))

        if (withBackStack) {
            transaction.addToBackStack(null)
                .commitAllowingStateLoss()
        } else {
            transaction.commitAllowingStateLoss()
        }
    }

    private fun goToChooseVideo() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PromoteChooseVideoFragment.newInstance())
            .commitAllowingStateLoss()
    }

    private fun goToChooseBeat() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PromoteChooseBeatFragment.newInstance())
            .commitAllowingStateLoss()
    }
}
