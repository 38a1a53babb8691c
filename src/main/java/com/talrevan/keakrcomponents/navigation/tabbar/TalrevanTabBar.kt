/*
 * Wraps a Material TabLayout from an inflated binding inside a ConstraintLayout. At construction
 * it reads the tab mode from the TabLayout styleable attributes and paints a dark background.
 * Callers then either link the tabs to a ViewPager with setupWithViewPager or build plain text
 * tabs with setupSimple. setBackgroundTransparent can replace the default background at any time
 * afterwards.
 */
package com.talrevan.keakrcomponents.navigation.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanTabBarBinding

class TalrevanTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TalrevanTabBarBinding =
        TalrevanTabBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Load attributes
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TabLayout, 0, 0
        )

        try {
            // Falls back to MODE_FIXED when the XML sets no tabMode, so tabs spread across the
            // width unless scrollable mode is asked for.
            setTabMode(
                a.getInt(
                    R.styleable.TabLayout_tabMode,
                    TabLayout.MODE_FIXED
                )
            )
        } finally {
            a.recycle()
        }
        // Runs after the attributes are loaded, so every instance starts dark until
        // setBackgroundTransparent is called.
        setBackgroundResource(R.color.black_dark)
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        binding.tabLayout.setupWithViewPager(viewPager)
    }

    fun setBackgroundTransparent() {
        setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Each call appends tabs in argument order after any existing ones and registers the listener
     * again, so calling it twice yields duplicate tabs and two listeners.
     */
    fun setupSimple(listener: TabLayout.OnTabSelectedListener, vararg tabTitles: String) {

        tabTitles.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        binding.tabLayout.addOnTabSelectedListener(listener)
    }

    /**
     * Sets the visible behavior of the tab contents.
     *
     * @param mode one of {@link #MODE_SCROLLABLE} or {@link #MODE_FIXED}.
     */
    fun setTabMode(mode: Int) {
        binding.tabLayout.tabMode = mode
    }
}
