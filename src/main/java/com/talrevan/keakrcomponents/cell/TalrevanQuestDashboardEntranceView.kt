package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetQuestDashboardEntranceBinding

class TalrevanQuestDashboardEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    @VisibleForTesting
    val binding = WidgetQuestDashboardEntranceBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Attributes are read only when inflated from XML; views built in code keep the layout's
        // defaults, including its background.
        attrs?.also {
            context.theme
                .obtainStyledAttributes(it, R.styleable.TalrevanQuestDashboardEntrance, 0, 0)
                .apply {
                    try {
                        // A missing icon attribute yields -1, which setPrimaryIcon ignores, so the
                        // layout's default icon stays.
                        setPrimaryIcon(getResourceId(R.styleable.TalrevanQuestDashboardEntrance_icon, -1))
                        setText(getString(R.styleable.TalrevanQuestDashboardEntrance_text))
                        // Without a background attribute, background_quest_dashboard is applied,
                        // which replaces any background the layout root set.
                        setBackgroundResource(
                            getResourceId(
                                R.styleable.TalrevanQuestDashboardEntrance_background,
                                R.drawable.background_quest_dashboard
                            )
                        )
                    } finally {
                        recycle()
                    }
                }
        }
    }

    /**
     * Set the default icon.
     * @param resourceId A id of a drawable resource.
     */
    fun setPrimaryIcon(@DrawableRes resourceId: Int) {
        // if resource is -1 we should not change the default icon.
        if(resourceId == -1){
            return
        }

        binding.primaryIcon.setDefaultIcon(resourceId)
    }

    /**
     * Set the text of the view.
     * @param string A string of text.
     */
    fun setText(string: String?) {
        // Passing null clears the text.
        binding.primaryTextView.text = string
    }

    /**
     * Sets the secondary text, hidden when null or empty.
     * @param string A string of text.
     */
    fun setNumber(string: String?) {
        // Null and empty both hide the view. A whitespace-only string is still shown.
        if(string.isNullOrEmpty()){
            binding.secondaryTextView.visibility = View.GONE
        } else {
            binding.secondaryTextView.visibility = View.VISIBLE
            binding.secondaryTextView.text = string
        }

    }

}
