/*
 * Runs the intro slideshow: a ViewPager2 of three slides with page indicators and a Next button
 * that advances one slide. A Start button animates in only on the last slide and then tells the
 * activity the intro is finished. Swipes and the Next, Start and existing-account buttons each
 * report to the presenter before acting. The host must implement OnboardingFragmentListener, which
 * onAttach enforces, and it routes back presses here through consumeBackPressed.
 */
package com.talrevan.ui.onboarding.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.talrevan.databinding.FragmentOnboardingIntroPagerBinding
import com.talrevan.keakrcomponents.tools.getPx
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.MvpView
import com.talrevan.ui.onboarding.OnboardingFragmentListener
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class OnboardingIntroPagerFragment : RxFragment(), MvpView {

  private var _binding: FragmentOnboardingIntroPagerBinding? = null
  private val binding get() = _binding!!

  private var mListener: OnboardingFragmentListener? = null

  @Inject
  @JvmField
  var mPresenter: OnboardingIntroPagerPresenter? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // A host that is not a listener fails at attach with a message naming it, rather than later
      // on a click.
      mListener = context as OnboardingFragmentListener
    } catch (e: ClassCastException) {
      throw ClassCastException("$context must implement OnboardingFragmentListener")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentOnboardingIntroPagerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    (activity as BaseActivity).activityComponent().inject(this)
    // Injection happens in onViewCreated, so the presenter is null until the view exists and every
    // use checks for null.
    if (mPresenter != null) mPresenter!!.attachView(this)

    activity?.let { ctx ->
      binding.onboardingIntroViewPager.adapter = OnboardingIntroPagerAdapter(ctx)
      binding.pagerIndicators.setViewPager2(binding.onboardingIntroViewPager)
      binding.onboardingIntroViewPager.registerOnPageChangeCallback(
          object : ViewPager2.OnPageChangeCallback() {
            // With three pages the last is position 2. Landing there brings Start in, while any
            // other page, including swiping back from 2, hides Start and restores Next.
            override fun onPageSelected(position: Int) {
              binding.onboardingIntroViewPager?.adapter?.let { adapter ->
                if (position == adapter.itemCount - 1) {
                  animateInStartButton()
                } else {
                  resetStartAndNextButton()
                }
              }
            }

            override fun onPageScrollStateChanged(state: Int) {
              super.onPageScrollStateChanged(state)
              // Logs once at each drag start, while currentItem is still the page being left.
              if (state == ViewPager2.SCROLL_STATE_DRAGGING && mPresenter != null) {
                mPresenter!!.logOnboardingSlidesSwipe(binding.onboardingIntroViewPager.currentItem)
              }
            }
          }
      )
      binding.onboardingAlreadyAccountButton.setOnClickListener {
        if (mPresenter != null) mPresenter!!.logOnboardingLoginExistingAccount()
        if (mListener != null) mListener!!.onAlreadyAccount()
      }
      binding.onboardingNextButton.setOnClickListener {
        if (mPresenter != null) {
          // Logs the same swipe event as a drag does, using the page before the move.
          mPresenter!!.logOnboardingSlidesSwipe(binding.onboardingIntroViewPager.currentItem)
        }
        scrollToNext()
      }
      binding.onboardingStartButton.setOnClickListener {
        if (mPresenter != null) mPresenter!!.logOnboardingStartClick()
        // The activity answers by sliding in the register screen.
        if (mListener != null) mListener!!.onIntroFinished()
      }
    }
  }

  override fun onDestroyView() {
    if (mPresenter != null) mPresenter!!.detachView()
    // Cancelled before the binding is nulled. A cancelled ViewPropertyAnimator skips its end
    // action, so the Next fade cannot reach the binding afterwards.
    binding.onboardingStartButton.animate().cancel()
    binding.onboardingNextButton.animate().cancel()
    _binding = null
    super.onDestroyView()
  }

  fun consumeBackPressed(): Boolean {
    // Handled only past the first slide. At slide 0, or while the view is gone (the fragment waits
    // on the back stack behind the register screen), the activity's default back runs.
    val isBackPressedHandled = (_binding
        ?.onboardingIntroViewPager
        ?.currentItem ?: 0) > 0

    if (isBackPressedHandled) {
      scrollToPrevious()
    }

    return isBackPressedHandled
  }

  private fun scrollToPrevious() {
    binding.onboardingIntroViewPager?.let { viewPager ->
      viewPager.adapter?.let {
        val previous = binding.onboardingIntroViewPager.currentItem - 1

        // At slide 0, previous is -1 and nothing moves.
        if (previous >= 0) {
          binding.onboardingIntroViewPager.setCurrentItem(previous, true)
        }
      }
    }
  }

  private fun scrollToNext() {
    binding.onboardingIntroViewPager?.let { viewPager ->
      viewPager.adapter?.let { adapter ->
        val next = binding.onboardingIntroViewPager.currentItem + 1

        // At the last slide, next equals itemCount (3) and nothing moves.
        if (next < adapter.itemCount) {
          binding.onboardingIntroViewPager.setCurrentItem(next, true)
        }
      }
    }
  }

  private fun animateInStartButton() {
    binding.onboardingStartButton.visibility = View.VISIBLE
    // The start action applies the 80.getPx() offset and zero alpha as the animation begins. Start
    // then rises to 0 and fades in over 500 ms.
    binding.onboardingStartButton.animate()
        .withStartAction {
          binding.onboardingStartButton.translationY = 80.getPx().toFloat()
          binding.onboardingStartButton.alpha = 0f
        }
        .translationY(0f)
        .alpha(1f)
        .setDuration(500)
        .start()
    // Next fades out over the same 500 ms and turns INVISIBLE only at the end, keeping its layout
    // space.
    binding.onboardingNextButton.animate()
        .alpha(0f)
        .setDuration(500)
        .withEndAction { binding.onboardingNextButton?.visibility = View.INVISIBLE }
        .start()
  }

  private fun resetStartAndNextButton() {
    // Moves Start back down and hides it, ready for its next entrance, and brings Next back fully
    // opaque.
    binding.onboardingStartButton.animate().cancel()
    // Cancelling first stops a running entrance from overwriting the values set below. It also
    // skips the Next fade's end action that would hide it again.
    binding.onboardingNextButton.animate().cancel()
    binding.onboardingStartButton.translationY = 80.getPx().toFloat()
    binding.onboardingStartButton.alpha = 0f
    binding.onboardingStartButton.visibility = View.INVISIBLE
    binding.onboardingNextButton.alpha = 1f
    binding.onboardingNextButton.visibility = View.VISIBLE
  }

  companion object {

    /**
     * The activity looks this fragment up under this tag when handling back.
     */
    val TAG: String = OnboardingIntroPagerFragment::class.java.simpleName
  }
}
