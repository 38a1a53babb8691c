/*
 * Lets the user build a new album from a title, a year, genres picked in a genre list fragment and
 * a cover photo picked from the system chooser. The activity passes what the user enters to the
 * injected presenter. It also implements the view interface, through which the presenter switches
 * publishing on or off, shows the cover, reports errors and hands back the created album. The
 * presenter must be injected and attached in onCreate before any field is wired to it, and it is
 * detached in onDestroy.
 */
package com.talrevan.ui.album.create_album

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.View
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
import com.talrevan.databinding.ActivityCreateAlbumBinding
import com.talrevan.models.BeatGenre
import com.talrevan.models.Playlist
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.genre.GenreListFragment
import java.io.File
import javax.inject.Inject

class CreateAlbumActivity : BaseActivity(), CreateAlbumMvp, FragmentResultListener {

    @Inject
    lateinit var createAlbumPresenter: CreateAlbumPresenter

    private lateinit var binding: ActivityCreateAlbumBinding

    // receives the photo picked from the system chooser
    private val choosePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Cancelled picks, and results with no intent or no data URI, are dropped silently, so the
        // cover stays as it was.
        if (it.resultCode == Activity.RESULT_OK) {
            val imageSelected = it.data
            if (imageSelected != null) {
                val selectedPhotoUri = imageSelected.data
                if (selectedPhotoUri != null) {
                    onPhotoChosen(selectedPhotoUri)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection has to run after the binding exists and before the presenter is used on the
        // next line; reading the lateinit presenter earlier would throw.
        activityComponent().inject(this)
        createAlbumPresenter.attachView(this)

        val albumNameFieldEditText = binding.titleEditText.fieldEditText
        val releaseDateFieldEditText = binding.yearEditText.fieldEditText

        // The presenter watches the title, genre and year fields and is handed this activity's
        // lifecycle binding along with them.
        createAlbumPresenter.observeFieldValidation(
            albumNameFieldEditText,
            binding.genresEditText.fieldEditText,
            releaseDateFieldEditText,
            bindToLifecycle()
        )

        binding.genresEditText.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            clearFocus()
            openGenreList()
        }
        binding.yearEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
        // If the presenter already holds a cover file, it is drawn at once instead of leaving the
        // empty placeholder.
        val coverImage = createAlbumPresenter.coverImage
        if (coverImage != null) {
            showCoverImage(coverImage)
        }
        // One listener serves all four cover views, so tapping the placeholder, the chosen
        // thumbnail or either icon reopens the chooser.
        val onAlbumCoverClick = View.OnClickListener {
            ViewUtils.preventDoubleClick(it)
            clearFocus()
            chooseAlbumThumbnail()
        }
        binding.coverBackground.setOnClickListener(onAlbumCoverClick)
        binding.coverBackgroundShadowIcon.setOnClickListener(onAlbumCoverClick)
        binding.coverTalrevanSquareThumbnail.setOnClickListener(onAlbumCoverClick)
        binding.coverTalrevanShadowIconEdit.setOnClickListener(onAlbumCoverClick)

        binding.navigationBar.setLeftIconClickListener { finish() }
        binding.publishButton.setOnClickListener {
            // Only the title and year text are passed here; genres are handed to the presenter
            // earlier through setSelectedBeatGenres, and the cover through createImageFileFromUri.
            createAlbumPresenter.createAlbum(binding.titleEditText.fieldText, binding.yearEditText.fieldText)
        }
        // A tap on empty space in the layout hides the title error.
        binding.root.setOnClickListener {
            showNameInvalidAlert(false)
        }

        // Publishing starts switched off until the presenter calls enablePublish or
        // showPublishingProcess.
        enablePublish(false)

        // The key must match the one checked in onFragmentResult; with this activity as owner,
        // results arrive only while it is at least started.
        supportFragmentManager.setFragmentResultListener("request_choose_genres", this, this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so the title is observed again each time the
        // activity comes back to the foreground.
        createAlbumPresenter.observeTitleChanges(binding.titleEditText.fieldEditText)
    }

    override fun onDestroy() {
        createAlbumPresenter.detachView()
        super.onDestroy()
    }

    private fun clearFocus() {
        binding.titleEditText.clearFocus()
        DeviceUtils.hideSoftKeyboard(this)
    }

    private fun onPhotoChosen(photoUri: Uri) {
        // The placeholder is hidden right away while the presenter turns the URI into a file; the
        // thumbnail appears only when the load in showCoverImage finishes.
        binding.coverBackground.visibility = View.INVISIBLE
        binding.coverBackgroundShadowIcon.visibility = View.GONE
        createAlbumPresenter.createImageFileFromUri(photoUri)
    }

    // start intent to choose photo from system
    private fun chooseAlbumThumbnail() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
        choosePhotoLauncher.launch(galleryIntent)
    }

    override fun showCoverImage(coverImage: File) {
        // Glide decodes the file as a 500 by 500 bitmap, center-crops it and rounds its corners
        // with radius 15 before setCover shows it.
        Glide.with(this)
            .asBitmap()
            .load(coverImage)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(15)))
            .into(object : SimpleTarget<Bitmap?>(500, 500) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    setCover(resource)
                }
            })
    }

    override fun showPublishingProcess(inProgress: Boolean) {
        // While publishing, the button, title and year are disabled, but the genre field and the
        // cover views stay clickable.
        enablePublish(!inProgress)
        binding.publishButton.setProgress(inProgress)
        binding.titleEditText.isEnabled = !inProgress
        binding.yearEditText.isEnabled = !inProgress
    }

    override fun enablePublish(enable: Boolean) {
        binding.publishButton.setActive(enable)
        binding.publishButton.setEnable(enable)
    }

    override fun showNameInvalidAlert(show: Boolean) {
        if (show) {
            binding.titleEditText.showErrorMessage(getString(R.string.permission_denied_beat_name))
        } else {
            binding.titleEditText.hideErrorMessage()
        }
    }

    private fun setCover(resource: Bitmap) {
        binding.coverTalrevanSquareThumbnail.setThumbnail(resource)
        binding.coverTalrevanShadowIconEdit.visibility = View.VISIBLE
        binding.coverTalrevanSquareThumbnail.visibility = View.VISIBLE
        binding.coverBackground.visibility = View.INVISIBLE
        binding.coverBackgroundShadowIcon.visibility = View.GONE
    }

    override fun onInternetError() {
        Toast.makeText(this, getString(R.string.snackbar_alert_nointernet), Toast.LENGTH_SHORT).show()
    }

    /**
     * The created playlist goes back to the caller under the "album" extra with RESULT_OK, and
     * then the screen closes.
     */
    override fun onAlbumChosen(album: Playlist) {
        val intent = Intent()
        intent.putExtra("album", album)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        super.finish()
        // Because finish is overridden, every exit, whether the back arrow or returning a result,
        // slides out to the bottom with no enter animation.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    private fun openGenreList() {
        val fragment = GenreListFragment.newInstance(
            createAlbumPresenter.selectedBeatGenres,
            "type_albums"
        )
        // The fragment is added over the form rather than replacing it, and it goes on the back
        // stack so Back returns to the form.
        supportFragmentManager.beginTransaction()
            .add(R.id.root, fragment, "GenreListFragment")
            .addToBackStack("GenreListFragment")
            .commit()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "request_choose_genres") {
            // A missing list is treated as empty, which clears both the genre field text and the
            // presenter's selection.
            val selectedGenres = result.getParcelableArrayList<BeatGenre>("result_genres") ?: arrayListOf()
            onBeatGenresConfirmed(selectedGenres)
        }
    }

    private fun onBeatGenresConfirmed(selectedBeatGenres: List<BeatGenre>) {
        // joinToString uses ", " as the separator, so genres named rock and jazz show as Rock,
        // Jazz.
        binding.genresEditText.setFieldText(selectedBeatGenres.joinToString { genre -> genre.name.capitalize() })
        createAlbumPresenter.setSelectedBeatGenres(selectedBeatGenres)
    }

    companion object {
        private val TAG = CreateAlbumActivity::class.java.simpleName

        fun newIntent(activity: Activity): Intent {
            return Intent(activity, CreateAlbumActivity::class.java)
        }
    }
}
