/*
 * Hosts one content screen plus an optional bottom player panel backed by PlayerService. start()
 * packs id, type and origin into extras, and both onCreate and onNewIntent rebuild the content
 * fragment from them. onStartPlayer stores the media list in ListMediaHolder and, when needed,
 * binds the service and adds PlayerFragment. It then starts the service in the foreground and
 * reveals the panel. onClosePlayer, and onStop when background play is off, unbind the service.
 * connection and isPlayerActive are the shared state these paths read and update, and showPlayer
 * reveals the panel only while isPlayerActive is true.
 */
package com.talrevan.ui.content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.talrevan.app.R
import com.talrevan.databinding.ActivityFragmentHolderBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Beat
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.PlayerFragment
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.player.service.listmedia.ListMediaHolder
import com.talrevan.ui.player.service.listmedia.PlayerService
import com.talrevan.ui.player.service.listmedia.PlayerServiceConnection
import java.util.LinkedList

class VideoContentActivity : BaseActivity(), PlayerListener {

    /**
     * A null value means no binding is held. It is set in onStartPlayer and cleared only after
     * unbindService succeeds; if unbinding throws, the old value stays.
     */
    private var connection: ServiceConnection? = null
    /**
     * Set in onStartPlayer and cleared only in onClosePlayer; onStop leaves it unchanged. It gates
     * both showPlayer and back handling.
     */
    private var isPlayerActive: Boolean = false

    lateinit var binding: ActivityFragmentHolderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        buildFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // replace without a back stack entry, so the new content discards the previous one under
        // the same tag.
        buildFromIntent(intent)
    }

    /**
     * Missing extras reach newInstance as null.
     */
    private fun buildFromIntent(intent: Intent) {
        supportFragmentManager.beginTransaction()
                .replace(binding.mainContent.getId(), ContentHolderFragment.newInstance(
                        intent.getStringExtra(EXTRA_CONTENT_ID),
                        intent.getStringExtra(EXTRA_CONTENT_TYPE),
                        intent.getStringExtra(EXTRA_ORIGIN)), ContentHolderFragment.TAG)
                .commit()
    }

    override fun onStop() {
        super.onStop()

        // If background play is deactivated, destroy the service and unbind
        if (!PrefsManager.isBackgroundPlayActivated()) {
            // Sent before the service is stopped and unbound; showPlayer(false, …) sends the same
            // value.
            PlayerEventBus.sendServiceEvent(3)

            stopService(Intent(this, PlayerService::class.java))
            connection?.let {
                try {
                    unbindService(it)
                    // After this, a later onStartPlayer sees a null connection and binds again,
                    // even though isPlayerActive may still be true.
                    connection = null
                } catch (e: Exception) {
                    TalrevanLog.addLog(e)
                }
            }
        }
    }

    override fun finish() {
        super.finish()

        // Pairs with the enter_from_bottom transition set in start.
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun onBackPressed() {
        // The expanded player gets back presses first, then the content holder if it is a
        // ParentFragment. If neither applies, the press is dropped and super.onBackPressed is not
        // called.
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG) as PlayerFragment?
        val mainFragment = supportFragmentManager.findFragmentByTag(ContentHolderFragment.TAG)
        val childBackStackCount: Int?
        val fragment: ParentFragment? = when {
            isPlayerActive && playerFragment != null && playerFragment.isExpanded -> playerFragment
            mainFragment is ParentFragment -> mainFragment
            else -> null
        }
        // Always taken from the content holder, even when the player fragment was chosen.
        childBackStackCount = mainFragment?.childFragmentManager?.backStackEntryCount

        if (fragment != null) {
            // Falls through when the fragment does not consume the press or the content holder's
            // child back stack is empty. For example, with the player active but collapsed and
            // child count 0, the player's onBackPressed runs even if the holder consumed the
            // press.
            if (!fragment.onBackPressed() || (childBackStackCount != null && childBackStackCount == 0)) {
                if (isPlayerActive) {
                    playerFragment?.onBackPressed()
                } else {
                    supportFinishAfterTransition()
                }
            }
            TalrevanLog.addLog("VideoContentActivity backPressed")
        }
    }

    override fun onStartPlayer(playerContext: String, media: List<IPlayerMedia>, position: Int, playerRequestInfo: PlayerRequestInfo) {
        // Start index, which may shrink after filtering.
        var _position = position
        stopService(Intent(this, PlayerService::class.java))

        // Create a service connection if the current one is null
        val needsBind = !isPlayerActive || connection == null
        if (connection == null) {
            connection = PlayerServiceConnection(supportFragmentManager)
        }

        // Requires a non-empty list; the first element decides the type of the whole list, and
        // each element is then cast to Beat.
        if (media[0] is Beat) {
            // If a beat list is passed, drop beats pending approval and shift the start position by those preceding it
            var filteredPosition = 0
            val filteredList = LinkedList<Beat>()
            media.forEachIndexed { index, iPlayerMedia ->
                with(iPlayerMedia as Beat) {
                    if (!isPendingApproval) {
                        filteredList.add(this)
                    } else if (position > index) {
                        filteredPosition++
                    }
                }
            }
            // Example: position 3 with beats 0 and 2 pending gives filtered list [1,3,4].
            // filteredPosition becomes 2 and _position 1, which still points at beat 3.
            _position = position - filteredPosition

            ListMediaHolder.setMedia(filteredList, playerContext)
        } else {
            ListMediaHolder.setMedia(media, playerContext)
        }

        // The same intent is used for binding and for starting, so both carry the context, start
        // position and request info.
        val intent = Intent(this, PlayerService::class.java)
        intent.putExtra("player_context", playerContext)
        intent.putExtra("start_position", _position)
        intent.putExtra("request_info", playerRequestInfo)

        // Bind the service and immediately show player
        if (needsBind) {
            if (!bindService(intent, connection!!, Context.BIND_AUTO_CREATE)) {
                // On failure nothing is added or started; connection stays set and isPlayerActive
                // keeps its value.
                return
            }

            // Create the fragment
            supportFragmentManager.beginTransaction()
                    .replace(binding.extPlayerLayout.getId(), PlayerFragment.newInstance(), PlayerFragment.TAG)
                    .commit()
        }

        // Started on every call, so each new list and position is delivered to the service even
        // when it is already bound.
        ContextCompat.startForegroundService(this, intent)
        // Must be set before showPlayer, which ignores a show request while the player is
        // inactive.
        isPlayerActive = true
        showPlayer(true, true)
    }

    /**
     * Unlike onStop, this does not call stopService; it only releases the binding.
     */
    override fun onClosePlayer() {
        connection?.let {
            try {
                unbindService(it)
                connection = null
            } catch (e: Exception) {
                TalrevanLog.addLog(e)
            }
        }

        isPlayerActive = false

        // Destroy the fragment
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG)
        if (playerFragment != null) {
            supportFragmentManager.beginTransaction().remove(playerFragment).commit()
        }

        // Hide player layout
        showPlayer(false, true)
    }

    override fun showPlayer(show: Boolean, animate: Boolean) {
        // Repeating the current state returns early, so no service event is sent twice; showing
        // while the panel is already VISIBLE does nothing.
        if (show && binding.extPlayerLayout.visibility == View.VISIBLE
                || !show && binding.extPlayerLayout.visibility == View.GONE) {
            return
        }

        // A show request while inactive falls through both branches and changes nothing.
        if (show && isPlayerActive) { // If player is not active, it shall not be activated
            binding.extPlayerLayout.visibility = View.VISIBLE
            // Starts 100 px below its resting place and slides up by 100 over 200 ms, ending at 0.
            binding.extPlayerLayout.translationY = 100f
            if (animate) {
                binding.extPlayerLayout.animate().translationYBy(-100f).setDuration(200).withEndAction { binding.extPlayerLayout.visibility = View.VISIBLE }.start()
            } else {
                binding.extPlayerLayout.visibility = View.VISIBLE
            }

            PlayerEventBus.sendServiceEvent(2)
        } else if (!show) {
            PlayerEventBus.sendServiceEvent(3)

            if (animate) {
                // Slides down 100 and becomes GONE at the end. The offset is reset to 100 by the
                // next show, so the two animations stay aligned.
                binding.extPlayerLayout.animate().translationYBy(100f).setDuration(200).withEndAction { binding.extPlayerLayout.visibility = View.GONE }.start()
            } else {
                binding.extPlayerLayout.visibility = View.GONE
            }
        }
    }

    override fun isPlayerActive(): Boolean {
        return isPlayerActive
    }

    companion object {
        private const val EXTRA_CONTENT_ID = "extra_content_id"
        private const val EXTRA_CONTENT_TYPE = "extra_content_type"
        private const val EXTRA_ORIGIN = "extra_origin"

        fun start(activity: Activity, id: String?, contentType: String?, origin: String?) {
            val intent = Intent(activity, VideoContentActivity::class.java)
            intent.putExtra(EXTRA_CONTENT_ID, id)
            intent.putExtra(EXTRA_CONTENT_TYPE, contentType)
            intent.putExtra(EXTRA_ORIGIN, origin)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
