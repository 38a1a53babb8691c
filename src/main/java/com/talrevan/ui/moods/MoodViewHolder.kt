/*
 * Binds one BeatMood into a list row: the checkbox shows the capitalized name and the stored
 * selection, and a click is passed on to a BeatMoodsListener, which decides the stored state.
 */
package com.talrevan.ui.moods

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemGenreBinding
import com.talrevan.models.BeatMood

class MoodViewHolder(private val binding: ListitemGenreBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(beatMoods: BeatMood, beatGenreListener: BeatMoodsListener) {
        binding.checkboxSelectItemViewMoodGenre.setText(beatMoods.name.capitalize())
        binding.checkboxSelectItemViewMoodGenre.isChecked(beatMoods.isSelected)
        binding.checkboxSelectItemViewMoodGenre.setOnClickListener {
            // Reports the row's adapter position and the negation of the checkbox's current
            // checked state as the requested selection.
            beatGenreListener.onBeatMoodSelected(
                adapterPosition,
                !binding.checkboxSelectItemViewMoodGenre.isChecked()
            )
        }
    }

    interface BeatMoodsListener {
        fun onBeatMoodSelected(position: Int, selected: Boolean)
    }
}
