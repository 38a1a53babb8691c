/*
 * A bottom menu with five icon slots, where one of four selectable slots is shown as active and
 * the others as inactive. Taps and direct calls both go through updateCurrentPosition. It swaps
 * icon states through getIconAtPosition, stores the new position and then notifies the single
 * registered listener. The alert-unread and transparent flags are kept as state because the
 * alert's inactive drawable and the divider each depend on a combination of them. Each update
 * method therefore reads the flag the other one set. STUDIO can be requested and reported but is
 * never stored as the selection.
 */
package com.talrevan.keakrcomponents.navigation.mainmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanMainMenuBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView

class TalrevanMainMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Position {
        STREET, SEARCH, STUDIO, ALERT, PROFILE
    }

    /**
     * Public so owners can reach the inflated icons and divider directly; the layout is inflated
     * with this view as its parent.
     */
    val binding = TalrevanMainMenuBinding.inflate(LayoutInflater.from(context), this)
    private var isAlertUnread = false
    private var isTransparent = false

    /**
     * Starts at SEARCH, so the SEARCH icon is treated as active until another position is chosen;
     * updateCurrentPosition never stores STUDIO here.
     */
    var currentSelectedPosition = Position.SEARCH
        /**
         * Renames the JVM getter so it does not clash with the explicit getCurrentSelectedPosition
         * function below, which would have the same JVM signature.
         */
        @JvmName("currentSelectedPositionProperty") get

    fun getCurrentSelectedPosition(): Position = currentSelectedPosition

    private var hasPlayer = false
    private var onTalrevanMenuSelectionChangedListener: OnTalrevanMenuSelectionChangedListener? = null

    init {
        // Deferred with post because the parent assigns layoutParams only after construction, so
        // it can still be null when read directly in init.
        post {
            layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.main_menu_height)
        }

        setBackgroundResource(R.color.black_dark)

        // Every slot, STUDIO included, animates and then reports a user-originated selection with
        // listener notification turned on.
        binding.menuStreetIconView.setOnClickListener { view: View ->
            animateOnClick(view)
            updateCurrentPosition(Position.STREET, true)
        }
        binding.menuSearchIconView.setOnClickListener { view: View ->
            animateOnClick(view)
            updateCurrentPosition(Position.SEARCH, true)
        }
        binding.menuStudioIconView.setOnClickListener { view: View ->
            animateOnClick(view)
            updateCurrentPosition(Position.STUDIO, true)
        }
        binding.menuAlertIconView.setOnClickListener { view: View ->
            animateOnClick(view)
            updateCurrentPosition(Position.ALERT, true)
        }
        binding.menuProfileIconView.setOnClickListener { view: View ->
            animateOnClick(view)
            updateCurrentPosition(Position.PROFILE, true)
        }
    }

    /**
     * Pops the tapped view to 115% over 90 ms, and the end action scales it back to 100% over 60
     * ms, so a tap settles after about 150 ms.
     */
    private fun animateOnClick(targetView: View) {
        targetView
                .animate()
                .scaleX(1.15f)
                .scaleY(1.15f)
                .setDuration(90L)
                .withEndAction {
                    targetView
                            .animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(60L)
                            .start()
                }
                .start()
    }

    /**
     * Maps a selectable position to its two-state icon; STUDIO falls into the else branch and
     * throws, which is why updateCurrentPosition never passes it here as a new position.
     */
    private fun getIconAtPosition(position: Position): TalrevanIconTwoStateView = when (position) {
        Position.STREET -> binding.menuStreetIconView
        Position.SEARCH -> binding.menuSearchIconView
        Position.ALERT -> binding.menuAlertIconView
        Position.PROFILE -> binding.menuProfileIconView
        else -> throw RuntimeException("Un supported position $position")
    }

    /**
     * Only one listener is held, and registering another replaces the previous one.
     */
    fun setOnTalrevanMenuSelectionChangedListener(l: OnTalrevanMenuSelectionChangedListener) {
        onTalrevanMenuSelectionChangedListener = l
    }

    /**
     * The default icon depends only on the unread flag, but the inactive icon also depends on the
     * transparent flag stored by updateTransparentMode; for example, unread while transparent
     * selects the alertunread_transparent drawable.
     */
    fun updateAlertUnread(isAlertUnread: Boolean) {
        this.isAlertUnread = isAlertUnread

        binding.menuAlertIconView.setDefaultIcon(
                if (isAlertUnread) R.drawable.styleguide_icon_24_px_nav_alertunread_default
                else R.drawable.styleguide_icon_24_px_nav_alert_default
        )

        binding.menuAlertIconView.setInactiveIcon(
                if (isAlertUnread) {
                    if (isTransparent) {
                        R.drawable.styleguide_icon_24_px_nav_alertunread_transparent
                    } else {
                        R.drawable.styleguide_icon_24_px_nav_alertunread_inactive
                    }
                } else {
                    if (isTransparent) {
                        R.drawable.styleguide_icon_24_px_nav_alert_transparent
                    } else {
                        R.drawable.styleguide_icon_24_px_nav_alert_inactive
                    }
                }
        )

        // Re-applies the current state so the new drawables appear without waiting for a state
        // change.
        binding.menuAlertIconView.refreshState()
    }

    fun updateCurrentPosition(newPosition: Position, fromUser: Boolean) {
        updateCurrentPosition(newPosition, fromUser, true)
    }

    /**
     * Icons and the stored position change only for a different, non-STUDIO target, yet the
     * listener is still called in every case when notifyListener is true. For example, a STUDIO
     * tap while on SEARCH leaves SEARCH active but sends (SEARCH, STUDIO, true), and a repeated
     * SEARCH sends (SEARCH, SEARCH, fromUser).
     */
    fun updateCurrentPosition(newPosition: Position, fromUser: Boolean, notifyListener: Boolean) {
        val lastSelectedPosition = currentSelectedPosition
        if (newPosition != currentSelectedPosition && newPosition != Position.STUDIO) {
            getIconAtPosition(currentSelectedPosition).setState(TalrevanIconTwoStateView.State.INACTIVE)
            getIconAtPosition(newPosition).setState(TalrevanIconTwoStateView.State.DEFAULT)
            currentSelectedPosition = newPosition
        }
        if (notifyListener) onTalrevanMenuSelectionChangedListener?.onTalrevanMenuSelectionChanged(lastSelectedPosition, newPosition, fromUser)
    }

    /**
     * The background, the divider and the four inactive icons all follow this flag, and the alert
     * icon also honours isAlertUnread, so calling this method and updateAlertUnread in either
     * order gives the same result.
     */
    fun updateTransparentMode(isTransparent: Boolean) {
        this.isTransparent = isTransparent

        updateDivider()
        setBackgroundResource(if (isTransparent) R.drawable.transparent_light_gradient_background else R.color.black_dark)

        if (isTransparent) {
            updateInactiveResource(Position.STREET, R.drawable.styleguide_icon_24_px_nav_street_transparent)
            updateInactiveResource(Position.SEARCH, R.drawable.styleguide_icon_24_px_nav_search_transparent)
            updateInactiveResource(Position.ALERT, if (isAlertUnread) R.drawable.styleguide_icon_24_px_nav_alertunread_transparent else R.drawable.styleguide_icon_24_px_nav_alert_transparent)
            updateInactiveResource(Position.PROFILE, R.drawable.styleguide_icon_24_px_nav_profile_transparent)
        } else {
            updateInactiveResource(Position.STREET, R.drawable.styleguide_icon_24_px_nav_street_inactive)
            updateInactiveResource(Position.SEARCH, R.drawable.styleguide_icon_24_px_nav_search_inactive)
            updateInactiveResource(Position.ALERT, if (isAlertUnread) R.drawable.styleguide_icon_24_px_nav_alertunread_inactive else R.drawable.styleguide_icon_24_px_nav_alert_inactive)
            updateInactiveResource(Position.PROFILE, R.drawable.styleguide_icon_24_px_nav_profile_inactive)
        }
    }

    /**
     * Accepts only positions that getIconAtPosition maps; passing STUDIO throws.
     */
    fun updateInactiveResource(position: Position, resId: Int) {
        getIconAtPosition(position).setInactiveIcon(resId)
        getIconAtPosition(position).refreshState()
    }

    fun updateHasPlayer(hasPlayer: Boolean) {
        this.hasPlayer = hasPlayer

        updateDivider()
    }

    /**
     * The divider shows only when the bar is neither transparent nor hosting a player; INVISIBLE
     * keeps its space reserved in the layout.
     */
    private fun updateDivider() {
        if (isTransparent || hasPlayer) {
            binding.mainMenuDivider.visibility = View.INVISIBLE
        } else {
            binding.mainMenuDivider.visibility = View.VISIBLE
        }
    }
}
