/*
 * Feeds the intro ViewPager2 a fixed three pages, each a new OnboardingIntroItemFragment built for
 * its position. The count must stay in step with the three slides the item fragment knows.
 */
package com.talrevan.ui.onboarding.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Built from an activity, so the page fragments are managed by that activity's fragment manager
 * and lifecycle.
 */
class OnboardingIntroPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

  override fun getItemCount(): Int = 3

  override fun createFragment(position: Int): Fragment =
      OnboardingIntroItemFragment.newInstance(position)
}
