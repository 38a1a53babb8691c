/*
 * Hosts a BeatContentFragment built from the launching intent, either from a parcelled Beat or
 * from a beat id, plus a collapsible external player backed by PlayerService. onStartPlayer loads
 * media into ListMediaHolder, binds the service and adds a PlayerFragment on first use, then
 * starts the service in the foreground; onClosePlayer and onStop unbind it and hide the player.
 * The isPlayerActive flag ties these together: it decides whether binding and fragment insertion
 * happen, whether showPlayer may reveal the layout and where back presses go.
 */
package com.talrevan.ui.beatcontent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Parcelable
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

class BeatContentActivity : BaseActivity(), PlayerListener {

    /**
     * True from a successful onStartPlayer until onClosePlayer, or until onStop when background
     * play is off.
     */
    private var isPlayerActive: Boolean = false
    /**
     * Created in onStartPlayer and reused; it goes back to null only after a successful unbind, so
     * a failed unbind keeps it set.
     */
    private var connection: ServiceConnection? = null
    var isFromStudio: Boolean = false
        private set
    lateinit var binding: ActivityFragmentHolderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // onCreate and onNewIntent share buildFromIntent, so a new intent replaces the fragment
        // rather than adding a second one.
        buildFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        buildFromIntent(intent)
    }

    private fun buildFromIntent(intent: Intent) {
        val fragment: BeatContentFragment
        // A beat extra wins over a beatId extra; if neither is present, or the chosen one is null
        // or not a Beat, the activity finishes without a fragment. A missing origin becomes an
        // empty string.
        if (intent.hasExtra("beat")) {
            val beat = intent.getParcelableExtra<Parcelable>("beat") as? Beat
            if (beat == null) {
                finish()
                return
            }
            fragment = BeatContentFragment.newInstance(beat, intent.getStringExtra("origin") ?: "")
        } else if (intent.hasExtra("beatId")) {
            val beatId = intent.getStringExtra("beatId") ?: run {
                finish()
                return
            }
            fragment = BeatContentFragment.newInstance(beatId, intent.getStringExtra("origin")?:"")
        } else {
            finish()
            return
        }

        // Updated only when a fragment is built, since every finishing path returns before this
        // point.
        isFromStudio = intent.getBooleanExtra("extra_from_studio", false)
        // The tag is the one onBackPressed looks up to find the content fragment.
        supportFragmentManager.beginTransaction().replace(R.id.main_content, fragment, "BeatContentFragment").disallowAddToBackStack().commit()
    }

    override fun onStop() {
        super.onStop()
        // Unless background play is enabled, leaving the screen tears the player down: event 3 is
        // sent, the service is stopped and unbound, and the layout is hidden without animation.
        if (!PrefsManager.isBackgroundPlayActivated()) {
            PlayerEventBus.sendServiceEvent(3)
            stopService(Intent(this, PlayerService::class.java))
            isPlayerActive = false
            binding.extPlayerLayout.visibility = View.GONE
            if (connection != null) {
                try {
                    unbindService(connection!!)
                    connection = null
                } catch (ex: Exception) {
                    TalrevanLog.addLog(ex)
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Pairs with the enter_from_right animation used by the start helpers.
        overridePendingTransition(0, R.anim.exit_to_right)
    }

    override fun onBackPressed() {
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG) as PlayerFragment?
        val mainFragment = supportFragmentManager.findFragmentByTag("BeatContentFragment")!!
        // Read before any back press is dispatched, so it reflects the child back stack as it was.
        val count = mainFragment.childFragmentManager.backStackEntryCount
        // Back goes to the expanded player when one is active, otherwise to the content fragment
        // if it is a ParentFragment; if neither applies, nothing happens, not even the log.
        val currentFragment = if (isPlayerActive && playerFragment != null && playerFragment.isExpanded) {
            playerFragment
        } else {
            mainFragment as? ParentFragment
        }
        currentFragment?.let {
            // The fragment always sees the press first. If it does not consume it, or the child
            // back stack was empty, an active player gets the press, otherwise the activity
            // finishes. With the player active but collapsed and no child entries, both the
            // content fragment and the player receive it.
            if (!it.onBackPressed() || count == 0) {
                if (isPlayerActive) {
                    playerFragment?.onBackPressed()
                } else {
                    supportFinishAfterTransition()
                }
            }
            TalrevanLog.addLog("BeatContentActivity backPressed")
        }
    }

    override fun onStartPlayer(
            playerContext: String,
            media: List<IPlayerMedia>,
            startPosition: Int,
            playerRequestInfo: PlayerRequestInfo
    ) {
        // Any running service is stopped before new media is loaded.
        stopService(Intent(this, PlayerService::class.java))
        if (connection == null) {
            connection = PlayerServiceConnection(supportFragmentManager)
        }
        var position: Int = startPosition
        // Only the first item decides whether the list is treated as beats. Beats pending approval
        // are dropped and the start index shifts left by the number dropped before it: [A, P, C,
        // D] with P pending and startPosition 2 gives [A, C, D] and position 1, still pointing at
        // C.
        if (media[0] is Beat) {
            var countPending = 0
            val beatList = LinkedList<Beat>()
            media.size.let { len ->
                for (i in 0 until len) {
                    val beat = media[i] as Beat
                    if (!beat.isPendingApproval) {
                        beatList.add(beat)
                    } else if (startPosition > i) {
                        countPending++
                    }
                }
            }
            position = startPosition - countPending
            ListMediaHolder.setMedia(beatList, playerContext)
        } else {
            ListMediaHolder.setMedia(media, playerContext)
        }
        // The extras carry the player context, the adjusted start index and the request info to
        // PlayerService.
        val service = Intent(this, PlayerService::class.java)
        service.putExtra("player_context", playerContext)
        service.putExtra("start_position", position)
        service.putExtra("request_info", playerRequestInfo)

        // On first start the service is bound; if binding fails nothing else happens and the
        // player stays inactive. When binding succeeds the PlayerFragment is placed in the
        // external player layout. When already active both steps are skipped and the existing
        // fragment stays.
        if ((!isPlayerActive && !bindService(service, connection!!, Context.BIND_AUTO_CREATE))) {
            return
        } else if (!isPlayerActive) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            binding.extPlayerLayout.id,
                            PlayerFragment.newInstance(),
                            PlayerFragment.TAG
                    )
                    .commit()
        }

        // Started on every call but bound only on the first, so an already active player gets the
        // new extras through this start request.
        ContextCompat.startForegroundService(this, service)
        // Set before showPlayer, which reveals the layout only while the player is active.
        isPlayerActive = true
        showPlayer(true, true)
    }

    /**
     * Unlike onStop, closing does not stop the service; it unbinds, removes the PlayerFragment and
     * slides the layout away.
     */
    override fun onClosePlayer() {
        if (connection != null) {
            try {
                unbindService(connection!!)
                connection = null
            } catch (ex: Exception) {
                TalrevanLog.addLog(ex)
            }
        }
        isPlayerActive = false
        val fragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        showPlayer(false, true)
    }

    override fun showPlayer(show: Boolean, animate: Boolean) {
        // Asking for the state the layout already has returns early, so repeated calls neither
        // restart the animation nor resend events.
        if ((show && binding.extPlayerLayout.visibility == View.VISIBLE) ||
                (!show && binding.extPlayerLayout.visibility == View.GONE)
        ) {
            return
        }
        // Showing while no player is active does nothing.
        if (show && isPlayerActive) {
            binding.extPlayerLayout.visibility = View.VISIBLE
            // The layout starts 100 px below its resting place and slides up by 100 over 200 ms.
            binding.extPlayerLayout.translationY = 100f
            if (animate) {
                binding.extPlayerLayout.animate()
                        .translationYBy(-100F)
                        .setDuration(200)
                        .withEndAction {
                            if(binding.extPlayerLayout != null) {
                                binding.extPlayerLayout.visibility = View.VISIBLE
                            }
                        }
                        .start()
            } else {
                binding.extPlayerLayout.visibility = View.VISIBLE
            }

            // Event 2 is sent after showing and event 3 before hiding; onStop also sends 3.
            PlayerEventBus.sendServiceEvent(2)
        } else if (!show) {
            PlayerEventBus.sendServiceEvent(3)
            if (animate) {
                // Hiding slides down by 100 and sets GONE only at the end, so the layout stays
                // visible during the slide.
                binding.extPlayerLayout.animate()
                        .translationYBy(100F)
                        .setDuration(200)
                        .withEndAction {
                            if(binding.extPlayerLayout != null) {
                                binding.extPlayerLayout.visibility = View.GONE
                            }
                        }
                        .start()
            } else {
                binding.extPlayerLayout.visibility = View.GONE
            }
        }
    }

    override fun isPlayerActive(): Boolean {
        return isPlayerActive
    }

    companion object {

        /**
         * The two start overloads differ only in sending a parcelled beat or its id; neither sets
         * extra_from_studio, so isFromStudio reads false.
         */
        fun start(activity: Activity, beat: Beat?, originTracker: String?) {
            val intent = Intent(activity, BeatContentActivity::class.java)
            intent.putExtra("beat", beat)
            intent.putExtra("origin", originTracker)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }

        fun start(activity: Activity, beatId: String?, originTracker: String?) {
            val intent = Intent(activity, BeatContentActivity::class.java)
            intent.putExtra("beatId", beatId)
            intent.putExtra("origin", originTracker)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }

        @JvmStatic
        fun createIntent(context: Context?, beat: Beat?, isFromStudio: Boolean, originTracker: String?): Intent {
            val intent = Intent(context, BeatContentActivity::class.java)
            intent.putExtra("beat", beat)
            intent.putExtra("origin", originTracker)
            intent.putExtra("extra_from_studio", isFromStudio)
            return intent
        }
    }
}
