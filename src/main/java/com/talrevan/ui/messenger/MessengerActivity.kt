/*
 * Hosts the messenger screens together with a mini player. onCreate adds the friend search or the
 * conversation list as the root fragment, based on an extra. onNewIntent swaps in the friend
 * search when an existing instance is brought forward. As PlayerListener, it loads the media list
 * into ListMediaHolder, binds and starts PlayerService, and places a PlayerFragment in
 * extPlayerLayout. isPlayerActive and connection are shared by onStartPlayer, onClosePlayer,
 * onStop and onBackPressed, and each of them keeps those two fields in step with the service
 * binding and the player's visibility.
 */
package com.talrevan.ui.messenger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivityFragmentHolderBinding
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Beat
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.messenger.conversation.ConversationListFragment
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.player.IPlayerMedia
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.PlayerFragment
import com.talrevan.ui.player.PlayerListener
import com.talrevan.ui.player.service.listmedia.ListMediaHolder
import com.talrevan.ui.player.service.listmedia.PlayerService
import com.talrevan.ui.player.service.listmedia.PlayerServiceConnection
import java.util.LinkedList

class MessengerActivity : BaseActivity(), PlayerListener {
    // Player
    private var isPlayerActive = false
    /**
     * Created on the first start, reused by later starts, and set to null only after unbindService
     * succeeds.
     */
    private var connection: ServiceConnection? = null
    private lateinit var binding: ActivityFragmentHolderBinding

    //region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The root fragment is not put on the back stack. Which tag onBackPressed looks up depends
        // on this same extra.
        if (intent.getBooleanExtra(EXTRA_FIND_FRIEND, false)) {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, FindChatFriendFragment.newInstance(
                    intent.getStringExtra(EXTRA_MESSAGE)), FindChatFriendFragment.TAG)
                .disallowAddToBackStack()
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, ConversationListFragment.newInstance(), ConversationListFragment.TAG)
                .disallowAddToBackStack()
                .commit()
        }

        TalrevanLog.logPageOpen(MessengerActivity::class.java.simpleName)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // startToFindFriend brings an existing instance forward: the friend search with the new
        // message replaces the root fragment, and the intent is kept for onBackPressed.
        if (intent.getBooleanExtra(EXTRA_FIND_FRIEND, false)) {
            setIntent(intent)
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, FindChatFriendFragment.newInstance(
                    intent.getStringExtra(EXTRA_MESSAGE)), FindChatFriendFragment.TAG)
                .disallowAddToBackStack()
                .commit()
        }
    }

    /**
     * Reads the current intent, which onNewIntent may have replaced, to find the root fragment.
     */
    override fun onBackPressed() {
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG) as PlayerFragment?
        val mainFragment: Fragment? =
            if (intent.getBooleanExtra(EXTRA_FIND_FRIEND, false)) {
                supportFragmentManager.findFragmentByTag(FindChatFriendFragment.TAG)
            } else {
                supportFragmentManager.findFragmentByTag(ConversationListFragment.TAG)
            }

        // An expanded player gets Back first, then a root fragment that is a ParentFragment. If
        // neither applies, Back does nothing and the activity stays open.
        val onBackFragment = when {
            isPlayerActive && playerFragment?.isExpanded == true -> playerFragment
            mainFragment is ParentFragment -> mainFragment
            else -> null
        }
        if (onBackFragment != null) {
            // When the chosen fragment does not handle Back, an active player is passed the press
            // (again, if it was the one chosen); otherwise the activity finishes.
            if (!onBackFragment.onBackPressed()) {
                if (isPlayerActive) {
                    playerFragment?.onBackPressed()
                } else {
                    supportFinishAfterTransition()
                }
            }
            TalrevanLog.addLog("MessengerActivity backPressed")
        }
    }

    override fun onStop() {
        super.onStop()
        // Unless background play is on, leaving the foreground stops the service, hides the player
        // without animation and unbinds. Service event 3 is the same one showPlayer sends when
        // hiding.
        if (!PrefsManager.isBackgroundPlayActivated()) {
            PlayerEventBus.sendServiceEvent(3)
            stopService(Intent(this, PlayerService::class.java))
            isPlayerActive = false
            binding.extPlayerLayout.visibility = View.GONE
            connection?.let {
                // unbindService throws if the connection is not bound; the error is only logged
                // and connection keeps its value.
                try {
                    unbindService(it)
                    connection = null
                } catch (e: Exception) {
                    TalrevanLog.addLog(e)
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }
    //endregion

    //region PlayerListener interface
    override fun onStartPlayer(playerContext: String, media: List<IPlayerMedia>, position: Int, playerRequestInfo: PlayerRequestInfo) {
        // Any running service is stopped first, so the new list and start position replace the old
        // ones.
        stopService(Intent(this, PlayerService::class.java))
        if (connection == null) {
            connection = PlayerServiceConnection(supportFragmentManager)
        }

        // The first item's type selects the branch, and in the Beat branch every item is cast to
        // Beat. Beats pending approval are dropped, and each dropped beat before the start shifts
        // it left. Example: five beats, position 3, beats 1 and 4 pending, gives the list [0, 2,
        // 3] and newPosition 2, which is still beat 3.
        var newPosition = position
        if (media[0] is Beat) {
            val filteredMedia = LinkedList<Beat>()
            media.forEachIndexed { index, element ->
                val beat = element as Beat
                if (!beat.isPendingApproval) {
                    filteredMedia.add(beat)
                } else if (position > index) {
                    newPosition--
                }
            }
            ListMediaHolder.setMedia(filteredMedia, playerContext)
        } else {
            ListMediaHolder.setMedia(media, playerContext)
        }

        val intent = Intent(this, PlayerService::class.java)
        intent.putExtra("player_context", playerContext)
        intent.putExtra("start_position", newPosition)
        intent.putExtra("request_info", playerRequestInfo)
        // Binding and adding the fragment happen only on the first start; later starts reuse the
        // bound service. If bindService fails, the method returns before starting the service or
        // marking the player active.
        if (!isPlayerActive) {
            if (bindService(intent, connection!!, Context.BIND_AUTO_CREATE)) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.extPlayerLayout.id, PlayerFragment.newInstance(), PlayerFragment.TAG)
                    .commit()
            } else {
                return
            }
        }
        // Runs on every start, so an already bound service also receives the new list and
        // position.
        ContextCompat.startForegroundService(this, intent)
        isPlayerActive = true
        showPlayer(true, animated = true)
    }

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
        val fm = supportFragmentManager
        val playerFragment = fm.findFragmentByTag(PlayerFragment.TAG)
        if (playerFragment != null) {
            fm.beginTransaction()
                .remove(playerFragment)
                .commit()
        }
        showPlayer(false, animated = true)
    }

    /**
     * Returns early when the layout already has the requested visibility. Showing also requires an
     * active player. The show path places the layout 100 px low and, when animated, slides it up
     * 100 px over 200 ms. The hide path slides it down 100 px before setting GONE; the show path
     * resets translationY, so the offset left by hiding does not build up.
     */
    override fun showPlayer(show: Boolean, animated: Boolean) {
        if (show && binding.extPlayerLayout.visibility == View.VISIBLE) {
            return
        }
        if (!show && binding.extPlayerLayout.visibility == View.GONE) {
            return
        }

        if (show && isPlayerActive) {
            binding.extPlayerLayout.visibility = View.VISIBLE
            binding.extPlayerLayout.translationY = 100f
            if (animated) {
                binding.extPlayerLayout.animate()
                    .translationYBy(-100f)
                    .setDuration(200)
                    .withEndAction {
                        binding.extPlayerLayout.visibility = View.VISIBLE
                    }
                    .start()
            } else {
                binding.extPlayerLayout.visibility = View.VISIBLE
            }
            // Service event 2 is sent on every show, animated or not.
            PlayerEventBus.sendServiceEvent(2)
        } else if (!show) {
            PlayerEventBus.sendServiceEvent(3)
            if (animated) {
                binding.extPlayerLayout.animate()
                    .translationYBy(100f)
                    .setDuration(200)
                    .withEndAction {
                        binding.extPlayerLayout.visibility = View.GONE
                    }
                    .start()
            } else {
                binding.extPlayerLayout.visibility = View.GONE
            }
        }
    }

    override fun isPlayerActive() = isPlayerActive
    //endregion

    companion object {
        private const val EXTRA_FIND_FRIEND = "extra_find_friend"
        private const val EXTRA_MESSAGE = "extra_message"

        /**
         * Because of the flag below, a running instance handles this in onNewIntent. The enter
         * animation is applied only when context is an Activity.
         */
        fun startToFindFriend(context: Context, predefinedMessage: String) {
            val intent = Intent(context, MessengerActivity::class.java)
            // An existing instance is brought forward instead of being recreated: its onCreate
            // does not run again, onNewIntent takes the new intent.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(EXTRA_FIND_FRIEND, true)
            intent.putExtra(EXTRA_MESSAGE, predefinedMessage)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(
                R.anim.enter_from_bottom,
                0
            )
        }
    }
}
