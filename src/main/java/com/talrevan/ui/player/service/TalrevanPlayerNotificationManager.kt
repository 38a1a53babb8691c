/*
 * Customises ExoPlayer's PlayerNotificationManager with the app's drawables, its action order and
 * its collapsed view. getActions drops the previous action and moves like and unlike to the front.
 * getActionIndicesForCompactView then picks from that list for the collapsed notification: like,
 * unlike, play or pause depending on player state, then next. The companion creates a
 * low-importance channel before building the manager, and it builds broadcast PendingIntents
 * scoped to the app's package and keyed by instance id.
 */
package com.talrevan.ui.player.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.talrevan.app.R

class TalrevanPlayerNotificationManager : PlayerNotificationManager {

    /**
     * The app drawables are passed in this order: small icon, then play, pause, stop, rewind,
     * fast-forward, previous and next.
     */
    constructor(
        context: Context,
        channelId: String,
        notificationMgrId: Int,
        mediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter,
        notificationListener: PlayerNotificationManager.NotificationListener?,
        customActionReceiver: PlayerNotificationManager.CustomActionReceiver?
    ) : super(
        context,
        channelId,
        notificationMgrId,
        mediaDescriptionAdapter,
        notificationListener,
        customActionReceiver,
        R.drawable.ic_notification,
        R.drawable.styleguide_icon_24_px_player_play,
        R.drawable.styleguide_icon_24_px_player_pause,
        R.drawable.styleguide_icon_24_px_player_stop,
        R.drawable.exo_notification_rewind,
        R.drawable.exo_notification_fastforward,
        R.drawable.styleguide_icon_24_px_player_previous,
        R.drawable.styleguide_icon_24_px_player_next,
        null
    )

    override fun getActions(player: Player): MutableList<String> {
        val actions = super.getActions(player)
        // The previous action is removed from the expanded notification regardless of player
        // state.
        actions.remove(ACTION_PREVIOUS)

        // like / unlike actions go to the left of the controls
        if (actions.contains("com.talrevan.app.player.like")) {
            actions.remove("com.talrevan.app.player.like")
            actions.add(0, "com.talrevan.app.player.like")
        }

        if (actions.contains("com.talrevan.app.player.unlike")) {
            actions.remove("com.talrevan.app.player.unlike")
            actions.add(0, "com.talrevan.app.player.unlike")
        }

        return actions
    }

    override fun getActionIndicesForCompactView(actionNames: MutableList<String>, player: Player): IntArray {
        val likeIdx = actionNames.indexOf("com.talrevan.app.player.like")
        val unlikeIdx = actionNames.indexOf("com.talrevan.app.player.unlike")

        // The app's own next action is preferred. The standard ACTION_NEXT is used only when the
        // superclass's own compact selection already includes it.
        var nextIdx = actionNames.indexOf("com.talrevan.app.player.next")
        if (nextIdx == -1) {
            val postIndices = super.getActionIndicesForCompactView(actionNames, player)
            if (postIndices.contains(actionNames.indexOf(ACTION_NEXT))) {
                nextIdx = actionNames.indexOf(ACTION_NEXT)
            }
        }
        val pauseIdx = actionNames.indexOf(ACTION_PAUSE)
        val playIdx = actionNames.indexOf(ACTION_PLAY)
        var actionIdx = 0
        val actionIndices = IntArray(3)

        if (likeIdx != -1) {
            actionIndices[actionIdx++] = likeIdx
        }
        if (unlikeIdx != -1) {
            actionIndices[actionIdx++] = unlikeIdx
        }
        // Pause is chosen only when the player is neither ended nor idle and playWhenReady is set.
        // An ended player with playWhenReady still true gets play.
        val shouldShowPauseButton: Boolean = shouldShowPauseButton(player)

        // If the wanted button is not in the list, for example pause is due but absent, no
        // play/pause slot is added.
        if (pauseIdx != -1 && shouldShowPauseButton) {
            actionIndices[actionIdx++] = pauseIdx
        } else if (playIdx != -1 && !shouldShowPauseButton) {
            actionIndices[actionIdx++] = playIdx
        }
        if (nextIdx != -1) {
            actionIndices[actionIdx++] = nextIdx
        }
        // The array is trimmed to the slots actually filled. For example, with no like or unlike,
        // a playing player with pause at 1 and next at 2 gives [1, 2].
        return actionIndices.copyOf(actionIdx)
    }

    private fun shouldShowPauseButton(player: Player): Boolean {
        return (player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE && player.playWhenReady)
    }


    companion object {
        fun createWithNotificationChannel(
            context: Context,
            channelId: String,
            channelNameId: Int,
            channelDescriptionId: Int,
            notificationId: Int,
            mediaDescriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter,
            notificationListener: PlayerNotificationManager.NotificationListener?,
            customActionReceiver: PlayerNotificationManager.CustomActionReceiver?
        ): TalrevanPlayerNotificationManager {
            // The channel is created before the manager so that its notifications have a channel
            // to post to; low importance keeps them silent.
            NotificationUtil.createNotificationChannel(
                context,
                channelId,
                channelNameId,
                channelDescriptionId,
                NotificationUtil.IMPORTANCE_LOW
            )
            return TalrevanPlayerNotificationManager(
                context,
                channelId,
                notificationId,
                mediaDescriptionAdapter,
                notificationListener,
                customActionReceiver
            )
        }

        fun createBroadcastIntent(action: String, context: Context, instanceId: Int): PendingIntent {
            // setPackage limits delivery to this app's receivers. The instance id travels both as
            // an extra and as the request code. Because PendingIntent identity ignores extras, the
            // request code keeps intents for different instances apart, while FLAG_UPDATE_CURRENT
            // refreshes the extras of a matching one.
            val intent = Intent(action).setPackage(context.packageName)
            intent.putExtra("INSTANCE_ID", instanceId)
            return PendingIntent.getBroadcast(
                context,
                instanceId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
