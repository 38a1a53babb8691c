/*
 * Hosts the track upload screen in one fragment container. An intent carrying a Beat under
 * "extras_track" opens the fragment to edit that track; otherwise the intent's data URI and an
 * optional prize string start a new upload. The companion builders create these intents, so their
 * extra keys must match the ones read in onCreate. Pressing back while only that first fragment is
 * on the back stack asks for confirmation instead of leaving.
 */
package com.talrevan.ui.track

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Beat
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.track.track_upload.TrackUploadFragment

class TrackUploadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_beat_upload)
        // After recreation the fragment manager restores the existing fragment, so adding another
        // one would stack a duplicate.
        if (savedInstanceState != null) return

        val fragment: Fragment

        // The edit extra wins, and a prize extra on the same intent is not read.
        if(intent.hasExtra("extras_track")) {
            val track = intent.getParcelableExtra<Beat>("extras_track")!!
            fragment = TrackUploadFragment.newInstance(track)
            startFragment(fragment, "TrackUploadFragment")
        } else {
            val uri = intent.data
            // The prize is null when the intent was built without one.
            fragment = TrackUploadFragment.newInstance(uri, intent.getStringExtra("extras_prize_money"))
            startFragment(fragment, "BeatUploadFragment")
        }
    }

    fun startFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun onBackPressed() {
        // A count of 1 means only the upload fragment remains, and popping it would leave the
        // container empty, so the user must confirm; only the positive button finishes the
        // activity.
        if (supportFragmentManager.backStackEntryCount == 1){
            val title = getString(R.string.beat_upload_cancel_poppup_title)
            val description = getString(R.string.beat_upload_cancel_poppup_description)
            val positive = getString(R.string.commun_ok)
            val negative = getString(R.string.common_cancel)

            val popupTwoButton = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, title, description, positive, negative)
            popupTwoButton.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    this@TrackUploadActivity.finish()
                }
            })
            // Showing the dialog after the state is saved would throw, so in that state the back
            // press is dropped.
            if(!supportFragmentManager.isStateSaved) {
                popupTwoButton.show(supportFragmentManager, popupTwoButton.tag)
            }
        }
        else {
            super.onBackPressed()
        }
    }

    companion object {

        fun intentTrackUpload(context: Context, trackUri: Uri): Intent {
            val intent = Intent(context, TrackUploadActivity::class.java)
            return intent.setData(trackUri)
        }

        fun intentTrackEdit(context: Context, beat: Beat): Intent {
            val intent = Intent(context, TrackUploadActivity::class.java)
            intent.putExtra("extras_track", beat)
            return intent
        }

        fun intentTrackUploadForPrize(context: Context, trackUri: Uri, prize: String?): Intent {
            val intent = Intent(context, TrackUploadActivity::class.java)
            intent.putExtra("extras_prize_money", prize)
            intent.setData(trackUri)
            return intent
        }
    }
}
