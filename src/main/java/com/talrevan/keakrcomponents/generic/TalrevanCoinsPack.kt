/*
 * Renders one coin pack that can be bought: its count text, its price text and an icon chosen from
 * its pack type. Callers build a CoinData and pass it to setCoinData, which overwrites all three
 * parts on each call. The view therefore holds no state of its own beyond the inflated layout.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetCoinsPackBinding

class TalrevanCoinsPack @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr){
    private val binding = WidgetCoinsPackBinding.inflate(LayoutInflater.from(context), this)

    fun setCoinData(coinData: CoinData){
        binding.apply {
            coinsViewCount.text = coinData.coinCountText
            coinsViewPrice.text = coinData.priceText
            // The when covers every PackType, so adding a constant without a branch stops the code
            // from compiling. PACK7, PACK8 and PACK9 all get the pack7 icon, so those three packs
            // look alike here.
            coinsViewImage.setImageResource(when(coinData.packType) {
                PackType.PACK1 -> R.drawable.styleguide_icon_80_px_coins_pack1
                PackType.PACK2 -> R.drawable.styleguide_icon_80_px_coins_pack2
                PackType.PACK3 -> R.drawable.styleguide_icon_80_px_coins_pack3
                PackType.PACK4 -> R.drawable.styleguide_icon_80_px_coins_pack4
                PackType.PACK5 -> R.drawable.styleguide_icon_80_px_coins_pack5
                PackType.PACK6 -> R.drawable.styleguide_icon_80_px_coins_pack6
                PackType.PACK7 -> R.drawable.styleguide_icon_80_px_coins_pack7
                PackType.PACK8 -> R.drawable.styleguide_icon_80_px_coins_pack7
                PackType.PACK9 -> R.drawable.styleguide_icon_80_px_coins_pack7
            })
        }
    }

    /**
     * Both texts arrive already formatted, and this view shows them exactly as given.
     */
    data class CoinData(
        val coinCountText: String,
        val priceText: String,
        val packType: PackType
    )

    /**
     * This enum is separate from TalrevanDonationView.PackType, so values cannot be passed between
     * the two views.
     */
    enum class PackType {
        PACK1, PACK2, PACK3, PACK4, PACK5, PACK6, PACK7, PACK8, PACK9
    }
}
