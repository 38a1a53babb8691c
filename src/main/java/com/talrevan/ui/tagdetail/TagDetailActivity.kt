/*
 * Hosts one tag detail fragment chosen by the "suggestion" extra, plus a bottom player.
 * onStartPlayer hands the media to ListMediaHolder, binds and starts PlayerService, and places a
 * PlayerFragment into extPlayerLayout. onClosePlayer and onStop tear that down again, and onStop
 * does so only when background play is off. The connection and isPlayerActive fields are the
 * shared state. isPlayerActive decides whether a new bind happens, whether showPlayer may reveal
 * the layout, and whether back presses go to the player.
 */
package com.talrevan.ui.tagdetail

import android.app.Activity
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

class TagDetailActivity: BaseActivity(), PlayerListener {

    /**
     * Created on the first onStartPlayer and reused afterwards. It is reset to null only after a
     * successful unbind, so the next start builds a fresh connection.
     */
    private var connection: ServiceConnection? = null
    lateinit var binding: ActivityFragmentHolderBinding
    /**
     * Set to true once a player has been started. While it is true, onStartPlayer skips binding
     * and does not replace the player fragment again.
     */
    private var isPlayerActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        buildFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        buildFromIntent(intent)
    }

    /**
     * Runs on both creation and onNewIntent, so a new intent replaces the current fragment in
     * place. The activity finishes when the extra is absent or was put as null, which is what
     * start does when passed a null string.
     */
    private fun buildFromIntent(intent: Intent) {
        if (intent.hasExtra("suggestion")) {
            val suggestion = intent.getStringExtra("suggestion") ?: run {
                finish()
                return
            }
            val tagFragment = TagDetailFragment.newInstance(suggestion)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content, tagFragment, "TagDetailFragment")
                .disallowAddToBackStack()
                .commit()
        } else {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // When background play is activated, nothing here runs, so the service and player outlive
        // the stopped activity.
        if (!PrefsManager.isBackgroundPlayActivated()) {
            //Notify receiver to close notification player
            PlayerEventBus.sendServiceEvent(3)

            //kill service
            val serviceIntent = Intent(this, PlayerService::class.java)
            stopService(serviceIntent)
            isPlayerActive = false
            binding.extPlayerLayout.visibility = View.GONE

            // unbind service
            connection?.run {
                // If unbindService throws, the exception is only logged and connection keeps its
                // old value.
                try {
                    unbindService(this)
                    connection = null
                } catch (exception: Exception) {
                    TalrevanLog.addLog(exception)
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Every finish, including those triggered from buildFromIntent, plays the slide-out-right
        // exit animation.
        overridePendingTransition(0, R.anim.exit_to_right)
    }

    override fun onBackPressed() {
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG) as PlayerFragment?
        val tagDetailFragment = supportFragmentManager.findFragmentByTag("TagDetailFragment")!!
        // This count is read before the fragment handles the press. So if the fragment pops its
        // only child entry, entryCount is still 1 and the activity does not finish on that press.
        val entryCount = tagDetailFragment.childFragmentManager.backStackEntryCount

        // An expanded, active player takes priority over the tag fragment. If neither case
        // applies, the press is ignored entirely.
        val backPressableFragment: ParentFragment? = when {
            isPlayerActive && playerFragment != null && playerFragment.isExpanded -> playerFragment
            tagDetailFragment is ParentFragment -> tagDetailFragment
            else -> null
        }
        backPressableFragment?.let { fragment ->
            if (!fragment.onBackPressed() || entryCount == 0) {
                if (isPlayerActive) {
                    playerFragment?.onBackPressed()
                } else {
                    supportFinishAfterTransition()
                }
            }

            TalrevanLog.addLog("TagDetailActivity backPressed")
        }
    }


    //PlayerListener
    /////////////////

    override fun onStartPlayer(
        playerContext: String,
        media: List<IPlayerMedia>,
        startPosition: Int,
        requestInfo: PlayerRequestInfo
    ) {

        val serviceIntent = Intent(this, PlayerService::class.java)

        //Kill previous service
        stopService(serviceIntent)

        // register service
        if (connection == null) connection = PlayerServiceConnection(supportFragmentManager)

        //register media
        var intentStartPosition = startPosition
        // Drops beats pending approval and shifts the start index by the number dropped before it.
        // For example, with [A, B(pending), C, D(pending), E] and startPosition 4, shortCount
        // becomes 2, giving index 2, which is E in [A, C, E].
        if (media[0] is Beat) {
            val medias = LinkedList<Beat>()
            var shortCount = 0
            media.forEachIndexed { index, iPlayer ->
                (iPlayer as Beat).run {
                    if (!isPendingApproval) {
                        medias.add(this)
                    } else {
                        if (startPosition > index) shortCount++
                    }
                }
            }
            intentStartPosition -= shortCount
            ListMediaHolder.setMedia(medias, playerContext)
        } else {
            ListMediaHolder.setMedia(media, playerContext)
        }

        serviceIntent.putExtra("player_context", playerContext)
        serviceIntent.putExtra("start_position", intentStartPosition)
        serviceIntent.putExtra("request_info", requestInfo)

        // Binding and adding the fragment happen only on the first start. If the bind fails, the
        // method returns before starting the service, and isPlayerActive stays false.
        if (!isPlayerActive) {
            //Open new service
            val isBinded = bindService(serviceIntent, connection!!, BIND_AUTO_CREATE)
            if (isBinded) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.extPlayerLayout.id, PlayerFragment.newInstance(), PlayerFragment.TAG)
                    .commit()
            } else {
                return
            }
        }

        // Runs on every start, so an already bound service also receives the new extras.
        ContextCompat.startForegroundService(this, serviceIntent)
        isPlayerActive = true
        showPlayer(true, true)
    }

    override fun onClosePlayer() {
        //unbind service
        connection?.run {
            try {
                unbindService(this)
                connection = null
            } catch (exception: Exception) {
                TalrevanLog.addLog(exception)
            }
        }

        // kill player fragment
        isPlayerActive = false
        // Clearing isPlayerActive first makes later back presses bypass the player.
        val playerFragment = supportFragmentManager.findFragmentByTag(PlayerFragment.TAG)
        playerFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        //Hide player layout
        showPlayer(false, true)
    }

    override fun showPlayer(show: Boolean, animate: Boolean) {
        // Returns early when the layout already has the requested visibility. For example,
        // showPlayer(true, …) on a VISIBLE layout does nothing.
        if (show && binding.extPlayerLayout.visibility == View.VISIBLE
            || !show && binding.extPlayerLayout.visibility == View.GONE) {
            return
        }

        // Showing requires an active player, so a request to show while inactive is ignored.
        if (show && isPlayerActive) {
            binding.extPlayerLayout.visibility = View.VISIBLE
            // The layout starts 100 px low, and the animation moves it up by 100 px over 200 ms to
            // its resting place.
            binding.extPlayerLayout.translationY = 100f

            if (animate)
                binding.extPlayerLayout.animate().translationYBy(-100f)
                    .setDuration(200)
                    .withEndAction {
                        binding.extPlayerLayout?.let {
                            binding.extPlayerLayout.visibility = View.VISIBLE
                        }
                    }
                    .start()
            else binding.extPlayerLayout.visibility = View.VISIBLE
            PlayerEventBus.sendServiceEvent(2)

        } else if (!show) {
            // The layout stays VISIBLE until the slide-down animation ends, and only then becomes
            // GONE.
            PlayerEventBus.sendServiceEvent(3)

            if (animate)
                binding.extPlayerLayout.animate().translationYBy(100f)
                    .setDuration(200)
                    .withEndAction {
                        binding.extPlayerLayout.visibility = View.GONE
                    }
                    .start()
            else binding.extPlayerLayout.visibility = View.GONE
        }
    }

    override fun isPlayerActive(): Boolean {
        return isPlayerActive
    }

    companion object {
        /**
         * Passing a null string still starts the activity, but buildFromIntent then finishes it at
         * once.
         */
        fun start(activity: Activity, s: String?) {
            val intent = Intent(activity, TagDetailActivity::class.java)
            intent.putExtra("suggestion", s)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.enter_from_right, 0)
        }

    }
}
