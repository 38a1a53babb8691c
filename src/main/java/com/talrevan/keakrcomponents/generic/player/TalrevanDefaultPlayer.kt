/*
 * Wraps an inflated player layout in a padded ConstraintLayout and offers setters that change only
 * what the controls show: a play/pause icon, a force icon with visibility, state and a pulse
 * animation, a seek bar and a duration label. Construction reads hasForce and isBeatMode from the
 * TalrevanDefaultPlayer styleable, so the force icon and the seek bar look are set before any
 * caller touches the view. The host pushes state in through play, pause and setProgress. Taps and
 * seek changes come back through listener setters that hand the listener straight to the bound
 * child.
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
import androidx.core.content.res.ResourcesCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanPlayerViewBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconThreeStateView
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.tools.getPx

/**
 * Hosts the player controls inflated from TalrevanPlayerViewBinding. Playback, progress and the force
 * icon are driven only through the methods below.
 */
class TalrevanDefaultPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is inflated and attached to this layout before the
     * init block or any method uses it.
     */
    private val binding : TalrevanPlayerViewBinding = TalrevanPlayerViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(15.getPx,8.getPx,15.getPx,8.getPx)
        setBackgroundResource(R.drawable.transparent_light_gradient_background)

        // With no XML attributes both getBoolean calls fall back to false, so the force icon
        // starts hidden and the seek bar gets the non-beat drawables.
        val typedArray = context.theme.obtainStyledAttributes(attrs,R.styleable.TalrevanDefaultPlayer,0,0)
        try {
            showForce(typedArray.getBoolean(R.styleable.TalrevanDefaultPlayer_hasForce,false))
            showAsBeatMode(typedArray.getBoolean(R.styleable.TalrevanDefaultPlayer_isBeatMode,false))
        }finally {
            // Recycled in finally, so the TypedArray is released even if one of the calls above
            // throws.
            typedArray.recycle()
        }
        binding.playerDurationText.showShadowLayer()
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
        // Both setForceState(false) and setForceInactive(false) set DEFAULT, so either one clears
        // whatever state the other set.
        binding.playerForceIcon.setState(when(active){
            true -> TalrevanIconThreeStateView.State.ACTIVE
            false -> TalrevanIconThreeStateView.State.DEFAULT
        })
    }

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
        // Playing shows the INACTIVE state of the two-state icon and pausing shows DEFAULT; no
        // media is touched here.
        binding.playerPlayPauseIcon.setState(TalrevanIconTwoStateView.State.INACTIVE)
    }

    fun setProgress(progress: Float){
        if(progress < 0 || progress > 1){
            throw RuntimeException("Progress must be between 0 and 1")
        }
        // Scales the 0 to 1 fraction to the bar's max and truncates: with max 100, 0.337 gives
        // 33.7, stored as 33.
        binding.playerSeekBar.progress = (binding.playerSeekBar.max * progress).toInt()

    }

    fun setOnPlayClickListener(onClickListener: OnClickListener){
        binding.playerPlayPauseIcon.setOnClickListener(onClickListener)
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener){
        binding.playerSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)
    }

    fun animateForce(){
        // Setting rotation to 0 first means every pulse, even one started mid-animation, tilts
        // from 0 to 5 degrees; any other rotation the icon had is lost.
        binding.playerForceIcon.rotation = 0f
        binding.playerForceIcon.animate()
                .scaleX(1.25f)
                .scaleY(1.25f)
                .rotation(5f)
                .setDuration(100)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    // The second 100 ms phase starts only when the first ends, and shrinks back to
                    // scale 1 and rotation 0 while slowing down.
                    binding.playerForceIcon.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .rotation(0f)
                            .setDuration(100)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                }
                .start()
    }

    fun showDurationText(show : Boolean){
        binding.playerDurationText.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun setDurationText(text : String){
        binding.playerDurationText.text = text
    }

    fun showAsBeatMode(beat : Boolean){
        if(beat){
            // Thumb and track are swapped as a pair and resolved against the view's theme; this
            // can be called again after construction to switch modes.
            binding.playerSeekBar.thumb = ResourcesCompat.getDrawable(resources,R.drawable.beat_progress_thumb,context.theme)
            binding.playerSeekBar.progressDrawable = ResourcesCompat.getDrawable(resources,R.drawable.player_beat_seekbar_style,context.theme)
        }
        else{
            binding.playerSeekBar.thumb = ResourcesCompat.getDrawable(resources,R.drawable.video_progress_thumb,context.theme)
            binding.playerSeekBar.progressDrawable = ResourcesCompat.getDrawable(resources,R.drawable.player_seekbar_style,context.theme)
        }
    }
}
