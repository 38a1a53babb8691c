/*
 * Builds a navigation bar with a title, a left icon, a status-bar space, two right icons and
 * badges, on top of TalrevanNavigationBarRightButtonBase. The base class gets its shared views
 * from the provide overrides, which read them from the inflated binding. The secondary right icon
 * and the badges are handled only here. reset hides and clears them after the base reset runs.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarTwoButtonsBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

/*
* ===========================================
*       |         Custom View Data        |
* =========================================
* Text Title
* Left Icon View
* Status Bar Space View
* Right Icon View + Right Secondary Icon View
* Badges
* ===========================================
*/
class TalrevanNavigationBarRightTwoButtons @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TalrevanNavigationBarRightButtonBase(context, attrs, defStyleAttr) {

    /**
     * The binding is declared above the init block, so it is inflated and attached before
     * onBindingInitialized runs and the provide overrides read it.
     */
    private val binding: TalrevanNavigationBarTwoButtonsBinding = TalrevanNavigationBarTwoButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
       onBindingInitialized()
    }

    override fun provideTitle(): TalrevanTextView = binding.subtitleTextView
    override fun provideLeftIcon(): TalrevanIconView = binding.leftIconView
    override fun provideStatusBarSpace(): View = binding.spaceStatusBar
    override fun provideRightIcon(): TalrevanIconView = binding.rightIconView

    fun setRightSecondaryIcon(icon: Int) {
        // A value of -1 leaves the visibility as it was, so a hidden icon stays hidden, but -1 is
        // still passed on to setDefaultIcon.
        if (icon != -1) binding.rightSecondaryIconView.visibility = View.VISIBLE
        binding.rightSecondaryIconView.setDefaultIcon(icon)
    }

    fun setRightSecondaryIconClickListener(onClickListener: OnClickListener) {
        binding.rightSecondaryIconView.setOnClickListener(onClickListener)
    }

    fun showRightSecondaryIcon(shown: Boolean) {
        binding.rightSecondaryIconView.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun setBadgeIcon(badge: Int) {
        // Wraps the single badge in a one-element list, so it replaces any badges loaded before.
        setBadges(listOf(badge))
    }

    fun setBadges(badges: List<Int>) {
        binding.badgeView.loadBadges(badges)
    }

    override fun reset() {
        super.reset()
        // Loading an empty list clears the badges.
        setBadges(emptyList())
        binding.rightSecondaryIconView.visibility = View.GONE
    }
}
