/*
 * Inflates the pager bar's layout into this ConstraintLayout and links its tab layout to a
 * ViewPager given by the caller.
 */
package com.talrevan.keakrcomponents.navigation.pagerbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.talrevan.keakrcomponents.databinding.TalrevanPagerBarBinding

/*
* ===========================================
*       |         Custom View Data        |
* =========================================
* Pager bar with tabs linked to a ViewPager
* ===========================================
*/
class TalrevanPagerBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Uses the two-argument inflate, so the inflated views go straight into this bar with no extra
     * attach flag.
     */
    private val binding = TalrevanPagerBarBinding.inflate(LayoutInflater.from(context), this)

    fun setupWithViewPager(pager: ViewPager?) {
        // The pager is passed as given, including null, to the tab layout.
        binding.tabLayout.setupWithViewPager(pager)
    }
}
