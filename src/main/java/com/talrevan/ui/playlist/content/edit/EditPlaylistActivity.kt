/*
 * Shows an edit form for a Playlist passed in as an intent extra and hands the edited copy back as
 * the activity result. onCreate fills the fields and switches between an album layout (title and
 * year) and a playlist layout (title and description) using the album flag. The link button runs
 * finishWithSuccess, which reads the extra again, writes the field values onto that copy and
 * returns it under the same key.
 */
package com.talrevan.ui.playlist.content.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityEditPlaylistBinding
import com.talrevan.models.Playlist

class EditPlaylistActivity : AppCompatActivity() {

  private lateinit var binding: ActivityEditPlaylistBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Lay the content out behind the system bars
    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    binding = ActivityEditPlaylistBinding.inflate(layoutInflater).apply {
      setContentView(root)
    }

    // Closes without calling setResult, so the caller gets the default RESULT_CANCELED and no
    // data.
    binding.navigationBar.setLeftIconClickListener { finish() }

    binding.navigationBar.setLinkButtonClickListener {
      finishWithSuccess()
    }

    // Restricts the year field to digits so the text can be parsed as a year on save.
    binding.editYear.setInputType(InputType.TYPE_CLASS_NUMBER)

    // Without an intent or extra, the fields stay empty and the titles and visibility keep their
    // layout defaults.
    intent?.let { intent ->
      intent.getParcelableExtra<Playlist>(EXTRA_PLAYLIST)?.let { playlist ->
        binding.editTitle.fieldText = playlist.title ?: ""
        if (playlist.album) {
          binding.navigationBar.setTitle(getString(R.string.album_edit_title))
          binding.editTitle.setTitle(getString(R.string.album_edit_name_title))
          binding.editTitle.setHint(getString(R.string.album_edit_name_placeholder))
          binding.editYear.visibility = View.VISIBLE
          // A null release date or year leaves the year field empty instead of showing the text
          // "null".
          binding.editYear.fieldText = playlist.releaseDate?.year?.toString() ?: ""
          binding.editDescription.visibility = View.GONE
        } else {
          binding.navigationBar.setTitle(getString(R.string.playlist_edit_title))
          binding.editTitle.setTitle(getString(R.string.playlist_edit_name_title))
          binding.editTitle.setHint(getString(R.string.playlist_edit_name_placeholder))
          binding.editYear.visibility = View.GONE
          binding.editDescription.visibility = View.VISIBLE
          binding.editDescription.fieldText = playlist.description ?: ""
        }
      }
    }
  }

  /**
   * Both closing paths (back icon and save) go through here, so the screen always slides out with
   * the exit_to_bottom animation.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.exit_to_bottom)
  }

  private fun finishWithSuccess() {
    // Unparcels a fresh copy from the launching intent, so the edits never touch the caller's
    // object; if the extra is missing, nothing happens and the screen stays open.
    intent?.let { intent ->
      intent.getParcelableExtra<Playlist>(EXTRA_PLAYLIST)?.let { playlist ->
        playlist.title = binding.editTitle.fieldText
        // Albums keep their stored description because that field is hidden for them.
        if (!playlist.album) {
          playlist.description = binding.editDescription.fieldText
        }
        // A blank year keeps the existing release date; for example "2019" is passed to
        // releaseDateFromYearText and the returned value replaces it.
        if (binding.editYear.fieldText.isNotBlank()) {
          playlist.releaseDate = Playlist.releaseDateFromYearText(binding.editYear.fieldText)
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PLAYLIST, playlist))
        finish()
      }
    }
  }

  companion object {
    private const val EXTRA_PLAYLIST = "extra_playlist"

    /**
     * Callers should start this with the fragment's result mechanism so the RESULT_OK intent from
     * finishWithSuccess reaches them.
     */
    fun intent(fragment: Fragment, playlist: Playlist) =
      Intent(fragment.context, EditPlaylistActivity::class.java).also {
        it.putExtra(EXTRA_PLAYLIST, playlist)
      }
  }
}
