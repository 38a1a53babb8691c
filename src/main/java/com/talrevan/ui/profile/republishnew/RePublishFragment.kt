/*
 * Runs the republish form as the view half of a presenter pair. The fragment is injected with
 * RePublishPresenter, attaches itself and passes its arguments to either setMediaProcessing or
 * setBattle. The presenter then calls back through RePublishMvpView to fill the fields, show the
 * cover, start the player and end the waiting state. Publishing reads the form from the binding
 * and hands it to the presenter to validate and publish, and closeStudio ends the activity. Cover
 * and privacy edits open other activities, and onActivityResult passes their results back to the
 * presenter.
 */
package com.talrevan.ui.profile.republishnew

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.FragmentStudioPublishBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.FSManager
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.Mention
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.share.ShareVideoActivity
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity
import com.talrevan.ui.videoprivacy.EditVideoPrivacyActivity
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper
import com.trello.rxlifecycle3.components.support.RxFragment
import com.yqritc.scalablevideoview.ScalableType
import java.io.IOException
import java.util.ArrayList
import javax.inject.Inject

class RePublishFragment : RxFragment(), RePublishMvpView {

    @JvmField
    @Inject
    var mPresenter: RePublishPresenter? = null

    private var _binding: FragmentStudioPublishBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudioPublishBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Counts delayed retries of initPlayer after an IOException and is never reset. The check runs
     * before the increment, so failures at counts 0, 1 and 2 each schedule a retry, and the fourth
     * failure stops: at most three retries per fragment instance.
     */
    private var retryCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((activity) as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)
        TalrevanLog.logPageOpen(RePublishFragment::class.java.simpleName)

        binding.navigationBarStudioPublish
            .setLeftIconClickListener { activity?.onBackPressed() }

        binding.navigationBarStudioPublish.showLinkButton(false)

        val messageFieldView = binding.messageFormFieldPublishStudio
        val mentionsSuggestionsView = binding.messageSuggestionsResultPublishStudio
        SuggestionsHelper.bindViews(messageFieldView, mentionsSuggestionsView, null)

        binding.coverPublishStudio.setClipToOutline(true)
        // The form starts in the waiting state: the publish button shows progress, the cover
        // button is disabled and the cover spinner is visible until onInfoLoaded switches it to
        // ready.
        updatePublishWaitingState(false)
        if ((arguments != null)) {
            if (arguments?.containsKey(ARG_MEDIA_PROCESSING_ID) == true) {
                // The type is read with a nullable cast, so arguments built without a type pass
                // null to the presenter.
                mPresenter?.setMediaProcessing(arguments?.getString(ARG_MEDIA_PROCESSING_ID), arguments?.getSerializable(ARG_MEDIA_PROCESSING_TYPE) as MediaProcessing.Type?)
                // The cover button is shown only for media-processing items, because onEditCover
                // builds its file path from ARG_MEDIA_PROCESSING_ID, which battle arguments never
                // contain.
                binding.coverPublishStudioButton.visibility = View.VISIBLE
            } else if (arguments?.containsKey(BATTLE_ID) == true) {
                updatePublishWaitingState(false)
                mPresenter?.setBattle(arguments!!.getString(BATTLE_ID))
                binding.coverPublishStudioButton.visibility = View.GONE
            }
        }

        binding.playIconPublishStudio.setOnClickListener { onClickPlay() }
        binding.coverPublishStudioButton.setOnClickListener { onEditCover() }
        binding.publishStudio.setOnClickListener { publish(it) }
        binding.privacyStatusPublishStudio.setOnClickListener { onEditPrivacyStatus() }

    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun showVideoCover(coverPath: String?) {
        binding.coverPublishStudio.visibility = View.VISIBLE
        binding.coverPublishStudio.loadThumbnail(Thumbnail(coverPath, false))
    }

    override fun initPlayer() {
        binding.playerLayoutPublishStudio.setClipToOutline(true)
        // The player view is detached here and added back at index 0 only in the prepare callback,
        // so it is not shown before its source is ready.
        binding.playerLayoutPublishStudio.removeView(binding.playerPublishStudio)
        try {
            val mediaProcessing = mPresenter?.mediaProcessing
            // Converted battles stream from their HLS URL. Every other item plays the local final
            // video file keyed by its id. A null URL or a null mediaProcessing throws from the !!,
            // which the IOException catch below does not handle.
            if (mediaProcessing is MediaProcessingKeak && mediaProcessing.isConvertBattleToKeak) {
                binding.playerPublishStudio.setDataSource(mediaProcessing.getHlsURL()!!)
            } else {
                binding.playerPublishStudio.setDataSource(FSManager.getFinalVideoFile(mediaProcessing!!.id).path)
            }
            binding.playerPublishStudio.setScalableType(ScalableType.CENTER_CROP)
            // Once prepared, the player is paused if it is already playing, set to full volume and
            // rewound to 0, so playback waits for a tap on the play icon.
            binding.playerPublishStudio.prepareAsync { player ->
                if (player.isPlaying) {
                    player.pause()
                }
                binding.playerLayoutPublishStudio.addView(binding.playerPublishStudio, 0)
                binding.playIconPublishStudio.visibility = View.VISIBLE
                player.setVolume(1f, 1f)
                player.seekTo(0)
                binding.playerPublishStudio.setIsReady(true)
            }
            binding.playerPublishStudio
                .setOnCompletionListener {
                    binding
                        .playIconPublishStudio
                        .setState(TalrevanIconTwoStateView.State.DEFAULT)
                }
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
            // Retry setting up the player a few times before giving up
            if (retryCount < 3) {
                binding
                    .playerLayoutPublishStudio
                    .postDelayed({
                        retryCount++
                        initPlayer()
                    }, 500)
            }
        }

    }

    /**
     * Toggles playback. The INACTIVE icon state marks playing and DEFAULT marks paused. The cover
     * is hidden on the first start and is not shown again on pause.
     */
    fun onClickPlay() {
        if (binding.playerPublishStudio.isPlaying) {
            binding.playerPublishStudio.pause()
            binding.playIconPublishStudio.setState(TalrevanIconTwoStateView.State.DEFAULT)
        } else {
            binding.playIconPublishStudio.setState(TalrevanIconTwoStateView.State.INACTIVE)
            binding.playerPublishStudio.start()
            binding.coverPublishStudio.visibility = View.INVISIBLE
        }
    }

    fun onEditCover() {
        if (arguments != null) {
            // The path is built from the media-processing id argument. In battle mode the cover
            // button is hidden, so this path is not reached from it.
            ChooseThumbnailActivity.startForResult(
                this,
                FSManager.getFinalVideoFile(arguments!!.getString(ARG_MEDIA_PROCESSING_ID)).path,
                REQUEST_CODE_GET_VIDEO_THUMBNAIL
            )
        }
    }

    private fun publish(view: View) {
        // The button is disabled first to block repeat taps. It is re-enabled only when the
        // presenter is missing or validation fails. On a valid publish this method leaves it
        // disabled.
        view.isEnabled = false
        val title = binding.titleFormFieldPublishStudio.fieldText
        val message = binding.messageFormFieldPublishStudio.text
        val beatTitle = binding.beatTitledFormFieldPublishStudio.fieldText
        val mentions = binding.messageFormFieldPublishStudio.mentionArrayList
        if (mPresenter != null && mPresenter!!.validateInput(title, message, beatTitle)) {
            mPresenter!!.publish(title, message, mentions, beatTitle)
        } else {
            view.isEnabled = true
        }
    }

    override fun closeStudio(mediaProcessing: MediaProcessing?) {
        // The result is set before finish so the launching screen receives RESULT_OK.
        activity?.setResult(RESULT_OK)
        activity?.finish()
        if (mediaProcessing is MediaProcessingKeak) {
            // Only Keak items that are not private are marked as sharing, saved to Realm and sent
            // to the share screen. Comparing from the literal side keeps a null privacyStatus from
            // throwing, and a null status counts as not private.
            if ("private" != mediaProcessing.privacyStatus) {
                mediaProcessing.isSharing(true)
                mediaProcessing.saveToRealm()
                activity?.let { ShareVideoActivity.startMediaProcessing(it, mediaProcessing.id!!, AnalyticsConstants.Origin.STUDIO) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A thumbnail result with RESULT_OK and no data intent throws at data!!. The chosen path
        // both updates the preview and goes to the presenter.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GET_VIDEO_THUMBNAIL) {
            val thumbnailPath = data!!.getStringExtra("extra_video_thumbnail_path")
            showVideoCover(thumbnailPath)
            mPresenter?.saveCoverPath(thumbnailPath)
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PRIVACY_STATUS) {
            if (data != null) {
                mPresenter?.updateVideoPrivacyStatus(
                    data.getStringExtra(
                        "extra_private_status"
                    )
                )
            }
        }
    }

    override fun enableEditVideoTitle(enabled: Boolean) {
        binding.titleFormFieldPublishStudio.setEnable(enabled)
    }

    override fun setVideoTitle(title: String?) {
        binding.titleFormFieldPublishStudio.fieldEditText.setText(title)
    }

    override fun showBeatSection(show: Boolean) {
        binding.beatTitledFormFieldPublishStudio.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableEditBeatTitle(enabled: Boolean) {
        // A disabled beat field is dimmed to 40% opacity as well as being locked.
        binding.beatTitledFormFieldPublishStudio.alpha = if (enabled) 1f else 0.4f
        binding.beatTitledFormFieldPublishStudio.setEnable(enabled)
    }

    override fun setBeatTitle(title: String?) {
        binding.beatTitledFormFieldPublishStudio.fieldEditText.setText(title)
    }

    override fun setMessage(message: String?) {
        binding.messageFormFieldPublishStudio.editText.setText(message)
    }

    override fun showVideoTitleError() {
        Toast.makeText(
            context,
            getString(R.string.studio_publish_titleerror),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showVideoMessageError() {
        Toast.makeText(
            context,
            getString(R.string.studio_publish_descriptionerror),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showBeatTitleError() {
        Toast.makeText(
            activity,
            getString(R.string.studio_publish_customTitle_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Called once the presenter has loaded the item. It ends the waiting state that onViewCreated
     * began.
     */
    override fun onInfoLoaded() {
        binding.navigationBarStudioPublish.showLinkButton(false)
        updatePublishWaitingState(true)
    }

    /**
     * true means ready: the publish and cover buttons are active and the cover spinner is gone.
     * false shows progress on the publish button, disables the cover button and the link button,
     * and shows the spinner.
     */
    fun updatePublishWaitingState(enabled: Boolean) {
        binding.publishStudio.setActive(enabled)
        binding.publishStudio.setProgress(!enabled)
        binding.coverPublishStudioButton.setActive(enabled)
        binding.coverPublishStudioButton.setEnable(enabled)
        binding.navigationBarStudioPublish.enableLinkButton(enabled)
        binding.progressCoverPublishStudio.visibility =
            if (enabled) View.GONE else View.VISIBLE
    }

    override fun addMentions(mentions: ArrayList<Mention>) {
        binding.messageFormFieldPublishStudio.addMentions(mentions)
        // Added mentions are only shown after updateMentionsUI refreshes the field.
        binding.messageFormFieldPublishStudio.updateMentionsUI()
    }

    override fun showEditPrivacyStatus(showPrivacyEdit: Boolean) {
        binding.privacyStatusPublishStudio.visibility = if (showPrivacyEdit) View.VISIBLE else View.GONE
    }

    override fun setPrivacyStatus(privacyStatus: String?) {
        binding.privacyStatusPublishStudio.hasSecondaryText(true)
        binding.privacyStatusPublishStudio.setSecondaryText(privacyStatus)
    }

    /**
     * The presenter decides whether editing applies and with which current status. It answers
     * through startEditPrivacyStatus.
     */
    private fun onEditPrivacyStatus() {
        mPresenter?.onEditPrivacyStatus()
    }

    override fun startEditPrivacyStatus(privacyStatusParam: String?) {
        EditVideoPrivacyActivity.startForResult(
            this,
            privacyStatusParam,
            false,
            REQUEST_CODE_PRIVACY_STATUS
        )
    }

    override fun showMessageField(show: Boolean) {
        binding
                .messageFormFieldPublishStudio
                .visibility = if (show) View.VISIBLE else View.GONE

    }

    companion object {
        private const val ARG_MEDIA_PROCESSING_ID = "arg_media_processing_id"
        private const val ARG_MEDIA_PROCESSING_TYPE = "arg_media_processing_type"
        private const val BATTLE_ID = "battle_id"
        /**
         * The request codes let onActivityResult tell the thumbnail result apart from the privacy
         * result.
         */
        private const val REQUEST_CODE_GET_VIDEO_THUMBNAIL = 101
        private const val REQUEST_CODE_PRIVACY_STATUS = 102
        val TAG: String = RePublishFragment::class.java.simpleName

        /**
         * Builds a fragment whose arguments select media-processing mode in onViewCreated. The id
         * key is always present, even when the id is null.
         */
        fun newInstance(mediaProcessingId: String?, mediaProcessingType: MediaProcessing.Type?): RePublishFragment {
            val rePublishFragment = RePublishFragment()
            val args = Bundle()
            args.putString(ARG_MEDIA_PROCESSING_ID, mediaProcessingId)
            args.putSerializable(ARG_MEDIA_PROCESSING_TYPE, mediaProcessingType)
            rePublishFragment.arguments = args
            return rePublishFragment
        }

        /**
         * Builds a fragment whose arguments hold only the battle id, which selects battle mode in
         * onViewCreated.
         */
        fun newInstanceConvertBattle(battleId: String?): Fragment {
            val rePublishFragment = RePublishFragment()
            val args = Bundle()
            args.putString(BATTLE_ID, battleId)
            rePublishFragment.arguments = args
            return rePublishFragment
        }

    }
}
