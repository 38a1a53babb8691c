/*
 * Drives a screen for uploading a new beat or editing an existing one, acting as the view side of
 * BeatUploadPresenter. User input goes to the presenter: field text, the picked cover image, genre
 * and mood choices and publish taps. The presenter calls back through the BeatUploadMvp overrides
 * to fill fields, show progress and errors, and finish the activity. The arguments set by one of
 * the two newInstance factories decide which presenter setup calls run. The presenter must be
 * injected and attached in onViewCreated before any use, and it is detached in onDestroyView
 * before the binding is dropped.
 */
package com.talrevan.ui.beatupload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentResultListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.app.R
import com.talrevan.databinding.FragmentBeatUploadBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.models.Beat
import com.talrevan.models.BeatGenre
import com.talrevan.models.BeatMood
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.genre.GenreListFragment
import com.talrevan.ui.moods.MoodsListFragment
import com.talrevan.ui.webview.WebViewFragment
import com.trello.rxlifecycle3.components.support.RxFragment

import java.io.File

import javax.inject.Inject

/**
 * Implements BeatUploadMvp to receive presenter callbacks and FragmentResultListener to receive
 * results from the genre and mood picker screens.
 */
class BeatUploadFragment : RxFragment(), BeatUploadMvp, FragmentResultListener {

    /**
     * Field-injected in onViewCreated through the host activity's component, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var beatUploadPresenter: BeatUploadPresenter

    /**
     * Holds a value only between onCreateView and onDestroyView, and the getter below throws if
     * binding is read outside that window.
     */
    private var _binding: FragmentBeatUploadBinding? = null
    private val binding get() = _binding!!

    /**
     * The bundle keys written here must match the keys read back in onViewCreated.
     */
    companion object {
        /**
         * Either value may be null; a null entry is stored and then skipped when onViewCreated
         * reads it back.
         */
        fun newInstance(uri: Uri?, prizeMoneyId: String?) =
            BeatUploadFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("file_uri", uri)
                    putString("prize_money_id", prizeMoneyId)
                }
            }

        /**
         * Carries only a Beat, so onViewCreated passes it to setBeatEdit and makes no setBeat
         * call.
         */
        fun newInstance(beat: Beat): BeatUploadFragment = BeatUploadFragment().apply {
            arguments = Bundle().apply {
                putParcelable("beat", beat)
            }
        }
    }

    // Receives the picked cover image and hands it to the presenter
    private val choosePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result with no data URI is ignored; otherwise the placeholder and its icon are
            // hidden before the presenter builds a file from the URI.
            result.data?.data?.let {
                binding.coverBackgroundBeatUpload.visibility = View.INVISIBLE
                binding.coverBackgroundShadowIconBeatUpload.visibility = View.GONE

                beatUploadPresenter.createImageFileFromUri(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBeatUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        beatUploadPresenter.attachView(this)

        val nameField = binding.beatUploadTitleEditText.fieldEditText
        val genresField = binding.beatUploadGenresEditText.fieldEditText
        val bpmField = binding.beatUploadBpmEditText.fieldEditText

        // Binds the validation stream to this fragment's lifecycle, so the subscription ends with
        // it.
        val lifecycleTransformer = bindToLifecycle<Boolean>()

        beatUploadPresenter.observeFieldValidation(nameField, genresField, bpmField, lifecycleTransformer)

        // Every BPM edit is sent as raw text, and the range check happens in the presenter.
        binding.beatUploadBpmEditText.setOnFieldTextChangeListener(object : TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                beatUploadPresenter.checkBpmValidation(text)
            }
        })

        // The keys are read independently, so if both a beat and a file URI are present,
        // setBeatEdit runs first and setBeat runs after it.
        arguments?.let { args ->
            args.getParcelable<Beat>("beat")?.let { beat ->
                beatUploadPresenter.setBeatEdit(beat)
            }

            args.getParcelable<Uri>("file_uri")?.let { uri ->
                beatUploadPresenter.setBeat(uri)
            }
            args.getString("prize_money_id")?.let { prizeMoneyId ->
                beatUploadPresenter.setPrizeMoneyId(prizeMoneyId)
            }
        }

        // If the presenter already holds a cover file, it is drawn right away instead of waiting
        // for a new pick.
        beatUploadPresenter.coverImage?.let {
                showCoverImage(it)
            }

        binding.beatUploadBpmEditText.setInputType(InputType.TYPE_CLASS_NUMBER)

        // Shared by the four cover views. It blocks double taps and hides the keyboard before
        // opening the image picker.
        val picturePickerOnClickListener = View.OnClickListener {
            ViewUtils.preventDoubleClick(it)
            clearFocus()
            addPictureToCollection()
        }

        binding.coverBackgroundBeatUpload.setOnClickListener(picturePickerOnClickListener)
        binding.coverBackgroundShadowIconBeatUpload.setOnClickListener(picturePickerOnClickListener)
        binding.coverTalrevanSquareThumbnailBeatUpload.setOnClickListener(picturePickerOnClickListener)
        binding.coverTalrevanShadowIconEditProfileEdit.setOnClickListener(picturePickerOnClickListener)

        binding.navigationBarBeatUpload.setLeftIconClickListener(View.OnClickListener {
            ViewUtils.preventDoubleClick(it)
            activity?.onBackPressed()
        })

        binding.beatUploadGenresEditText.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            clearFocus()
            openGenreList()
        }

        binding.beatUploadMoodsEditText.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            clearFocus()
            openMoodsList()
        }

        // Opens the info page only when the host is a BeatUploadActivity; with any other host the
        // tap does nothing.
        binding.rightsTextBeatUpload.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            clearFocus()
            (activity as? BeatUploadActivity)?.startFragment(WebViewFragment.newInstance(getString(R.string.beat_upload_form_info_clickable_url)), WebViewFragment.TAG)
        }

        // In edit mode publishing happens right away, while a new upload first needs confirmation
        // in a popup.
        binding.publishButtonBeatUpload.setOnClickListener {
            if (beatUploadPresenter.isEditMode()) {
                beatUploadPresenter.publishBeat(title = binding.beatUploadTitleEditText.fieldText,
                    bpm = binding.beatUploadBpmEditText.fieldText)
            } else {
                val title = getString(R.string.beat_upload_publish_alert_title)
                val subTitle = getString(R.string.beat_upload_publish_alert_description)
                val ok = getString(R.string.beat_upload_publish_alert_ok)
                val cancel = getString(R.string.beat_upload_publish_alert_cancel)
                // The ok label is the positive button, and only a positive click publishes.
                val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_valid, title, subTitle, ok, cancel)
                popup.setOnClickListener(object :
                    PopupClickListener {
                    override fun onPositiveClicked() {
                        beatUploadPresenter.publishBeat(title = binding.beatUploadTitleEditText.fieldText, bpm = binding.beatUploadBpmEditText.fieldText)
                    }
                })
                // The popup is shown only while the fragment is added and its state is not saved,
                // which avoids committing after onSaveInstanceState; otherwise the tap has no
                // effect.
                popup.isCancelable = false
                if (isAdded && !isStateSaved) {
                    popup.show(this.parentFragmentManager, PopupTwoButton.TAG)
                }
            }
        }
        // Tapping the background clears the title error message.
        binding.root.setOnClickListener {
            showNameInvalidAlert(false)
        }

        // The publish button starts disabled and stays that way until enablePublish(true) is
        // called.
        enablePublish(false)

        // Both keys route to onFragmentResult, and the listeners are tied to this fragment's
        // lifecycle.
        parentFragmentManager.setFragmentResultListener("request_choose_genres", this, this)
        parentFragmentManager.setFragmentResultListener("request_choose_moods", this, this)
    }

    override fun onResume() {
        super.onResume()
        // Title observation is set up again on every resume, not once per view.
        beatUploadPresenter.observeTitleChanges(binding.beatUploadTitleEditText.fieldEditText)
    }

    /**
     * The presenter is detached before the binding is cleared, so no presenter callback can reach
     * a null binding through this view.
     */
    override fun onDestroyView() {
        beatUploadPresenter.detachView()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Null title and bpm become empty text, and the genre field is disabled and shows a lock icon,
     * so genres cannot be changed when editing.
     */
    override fun setEditFileds(beat: Beat) {
        binding.beatUploadTitleEditText.setFieldText(beat.title ?: "")
        // Null genre names become empty strings and each name is capitalized, so ["trap", "drill"]
        // shows as "Trap, Drill".
        binding.beatUploadGenresEditText.setFieldText(beat.genres.joinToString(separator = ", ") { it.orEmpty().capitalize() })
        binding.beatUploadMoodsEditText.setFieldText(beat.beatMoods.joinToString(separator = ", ") { it?.name.orEmpty().capitalize() })
        binding.beatUploadGenresEditText.setEnable(false)
        binding.beatUploadGenresEditText.setRightIcon(R.drawable.styleguide_icon_24_px_misc_lock_inactive)
        binding.beatUploadBpmEditText.setFieldText(beat.bpm ?: "")
        binding.publishButtonBeatUpload.setText(getString(R.string.beat_edit_page_btn_text))
        // Publishing is turned off again after the fields are filled, until enablePublish(true) is
        // called.
        enablePublish(false)

        binding.navigationBarBeatUpload?.setTitle(R.string.beat_edit_page_title)

             // The cover is loaded only when posterUrl is non-blank. It is decoded to a 500x500
             // target, center-cropped with 15-pixel rounded corners, and passed to setCover.
             if (!beat.posterUrl.isNullOrBlank()) {
                 Glide.with(this)
                     .asBitmap()
                     .load(beat.posterUrl)
                     .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(15)))
                     .into(object : SimpleTarget<Bitmap>(500, 500) {
                         override fun onResourceReady(
                             resource: Bitmap,
                             transition: Transition<in Bitmap>?,
                         ) {
                             setCover(resource)
                         }
                     })
             }
    }

    /**
     * Only the two text-entry fields lose focus, since the genre and mood fields act as click
     * targets that open other screens.
     */
    private fun clearFocus() {
        binding.beatUploadTitleEditText.clearFocus()
        binding.beatUploadBpmEditText.clearFocus()

        DeviceUtils.hideSoftKeyboard(activity)
    }

    private fun openGenreList() {
        (activity as? BeatUploadActivity)?.startFragment(GenreListFragment.newInstance(beatUploadPresenter.selectedBeatGenres, "type_beats"), "GenreListFragment")
    }

    /**
     * A missing list is replaced by an empty one, so the selection is cleared; any other request
     * key is ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "request_choose_genres") {
            onBeatGenresConfirmed(result.getParcelableArrayList("result_genres") ?: arrayListOf<BeatGenre>())
        } else if (requestKey == "request_choose_moods") {
            onBeatMoodsConfirmed(result.getParcelableArrayList("mood_list") ?: arrayListOf<BeatMood>())
        }
    }

    /**
     * Passes the current selection so the mood list opens with it; the screen opens only when the
     * host is a BeatUploadActivity.
     */
    private fun openMoodsList() {
        (activity as? BeatUploadActivity)?.startFragment(MoodsListFragment.newInstance(beatUploadPresenter.selectedBeatMoods), "MoodListFragment")
    }

    private fun onBeatMoodsConfirmed(fragmentResult: List<BeatMood>) {
        beatUploadPresenter.setSelectedBeatMoods(fragmentResult)
    }

    /**
     * Writes text the presenter has already formatted, unlike genres, whose text is built in this
     * fragment.
     */
    override fun showSelectedMoods(selectedMoods: String) {
        binding.beatUploadMoodsEditText?.let {
            it.setFieldText(selectedMoods)
        }
    }

    private fun addPictureToCollection() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
        choosePhotoLauncher.launch(intent)
    }

    /**
     * Uses the same 500x500 center-crop and 15-pixel rounded corners as the edit-mode poster, then
     * shows the bitmap through setCover.
     */
    override fun showCoverImage(coverImage: File) {
        Glide.with(this)
            .asBitmap()
            .load(coverImage)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(15)))
            .into(object : SimpleTarget<Bitmap>(500, 500) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    setCover(resource)
                }
            })
    }

    override fun showBeatName(title: String) {
        binding.beatUploadTitleEditText.setFieldText(title)
    }

    /**
     * One flag drives everything: while publishing, the button shows progress and is disabled, and
     * the title, genre, bpm and rights views are disabled; the mood field is left as it is.
     */
    override fun showPublishingProcess(isPublishing: Boolean) {
        enablePublish(!isPublishing)
        binding.publishButtonBeatUpload.setProgress(isPublishing)
        binding.beatUploadTitleEditText?.isEnabled = !isPublishing
        binding.beatUploadGenresEditText?.isEnabled = !isPublishing
        binding.beatUploadBpmEditText?.isEnabled = !isPublishing
        binding.rightsTextBeatUpload?.isEnabled = !isPublishing
    }

    /**
     * Shows or hides the upload progress overlay.
     */
    override fun showUploadPopupProgress(show: Boolean) {
        if (show) {
            binding.uploadingProgress.visibility = View.VISIBLE
        } else {
            binding.uploadingProgress.visibility = View.GONE
        }
    }

    /**
     * beatId is not used; the host only gets RESULT_OK and closes.
     */
    override fun showUploadSuccess(beatId: String) {
        activity?.setResult(Activity.RESULT_OK)

        activity?.finish()
    }

    /**
     * Returns the edited beat to the caller under "extras_beat" along with RESULT_OK.
     */
    override fun showEditSuccess(beat: Beat) {
        val resultIntent = Intent()
        resultIntent.putExtra("extras_beat", beat)

        activity?.setResult(Activity.RESULT_OK, resultIntent)

        activity?.finish()
    }

    /**
     * Shows the error toast only when a context exists, then closes the screen either way;
     * showBeatUploadError shows the same toast but keeps the screen open.
     */
    override fun beatFatalError() {
        context?.let {
            val toast = Toast.makeText(it, getString(R.string.beat_upload_error), Toast.LENGTH_LONG)
            toast.show()
        }
        activity?.finish()
    }

    override fun showBeatUploadError() {
        context?.let {
            val toast = Toast.makeText(it, getString(R.string.beat_upload_error), Toast.LENGTH_LONG)
            toast.show()
        }
    }

    /**
     * Active state and enabled state are always set together, so the button never looks active
     * while it cannot be tapped.
     */
    override fun enablePublish(enable: Boolean) {
        binding.publishButtonBeatUpload.setActive(enable)
        binding.publishButtonBeatUpload.setEnable(enable)
    }

    /**
     * Builds the field text here by capitalizing each name, for example [hip hop, rnb] becomes
     * "Hip hop, Rnb", then stores the list in the presenter.
     */
    private fun onBeatGenresConfirmed(fragmentResult: List<BeatGenre>) {
        binding.beatUploadGenresEditText?.let {
            it.setFieldText(fragmentResult.joinToString(separator = ", ") { it.name.capitalize() })
        }
        beatUploadPresenter.setSelectedBeatGenres(fragmentResult)
    }

    /**
     * The error text is shown only on request; a background tap in onViewCreated hides it.
     */
    override fun showNameInvalidAlert(show: Boolean) {
        if (show) {
            binding.beatUploadTitleEditText.showErrorMessage(getString(R.string.permission_denied_beat_name))
        } else {
            binding.beatUploadTitleEditText.hideErrorMessage()
        }
    }

    /**
     * The detailed description is used only when both score and link are non-null; if either is
     * missing, the no-link text is used.
     */
    override fun showCopyrightViolation(matchScore: String?, matchLink: String?) {
        val description = if (matchLink != null && matchScore != null) {
            (getString(R.string.beat_upload_copyright_violation_alert_description, matchScore, matchLink))
        } else (getString(R.string.beat_upload_copyright_violation_alert_description_no_link))
        val title = getString(R.string.beat_upload_copyright_violation_alert_title)
        val cancel = getString(R.string.beat_upload_copyright_violation_alert_action_cancel_send)
        val claim = getString(R.string.beat_upload_copyright_violation_alert_action_claim)

        // Here the cancel-send label is the positive button and the claim label is the negative
        // one. Positive logs the cancel and closes the screen, and negative opens the claim
        // confirmation.
        val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info,
            title, description, cancel, claim)
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                beatUploadPresenter.logCancelCopyrightClaim()
                activity?.finish()
            }

            override fun onNegativeClicked(): Boolean {
                showCopyrightClaim()
                return true
            }

        })
        popup.isCancelable = false
        if (isAdded && !isStateSaved) {
            popup.show(this.parentFragmentManager, PopupTwoButton.TAG)
        }
    }

    private fun showCopyrightClaim() {
        val title = getString(R.string.beat_upload_copyright_claim_alert_title)
        val subTitle = getString(R.string.beat_upload_copyright_claim_alert_description)
        val btnLabel = getString(R.string.commun_ok)
        val btnCancelLabel = getString(R.string.common_cancel)

        val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info,
            title, subTitle, btnLabel, btnCancelLabel)
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                beatUploadPresenter.logSendCopyrightClaim()
                beatUploadPresenter.sendCopyrightClaim()
            }

            override fun onNegativeClicked(): Boolean {
                beatUploadPresenter.logCancelCopyrightClaim()
                activity?.finish()
                return true
            }
        })
        // Uses the same non-cancelable, state-checked showing as the other popups.
        popup.isCancelable = false
        if (isAdded && !isStateSaved) {
            popup.show(this.parentFragmentManager, PopupTwoButton.TAG)
        }
    }

    /**
     * Shows the thumbnail and its shadow icon and hides the empty placeholder background and its
     * icon; the picker result hides the same two placeholder views.
     */
    private fun setCover(bitmap: Bitmap) {
        binding.coverTalrevanSquareThumbnailBeatUpload.setThumbnail(bitmap)

        binding.coverTalrevanShadowIconEditProfileEdit.visibility = View.VISIBLE
        binding.coverTalrevanSquareThumbnailBeatUpload.visibility = View.VISIBLE
        binding.coverBackgroundBeatUpload.visibility = View.INVISIBLE
        binding.coverBackgroundShadowIconBeatUpload.visibility = View.GONE
    }

    /**
     * The BPM error texts share one field, so each call replaces whatever message was shown
     * before.
     */
    override fun showBpmHighError() {
        binding.beatUploadBpmEditText.showErrorMessage(getString(R.string.beat_upload_form_bpm_error_high_text))
    }

    override fun showBpmLowError() {
        binding.beatUploadBpmEditText.showErrorMessage(getString(R.string.beat_upload_form_bpm_error_low_text))
    }

    override fun hideBpmErrors() {
        binding.beatUploadBpmEditText.hideErrorMessage()
    }

    /**
     * Forwards the presenter's upload progress value to the progress view as it is.
     */
    override fun updateUploadProgress(progress: Int) {
        binding.uploadingProgress.onTalrevanProgress(progress)
    }
}
