/*
 * Fills one promotion row by turning a Promotion into PromotionVideoData for
 * TalrevanPromotionDetailView.
 */
package com.talrevan.ui.promote.dashboard

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.databinding.ListitemPromotionDetailBinding
import com.talrevan.keakrcomponents.generic.TalrevanPromotionDetailView
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.financial.Promotion

class PromotionItemViewHolder(
    private val binding: ListitemPromotionDetailBinding
): RecyclerView.ViewHolder(binding.root){

    fun bind(promotion: Promotion) {
        val promotionDetailView = binding.promotionDetailView

        // Reaching the target counts as passed; for example, 1000 of 1000 views is true, while 999
        // is false.
        val isTargetReached = promotion.currentViewCount >= promotion.targetViewCount
        val currentViewCount = promotion.currentViewCount
        val targetViewCount = promotion.targetViewCount
        // At most one cover URL is set, chosen by the content's type, and for other or null
        // content both are null.
        val beatCoverUrl = (promotion.content as? Beat)?.coverUrl
        val keakCoverUrl = (promotion.content as? Keak)?.coverUrl
        // Null content yields an empty title and username, and because it is not a Beat, it also
        // gets the video product title.
        val contentTitle = promotion.content?.provideTitle() ?: ""
        val username = promotion.content?.provideUsername() ?: ""
        val productTitle = if (promotion.content is Beat) {
            itemView.context.getString(R.string.promote_beat_product_title)
        } else {
            itemView.context.getString(R.string.promote_video_product_title)
        }
        // The coin amount fills the format argument of the spent-coins string.
        val coinSpentText = itemView.context.getString(R.string.sponsoring_details_coin_spent, promotion.talrevanCoinAmount)

        promotionDetailView.build(
            TalrevanPromotionDetailView.PromotionVideoData(
                isPassed = isTargetReached,
                progress = currentViewCount,
                max = targetViewCount,
                keakThumbnailUrl = keakCoverUrl,
                beatThumbnailUrl = beatCoverUrl,
                contentTitle = contentTitle,
                username = username,
                spentText = coinSpentText,
                appearingText = productTitle
            )
        )
    }
}
