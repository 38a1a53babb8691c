/*
 * Hosts the beat upload screen. It either edits an existing Beat passed as an extra or uploads a
 * new one from the intent's data URI, optionally with a prize money value. A single
 * BeatUploadFragment is added on first creation and put on the back stack. When only that entry is
 * left, pressing back asks for confirmation in a two-button popup before finishing; deeper entries
 * are popped normally.
 */
package com.talrevan.ui.beatupload

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Beat
import com.talrevan.ui.base.BaseActivity

class BeatUploadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_beat_upload)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState != null) return
        // The edit extra takes priority. Otherwise the intent data and the prize money are passed
        // to the upload constructor, and either may be null.
        if (intent.hasExtra(EXTRAS_BEAT)) {
            val beat = intent.getParcelableExtra<Parcelable>(EXTRAS_BEAT) as Beat
            startFragment(BeatUploadFragment.newInstance(beat), FRAGMENT_UPLOAD)
        } else {
            startFragment(BeatUploadFragment.newInstance(intent.data, intent.getStringExtra(EXTRAS_PRIZE_MONEY)), FRAGMENT_UPLOAD)
        }
    }

    fun startFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit()
    }

    /**
     * Results without a data intent stop here and never reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null)
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A count of 1 means only the upload fragment remains, so popping it would leave the
        // container empty.
        if (supportFragmentManager.backStackEntryCount == 1) {
            val popupTwoButton = PopupTwoButton.newInstance(
                    R.drawable.styleguide_illustration_info,
                    getString(R.string.beat_upload_cancel_poppup_title),
                    getString(R.string.beat_upload_cancel_poppup_description),
                    getString(R.string.commun_ok),
                    getString(R.string.common_cancel)
            )
            popupTwoButton.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    this@BeatUploadActivity.finish()
                }
            })
            // Showing a dialog after the state is saved would throw, so the popup is skipped in
            // that case.
            if (!supportFragmentManager.isStateSaved)
                popupTwoButton.show(supportFragmentManager, popupTwoButton.tag)
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        private const val EXTRAS_BEAT = "extras_beat"
        private const val EXTRAS_PRIZE_MONEY = "extras_prize_money"
        private const val FRAGMENT_UPLOAD = "BeatUploadFragment"

        fun intentBeatUpload(context: Context, beatUri: Uri) = Intent(context, BeatUploadActivity::class.java).setData(beatUri)

        fun intentBeatEdit(context: Context, beat: Beat): Intent {
            return Intent(context, BeatUploadActivity::class.java).apply{
                putExtra(EXTRAS_BEAT, beat)
            }
        }
        /**
         * Works like intentBeatUpload but also carries the prize money, which may be null.
         */
        fun intentBeatUploadForPrize(context: Context, beatUri: Uri, prizeMoney: String?): Intent {
            val intent = Intent(context, BeatUploadActivity::class.java)
            intent.putExtra(EXTRAS_PRIZE_MONEY, prizeMoney)
            intent.data = beatUri
            return intent
        }
    }
}
