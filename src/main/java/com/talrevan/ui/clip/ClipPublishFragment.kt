/*
 * Hosts the form where a user previews a picked video, chooses its cover, extract and privacy
 * status, and publishes it with a title, message and beat title. The fragment is the passive view
 * of an MVP pair. onViewCreated injects and attaches the presenter and hands it the prize id,
 * quest id and video Uri, and the presenter then calls back through ClipPublishMvpView to show the
 * cover, set up the player, toggle the publish button or report errors. Thumbnail, extract and
 * privacy screens are launched for a result, and onActivityResult sends each result back to the
 * presenter. The player can only be used once its asynchronous preparation marks it ready, and
 * every play, pause and seek path checks that first.
 */
package com.talrevan.ui.clip

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import com.talrevan.app.R
import com.talrevan.databinding.FragmentClipPublishBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity
import com.talrevan.ui.videoprivacy.EditVideoPrivacyActivity
import com.talrevan.ui.webview.WebViewActivity
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper
import com.trello.rxlifecycle3.components.support.RxFragment
import com.yqritc.scalablevideoview.ScalableType
import java.io.File
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class ClipPublishFragment : RxFragment(), ClipPublishMvpView {

    /**
     * Filled by injection in onViewCreated. It stays null if the host is not a BaseActivity, and
     * then every presenter call below is skipped through the safe calls.
     */
    @Inject @JvmField var mPresenter: ClipPublishPresenter? = null

    private var _binding: FragmentClipPublishBinding? = null
    /**
     * Throws when read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    companion object {
        private val TAG = ClipPublishFragment::class.java.simpleName

        private const val ARG_VIDEO_FILE_PATH = "arg_video_file_path"
        private const val ARG_PRIZE_MONEY_ID = "arg_prize_money_id"
        private const val ARG_QUEST_ID = "arg_quest_id"

        private const val REQUEST_CHOOSE_THUMBNAIL = 101
        private const val REQUEST_EDIT_PRIVACY_STATUS = 102
        private const val REQUEST_CHOOSE_VIDEO_EXTRACT = 103

        private const val THUMBNAIL_PATH_EXTRA = "extra_video_thumbnail_path"
        private const val EXTRACT_START_EXTRA = "extra_video_extract_from"
        private const val EXTRACT_STOP_EXTRA = "extra_video_extract_to"
        private const val PRIVACY_STATUS_EXTRA = "extra_private_status"

        /**
         * Stores only the video Uri, so the prize and quest ids read back as null in
         * onViewCreated.
         */
        fun newInstance(videoFileUri: Uri?): ClipPublishFragment {
            val fragment = ClipPublishFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_VIDEO_FILE_PATH, videoFileUri)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as newInstance, plus the prize id that onViewCreated passes to the presenter's
         * setPrizeMoneyId.
         */
        fun newInstanceForPrize(videoFileUri: Uri?, prizeId: String?): ClipPublishFragment {
            val fragment = ClipPublishFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_VIDEO_FILE_PATH, videoFileUri)
            bundle.putString(ARG_PRIZE_MONEY_ID, prizeId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as newInstance, plus the quest id that onViewCreated passes to the presenter's
         * setQuestId.
         */
        fun newInstanceForQuest(videoFileUri: Uri?, questId: String?): ClipPublishFragment {
            val fragment = ClipPublishFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_VIDEO_FILE_PATH, videoFileUri)
            bundle.putString(ARG_QUEST_ID, questId)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentClipPublishBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        mPresenter?.attachView(this)
        TalrevanLog.logPageOpen(TAG)

        binding.uploadClipNavigationBar.setLeftIconClickListener { activity?.finish() }

        SuggestionsHelper.bindViews(binding.uploadClipMessageEditText, binding.uploadClipSuggestionsResult, null)

        binding.coverUploadClip.clipToOutline = true

        // The publish button starts inactive with its progress indicator showing, until the
        // presenter enables it.
        enablePublishActive(false)

        // Either id is null when the fragment was built without it, and the Uri is null if none
        // was stored.
        arguments?.let {
            mPresenter?.setPrizeMoneyId(it.getString(ARG_PRIZE_MONEY_ID))
            mPresenter?.setQuestId(it.getString(ARG_QUEST_ID))
            mPresenter?.checkVideoFileValid(it.getParcelable(ARG_VIDEO_FILE_PATH))
        }

        // Only the clickable part of the conditions text reacts. Tapping it opens the conditions
        // URL in WebViewActivity, and only while the fragment is attached to an activity.
        binding.tvConditionsClip.setupSpannableLink(
                getString(R.string.clip_upload_form_info),
                getString(R.string.clip_upload_form_info_clickable),
                object : TalrevanTextView.SpannableLinkClickListener {
                    override fun onSpannableLinkClick() {
                        activity?.let { activity ->
                            val urlToOpen = getString(R.string.clip_upload_form_info_clickable_url)
                            WebViewActivity.start(activity, urlToOpen)
                        }
                    }
                })

        binding.publishUploadClip.setOnClickListener { v ->
            onPublish(v)
        }

        binding.privacyStatusUploadClip.setOnClickListener { v ->
            onEditPrivacyStatus(v)
        }

        // The cover button and the cover image below both open the thumbnail chooser.
        binding.coverUploadClipButton.setOnClickListener { v ->
            onEditCover(v)
        }

        binding.coverUploadClip.setOnClickListener { v ->
            onEditCover(v)
        }

        binding.playIconUploadClip.setOnClickListener { v ->
            onClickPlay(v)
        }

        binding.extractUploadClipButton.setOnClickListener { v ->
            onEditExtract(v)
        }

        binding.tooltipClickArea.setOnClickListener { v ->
            onClickTooltip(v)
        }
    }

    /**
     * Presenter cleanup runs before detachView, while the presenter still holds this view.
     */
    override fun onDestroyView() {
        mPresenter?.deleteImportedFiledIfNeeded()
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun onPause() {
        // Also cancels the presenter's playing timer, through pauseExtractPlayer.
        pauseExtractPlayer()
        super.onPause()
    }

    /**
     * Shows the cover of the video file.
     * @param videoCoverPath path of the cover image
     */
    override fun showVideoCover(videoCoverPath: String?) {
        Timber.d("showVideoCover %s ", videoCoverPath)
        val thumbnail = Thumbnail(videoCoverPath, false)
        binding.coverUploadClip.loadThumbnail(thumbnail)
    }

    /**
     * The two flags are always opposite: active means no progress indicator, and inactive means
     * the progress indicator is shown.
     */
    override fun enablePublishActive(active: Boolean) {
        binding.publishUploadClip.setActive(active)
        binding.publishUploadClip.setProgress(!active)
    }

    fun onEditCover(view: View?) {
        ViewUtils.preventDoubleClick(view)
        // Does nothing while the presenter has no video file path.
        mPresenter?.getVideoFilePath()?.let {
            ChooseThumbnailActivity.startForResult(this, it, REQUEST_CHOOSE_THUMBNAIL)
        }
    }

    fun onEditExtract(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.getVideoFilePath()?.let {
            ChooseVideoExtractActivity.startForResult(this, it, REQUEST_CHOOSE_VIDEO_EXTRACT)
        }
    }

    /**
     * Every branch requires RESULT_OK, so cancelled child screens change nothing. The thumbnail
     * and extract results read the returned intent directly, while a privacy result with no intent
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_THUMBNAIL) {
            val thumbnailPath = data!!.getStringExtra(THUMBNAIL_PATH_EXTRA)
            showVideoCover(thumbnailPath)
            mPresenter?.saveCoverPath(thumbnailPath)

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_VIDEO_EXTRACT) {
            // A missing extra reads as 0. For example, a result carrying only a start of 3000 is
            // saved as the range 3000 to 0.
            val extractStart = data!!.getLongExtra(EXTRACT_START_EXTRA, 0)
            val extractStop = data.getLongExtra(EXTRACT_STOP_EXTRA, 0)

            mPresenter?.saveVideoExtract(extractStart, extractStop)

            // Moves the preview to the newly chosen extract start, so the next playback begins
            // there.
            mPresenter?.seekToExtractStart()

        }else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EDIT_PRIVACY_STATUS) {
            if (data != null) {
                val privacyCode = data.getStringExtra(PRIVACY_STATUS_EXTRA)
                mPresenter?.updateVideoPrivacyStatus(privacyCode)
            }
        }
    }

    /**
     * The button is disabled at once so a second tap cannot publish twice. It is re-enabled only
     * when validation fails and otherwise stays disabled while the presenter publishes.
     */
    fun onPublish(view: View) {
        view.isEnabled = false
        val title = binding.uploadClipTitleEditText.fieldText
        val message = binding.uploadClipMessageEditText.text
        val beatTitle = binding.uploadClipIntrusEditText.fieldText
        // With no presenter the result is null, which counts as invalid.
        val isValid = mPresenter?.validateInput(title, message) == true
        if (!isValid) {
            view.isEnabled = true
        } else {
            mPresenter?.publish(title, message, beatTitle)
        }
    }

    override fun showVideoTitleError() {
        Toast.makeText(context, getString(R.string.studio_publish_titleerror), Toast.LENGTH_SHORT).show()
    }

    override fun showVideoMessageError() {
        Toast.makeText(context, getString(R.string.studio_publish_descriptionerror), Toast.LENGTH_SHORT).show()
    }

    override fun showVideoFileError(@StringRes errorResource: Int) {
        // Wrapped in runOnUiThread so the presenter can report from any thread. The body is
        // skipped once the fragment no longer has a context.
        activity?.runOnUiThread {
            if (context != null) {
                binding.progressCoverUploadClipShadowIcon.visibility = View.GONE
                val errorPopup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem,
                        getString(R.string.alert_common_error), getString(errorResource), getString(R.string.commun_ok))
                errorPopup.setOnClickListener(object : PopupClickListener {
                    override fun onPositiveClicked() {
                        // The popup cannot be cancelled, and its only button finishes the
                        // activity, so a file error always ends the screen.
                        activity?.finish()
                    }
                })
                errorPopup.isCancelable = false
                // Showing a dialog after state is saved would throw, so in that case the popup is
                // not shown.
                if (!parentFragmentManager.isStateSaved) {
                    errorPopup.show(parentFragmentManager, errorPopup.tag)
                }
            }
        }

    }

    override fun closeStudio() {
        // RESULT_OK tells the launching screen that publishing completed.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showEditPrivacyStatus(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.privacyStatusUploadClip.visibility = visibility
    }

    override fun setPrivacyStatus(status: String?) {
        binding.privacyStatusUploadClip.hasSecondaryText(true)
        binding.privacyStatusUploadClip.setSecondaryText(status)
    }

    fun onEditPrivacyStatus(view: View?) {
        ViewUtils.preventDoubleClick(view)
        mPresenter?.onEditPrivacyStatus()
    }

    override fun startEditPrivacyStatus(status: String?) {
        // The false argument and the current status are passed to the privacy editor, and the
        // chosen code comes back through onActivityResult.
        EditVideoPrivacyActivity.startForResult(this, status, false, REQUEST_EDIT_PRIVACY_STATUS)
    }

    /**
     * A tap while playing pauses and stores the current position with the presenter, and any other
     * tap starts playback. Taps before the player is ready are ignored.
     */
    fun onClickPlay(view: View?) {
        if (!binding.playerUploadClip.isReady) {
            return
        }
        if (binding.playerUploadClip.isPlaying) {
            pauseExtractPlayer()
            mPresenter?.saveCurrentPosition(binding.playerUploadClip.currentPosition)
        } else {
            startExtractPlayer()
        }
    }

    override fun initPlayer(file: File?) {
        binding.playerLayoutUploadClip.clipToOutline = true
        // The player view is taken out of the layout while it prepares, and it is put back at
        // index 0, under the other children, once ready.
        binding.playerLayoutUploadClip.removeView(binding.playerUploadClip)
        try {
            binding.playerUploadClip.setDataSource(file!!.absolutePath)
            binding.playerUploadClip.setScalableType(ScalableType.CENTER_CROP)
            binding.playerUploadClip.prepareAsync { mediaPlayer: MediaPlayer ->
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
                binding.playerLayoutUploadClip.addView(binding.playerUploadClip, 0)
                binding.playIconUploadClip.visibility = View.VISIBLE
                binding.progressCoverUploadClipShadowIcon.visibility = View.GONE
                mediaPlayer.setVolume(1f, 1f)
                // From here on the play, pause and seek methods stop ignoring calls.
                binding.playerUploadClip.setIsReady(true)

                // Save original video duration
                if (mediaPlayer.duration > 0) {
                    mPresenter?.saveDuration(mediaPlayer.duration)
                }

                // Runs after the duration is saved, so the seek uses whatever extract the
                // presenter holds.
                mPresenter?.seekToExtractStart()
            }

            // When playback ends, the icon resets, the timer stops and the preview rewinds to the
            // extract start, ready to replay.
            binding.playerUploadClip.setOnCompletionListener {
                binding.playIconUploadClip.state = TalrevanIconTwoStateView.State.DEFAULT
                mPresenter?.cancelPlayingTimer()
                mPresenter?.seekToExtractStart()
            }
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
            // A file that cannot be set as the data source ends the screen through the error
            // popup.
            showVideoFileError(R.string.alert_common_error)
        }

        // Tooltip for the extract button
        if (PrefsManager.isFirstStudioExtract()) {
            showExtractToolTip()
            PrefsManager.setFirstStudioExtract(false)
        }
    }

    override fun seekExtractPlayer(position: Int) {
        if (!binding.playerUploadClip.isReady) {
            return
        }
        binding.playerUploadClip.seekToPreciseIfPossible(position)
    }

    private fun startExtractPlayer() {
        if (!binding.playerUploadClip.isReady) {
            return
        }
        binding.playerUploadClip.start()
        // INACTIVE marks the playing state, and pauseExtractPlayer returns the icon to DEFAULT.
        binding.playIconUploadClip.state = TalrevanIconTwoStateView.State.INACTIVE

        mPresenter?.startPlayingTimer()
    }

    override fun pauseExtractPlayer() {
        if (!binding.playerUploadClip.isReady) {
            return
        }
        // The icon and timer are reset even when nothing was playing.
        if (binding.playerUploadClip.isPlaying) {
            binding.playerUploadClip.pause()
        }
        binding.playIconUploadClip.state = TalrevanIconTwoStateView.State.DEFAULT

        mPresenter?.cancelPlayingTimer()
    }

    override fun showPreparing(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.preparingDialogUploadClip.visibility = visibility
    }

    private fun showExtractToolTip() {
        binding.tooltipClickArea.visibility = View.VISIBLE
        binding.tooltipExtract.visibility = View.VISIBLE
    }

    /**
     * Tapping the click area hides both the area and the tooltip together.
     */
    private fun onClickTooltip(view: View) {
        binding.tooltipClickArea.visibility = View.GONE
        binding.tooltipExtract.visibility = View.GONE
    }

}
