/*
 * Shows two users side by side in a declined-battle layout, each side with an optional location
 * line. The layout is inflated into this view once at construction, and callers then fill each
 * side through its own user setter and location setter, in any order.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.TalrevanBattleDeclinedBinding

class TalrevanBattleDeclined @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr){
    /**
     * The two-argument inflate attaches the layout's views straight into this ConstraintLayout, so
     * the bound views are children of this view.
     */
    private val binding = TalrevanBattleDeclinedBinding.inflate(LayoutInflater.from(context), this)

    fun setLeftUser(url: String, name: String){
        binding.apply {
            battleUser1.setUser(url, name, false)
        }
    }

    fun setLeftLocation(location: String){
        binding.apply {
            // The icon and the text are made visible together, and no method here hides them
            // again.
            battleUser1LocationIcon.visibility = View.VISIBLE
            battleUser1LocationText.visibility = View.VISIBLE
            battleUser1LocationText.text = location
        }
    }

    fun setRightUser(url: String, name: String){
        binding.apply {
            battleUser2.setUser(url, name, false)
        }
    }

    fun setRightLocation(location: String){
        binding.apply {
            battleUser2LocationIcon.visibility = View.VISIBLE
            battleUser2LocationText.visibility = View.VISIBLE
            battleUser2LocationText.text = location
        }
    }
}
