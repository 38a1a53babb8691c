/*
 * Wraps an inflated layout whose seek bar and keak-it button are reached only through this class's
 * setters, so callers never touch the binding. The button label is read once from the text XML
 * attribute when the view is built. Callers then set the seek bar range before its progress,
 * attach the listeners, and switch the controls with showPlayerLayout, which fades the button in
 * each time it is shown.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCellBeatPlayerDefaultBinding

/**
 * Hosts the seek bar and the keak-it button over a TalrevanCellBeatDefault cell; the player controls
 * start in the state set by the layout.
 */
class TalrevanCellBeatPlayerDefault @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflating with this view as parent attaches the layout's views directly to it. Property
   * initializers run before init, so the binding already exists when init sets the button text.
   */
  private val binding = TalrevanCellBeatPlayerDefaultBinding.inflate(
    LayoutInflater.from(context), this
  )

  init {
    context.theme.obtainStyledAttributes(
      attrs, R.styleable.TalrevanCellBeatPlayerDefault, 0, 0
    ).apply {
      try {
        // A missing text attribute gives an empty label, which replaces any text the layout set on
        // the button.
        val keaktitBtnText = getString(R.styleable.TalrevanCellBeatPlayerDefault_text) ?: ""
        setKeaktitBtnText(keaktitBtnText)
      } finally {
        // Recycling in finally returns the TypedArray even if reading or applying the text throws.
        recycle()
      }

    }
  }


  private fun setKeaktitBtnText(text: String) {
    binding.beatKeakIt.setText(text)
  }

  val talrevanCellBeatDefault: TalrevanCellBeatDefault
    get() = binding.beatCellDefault

  fun setSeekBarMax(max: Int) {
    binding.beatProgressBar.max = max
  }

  fun setProgress(progress: Int) {
    // ProgressBar clamps progress to its range, so with max 100 a call with 150 shows 100; set the
    // max first.
    binding.beatProgressBar.progress = progress
  }

  fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
    binding.beatProgressBar.setOnSeekBarChangeListener(listener)
  }

  fun setOnKeakItClickListener(listener: View.OnClickListener) {
    binding.beatKeakIt.setOnClickListener(listener)
  }

  fun setKeakItActive(active: Boolean) {
    binding.beatKeakIt.setActive(active)
  }

  fun showPlayerLayout(visible: Boolean) {
    binding.beatProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    binding.beatKeakIt.visibility = if (visible) View.VISIBLE else View.GONE

    if (visible) {
      binding.beatProgressBar.visibility = View.VISIBLE
      binding.beatKeakIt.visibility = View.VISIBLE
      // Alpha is reset to 0 first, so every show fades from transparent to opaque over 600 ms,
      // even if an earlier fade was cut short.
      binding.beatKeakIt.alpha = 0f
      binding.beatKeakIt.animate()
        .alpha(1f)
        .setDuration(600)
        .start()
    } else {
      // GONE rather than INVISIBLE, so the hidden controls take no space in the layout.
      binding.beatProgressBar.visibility = View.GONE
      binding.beatKeakIt.visibility = View.GONE
    }
  }

}
