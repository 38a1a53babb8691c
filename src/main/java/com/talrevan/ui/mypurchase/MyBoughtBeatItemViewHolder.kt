/*
 * Renders one purchased cart item into a download cell and forwards its download and more clicks
 * to a listener. bind stores the item and, when its content is a Beat, loads the title, artist,
 * cover and certification badge and wires the click handlers. For any other content it loads an
 * empty cell with no-op play handlers instead. unbind drops the listener, so clicks after
 * recycling reach nothing until the next bind.
 */
package com.talrevan.ui.mypurchase

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemBeatDownloadBinding
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDownload
import com.talrevan.models.Beat
import com.talrevan.models.financial.PurchaseCartItem

class MyBoughtBeatItemViewHolder(private val binding: ListitemBeatDownloadBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var beat: Beat? = null
    private var purchaseCartItem: PurchaseCartItem? = null
    private var listener: MyBoughtBeatItemListener? = null

    fun bind(
        purchaseCartItem: PurchaseCartItem,
        listener: MyBoughtBeatItemListener,
        onPlayClickListener: View.OnClickListener
    ) {
        this.purchaseCartItem = purchaseCartItem
        // Non-Beat content leaves beat null, which selects the empty-cell branch below.
        this.beat = if (purchaseCartItem.content is Beat) purchaseCartItem.content as Beat else null
        this.beat?.let { beat ->
            this.listener = listener
            binding.beatCellDownload.run {
                load(
                    TalrevanCellBeatDownload.BeatDataDownload(
                        beat.title ?: "", beat.artist ?: "", beat.coverUrl,
                        when (beat.certificationStatus?.status) {
                            "Valid" -> TalrevanCellBeatDefault.CertificationStatus.VALID
                            "Pending" -> {
                                // A pending badge shows only on the user's own beats; any other
                                // status, or none, gives no badge.
                                if (beat.isMine) TalrevanCellBeatDefault.CertificationStatus.PENDING else null
                            }
                            else -> null
                        }
                    )
                )
                // The overlay and the text area both start playback through the handler the
                // adapter supplies.
                setOnBeatOverlayClickListener(onPlayClickListener)
                setOnTextLayoutClickListener(onPlayClickListener)
                setOnDownloadClickListener { onClickDownload() }
                setOnMoreClickListener { onClickMore() }
            }
        } ?: binding.beatCellDownload.run {
            // Missing title, artist and cover render as blanks rather than failing the bind.
            load(
                TalrevanCellBeatDownload.BeatDataDownload(
                    "", "", null
                )
            )
            // No-op handlers replace any play handler left from a row this cell showed before.
            setOnBeatOverlayClickListener(View.OnClickListener { })
            setOnTextLayoutClickListener(View.OnClickListener { })
        }
    }


    fun unbind() {
        this.listener = null
    }

    /**
     * Both click paths read the fields when the click happens, so they act on the most recently
     * bound item and do nothing once unbind has cleared the listener.
     */
    private fun onClickDownload() {
        purchaseCartItem?.let {
            listener?.onClickDownload(it)
        }
    }

    private fun onClickMore() {
        purchaseCartItem?.let {
            listener?.onClickMore(it)
        }
    }
}
