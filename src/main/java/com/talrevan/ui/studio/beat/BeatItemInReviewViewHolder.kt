/*
 * Binds one beat awaiting review to a review cell, which always shows the pending-review status,
 * and wires up the cell's delete action. The view holder does not show the two-button confirmation
 * popup itself; it passes the popup to the BeatItemListener. On confirmation, it logs the delete
 * to analytics and asks the data manager to delete the beat. On success, it posts an event on the
 * tracks bus or the beats bus, depending on whether the beat is a single. Dependencies are
 * injected in init from the hosting activity's component.
 */
package com.talrevan.ui.studio.beat

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatInReviewBinding
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatInReview
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Beat
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.beatupload.BeatsEventBus
import com.talrevan.ui.track.TracksEventBus

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class BeatItemInReviewViewHolder constructor(private val binding: ListitemBeatInReviewBinding) : RecyclerView.ViewHolder(binding.root) {
    @Inject
    lateinit var mBeatsDataManager: BeatsDataManager
    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager
    lateinit var mBeat: Beat
    private lateinit var mOrigin: String

    /**
     * The item view's context must be a BaseActivity, or this cast throws when the holder is
     * created.
     */
    init {
        (itemView.context as BaseActivity).activityComponent().inject(this)
    }

    fun bind(beat: Beat, origin: String, beatItemListener: BeatItemListener?) {
        this.mBeat = beat
        this.mOrigin = origin;

        if (itemView.context == null) {
            return
        }

        // Load data
        binding.beatCellInReview.load(TalrevanCellBeatInReview.BeatReviewData(
            beat.title ?: "",
            beat.artist ?: "",
            beat.coverUrl,
            binding.beatCellInReview.context.getString(R.string.beat_status_pending_review)
        ))

        // Delete
        binding.beatCellInReview.setOnDeleteClickListener {
            // A pending single gets the track wording, any other pending beat gets the
            // pending-beat wording, and a beat that is not pending gets the plain delete wording.
            val deleteMessage = itemView.context.getString(
                if (mBeat.isPendingApproval && mBeat.single) R.string.track_pending_delete_alert_message
                else if (mBeat.isPendingApproval) R.string.beat_pending_delete_alert_message
                else R.string.beat_delete_alert_message
            )
            val deleteTitle = itemView.context.getString(R.string.beat_menu_delete)
            val deleteYes = itemView.context.getString(R.string.common_yes)
            val deleteCancel = itemView.context.getString(R.string.common_cancel)
            val popup = PopupTwoButton.newInstance(
                R.drawable.styleguide_illustration_info,
                deleteTitle, deleteMessage, deleteYes, deleteCancel
            )
            popup.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    // Keeps the beat from confirmation time, so the success callback posts the id
                    // that was deleted even if bind runs again for another beat first.
                    val beat = mBeat
                    mAnalyticsManager.logBeatDelete(mBeat.id, mOrigin)
                    mBeatsDataManager.deleteBeat(mBeat.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Singles are announced on the track bus and all other beats on the
                            // beat bus, both with event code 1.
                            if (beat.single) {
                                TracksEventBus.sendEvent(1, beat.id)
                            } else {
                                BeatsEventBus.sendEvent(1, beat.id)
                            }
                        }, { throwable: Throwable? ->
                            TalrevanLog.addLog(throwable)
                        })

                }
            })

            // With a null listener the popup is built but never shown, so nothing can be deleted.
            beatItemListener?.showPopup(popup)
        }
    }
}
