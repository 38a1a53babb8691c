/*
 * Holds the moods shown in the RecyclerView and enforces the selection cap. Each holder reports
 * clicks back to this adapter, which sets the stored isSelected value and rebinds the row. It
 * tells a BeatMoodSelectErrorListener when a requested selection is refused.
 */
package com.talrevan.ui.moods

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemGenreBinding
import com.talrevan.models.BeatMood

class MoodsListAdapter(
    private val beatMoodSelectErrorListener: BeatMoodSelectErrorListener
) : RecyclerView.Adapter<MoodViewHolder>(), MoodViewHolder.BeatMoodsListener {
    private val moodsList = ArrayList<BeatMood>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            MoodViewHolder {
        val binding = ListitemGenreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MoodViewHolder(binding)
    }

    override fun getItemCount() = moodsList.size

    override fun onBindViewHolder(viewHolder: MoodViewHolder, position: Int) {
        viewHolder.bind(moodsList[position], this)
    }

    /**
     * Example: with two other moods selected, a select request counts 2 < 3 and stores true, while
     * with three selected it stores false. The count runs before the assignment, so the clicked
     * row is counted only if it was already selected.
     */
    override fun onBeatMoodSelected(position: Int, selected: Boolean) {
        // A mood can only be selected while fewer than three are selected
        moodsList[position].isSelected =
            selected && moodsList.filter { it.isSelected }.size < 3

        // Only a refused selection makes these differ, since a deselect request always stores
        // false.
        if (moodsList[position].isSelected != selected) {
            beatMoodSelectErrorListener.onBeatMoodSelectError()
        }

        // The rebind is needed even when the request is refused, so the row shows the stored value
        // rather than the requested one.
        notifyItemChanged(position)
    }

    fun addMoods(beatMoods: List<BeatMood>) {
        val currentSize = moodsList.size
        moodsList.addAll(beatMoods)
        // Existing rows keep their positions, and the new rows are announced from the old size: 10
        // existing plus 5 new inserts positions 10 to 14.
        notifyItemRangeInserted(currentSize, beatMoods.size)
    }

    fun getSelectedMoods(): List<BeatMood> = moodsList.filter { it.isSelected }

    interface BeatMoodSelectErrorListener {
        fun onBeatMoodSelectError()
    }
}
