/*
 * Shows a list of share targets for one video. The video arrives either as a Keak or as a
 * media-processing id, set in the arguments by one of the two newInstance factories. In
 * onViewCreated the fragment injects its presenter, attaches to it, passes it the arguments and
 * wires every share button to shareVideo, which starts the matching presenter action based on the
 * button's view id. Before Android Q, shareVideo first requests write-storage permission, keeping
 * the clicked view so the launcher callback can run the same share again. The presenter drives the
 * screen back through ShareVideoMvp, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.talrevan.ui.share

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.talrevan.app.R
import com.talrevan.databinding.FragmentShareVideoBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.models.Keak
import com.talrevan.toolbox.PermissionsUtils
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ShareVideoFragment : RxFragment(), ShareVideoMvp {
    @Inject
    lateinit var shareVideoPresenter: ShareVideoPresenter
    private var _binding: FragmentShareVideoBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView sets
     * _binding to null.
     */
    private val binding get() = _binding!!
    /**
     * Holds the button whose share was held back while waiting for the permission result.
     */
    private var clickedView: View? = null
    /**
     * Registered as a property initializer, so the request exists from construction; its callback
     * calls shareVideo again with the stored view, and does nothing if no view was stored.
     */
    private val writePermissionLauncher = PermissionsUtils.registerPermissionRequest(this) {
        clickedView?.let { this.shareVideo(it) }
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentShareVideoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.run {
            // Must run before the presenter is first used, because shareVideoPresenter is
            // lateinit; if the activity is not a BaseActivity or has no component, the next line
            // throws UninitializedPropertyAccessException.
            activityComponent()?.inject(this@ShareVideoFragment)
        }
        shareVideoPresenter.attachView(this)

        // With no arguments, none of the presenter setup, share-open logging or FFmpeg quit signal
        // below runs.
        arguments?.let { bundle ->
            if (bundle.containsKey("mediaprocessing_id")) {
                // A key that is present but holds a null string is skipped by the let.
                bundle.getString("mediaprocessing_id")
                    ?.let { shareVideoPresenter.setMediaProcessing(it) }
            }
            if (bundle.containsKey("keak")) {
                // getParcelable can return null here, and that null is passed to the presenter
                // unchanged.
                shareVideoPresenter.setKeak(bundle.getParcelable("keak"))
            }
            // Falls back to UNKNOWN both when the key is missing and when a factory stored a null
            // origin.
            shareVideoPresenter.setOrigin(
                bundle.getString("origin") ?: AnalyticsConstants.Origin.UNKNOWN
            )
            shareVideoPresenter.logShareOpen()
            FFmpeg.getInstance()
                .sendQuitSignal()
        }
        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }
        // All ten buttons share one handler; shareVideo picks the action by comparing view ids.
        binding.shareOnInstagramBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareOnYoutubeBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareOnFacebookBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareOnTwitterBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareCopyLinkBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareOnWhatsappBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareOnMessengerBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareOnMMSBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareDownloadBtn.setOnClickListener {
            this.shareVideo(it)
        }
        binding.shareMoreBtn.setOnClickListener {
            this.shareVideo(it)
        }
        shareVideoPresenter.checkProfile()
        if (!shareVideoPresenter.isKeakMode()) {
            // if not a keak, disable urls feature
            enableUrlShares(false)
        }
        shareVideoPresenter.enableSocialMedia()
    }

    /**
     * Switches the five link-based targets as one group, and shows the pending-upload note
     * whenever they are disabled.
     */
    override fun enableUrlShares(enable: Boolean) {
        if (enable) {
            binding.sharePendingUploadTextView.visibility = View.GONE
            binding.shareOnMessengerBtn.isEnabled = true
            binding.shareOnWhatsappBtn.isEnabled = true
            binding.shareOnMMSBtn.isEnabled = true
            binding.shareCopyLinkBtn.isEnabled = true
            binding.shareMoreBtn.isEnabled = true
        } else {
            binding.sharePendingUploadTextView.visibility = View.VISIBLE
            binding.shareOnMessengerBtn.isEnabled = false
            binding.shareOnWhatsappBtn.isEnabled = false
            binding.shareOnMMSBtn.isEnabled = false
            binding.shareCopyLinkBtn.isEnabled = false
            binding.shareMoreBtn.isEnabled = false
        }
    }

    /**
     * Covers only the four social apps; the download button is changed by neither this method nor
     * enableUrlShares.
     */
    override fun enableSocialMedia(enable: Boolean) {
        binding.shareOnInstagramBtn.isEnabled = enable
        binding.shareOnFacebookBtn.isEnabled = enable
        binding.shareOnTwitterBtn.isEnabled = enable
        binding.shareOnYoutubeBtn.isEnabled = enable
    }

    private fun shareVideo(clickedView: View) {
        // From API 29 (Q) onward no permission is checked. Below it, a missing permission stores
        // the view and returns without sharing, and the launcher callback tries again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!PermissionsUtils.hasWriteExternalStoragePermission(context)) {
                this.clickedView = clickedView
                PermissionsUtils.askWriteExternalStoragePermission(writePermissionLauncher)
                return
            }
        }

        // A view id that matches none of the branches does nothing.
        when (clickedView.id) {
            binding.shareOnInstagramBtn.id -> shareVideoPresenter.prepareVideoForInstagram()
            binding.shareOnYoutubeBtn.id -> shareVideoPresenter.prepareVideoForYoutube()
            binding.shareOnFacebookBtn.id -> shareVideoPresenter.prepareVideoForFacebookByIntent()
            binding.shareOnTwitterBtn.id -> shareVideoPresenter.prepareVideoForTwitter()
            binding.shareCopyLinkBtn.id -> shareVideoPresenter.prepareCopyLink()
            binding.shareOnWhatsappBtn.id -> shareVideoPresenter.prepareShareWhatsapp()
            binding.shareOnMessengerBtn.id -> shareVideoPresenter.prepareShareMessenger()
            binding.shareOnMMSBtn.id -> shareVideoPresenter.prepareShareSms()
            binding.shareDownloadBtn.id -> shareVideoPresenter.prepareVideoForDownload()
            binding.shareMoreBtn.id -> shareVideoPresenter.prepareShareMore()
        }
    }

    /**
     * runOnUiThread lets this be called from any thread; if the fragment has no activity, the call
     * is dropped. Showing the view also resets its progress to 0.
     */
    override fun showProgressView(show: Boolean) {
        activity?.runOnUiThread {
            if (show) {
                binding.watermarkProgress.visibility = View.VISIBLE
                updateProgress(0.0f)
            } else {
                binding.watermarkProgress.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles the container and the bar together, so the bar never shows without its container.
     */
    override fun showProgress(show: Boolean) {
        activity?.runOnUiThread {
            if (show) {
                binding.contentLoadingProgressBarShareContainer.visibility = View.VISIBLE
                binding.contentLoadingProgressBarShare.show()
            } else {
                binding.contentLoadingProgressBarShareContainer.visibility = View.GONE
                binding.contentLoadingProgressBarShare.hide()
            }
        }
    }

    override fun onFilePrepareFailed() {
        Toast.makeText(context, R.string.share_prepare_video_failed, Toast.LENGTH_SHORT).show()
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    override fun keakLoadError() {
        activity?.finish()
    }

    /**
     * While the presenter's subscription is still live, back press cancels it, hides the watermark
     * progress and returns true, so the host does not navigate. Once the subscription is disposed,
     * it returns false and the host goes back normally.
     */
    fun consumeOnBackPressed(): Boolean {
        if (!shareVideoPresenter.isDisposed()) {
            shareVideoPresenter.clearSubscription()
            showProgressView(false)
            return true
        }
        return false
    }

    /**
     * toInt truncates toward zero, so 42.9f shows as 42; unlike showProgressView, this does not
     * switch to the UI thread itself.
     */
    override fun updateProgress(progress: Float) {
        binding.watermarkProgress.onTalrevanProgress(progress.toInt())
    }

    override fun onShareCopied() {
        Toast.makeText(context, R.string.share_copy_success_text, Toast.LENGTH_SHORT).show()
    }

    override fun showAlertDialog(resId: Int) {
        val popup = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.alert_common_error),
            getString(resId),
            getString(R.string.commun_ok)
        )

        // Showing a dialog after state is saved would throw IllegalStateException, so in that case
        // the alert is silently dropped.
        if (!parentFragmentManager.isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun onDownloadFailed() {
        Toast.makeText(context, R.string.share_download_error_text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // Logs the close and detaches the presenter while _binding is still set; the binding is
        // cleared only after super returns.
        shareVideoPresenter.logShareClose()
        shareVideoPresenter.detachView()
        super.onDestroyView()
        _binding = null
    }

    override fun showDownloadingProgressView() {
        // Download mode hides the numeric progress text; watermark mode below shows it.
        binding.watermarkProgress.setText(getString(R.string.share_download_video_in_progress))
        binding.watermarkProgress.setProgressTextVisible(false)
    }

    override fun showWatermarkProgressView() {
        binding.watermarkProgress.setText(getString(R.string.share_prepare_video_in_progress))
        binding.watermarkProgress.setProgressTextVisible(true)
    }

    companion object {
        /**
         * Each factory sets exactly one of "keak" or "mediaprocessing_id" along with the origin,
         * matching the separate containsKey checks in onViewCreated.
         */
        fun newInstance(keak: Keak, origin: String?): ShareVideoFragment {
            val fragment = ShareVideoFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("keak", keak)
                putString("origin", origin)
            }
            return fragment
        }

        fun newInstance(mediaprocessingId: String, origin: String?): ShareVideoFragment {
            val fragment = ShareVideoFragment()
            fragment.arguments = Bundle().apply {
                putString("mediaprocessing_id", mediaprocessingId)
                putString("origin", origin)
            }
            return fragment
        }
    }
}
