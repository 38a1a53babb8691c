/*
 * Hosts a profile screen for the user ID carried in the launching intent, plus a player panel that
 * slides in below it. A fresh launch adds TheirProfileFragment to main_content, and each new
 * intent adds another one. The PlayerListener callbacks run the player: onStartPlayer fills
 * ListMediaHolder, binds and starts PlayerService and adds PlayerFragment, while onClosePlayer
 * unbinds and removes it. The fields playerActive and connection are shared by these callbacks,
 * onStop and onBackPressed, so the order of start, close and stop decides which of them releases
 * the service binding.
 */
package com.talrevan.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.talrevan.app.R
import com.talrevan.databinding.ActivityFragmentHolderBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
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

class ProfileActivity : BaseActivity(), PlayerListener {

    private lateinit var binding: ActivityFragmentHolderBinding

    /**
     * Created on the first onStartPlayer and set back to null only after a successful unbind, so
     * the next start builds a new connection.
     */
    private var connection: ServiceConnection? = null
    /**
     * True from a successful onStartPlayer until onClosePlayer, or until onStop when background
     * play is off; showPlayer and onBackPressed both check it.
     */
    private var playerActive: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentHolderBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val userId = intent.getStringExtra("EXTRA_USER_ID")

        // After recreation the fragment manager restores the existing profile fragment, so adding
        // one again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.main_content, TheirProfileFragment.newInstance(userId), TheirProfileFragment.TAG)
                    .disallowAddToBackStack()
                    .commit()
        }

        TalrevanLog.addLog("Opened : " + ProfileActivity::class.java.simpleName + ", userId : " + userId)

    }

    /**
     * show() launches with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance is brought
     * forward and receives the next user ID here; setIntent keeps getIntent in step with it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
                .add(R.id.main_content, TheirProfileFragment.newInstance(intent.getStringExtra("EXTRA_USER_ID")), TheirProfileFragment.TAG)
                .disallowAddToBackStack()
                .commit()
    }

    /**
     * An expanded player gets the press first, otherwise the profile fragment does. If that
     * fragment does not consume it, the press goes to the player when one is active, or else the
     * activity finishes. If neither fragment is found, the press is ignored and super is never
     * called.
     */
    override fun onBackPressed() {
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG) as PlayerFragment?
        var activeFragment: ParentFragment? = null
        val fragment = supportFragmentManager.findFragmentByTag(TheirProfileFragment.TAG)
        if (playerActive && playerFragment != null && playerFragment.isExpanded) {
            activeFragment = playerFragment
        } else if (fragment is ParentFragment) {
            activeFragment = fragment
        }
        if (activeFragment != null) {
            if (!activeFragment.onBackPressed()) {
                if (playerActive) {
                    playerFragment?.onBackPressed()
                } else {
                    supportFinishAfterTransition()
                }
            }
            TalrevanLog.addLog("ProfileActivity backPressed")
        }
    }

    /**
     * With background play off, leaving the screen stops the service, hides the panel and unbinds.
     * If unbind throws, the error is logged and connection is kept. With background play on, the
     * service and binding survive.
     */
    override fun onStop() {
        super.onStop()
        if (!PrefsManager.isBackgroundPlayActivated()) {
            PlayerEventBus.sendServiceEvent(3)
            stopService(Intent(this, PlayerService::class.java))
            playerActive = false
            binding.extPlayerLayout.visibility = View.GONE
            connection?.let {
                try {
                    unbindService(it)
                    connection = null
                } catch (e: Exception) {
                    TalrevanLog.addLog(e)
                }
            }
        }
    }

    /**
     * Pairs with enter_from_right in show(), so the screen leaves to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_right)
    }

    /**
     * Any running service is stopped first, so the new list and start index replace the old
     * playback.
     */
    override fun onStartPlayer(playerContext: String, media: List<IPlayerMedia>, selectedMediaIndex: Int, playerRequestInfo: PlayerRequestInfo) {
        var playerDataIndex = selectedMediaIndex
        stopService(Intent(this, PlayerService::class.java))

        if (connection == null) {
            connection = PlayerServiceConnection(supportFragmentManager)
        }

        // Beats pending approval are left out, shifting the start index accordingly
        if (media[0] is Beat) {
            var unApproved = 0
            val list = LinkedList<Beat>()
            for (i in media.indices) {
                (media[i] as Beat).let {
                    if (!it.isPendingApproval) {
                        list.add(it)
                    } else if (playerDataIndex > i) {
                        unApproved++
                    }
                }
            }
            // Only pending beats before the selection shift it. Example: five beats, selected
            // index 3, beats 1 and 4 pending; only beat 1 counts, so the index becomes 2, which
            // points at the original beat 3 in the kept list [0,2,3].
            playerDataIndex -= unApproved
            ListMediaHolder.setMedia(list, playerContext)
        } else {
            ListMediaHolder.setMedia(media, playerContext)
        }

        val serviceIntent = Intent(this, PlayerService::class.java)
        serviceIntent.putExtra("player_context", playerContext)
        serviceIntent.putExtra("start_position", playerDataIndex)
        serviceIntent.putExtra("request_info", playerRequestInfo)

        // Binding and adding PlayerFragment happen only on the first start; an already active
        // player just restarts the service with the new extras. If bindService returns false, the
        // method returns before the service is started and before playerActive is set.
        if (!playerActive) {
            bindService(serviceIntent, connection!!, BIND_AUTO_CREATE).let {
                if (!it) return

                supportFragmentManager.beginTransaction()
                        .replace(binding.extPlayerLayout.id, PlayerFragment.newInstance(), PlayerFragment.TAG)
                        .commit()
            }
        }

        ContextCompat.startForegroundService(this, serviceIntent)
        playerActive = true
        showPlayer(true, true)
    }

    /**
     * Releases things in the reverse order of onStartPlayer: unbind, clear the flag, remove the
     * fragment, hide the panel. PlayerService itself is not stopped here.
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

        playerActive = false
        supportFragmentManager.findFragmentByTag(PlayerFragment.TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        showPlayer(false, true)
    }

    /**
     * Returns early when the panel already has the requested visibility, so repeated calls do not
     * replay the slide. A show request while no player is active does nothing.
     */
    override fun showPlayer(show: Boolean, withAnimation: Boolean) {
        if (show && (binding.extPlayerLayout.visibility == View.VISIBLE)) {
            return
        } else if (!show && (binding.extPlayerLayout.visibility == View.GONE)) {
            return
        }

        if (show && playerActive) {
            binding.extPlayerLayout.visibility = View.VISIBLE
            // The panel starts 100px below its place and slides up by 100 over 200 ms to
            // translation 0.
            binding.extPlayerLayout.translationY = 100f
            if (withAnimation) {
                binding.extPlayerLayout.animate().translationYBy(-100f).setDuration(200).withEndAction {
                    binding.extPlayerLayout.visibility = View.VISIBLE
                }.start()
            } else {
                binding.extPlayerLayout.visibility = View.VISIBLE
            }
            PlayerEventBus.sendServiceEvent(2)
        } else if (!show) {
            PlayerEventBus.sendServiceEvent(3)
            if (withAnimation) {
                // The panel becomes GONE only at the end of the 200 ms slide.
                binding.extPlayerLayout.animate().translationYBy(100f).setDuration(200).withEndAction {
                    binding.extPlayerLayout.visibility = View.GONE
                }.start()
            } else {
                binding.extPlayerLayout.visibility = View.GONE
            }
        }

    }

    override fun isPlayerActive(): Boolean = playerActive

    companion object {
        /**
         * The enter animation is applied only when the context is an Activity, because
         * overridePendingTransition exists only there.
         */
        @JvmStatic
        fun show(userId: String?, context: Context) {
            // Your own profile and the talrevan account never open here.
            if (!UserManager.isMe(userId) && !UserManager.isTalrevan(userId)) {
                context.startActivity(createIntentFromDeepLink(userId, context))
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.enter_from_right, 0)
                }
            }
        }

        /**
         * userId may be null; TheirProfileFragment then shows the cached own profile.
         */
        fun createIntentFromDeepLink(userId: String?, context: Context?): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("EXTRA_USER_ID", userId)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }
    }
}
