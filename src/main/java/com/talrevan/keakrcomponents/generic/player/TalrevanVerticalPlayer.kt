/*
 * Lays out the same player controls as TalrevanDefaultPlayer in a vertical binding, with the
 * padding axes swapped, a vertical gradient and two spacer views the caller can show or hide. As
 * there, callers push play, pause, progress and force state in. Taps and seek changes come back
 * through listeners handed to the bound children. The force pulse differs: it keeps a base
 * rotation across overlapping calls in forceRotationBase and returns the icon there rather than to
 * 0.
 */
package com.talrevan.keakrcomponents.generic.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPlayerVerticalBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconThreeStateView
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * Reads the TalrevanDefaultPlayer attributes but applies only hasForce. isBeatMode has no effect
 * here.
 */
class TalrevanVerticalPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated before the init block runs, which calls showForce on it.
     */
    private val binding : TalrevanPlayerVerticalBinding = TalrevanPlayerVerticalBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(8.getPx,15.getPx,8.getPx,15.getPx)
        setBackgroundResource(R.drawable.player_vertical_gradient_background)

        // Without XML attributes hasForce defaults to false, which hides the force icon; the array
        // is recycled in finally even if showForce throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs,R.styleable.TalrevanDefaultPlayer,0,0)
        try {
            showForce(typedArray.getBoolean(R.styleable.TalrevanDefaultPlayer_hasForce,false))
        }finally {
            typedArray.recycle()
        }
    }

    fun showForce(show: Boolean){
        binding.playerForceIcon.visibility = when(show){
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun setOnForceClickListener(onClickListener: OnClickListener){
        binding.playerForceIcon.setOnClickListener(onClickListener)
    }

    fun setForceState(active : Boolean){
        binding.playerForceIcon.setState(when(active){
            true -> TalrevanIconThreeStateView.State.ACTIVE
            false -> TalrevanIconThreeStateView.State.DEFAULT
        })
    }

    /**
     * False here and false in setForceState both give DEFAULT, so either call clears the other's
     * state.
     */
    fun setForceInactive(inactive: Boolean){
        binding.playerForceIcon.setState(when(inactive){
            true -> TalrevanIconThreeStateView.State.INACTIVE
            false -> TalrevanIconThreeStateView.State.DEFAULT
        })
    }

    fun pause(){
        binding.playerPlayPauseIcon.setState(TalrevanIconTwoStateView.State.DEFAULT)
    }

    fun play(){
        binding.playerPlayPauseIcon.setState(TalrevanIconTwoStateView.State.INACTIVE)
    }

    fun setProgress(progress: Float){
        if(progress < 0 || progress > 1){
            throw RuntimeException("Progress must be between 0 and 1")
        }
        // Truncating scale: with max 200, 0.5 gives 100 and 0.999 gives 199.8, stored as 199.
        binding.playerSeekBar.progress = (binding.playerSeekBar.max * progress).toInt()
    }

    fun setOnPlayClickListener(onClickListener: OnClickListener){
        binding.playerPlayPauseIcon.setOnClickListener(onClickListener)
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener){
        binding.playerSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)
    }

    /**
     * Null when no pulse holds a base; animateForce sets it, and only the final end action clears
     * it.
     */
    private var forceRotationBase: Float? = null

    fun animateForce(){
        // The rotation before the first of any overlapping calls is kept as the base. The icon tilts 5 degrees beyond it and
        // returns to it, so a rotation set in layout survives. Each phase takes 100 ms.
        val rotationDefault = forceRotationBase ?: binding.playerForceIcon.rotation
        forceRotationBase = rotationDefault
        // First phase: grows to 1.25 and tilts to base plus 5, for example from 30 to 35 degrees
        // for an icon set at 30.
        binding.playerForceIcon.animate()
                .scaleX(1.25f)
                .scaleY(1.25f)
                .rotation(rotationDefault + 5f)
                .setDuration(100)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    binding.playerForceIcon.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .rotation(rotationDefault)
                            .setDuration(100)
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                                // The base is dropped only once the icon is back on it, so the
                                // next pulse reads the icon's rotation afresh; otherwise the
                                // stored base is used again.
                                if (binding.playerForceIcon.rotation == rotationDefault) {
                                    forceRotationBase = null
                                }
                            }
                            .start()
                }
                .start()
    }

    fun showSpaceTop(show : Boolean){
        // GONE rather than INVISIBLE, so a hidden spacer takes no room in the layout.
        binding.spaceTop.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun showSpaceBottom(show : Boolean){
        binding.spaceBottom.visibility = if(show) View.VISIBLE else View.GONE

    }
}
