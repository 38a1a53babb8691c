/*
 * Shows one row of a people ranking: an avatar, a username, badges, an amount text and a rank
 * marker, all inflated from one layout into this ConstraintLayout. Callers fill the row through
 * the setters, each writing straight into one bound child view, so a row can be refilled by
 * calling them again. setRanking picks between a colored medal marker for the top three and a
 * plain number for every other rank.
 */
package com.talrevan.keakrcomponents.listitems.people

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanVPeopleRankingItemviewBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar
import com.talrevan.keakrcomponents.tools.px

class TalrevanVPeopleRankingItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * ConstraintLayout; it is declared before the init block, so it already exists when init runs.
     */
    private val binding: TalrevanVPeopleRankingItemviewBinding = TalrevanVPeopleRankingItemviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // Vertical padding only, so the row spans the full width.
        setPadding(0.px, 10.px, 0.px, 10.px)
    }

    fun setAvatarUrl(avatarUrl: String) {
        binding.avatarView.loadAvatar(Avatar(avatarUrl))
    }

    fun setUsername(username: String) {
        binding.usernameTextView.text = username
    }

    fun setBadges(badges: List<Int>) {
        binding.badgeView.loadBadges(badges)
    }

    fun setCoinsAmountText(text: String) {
        binding.amountTextView.text = text
    }

    /**
     * Every branch sets the visibility of all three rank views, so a row reused for a different
     * rank never keeps the previous marker. Ranks 1, 2 and 3 get gold, silver and bronze
     * backgrounds with the first, second and third medal icons; any other value, including 0 or a
     * negative number, shows as text, so setRanking(4) displays "4".
     */
    fun setRanking(ranking: Int) {
        when (ranking) {
            1 -> {
                binding.rankingRectangle.visibility = View.VISIBLE
                binding.rankingRectangle.setBackgroundColor(ContextCompat.getColor(context, R.color.gold))
                binding.rankingMetal.visibility = View.VISIBLE
                binding.rankingMetal.setImageResource(R.drawable.styleguide_icon_24_px_action_medal_first)
                binding.rankingText.visibility = View.GONE
            }
            2 -> {
                binding.rankingRectangle.visibility = View.VISIBLE
                binding.rankingRectangle.setBackgroundColor(ContextCompat.getColor(context, R.color.silver))
                binding.rankingMetal.visibility = View.VISIBLE
                binding.rankingMetal.setImageResource(R.drawable.styleguide_icon_24_px_action_medal_second)
                binding.rankingText.visibility = View.GONE
            }
            3 -> {
                binding.rankingRectangle.visibility = View.VISIBLE
                binding.rankingRectangle.setBackgroundColor(ContextCompat.getColor(context, R.color.bronze))
                binding.rankingMetal.visibility = View.VISIBLE
                binding.rankingMetal.setImageResource(R.drawable.styleguide_icon_24_px_action_medal_third)
                binding.rankingText.visibility = View.GONE
            }
            else -> {
                binding.rankingRectangle.visibility = View.GONE
                binding.rankingMetal.visibility = View.GONE
                binding.rankingText.visibility = View.VISIBLE
                binding.rankingText.text = ranking.toString()
            }
        }
    }

    fun setOnAvatarClickListener(onClickListener: OnClickListener?) {
        binding.avatarView.setOnClickListener(onClickListener)
    }
}
