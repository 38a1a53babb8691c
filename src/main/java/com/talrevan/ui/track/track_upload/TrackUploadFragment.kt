/*
 * Drives the screen for uploading a new track or editing an existing one as the view half of an
 * MVP pair with TrackUploadPresenter. The fragment forwards user input (title, genres, moods,
 * album, cover image) to the presenter, and the presenter calls back the overridden view methods
 * to fill fields, toggle the publish button and report progress or results. Which mode runs
 * depends on the arguments bundle: "beat" starts an edit, and "file_uri" starts an upload with an
 * optional prize money id. Genre and mood pickers are fragments opened through TrackUploadActivity
 * that answer through parentFragmentManager result keys. The album and photo pickers answer
 * through activity result launchers. The presenter must be injected and attached before any
 * argument reaches it, and detached before the binding is dropped.
 */
package com.talrevan.ui.track.track_upload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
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
import com.talrevan.databinding.FragmentTrackUploadBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Beat
import com.talrevan.models.BeatGenre
import com.talrevan.models.BeatMood
import com.talrevan.models.Playlist
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.genre.GenreListFragment
import com.talrevan.ui.moods.MoodsListFragment
import com.talrevan.ui.track.TrackUploadActivity
import com.talrevan.ui.webview.WebViewFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import java.io.File
import javax.inject.Inject

class TrackUploadFragment : RxFragment(), TrackUploadMvp, FragmentResultListener {

    companion object {

        /**
         * Starts a new upload. Either value may be null; a null is stored as such, and
         * onViewCreated skips it because getParcelable and getString then return null.
         */
        fun newInstance(fileUri: Uri?, prizeMoneyId: String?) =
            TrackUploadFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("file_uri", fileUri)
                    putString("prize_money_id", prizeMoneyId)
                }
            }

        /**
         * Starts edit mode for an existing beat. No file URI or prize money id is stored, so only
         * setBeatEdit runs in onViewCreated.
         */
        fun newInstance(beat: Beat) =
            TrackUploadFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("beat", beat)
                }
            }

    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: FragmentTrackUploadBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var trackUploadPresenter: TrackUploadPresenter


    /*** LIFE CYCLE ***/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrackUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        // Must run after inject, because trackUploadPresenter is lateinit and would throw if read
        // earlier.
        this.trackUploadPresenter.attachView(this)
        // bindToLifecycle ties the validation stream to this fragment's RxLifecycle, so it stops
        // when the lifecycle ends.
        trackUploadPresenter.observeFieldValidation(
            binding.titleEditText.fieldEditText,
            binding.genresEditText.fieldEditText,
            bindToLifecycle()
        )

        // Bundles built by newInstance hold either "beat" or "file_uri", never both, so exactly
        // one of the first two setters runs.
        arguments?.let {
            it.getParcelable<Beat>("beat")?.let { beat ->
                trackUploadPresenter.setBeatEdit(beat)
            }

            it.getParcelable<Uri>("file_uri")?.let { uri ->
                trackUploadPresenter.setBeat(uri)
            }

            it.getString("prize_money_id")?.let { prizeMoneyId ->
                trackUploadPresenter.setPrizeMoneyId(prizeMoneyId)
            }
        }

        // When the presenter already holds a cover file, it is drawn right away instead of the
        // empty placeholder.
        trackUploadPresenter.getCoverImage()?.let {
            showCoverImage(it)
        }

        // Shared by the background, the shadow icon, the thumbnail and the edit icon, so tapping
        // any part of the cover opens the picker.
        val addImageListener = View.OnClickListener {
            ViewUtils.preventDoubleClick(it)
            clearFocus()
            addPictureToCollection()
        }

        with(binding) {
            coverBackground.setOnClickListener(addImageListener)
            coverBackgroundShadowIcon.setOnClickListener(addImageListener)
            coverTalrevanSquareThumbnail.setOnClickListener(addImageListener)
            coverTalrevanShadowIconEdit.setOnClickListener(addImageListener)

            navigationBar.setLeftIconClickListener {
                ViewUtils.preventDoubleClick(it)
                activity?.onBackPressed()
            }

            genresEditText.setOnClickListener {
                ViewUtils.preventDoubleClick(it)
                clearFocus()
                openGenreList()
            }

            moodsEditText.setOnClickListener {
                ViewUtils.preventDoubleClick(it)
                clearFocus()
                openMoodsList()
            }

            // Checking fades the album field in from alpha 0 to 1 over 300 ms; unchecking hides it
            // at once with no animation.
            albumToggleItem.setOnCheckedChangeListener { _, isChecked ->
                trackUploadPresenter.markAsAlbum(isChecked)
                albumEditText.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    albumEditText.visibility = View.VISIBLE
                    albumEditText.alpha = 0f
                    albumEditText
                        .animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()

                } else {
                    albumEditText.visibility = View.GONE
                }
            }

            albumEditText.setOnClickListener {
                ViewUtils.preventDoubleClick(it)
                clearFocus()
                openAlbumList()
            }

            rightsTextView.setOnClickListener {
                ViewUtils.preventDoubleClick(it)
                clearFocus()
                (activity as TrackUploadActivity).startFragment(
                    WebViewFragment.newInstance(getString(R.string.beat_upload_form_info_clickable_url)),
                    WebViewFragment.TAG,
                )
            }

            publishButton.setOnClickListener {
                // Edits publish immediately. A new upload first shows a confirmation popup and
                // publishes only on the positive button.
                if (trackUploadPresenter.isEditMode()) {
                    trackUploadPresenter.publishBeat(titleEditText.fieldText)
                } else {
                    val title = getString(R.string.beat_upload_publish_alert_title)
                    val subtitle = getString(R.string.beat_upload_publish_alert_description)
                    val positiveButtonText = getString(R.string.beat_upload_publish_alert_ok)
                    val cancelButtonText = getString(R.string.beat_upload_publish_alert_cancel)
                    with(
                        PopupTwoButton.newInstance(
                            R.drawable.styleguide_illustration_valid,
                            title, subtitle,
                            positiveButtonText, cancelButtonText,
                        )
                    ) {
                        setOnClickListener(object : PopupClickListener {
                            override fun onPositiveClicked() {
                                trackUploadPresenter.publishBeat(titleEditText.fieldText)
                            }
                        })
                        // Not cancelable, so the popup can only close through one of its buttons.
                        isCancelable = false
                        // Showing after state is saved would commit a fragment transaction that
                        // throws IllegalStateException, so the popup is skipped then.
                        if (this@TrackUploadFragment.isAdded && !this@TrackUploadFragment.isStateSaved) {
                            this.show(this@TrackUploadFragment.parentFragmentManager, PopupTwoButton.TAG)
                        }
                    }
                }
            }

            // Tapping empty space clears the title error message.
            root.setOnClickListener {
                showNameInvalidAlert(false)
            }

        }

        // Initial state: not an album and publish disabled. The button turns on only when the
        // presenter calls enablePublish(true).
        trackUploadPresenter.markAsAlbum(false)
        enablePublish(false)

        // Both keys go to onFragmentResult. Passing this as the lifecycle owner means results are
        // delivered only while this fragment is at least started.
        parentFragmentManager.setFragmentResultListener("request_choose_genres", this, this)
        parentFragmentManager.setFragmentResultListener("request_choose_moods", this, this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title watcher is registered again each time the screen
        // returns to the foreground.
        trackUploadPresenter.observeTitleChanges(binding.titleEditText.fieldEditText)
    }

    override fun onDestroyView() {
        // Detaching first stops presenter callbacks before binding becomes null; callbacks after
        // that point would throw.
        this.trackUploadPresenter.detachView()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Registered as a property initializer, that is, before the fragment is created, as the
     * Activity Result API requires. A cancelled result or a missing "album" extra is ignored.
     */
    private val chooseAlbumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getParcelableExtra<Playlist>("album")?.let { album ->
                    onAlbumChosen(album)
                }
            }
        }

    private val choosePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The picked image arrives as the data URI of the returned intent.
                it.data?.data?.let { uri ->
                    onPhotoChosen(uri)
                }
            }
        }

    /**** MVP View methods implementation ****/
    override fun setEditFields(beat: Beat) {
        binding.titleEditText.setFieldText(beat.title ?: "")
        // Names are capitalized and joined with ", "; for example ["trap", "lofi"] becomes "Trap,
        // Lofi", and a null name becomes an empty entry.
        binding.genresEditText.setFieldText(beat.genres.joinToString { it.orEmpty().capitalize() })
        binding.moodsEditText.setFieldText(beat.beatMoods.joinToString { it?.name.orEmpty().capitalize() })
        // Genres are locked in edit mode: the field is disabled and shows a lock icon.
        binding.genresEditText.setEnable(false)
        binding.genresEditText.setRightIcon(R.drawable.styleguide_icon_24_px_misc_lock_inactive)
        binding.publishButton.setText(getString(R.string.beat_edit_page_btn_text))
        enablePublish(false)
        binding.navigationBar.setTitle(R.string.beat_edit_page_title)
        // The poster is fetched only for a non-blank URL, decoded at 500x500, center-cropped and
        // rounded with a 15 px corner radius.
        if (!beat.posterUrl.isNullOrBlank()) {
            Glide
                .with(this)
                .asBitmap()
                .load(beat.posterUrl)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCorners(15)
                    )
                )
                .into(object : SimpleTarget<Bitmap>(500, 500) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        setCover(resource)
                    }
                })
        }
        // Edit mode hides both the album toggle and the album field.
        hideAlbumSection()
        binding.albumEditText.visibility = View.GONE
    }

    override fun hideAlbumSection() {
        binding.albumToggleItem.visibility = View.GONE
    }

    /**
     * Drops focus from the title and closes the keyboard before another screen or picker opens.
     */
    private fun clearFocus() {
        binding.titleEditText.clearFocus()
        DeviceUtils.hideSoftKeyboard(activity)
    }

    private fun openAlbumList() {
        activity?.let {
            chooseAlbumLauncher.launch(AddTrackToAlbumActivity.newIntent(it))
            // The album picker slides in from the bottom; 0 means the current screen has no exit
            // animation.
            it.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }

    private fun openGenreList() {
        val genreListFragment =
            GenreListFragment.newInstance(trackUploadPresenter.selectedBeatGenres, "type_tracks")
        // `is TrackUploadActivity?` is also true when activity is null; the safe call then does
        // nothing.
        if (activity is TrackUploadActivity?) {
            (activity as TrackUploadActivity?)?.startFragment(
                genreListFragment,
                "GenreListFragment"
            )
        }
    }

    /**
     * A missing list becomes an empty list, so the selection is replaced with nothing. Unknown
     * keys are ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_choose_genres" ->
                onBeatGenresConfirmed(
                    result.getParcelableArrayList("result_genres") ?: listOf()
                )
            "request_choose_moods" -> onBeatMoodsConfirmed(
                result.getParcelableArrayList(
                    "mood_list"
                ) ?: listOf()
            )

        }
    }

    /**
     * If the host is not a TrackUploadActivity, the safe cast yields null and no list opens.
     */
    private fun openMoodsList() {
        (activity as? TrackUploadActivity)?.startFragment(
            MoodsListFragment.newInstance(trackUploadPresenter.selectedBeatMoods),
            "MoodListFragment",
        )
    }

    /**
     * The moods field is not written here; its text changes only when the presenter calls
     * showSelectedMoods.
     */
    private fun onBeatMoodsConfirmed(beatMoodsList: List<BeatMood>) {
        trackUploadPresenter.setSelectedBeatMoods(beatMoodsList)
    }

    override fun showSelectedMoods(selectedMoods: String) {
        binding.moodsEditText.setFieldText(selectedMoods)
    }

    /**
     * The album field text changes only when the presenter calls back showSelectedAlbum.
     */
    private fun onAlbumChosen(album: Playlist) {
        trackUploadPresenter.setSelectedAlbum(album)
    }

    /**
     * The placeholder is hidden before the presenter builds the image file; the cover appears once
     * showCoverImage is called.
     */
    private fun onPhotoChosen(uri: Uri) {
        binding.coverBackground.visibility = View.INVISIBLE
        binding.coverBackgroundShadowIcon.visibility = View.GONE
        trackUploadPresenter.createImageFileFromUri(uri)
    }

    private fun addPictureToCollection() {
        val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        photoPickerIntent.setDataAndType(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            "image/*",
        )
        choosePhotoLauncher.launch(photoPickerIntent)
    }

    /**
     * Uses the same 500x500, center-crop and 15 px rounding as the edit poster, so both kinds of
     * cover look alike.
     */
    override fun showCoverImage(coverImage: File) {
        Glide
            .with(this)
            .asBitmap()
            .load(coverImage)
            .apply(
                RequestOptions().transforms(
                    CenterCrop(),
                    RoundedCorners(15)
                )
            )
            .into(object : SimpleTarget<Bitmap>(500, 500) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    setCover(resource)
                }
            })
    }

    override fun showTrackName(title: String) {
        binding.titleEditText.setFieldText(title)
    }

    /**
     * While loading, publish, title, genres and rights link are disabled; the moods and album
     * fields stay enabled.
     */
    override fun showPublishingProcess(isLoading: Boolean) {
        enablePublish(!isLoading)

        with(binding) {
            publishButton.setProgress(isLoading)
            titleEditText.isEnabled = !isLoading
            genresEditText.isEnabled = !isLoading
            rightsTextView.isEnabled = !isLoading
        }
    }

    override fun showUploadPopupProgress(isVisible: Boolean) {
        binding.uploadingProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showUploadSuccess() {
        // A new upload returns RESULT_OK with no data. The edit path below also returns the
        // updated beat under "extras_track".
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showEditSuccess(beat: Beat) {
        val result = Intent()
        result.putExtra("extras_track", beat)
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    /**
     * Shows the same message as showBeatUploadError, but also closes the activity; the plain
     * upload error keeps the form open.
     */
    override fun beatFatalError() {
        context?.run { Toast.makeText(this, getString(R.string.beat_upload_error), Toast.LENGTH_LONG).show() }
        activity?.finish()
    }

    override fun showBeatUploadError() {
        context?.run { Toast.makeText(this, getString(R.string.beat_upload_error), Toast.LENGTH_LONG).show() }
    }

    /**
     * Sets the active look and the enabled state together, so the button never looks active while
     * it is disabled.
     */
    override fun enablePublish(isEnable: Boolean) {
        binding.publishButton.setActive(isEnable)
        binding.publishButton.setEnable(isEnable)
    }

    /**
     * Unlike moods, the genres text is set here directly with the same capitalize and join rule,
     * before the presenter gets the list.
     */
    private fun onBeatGenresConfirmed(beatGenresList: List<BeatGenre>) {
        binding.genresEditText.setFieldText(beatGenresList.joinToString { it.name.capitalize() })
        trackUploadPresenter.setSelectedBeatGenres(beatGenresList)
    }

    override fun showNameInvalidAlert(show: Boolean) {
        if (show) {
            binding.titleEditText.showErrorMessage(getString(R.string.permission_denied_beat_name))
        } else {
            binding.titleEditText.hideErrorMessage()
        }
    }

    /**
     * Swaps the empty placeholder for the thumbnail and its edit icon; this is called only from
     * Glide callbacks.
     */
    private fun setCover(bitmap: Bitmap) {
        binding.coverTalrevanSquareThumbnail.setThumbnail(bitmap)
        binding.coverTalrevanShadowIconEdit.visibility = View.VISIBLE
        binding.coverTalrevanSquareThumbnail.visibility = View.VISIBLE
        binding.coverBackground.visibility = View.INVISIBLE
        binding.coverBackgroundShadowIcon.visibility = View.GONE
    }

    override fun showSelectedAlbum(albumTitle: String) {
        binding.albumEditText.setFieldText(albumTitle)
    }

    override fun updateUploadProgress(progress: Int) {
        // The progress value is passed unchanged to the upload progress view.
        binding.uploadingProgress.onTalrevanProgress(progress)
    }

}
