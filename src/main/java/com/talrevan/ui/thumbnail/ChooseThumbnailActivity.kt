/*
 * Lets the user pick a video cover, either by scrubbing to a frame or by importing an image, and
 * returns the saved thumbnail path to the caller. The video path from the intent goes to the
 * presenter, the player view and the seek strip. Strip callbacks move the player, and the link
 * button asks the presenter to save the frame at the player's current position. The presenter
 * answers through the view methods, and a saved path ends the screen with RESULT_OK. The presenter
 * is attached after injection in onCreate and detached in onDestroy.
 */
package com.talrevan.ui.thumbnail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityChooseThumbnailBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.widgets.ThumbnailSeekView
import com.yqritc.scalablevideoview.ScalableType
import javax.inject.Inject
import timber.log.Timber

class ChooseThumbnailActivity : BaseActivity(), ChooseThumbnailMvpView, ThumbnailSeekView.SeekListener {

    @Inject
    lateinit var mPresenter: ChooseThumbnailPresenter

    lateinit var binding: ActivityChooseThumbnailBinding

    /**
     * Kept so repeated seek errors reuse one popup instead of stacking new ones.
     */
    private var seekErrorPopup: PopupOneButton? = null

    /**
     * Registered as a field initializer so it exists before the activity starts. A cancelled pick,
     * or a result with no URI, is ignored; otherwise the picked image URI goes straight to the
     * presenter.
     */
    private val choosePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let {
                    mPresenter.saveImportedThumbnail(it)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseThumbnailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before attachView, since mPresenter is lateinit until then.
        activityComponent().inject(this)
        mPresenter.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            finish()
        }
        binding.navigationBar.setLinkButtonClickListener {
            // Disabled first so repeated taps cannot start several saves; showSaveError turns it
            // back on.
            binding.navigationBar.enableLinkButton(false)
            // The player position is scaled by 1000 before saving, so 2500 becomes 2500000.
            mPresenter.saveThumbnail(binding.playerView.currentPosition * 1000L)
        }

        binding.chooseCoverImportButton.setOnClickListener {
            importCover()
        }

        // Without this extra nothing is bound or played, and the screen stays empty.
        val videoFilePath = intent.getStringExtra("extra_video_file_path")
        videoFilePath?.let {
            mPresenter.bindFile(videoFilePath)
            setupPlayerView(videoFilePath)
            binding.thumbnailSeekView.setup(videoFilePath, this)
        }
    }

    private fun setupPlayerView(videoFilePath: String) {
        binding.playerView.setDataSource(videoFilePath)
        binding.playerView.setScalableType(ScalableType.CENTER_CROP)
        binding.playerView.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING) {
                onVideoSeekError(what)
            }
            // Returning false leaves every info event unhandled; only the not-playing code raises
            // the seek error popup.
            false
        }
        binding.playerView.prepareAsync {
            // Seeking to 0 once preparation finishes shows the first frame.
            binding.playerView.seekTo(0)
        }
    }

    override fun finish() {
        super.finish()
        // Overridden so every exit path, including the result paths, plays the reverse slide.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun displayThumbnail(position: Int, thumbnail: Bitmap) {
        binding.thumbnailSeekView?.displayThumbnail(position, thumbnail)
    }

    override fun onThumbnailSaved(thumbnailFilePath: String) {
        val data = Intent().apply {
            putExtra("extra_video_thumbnail_path", thumbnailFilePath)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun showLoadError() {
        val title = getString(R.string.alert_common_error)
        val message = getString(R.string.studio_choose_cover_error_load_video_failed)
        val button1 = getString(R.string.commun_ok)
        val popup = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_problem,
            title,
            message,
            button1
        )

        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                finish()
            }
        })
        // Not cancelable, so only the OK button dismisses it, and that also closes the screen.
        popup.isCancelable = false

        // Skipped after state is saved, since showing a dialog fragment then would throw
        // IllegalStateException.
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, PopupOneButton.TAG)
        }
    }

    override fun showSaveError() {
        // Re-enables the save button that was disabled when saving started.
        binding.navigationBar.enableLinkButton(true)

        val title = getString(R.string.alert_common_error)
        val message = getString(R.string.studio_choose_cover_error_save_cover_failed)
        val button1 = getString(R.string.commun_ok)
        val popup = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_problem,
            title,
            message,
            button1
        )

        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, PopupOneButton.TAG)
        }
    }

    override fun showProgress(show: Boolean) {
        binding.savingProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onVideoSeek(percent: Float) {
        val duration = binding.playerView.duration
        // The fraction is scaled by the player duration: 0.25 of 8000 gives 2000.
        val seekPosition = percent * duration
        binding.playerView.seekToPreciseIfPossible(seekPosition.toInt())
    }

    override fun onVideoSeekError(error: Int) {
        Timber.d("seek error $error")

        // A new popup is built only when none exists or the previous one is no longer visible.
        if (seekErrorPopup == null || seekErrorPopup?.isVisible == false) {
            val title = getString(R.string.alert_common_error)
            val message = getString(R.string.studio_choose_cover_error_load_video_failed)
            val button1 = getString(R.string.common_retry)
            seekErrorPopup = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_problem,
                title,
                message,
                button1
            )
            seekErrorPopup?.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    // retry
                    intent.getStringExtra("extra_video_file_path")?.let {
                        // Retry prepares the player again from the same intent path and drops the
                        // strip's seek player.
                        setupPlayerView(it)
                    }
                    binding.thumbnailSeekView.removeSeekPlayer()
                }
            })
            seekErrorPopup?.isCancelable = false
            if (!supportFragmentManager.isStateSaved) {
                seekErrorPopup?.show(supportFragmentManager, PopupOneButton.TAG)
            }
        }
    }

    private fun importCover() {
        // Asks for an openable image. The result comes back through choosePhotoLauncher.
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.setDataAndType(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            "image/*"
        )
        getIntent.addCategory(Intent.CATEGORY_OPENABLE)
        choosePhotoLauncher.launch(getIntent)
    }

    companion object {
        @JvmStatic
        fun startForResult(fragment: Fragment, filePath: String?, requestCode: Int) {
            val activity = fragment.activity
            activity?.let {
                val intent = Intent(it, ChooseThumbnailActivity::class.java)
                intent.putExtra("extra_video_file_path", filePath)
                fragment.startActivityForResult(intent, requestCode)
                it.overridePendingTransition(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            }
        }
    }
}
