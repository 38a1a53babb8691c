/*
 * A header layout inside an AppBarLayout that offsets its own scroll and animates its children as
 * the bar collapses. While attached to an AppBarLayout parent, it listens for offset changes and
 * sets its top margin to the negative offset, which requests a new layout. Each layout pass with
 * changed bounds turns the view's top position into a ratio of the collapsible distance. That
 * ratio zooms the beat overlay, moves the seek bar up, fades most labels and buttons out, and
 * fades the subtitle in.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.talrevan.R
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconButton
import com.talrevan.keakrcomponents.generic.player.TalrevanPlayerProgressBarDefault
import com.talrevan.keakrcomponents.listitems.BadgeView
import com.talrevan.keakrcomponents.overlays.TalrevanBeatOverlay
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView
import com.talrevan.toolbox.getPx

class CustomAnimHeaderConstraintLayout
@JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    AppBarLayout.OnOffsetChangedListener {
    // This holds the last offset applied, so a repeated identical offset skips resetting the
    // layout params. It starts at 0.
    private var mLastPosition: Int = 0
    // The collapsible distance in pixels. It stays -1 until the first changed layout sets it to
    // the parent height minus minHeight, and it is never recomputed after that.
    private var collapsingViewTop = -1f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is AppBarLayout) {
            parent.addOnOffsetChangedListener(this)
        }
    }

    // The listener is removed before the super call, so the app bar stops calling this view once
    // it is detached.
    override fun onDetachedFromWindow() {
        val parent = parent
        if (parent is AppBarLayout) {
            parent.removeOnOffsetChangedListener(this)
        }
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        if (mLastPosition == verticalOffset) {
            return
        }
        // The listener is registered only with an AppBarLayout parent, so these params are
        // AppBarLayout.LayoutParams.
        val params = layoutParams as AppBarLayout.LayoutParams
        // A negative offset gives a positive margin; for example, an offset of -120 sets topMargin
        // to 120.
        params.topMargin = -verticalOffset
        layoutParams = params
        mLastPosition = verticalOffset
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            if (collapsingViewTop == -1f) {
                // For example, a parent 600 px tall with a minHeight of 150 gives a distance of
                // 450.
                collapsingViewTop = (parent as View).height - minHeight.toFloat()
            }
            val posY = t.toFloat()
            // The ratio is 0 when the top is 0 and 1 when the top equals the distance; for
            // example, t = 225 over 450 gives 0.5.
            val relativePos = t.toFloat()/collapsingViewTop
            findViewById<TalrevanBeatOverlay>(R.id.talrevanBeatOverlayBeatContent).zoom(relativePos)
            // The value 105 is converted by getPx and scaled by the ratio, so at 0.5 the seek bar
            // moves up by half that amount.
            findViewById<TalrevanPlayerProgressBarDefault>(R.id.beatSeekBarBeatPage).translationY = -1*relativePos*105.getPx().toFloat()

            // posius is 1.5 at ratio 0, reaches 1.0 at ratio 1/3, is 0.75 at 0.5, and is 0 at
            // ratio 1.
            val posius = 1.5f*(1-(posY/collapsingViewTop))
            findViewById<LinearLayout>(R.id.genresLayout).alpha = posius
            findViewById<TalrevanParagraphTextView>(R.id.beatmakerTextView).alpha = posius
            findViewById<BadgeView>(R.id.beatmakerBadgeView).alpha = posius
            findViewById<TalrevanParagraphTextView>(R.id.beatStreamLayoutBeatPage).alpha = posius
            findViewById<TalrevanParagraphTextView>(R.id.beatVideoLayoutBeatPage).alpha = posius
            findViewById<TalrevanParagraphTextView>(R.id.beatLikesLayoutBeatPage).alpha = posius
            findViewById<TalrevanLargeCircleButton>(R.id.validPlaylistButtonBeatPage).alpha = posius
            findViewById<TalrevanLargeCircleButton>(R.id.addToPlaylistButtonBeatPage).alpha = posius
            findViewById<TalrevanLargeIconButton>(R.id.beatChooseButtonBeatPage).alpha = posius
            findViewById<LinearLayout>(R.id.beatButtonsLayout).alpha = posius
            findViewById<TalrevanHeadingTextView>(R.id.beatTimeProgressBeatPage).alpha = posius
            findViewById<TalrevanHeadingTextView>(R.id.beatTimeBeatPage).alpha = posius
            findViewById<TalrevanTitleTextView>(R.id.tvBeatNameBeatPage).alpha = posius
            // The subtitle gets the complement of posius: 0.25 at ratio 0.5, 1 at ratio 1, and
            // negative while posius is above 1.
            findViewById<TalrevanSubtitleTextView>(R.id.subtitleBeatNameBeatPage).alpha = 1-posius
        }
    }
}
