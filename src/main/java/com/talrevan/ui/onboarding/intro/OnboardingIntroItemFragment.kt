/*
 * Shows one intro slide. The index that newInstance stores in the arguments picks one of three
 * animations plus a matching title and description. Indexes 0, 1 and 2 match the adapter's three
 * pages, and any other index leaves the slide empty.
 */
package com.talrevan.ui.onboarding.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentOnboardingIntroBinding
import com.talrevan.keakrcomponents.animations.IntroArtists
import com.talrevan.keakrcomponents.animations.IntroFans
import com.talrevan.keakrcomponents.animations.IntroSingers
import com.trello.rxlifecycle3.components.support.RxFragment

private const val ARG_INTRO_INDEX = "arg_intro_index"

class OnboardingIntroItemFragment : RxFragment() {

  private var _binding: FragmentOnboardingIntroBinding? = null
  /**
   * Throws if read before onCreateView has run.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentOnboardingIntroBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Nothing is drawn when the fragment has no context.
    context?.let {
      // A null argument bundle falls back to 0 through the elvis, and a bundle without the key
      // also yields 0, so both show the first slide.
      when (arguments?.getInt(ARG_INTRO_INDEX) ?: 0) {
        0 -> {
          // Only this first animation has playAnimation called on it here. The other two are added
          // as built.
          binding.introAnimationContainer.addView(IntroSingers(it).apply { playAnimation() })
          binding.introTitle.setText(R.string.onboarding_first_cell_main_text)
          binding.introDescription.setText(R.string.onboarding_first_cell_subtitle_text)
        }
        1 -> {
          binding.introAnimationContainer.addView(IntroArtists(it))
          binding.introTitle.setText(R.string.onboarding_second_cell_main_text)
          binding.introDescription.setText(R.string.onboarding_second_cell_subtitle_text)
        }
        2 -> {
          binding.introAnimationContainer.addView(IntroFans(it))
          binding.introTitle.setText(R.string.onboarding_third_cell_main_text)
          binding.introDescription.setText(R.string.onboarding_third_cell_subtitle_text)
        }
        else -> Unit
      }
    }
  }

  companion object {

    fun newInstance(introIndex: Int): OnboardingIntroItemFragment {
      // The index goes into arguments rather than a constructor parameter, so it survives the
      // system recreating the fragment.
      return OnboardingIntroItemFragment().apply {
        arguments = Bundle().apply {
          putInt(ARG_INTRO_INDEX, introIndex)
        }
      }
    }

    private val TAG = "javaClass"
  }
}
