/*
 * A list cell that inflates its own layout into itself and fills the cover, title and maker name
 * from a BeatDataDownload in load. load also shows or hides a protection icon according to the
 * certification status. Each click callback goes to one child view: the cover, the more icon, the
 * download action or the text area. The beatData property is only readable after load has run
 * once.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanCellBeatDownloadBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCellBeatDownload @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * This is assigned only by load, so reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beatData: BeatDataDownload
    /**
     * Inflating with this as the parent attaches the layout's views directly to the cell when it
     * is constructed.
     */
    private val binding = TalrevanCellBeatDownloadBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Uses horizontal padding of 20.getPx() and vertical padding of 10.getPx() on every side
        // pair.
        setPadding(20.getPx(), 10.getPx(), 20.getPx(), 10.getPx())
    }

    fun load(beatData: BeatDataDownload) {
        this.beatData = beatData
        binding.beatCover.loadSmallThumbnail(beatData.thumbnailUrl)
        binding.beatTitle.text = beatData.title
        binding.beatMakerName.text = beatData.beatMakerName

        // VALID shows the icon in the DEFAULT state and PENDING shows it in the INACTIVE state.
        // Any other value, including null, sets the icon to GONE so it takes no space. Every
        // branch sets visibility, so a reused cell never keeps the previous beat's icon.
        when (beatData.certificationStatus) {
            TalrevanCellBeatDefault.CertificationStatus.VALID -> {
                binding.beatProtectionIconView.visibility = View.VISIBLE
                binding.beatProtectionIconView.setState(TalrevanIconTwoStateView.State.DEFAULT)
            }
            TalrevanCellBeatDefault.CertificationStatus.PENDING -> {
                binding.beatProtectionIconView.visibility = View.VISIBLE
                binding.beatProtectionIconView.setState(TalrevanIconTwoStateView.State.INACTIVE)
            }
            else -> binding.beatProtectionIconView.visibility = View.GONE
        }
    }

    /**
     * The listener goes on the cover only, not on the whole cell, and a later call replaces it.
     */
    fun setOnBeatOverlayClickListener(l: View.OnClickListener) {
        binding.beatCover.setOnClickListener(l)
    }

    fun setOnMoreClickListener(l: View.OnClickListener) {
        binding.beatMoreIcon.setOnClickListener(l)
    }

    fun setOnDownloadClickListener(l: View.OnClickListener) {
        binding.beatActionDownload.setOnClickListener(l)
    }

    fun setOnTextLayoutClickListener(l: View.OnClickListener) {
        binding.beatTextLayout.setOnClickListener(l)
    }

    /**
     * certificationStatus defaults to null, which makes load hide the protection icon.
     */
    data class BeatDataDownload(val title: String, val beatMakerName: String, val thumbnailUrl: String?,
                                val certificationStatus: TalrevanCellBeatDefault.CertificationStatus? = null)
}
