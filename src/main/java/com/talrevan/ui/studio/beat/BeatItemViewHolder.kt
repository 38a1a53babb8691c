/*
 * Gives BeatItemViewHolderBase the default beat cell taken from this row's list item binding.
 */
package com.talrevan.ui.studio.beat

import com.talrevan.databinding.ListitemBeatBinding
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault

class BeatItemViewHolder constructor(private val binding: ListitemBeatBinding) : BeatItemViewHolderBase(binding.root) {

    override fun provideBeatCellDefault(): TalrevanCellBeatDefault {
        return binding.beatCellDefault
    }

}
