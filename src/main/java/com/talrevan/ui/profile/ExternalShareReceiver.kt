/*
 * Logs which app was picked when content is shared out through a chooser. The companion factories
 * build explicit intents aimed at this receiver, each tagged with an event-type extra and, for
 * videos and beats, a quest-content value. onReceive reads that tag back, takes the picked app's
 * package from the chosen-component extra, and calls the matching AnalyticsManager method. The
 * private constants are the only link between the factories and the dispatch. A new share type
 * therefore needs a constant, a factory and a when branch.
 */
package com.talrevan.ui.profile

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.talrevan.datamanagers.AnalyticsManager

import dagger.android.AndroidInjection

import javax.inject.Inject

class ExternalShareReceiver : BroadcastReceiver() {

    /**
     * Filled by AndroidInjection inside onReceive, not at construction, so it stays null until a
     * tagged intent arrives.
     */
    @Inject
    @JvmField
    var mAnalyticsManager: AnalyticsManager? = null

    /**
     * Dispatch here keys on the event-type extra and never checks the intent action, which is what
     * this lint check looks for.
     */
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        // Intents without the event-type extra are dropped before injection, so they cost nothing
        // and log nothing.
        if (intent.hasExtra(EXTRA_EVENT_TYPE)) {
            // A BroadcastReceiver has no injectable constructor, so members are injected per
            // onReceive call, using the given context.
            AndroidInjection.inject(this, context)
            // If the key is present but its value is null, the let block is skipped and nothing is
            // logged.
            intent.getStringExtra(EXTRA_EVENT_TYPE)?.let { eventType: String ->
                // get the name of the component of the chosen application
                val componentName =
                    if (intent.hasExtra(Intent.EXTRA_CHOSEN_COMPONENT)) intent.getParcelableExtra<ComponentName>(
                        Intent.EXTRA_CHOSEN_COMPONENT
                    ) else null
                // When no chosen component came back, the event is still logged, with an empty
                // package name instead of being skipped.
                val destinationPackageName =
                    componentName?.packageName ?: ""
                // Read for every event type but passed on only for video and beat shares;
                // factories that never set it leave it null.
                val isQuestContent = intent.getStringExtra(EXTRA_IS_QUEST_CONTENT)
                // An event type that matches no branch logs nothing, and if injection left the
                // manager null every ?. call is a no-op.
                when (eventType) {
                    SHARE_PROFILE -> mAnalyticsManager?.logProfileShareDestinationClicked(destinationPackageName)
                    SHARE_MY_PROFILE -> mAnalyticsManager?.logWamShareDestinationClicked(
                        destinationPackageName
                    )

                    SHARE_VIDEO -> mAnalyticsManager?.logVideoExternalShareDestinationClicked(
                        destinationPackageName, isQuestContent
                    )

                    SHARE_INVITATION -> mAnalyticsManager?.logEnlargeNetworkInviteDestinationClicked(
                        destinationPackageName
                    )

                    SHARE_PRIZE -> mAnalyticsManager?.logPrizeExternalShareDestinationClicked(
                        destinationPackageName
                    )

                    SHARE_BEAT -> mAnalyticsManager?.logBeatExternalShareDestinationClicked(
                        destinationPackageName, isQuestContent
                    )

                    SHARE_PLAYLIST -> mAnalyticsManager?.logPlaylistExternalShareDestinationClicked(
                        destinationPackageName
                    )

                    SHARE_TOPIC -> mAnalyticsManager?.logTopicExternalShareDestinationClicked(
                        destinationPackageName
                    )
                }
            }
        }
    }

    /**
     * Each factory writes exactly one of these SHARE_ values under EXTRA_EVENT_TYPE, and onReceive
     * compares against the same constants.
     */
    companion object {
        private const val EXTRA_EVENT_TYPE = "extra_event_type"
        private const val EXTRA_IS_QUEST_CONTENT = "extra_is_quest_content"
        private const val SHARE_PROFILE = "share_profile"
        private const val SHARE_MY_PROFILE = "share_my_profile"
        private const val SHARE_VIDEO = "share_video"
        private const val SHARE_INVITATION = "share_invitation"
        private const val SHARE_PRIZE = "share_prize"
        private const val SHARE_BEAT = "share_beat"
        private const val SHARE_PLAYLIST = "share_playlist"
        private const val SHARE_TOPIC = "share_topic"
        /**
         * Sets the component to this class, so the broadcast reaches only this receiver.
         */
        fun createShareProfileReceiverIntent(context: Context?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_PROFILE)
            return intent
        }

        fun createShareMyProfileReceiverIntent(context: Context?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_MY_PROFILE)
            return intent
        }

        fun createShareInvitationReceiverIntent(context: Context?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_INVITATION)
            return intent
        }

        /**
         * The quest-content value is stored as a String extra, and a null is kept as null, which
         * onReceive passes through unchanged.
         */
        fun createShareVideoReceiverIntent(context: Context?, isQuestContent: String?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_VIDEO)
            intent.putExtra(EXTRA_IS_QUEST_CONTENT, isQuestContent)
            return intent
        }

        fun createSharePrizeReceiverIntent(context: Context?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_PRIZE)
            return intent
        }

        /**
         * Same pattern as the video factory, but with the beat event type, so the beat analytics
         * call also receives the quest-content value.
         */
        fun createShareBeatReceiverIntent(context: Context?, isQuestContent: String?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_BEAT)
            intent.putExtra(EXTRA_IS_QUEST_CONTENT, isQuestContent)
            return intent
        }

        fun createSharePlaylistReceiverIntent(context: Context?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_PLAYLIST)
            return intent
        }

        fun createShareTopicReceiverIntent(context: Context?): Intent {
            val intent = Intent(context, ExternalShareReceiver::class.java)
            intent.putExtra(EXTRA_EVENT_TYPE, SHARE_TOPIC)
            return intent
        }
    }
}
