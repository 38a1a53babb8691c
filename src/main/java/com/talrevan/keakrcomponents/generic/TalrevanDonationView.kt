/*
 * Shows one donation choice as a name beside a coin-pack icon, and passes taps on its clickable
 * area to a listener the caller supplies. setDonationData fills the name and the icon from a
 * DonationData. setOnDonationLayoutClickListener can be called before or after it, since the two
 * methods touch different views.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetDonationViewBinding

class TalrevanDonationView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,attributeSet, defStyleAttr) {

    private val binding = WidgetDonationViewBinding.inflate(LayoutInflater.from(context), this)

    fun setDonationData(donationData: DonationData){
        // Every call replaces both the name and the icon, so the view can be reused for another
        // donation with just another call.
        binding.donationName.text = donationData.donationName
        // This mapping repeats the one in TalrevanCoinsPack, so a change to one icon must be made in
        // both.
        binding.coinsViewImage.apply {
            setImageResource(
                when(donationData.packType) {
                    PackType.PACK1 -> R.drawable.styleguide_icon_80_px_coins_pack1
                    PackType.PACK2 -> R.drawable.styleguide_icon_80_px_coins_pack2
                    PackType.PACK3 -> R.drawable.styleguide_icon_80_px_coins_pack3
                    PackType.PACK4 -> R.drawable.styleguide_icon_80_px_coins_pack4
                    PackType.PACK5 -> R.drawable.styleguide_icon_80_px_coins_pack5
                    PackType.PACK6 -> R.drawable.styleguide_icon_80_px_coins_pack6
                    PackType.PACK7 -> R.drawable.styleguide_icon_80_px_coins_pack7
                    PackType.PACK8 -> R.drawable.styleguide_icon_80_px_coins_pack7
                    PackType.PACK9 -> R.drawable.styleguide_icon_80_px_coins_pack7
                }
            )
        }
    }

    /**
     * The listener is set on donationClickLayout rather than on this view itself, and setting a
     * new one replaces the previous listener.
     */
    fun setOnDonationLayoutClickListener(l: View.OnClickListener){
        binding.donationClickLayout.setOnClickListener(l)
    }

    /**
     * Only the pack type picks the icon, and PACK7 to PACK9 share the same one.
     */
    data class DonationData(
        val donationName: String,
        val packType: PackType
    )

    /**
     * This enum is distinct from TalrevanCoinsPack.PackType even though the constants match, so
     * values must be converted between them.
     */
    enum class PackType{
        PACK1, PACK2, PACK3, PACK4, PACK5, PACK6, PACK7, PACK8, PACK9
    }

}
