/*
 * Lets the user choose a start and end range inside a video and returns it as the activity result.
 * The video path extra feeds both the scalable player view and the extract preview strip. The
 * strip reports range changes through onVideoSeek, which the presenter stores and answers with
 * seekPlayer. Presenter timers drive updatePlayingProgress, and saving ends in closeWithSuccess.
 * Every player command is ignored until prepareAsync marks the view ready.
 */
package com.talrevan.ui.videoextract

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityChooseExtractBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.generic.StudioExtractVideoPreview
import com.talrevan.ui.base.BaseActivity
import com.yqritc.scalablevideoview.ScalableType
import javax.inject.Inject

class ChooseVideoExtractActivity : BaseActivity(), ChooseVideoExtractMvpView, StudioExtractVideoPreview.VideoPreviewListener {

  private lateinit var binding: ActivityChooseExtractBinding

  @JvmField
  @Inject
  var presenter: ChooseVideoExtractPresenter? = null

  private var seekErrorPopup : PopupOneButton? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityChooseExtractBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Injection must come before attachView; presenter is nullable, so every presenter call is
    // skipped if it stays null.
    activityComponent().inject(this)
    presenter?.attachView(this)
    binding.navigationBar.setLeftIconClickListener {
      finish()
    }
    binding.navigationBar.setLinkButtonClickListener {
      // Disabled so that repeated taps can't start several saves; nothing here enables it again.
      binding.navigationBar.enableLinkButton(false)
      presenter?.saveVideoExtract()
    }
    binding.playerView.setOnClickListener { onClickPlay() }
    binding.playIconChooseExtract.setOnClickListener { onClickPlay() }

    // Same key that startForResult writes; without it the player never becomes ready and every
    // playback action returns early.
    val videoUri = intent.getStringExtra("extra_video_file_path")
    if (videoUri != null) {
      setupPlayerView(videoUri)
      binding.extractVideoPreview.bindFile(videoUri, this)
    }
  }

  override fun onDestroy() {
    binding.extractVideoPreview.clearUp()
    presenter?.detachView()
    super.onDestroy()
  }

  private fun setupPlayerView(videoUri: String) {
    binding.playerView.setDataSource(videoUri)
    binding.playerView.setScalableType(ScalableType.CENTER_CROP)
    // Returning false leaves the info event unhandled; only MEDIA_INFO_VIDEO_NOT_PLAYING raises
    // the retry popup.
    binding.playerView.setOnInfoListener { _: MediaPlayer?, what: Int, _: Int ->
      if (what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING)
        onVideoSeekError(what)
      false
    }
    // isReady is set only once preparation completes, then the presenter seeks to the start of the
    // current range.
    binding.playerView.prepareAsync {
      binding.playerView.setIsReady(true)
      presenter?.seekToStart()
    }
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
  }

  private fun onClickPlay() {
    if (!binding.playerView.isReady) {
      return
    }
    // Pausing by tap also hands the current position to the presenter.
    if (binding.playerView.isPlaying) {
      pausePlayer()
      presenter?.saveCurrentPosition(binding.playerView.currentPosition)
    } else {
      startPlayer()
    }
  }

  /**
   * A range change from the preview stops playback, stores the new bounds and jumps to the new
   * start.
   */
  override fun onVideoSeek(from: Long, to: Long) {
    pausePlayer()
    presenter?.updateExtractRange(from, to)
    presenter?.seekToStart()
  }

  /**
   * The presenter can also call this; the play icon is shown and the timer cancelled even if the
   * player was already paused.
   */
  override fun pausePlayer() {
    if (!binding.playerView.isReady) {
      return
    }
    if (binding.playerView.isPlaying) {
      binding.playerView.pause()
    }
    binding.playIconChooseExtract.visibility = View.VISIBLE
    presenter?.cancelPlayingTimer()
  }

  private fun startPlayer() {
    if (!binding.playerView.isReady) {
      return
    }
    binding.playerView.start()
    binding.playIconChooseExtract.visibility = View.GONE
    presenter?.startPlayingTimer()
  }

  override fun seekPlayer(position: Long) {
    if (!binding.playerView.isReady) {
      return
    }
    // The player takes an Int position, so the Long is narrowed with toInt.
    binding.playerView.seekToPreciseIfPossible(position.toInt())
  }

  private fun onVideoSeekError(what: Int) {
    // Keeps to one retry popup: a new one is built only when none exists or the previous one is no
    // longer visible.
    if (seekErrorPopup == null || seekErrorPopup?.isVisible == false) {
      seekErrorPopup = PopupOneButton.newInstance(
          R.drawable.styleguide_illustration_problem,
          getString(R.string.alert_common_error),
          getString(R.string.studio_choose_cover_error_load_video_failed),
          getString(R.string.common_retry)
      )
      seekErrorPopup?.setOnClickListener(object : PopupClickListener {
        override fun onPositiveClicked() {
          // Retry reads the extra again and repeats the whole player setup, including
          // prepareAsync.
          val videoUri = intent.getStringExtra("extra_video_file_path")
          if (videoUri != null) {
            setupPlayerView(videoUri)
          }
        }
      })
      seekErrorPopup?.isCancelable = false
      // After state is saved the popup is not shown at all, so a later error will build another
      // one.
      if (!supportFragmentManager.isStateSaved) {
        seekErrorPopup?.show(supportFragmentManager, PopupOneButton.TAG)
      }
    }
  }

  override fun onRetrievingError() {
    // Unlike the seek error popup, this one has only an OK button and no retry action.
    val dialogFragment = PopupOneButton.newInstance(
        R.drawable.styleguide_illustration_problem,
        getString(R.string.alert_common_error),
        getString(R.string.studio_choose_cover_error_load_video_failed),
        getString(R.string.commun_ok)
    )
    if (!supportFragmentManager.isStateSaved) {
      dialogFragment.show(supportFragmentManager, PopupOneButton.TAG)
    }
  }

  override fun closeWithSuccess(from: Long, to: Long) {
    // The caller reads the range from these two extras.
    val intent = Intent()
    intent.putExtra("extra_video_extract_from", from)
    intent.putExtra("extra_video_extract_to", to)
    setResult(RESULT_OK, intent)
    finish()
  }

  override fun updatePlayingProgress(progress: Float) {
    binding.extractVideoPreview.movePlayingCursor(progress)
  }

  companion object {
    @JvmStatic
    fun startForResult(fragment: Fragment, videoFilePath: String?, requestCode: Int) {
      // Returns without starting anything when the fragment is not attached; the result goes to
      // the fragment with requestCode.
      val activity = fragment.activity ?: return
      val intent = Intent(activity, ChooseVideoExtractActivity::class.java)
      intent.putExtra("extra_video_file_path", videoFilePath)
      fragment.startActivityForResult(intent, requestCode)
      activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
  }
}
