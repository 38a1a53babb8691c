/*
 * Shows a profile-completion card that switches between a short and a tall height when the view or
 * either container is tapped. The animated toggle resizes mainLayout with one height animator
 * while fading the shown container out and the other in. The instant toggle is used when the
 * system animator scale is zero and sets both at once. setTasks fills the task list and recomputes
 * percentage, which updateProgress copies into the progress views.
 */
package com.talrevan.keakrcomponents.generic.profile

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCompleteProfileViewBinding
import com.talrevan.keakrcomponents.navigation.buttonbar.TalrevanButtonBarButton
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCompleteProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    companion object {
        /**
         * These are the target heights in pixels via getPx: mainLayout grows to MAX_HEIGH and
         * shrinks back to MIN_HEIGH.
         */
        private val MAX_HEIGH = 181.getPx()
        private var MIN_HEIGH = 44.getPx()
        private var MAX_ITEM = 5

    }

    interface OnStateChangedListener {
        fun onStateChanged(isExpanded: Boolean)
    }


    /**
     * Inflated with this as parent and attached at once, so the child views exist before the init
     * block below runs.
     */
    private val binding = TalrevanCompleteProfileViewBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: OnStateChangedListener? = null
    /**
     * True until a tap grows the view to MAX_HEIGH; both toggles read it to pick the target
     * height, and each completed toggle flips it.
     */
    private var collapse: Boolean
    private var isAnimated: Boolean
    private var heightAnimator: ValueAnimator? = null

    var percentage: Int = 100
        /**
         * The JVM getter is renamed so it does not clash with the explicit getPercentage below.
         */
        @JvmName("percentageProperty") get

    fun getPercentage(): Int = percentage

    init {
        collapse = true
        // Read once here: a duration scale of 0 means animations are switched off, so taps use the
        // instant toggle for the life of this view.
        isAnimated = Settings.Global.getFloat(
            context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        ) != 0f
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanCompleteProfileView, 0, 0
        ).apply {

            try {
                binding.textView3.text = getString(R.styleable.TalrevanCompleteProfileView_text)
                binding.textView4.text = getString(R.styleable.TalrevanCompleteProfileView_text)


            } finally {
                // Everything after recycle sits in finally, so the start state and click handling
                // are set up even if reading an attribute throws.
                recycle()
                percentage = 100
                updateProgress()
                binding.container.visibility = View.VISIBLE
                binding.container2.visibility = View.GONE
                // The view and both containers get the same handler, since a clickable child takes
                // the tap before its parent would.
                setOnClickListener {
                    if (isAnimated) {
                        collapse()
                    } else {
                        collapseWithNoAnimation()
                    }
                }

                binding.container.setOnClickListener {
                    if (isAnimated) {
                        collapse()
                    } else {
                        collapseWithNoAnimation()
                    }
                }
                binding.container2.setOnClickListener {
                    if (isAnimated) {
                        collapse()
                    } else {
                        collapseWithNoAnimation()
                    }
                }
            }
        }
    }

    //Percentage
    private fun updateProgress() {
        binding.progressBar.progress = percentage
        binding.purcentageTextView2.text = percentage.toString()
        binding.purcentageTextView.text = "$percentage%"
    }


    //Task

    fun setTasks(tasks: List<Task>) {

        binding.tasklist.setButtonList(tasks.map { it.button })
        // The percentage left to do is 100 minus the sum of task shares: tasks of 20 and 30 give
        // 50, and no tasks give 100.
        percentage =
            100 - tasks.map { it.percentage }.fold(0, { acc, item -> acc + item })
        updateProgress()
    }

    //Listener
    fun setOnStateChangedLister(listener: OnStateChangedListener) {
        this.listener = listener
    }


    //Functions

    private fun collapse() {
        // A tap while the height animation runs is ignored, so each animation flips the state once.
        if (heightAnimator?.isRunning == true) return

        val layoutParams = binding.mainLayout.layoutParams

        val fadeOut = AlphaAnimation(1f, 0f)
        val fadeIn = AlphaAnimation(0f, 1f)

        fadeOut.duration = 200L
        fadeIn.duration = 250L

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // Runs after 200 ms, before the 500 ms height animation ends and flips collapse, so
            // this still sees the old value and shows the container for the new state.
            override fun onAnimationEnd(animation: Animation) {
                if (this@TalrevanCompleteProfileView.collapse) {
                    binding.container2.visibility = View.VISIBLE
                    binding.container2.startAnimation(fadeIn)
                    binding.container.visibility = View.GONE
                } else if (!this@TalrevanCompleteProfileView.collapse) {
                    binding.container.visibility = View.VISIBLE
                    binding.container.startAnimation(fadeIn)
                    binding.container2.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // Grows to MAX_HEIGH when collapse is true, else shrinks to MIN_HEIGH, starting from
        // whatever height the params hold.
        val valueAnimator = when (collapse) {
            true -> {
                ValueAnimator.ofInt(layoutParams.height, MAX_HEIGH)
            }

            false -> {
                ValueAnimator.ofInt(layoutParams.height, MIN_HEIGH)
            }
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (this@TalrevanCompleteProfileView.collapse) {
                    binding.container.startAnimation(fadeOut)
                } else if (!this@TalrevanCompleteProfileView.collapse) {
                    binding.container2.startAnimation(fadeOut)
                }

            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimator.addUpdateListener {

            val value = it.animatedValue as Int
            // Negative heights are LayoutParams constants such as WRAP_CONTENT (-2); when the
            // start height is one of them, the early frames are skipped rather than applied as a
            // size.
            if (value < 0) {

                return@addUpdateListener

            }
            layoutParams.height = value
            binding.mainLayout.layoutParams = layoutParams
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {

                // Flipped only here, after the height has reached its target, and the listener
                // then receives the new flag.
                collapse = !collapse
                listener?.onStateChanged(collapse)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimator.duration = 500L
        heightAnimator = valueAnimator
        valueAnimator.start()

    }

    /**
     * Gives the same end state as collapse but at once: height, container visibility and flag all
     * change in one step.
     */
    private fun collapseWithNoAnimation() {

        val layoutParams = binding.mainLayout.layoutParams

        when (collapse) {
            true -> {

                layoutParams.height = MAX_HEIGH
                binding.container.visibility = View.GONE
                binding.container2.visibility = View.VISIBLE
            }

            false -> {
                layoutParams.height = MIN_HEIGH
                binding.container2.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
            }
        }
        binding.mainLayout.layoutParams = layoutParams
        collapse = !collapse

    }


    /**
     * One entry for setTasks: its button goes to the task list and its percentage is taken off the
     * 100 shown.
     */
    data class Task(val button: TalrevanButtonBarButton, val percentage: Int)
}
