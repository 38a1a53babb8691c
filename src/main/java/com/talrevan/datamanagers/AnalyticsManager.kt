/*
 * Sends the app's analytics events to Amplitude, Facebook app events, AppsFlyer and Firebase
 * Analytics, and queues a few events for the app's own backend through EventService. Each public
 * log method builds a HashMap of property names to values. It passes that map with a dotted event
 * name and a list of Platform tags to one of the two private logEvent overloads, which pick the
 * SDK client created in init for each tag. The single instance also keeps shared state: the last
 * beat ids logged as played and as listened, used to drop back-to-back repeats, and two flags that
 * let content.viewed and content.engaged reach AppsFlyer once each. logProfile or logSignUp
 * attaches a user id to the SDKs; reset clears the Amplitude id and both flags so the once-only
 * events can be sent again.
 */
package com.talrevan.datamanagers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Revenue
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.talrevan.datamanagers.AnalyticsConstants.BACK
import com.talrevan.datamanagers.AnalyticsConstants.ContentType
import com.talrevan.datamanagers.AnalyticsConstants.EMAIL
import com.talrevan.datamanagers.AnalyticsConstants.FALSE
import com.talrevan.datamanagers.AnalyticsConstants.FILE_BROWSER
import com.talrevan.datamanagers.AnalyticsConstants.FRONT
import com.talrevan.datamanagers.AnalyticsConstants.Key
import com.talrevan.datamanagers.AnalyticsConstants.Origin
import com.talrevan.datamanagers.AnalyticsConstants.PHONE
import com.talrevan.datamanagers.AnalyticsConstants.SelectBeatType
import com.talrevan.datamanagers.AnalyticsConstants.StudioContentType
import com.talrevan.datamanagers.AnalyticsConstants.TRUE
import com.talrevan.models.Beat
import com.talrevan.models.BeatCategory
import com.talrevan.models.MediaProcessing
import com.talrevan.models.Playlist
import com.talrevan.models.Profile
import com.talrevan.models.ProfileUpdate
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.EventService
import com.talrevan.toolbox.TimeSpentHelper
import com.talrevan.toolbox.logging.TalrevanLog
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * With javax.inject Singleton scope there is one instance per injector component, so the dedup ids
 * and the once-only flags below are shared by every screen that injects this manager.
 */
@Singleton
class AnalyticsManager @Inject constructor(private val mContext: Context, private val timeSpentHelper: TimeSpentHelper) {
    /**
     * Filled from Amplitude.getInstance() in init. It is nullable, so every use goes through ?.
     * and does nothing while it is null.
     */
    private var amplitudeClient: AmplitudeClient? = null
    /**
     * Only created when FacebookSdk.isInitialized() is true at construction. If the SDK is
     * initialised later this stays null, and every FACEBOOK tag passed to logEvent sends nothing
     * for the life of the singleton.
     */
    private var facebookLogger: AppEventsLogger? = null
    /**
     * AppsFlyer singleton taken in init. logProfile calls AppsFlyerLib.getInstance() directly
     * instead of reading this field.
     */
    private var appsFlyerLib: AppsFlyerLib? = null
    /**
     * Firebase Analytics instance bound to the injected context. Only logMarketplaceClosed passes
     * the FIREBASE tag to logEvent, and logProfile uses this field to set the user id.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Beat id last queued by the two-argument logBeatListened. A call with the same id returns
     * before anything is queued. The field starts as null, so a first call with a null beat id is
     * dropped as well.
     */
    private var justLoggedBeatListenedId: String? = null
    /**
     * Beat id last sent by logBeatPlayed. Only consecutive repeats are dropped: plays of A, A, B,
     * A send beat.played for A, B and A.
     */
    private var justLoggedBeatPlayedId: String? = null
    /**
     * Becomes true once logContentEngaged has sent content.engaged. Only reset sets it back to
     * false.
     */
    private var contentEngaged = false
    /**
     * Becomes true once logContentViewed has sent content.viewed. Only reset sets it back to
     * false, so later views and plays send nothing more to AppsFlyer for this event.
     */
    private var contentViewed = false

    /**
     * Runs once, when the injector builds the singleton. Every client is looked up here, so later
     * calls to logEvent only read these fields.
     */
    init {
        amplitudeClient = Amplitude.getInstance()
        // The Facebook logger needs an initialised SDK. Checking here avoids creating it before
        // the SDK is ready; the cost is that the check happens only this once.
        if (FacebookSdk.isInitialized()) {
            facebookLogger =  AppEventsLogger.newLogger(mContext)
        }
        appsFlyerLib = AppsFlyerLib.getInstance()
        // Bound to mContext. The same context is also passed to AppsFlyer on every logEvent call
        // and to the Facebook logger.
        firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    }

    /**
     * Sends an event without properties to each listed platform in turn. A tag listed twice sends
     * the event twice. An empty tag list sends nothing.
     */
    private fun logEvent(eventName: String, vararg platforms: Platform) {
        for (platform in platforms) {
            // Only AMPLITUDE, FACEBOOK, APPSFLYER and FIREBASE have a branch. Any other tag, such
            // as CLEVERTAP, falls into the empty else and nothing is sent for it.
            when (platform) {
                Platform.AMPLITUDE -> amplitudeClient?.logEvent(eventName)
                // Facebook and Firebase receive the name with every dot replaced by an underscore,
                // so studio.record becomes studio_record. Amplitude and AppsFlyer keep the dotted
                // name.
                Platform.FACEBOOK ->  facebookLogger?.logEvent(eventName.replace(".", "_"))
                // AppsFlyer's value map is null here because this overload carries no properties.
                Platform.APPSFLYER -> appsFlyerLib?.logEvent(mContext, eventName, null)
                Platform.FIREBASE -> firebaseAnalytics?.logEvent(eventName.replace(".", "_"), null)
                else -> {}
            }
        }
    }

    /**
     * Same dispatch as the overload without properties, but it also carries the property map.
     * Amplitude gets it as JSON, Facebook and Firebase get a Bundle of strings, and AppsFlyer gets
     * the map itself.
     */
    private fun logEvent(eventName: String, map: Map<String, Any?>, vararg platforms: Platform) {
        for (platform in platforms) {
            when (platform) {
                // JSONObject(map) copies the entries when it is built. Keys added to the same
                // HashMap after this call, as the revenue methods do, do not reach the object
                // already sent.
                Platform.AMPLITUDE -> amplitudeClient?.logEvent(eventName, JSONObject(map))
                // Besides the dot-to-underscore renaming, every property value reaches Facebook as
                // a string through toFacebookAttributes.
                Platform.FACEBOOK ->  facebookLogger?.logEvent(eventName.replace(".", "_"), map.toFacebookAttributes())
                // AppsFlyer receives the HashMap object the caller built, with its values in their
                // original types rather than turned into strings.
                Platform.APPSFLYER -> appsFlyerLib?.logEvent(mContext, eventName, map)
                // Firebase gets the same string-only Bundle shape as Facebook, and the same
                // underscore name.
                Platform.FIREBASE -> firebaseAnalytics?.logEvent(eventName.replace(".", "_"), map.toFirebaseAttributes())
                else -> {}
            }
        }
    }

    /**
     * Turns every property into a string entry of a new Bundle. Numbers and booleans lose their
     * type: 3 becomes "3" and 12.5 becomes "12.5".
     */
    private fun Map<String, Any?>.toFacebookAttributes(): Bundle {
        val bundle = Bundle()
        for ((key, value) in this) {
            // A string template of a null value gives the four-character text "null", so a missing
            // property arrives as the string "null" rather than being left out.
            bundle.putString(key, "$value")
        }
        return bundle
    }

    /**
     * Builds exactly the same Bundle as toFacebookAttributes. The two are separate, so either
     * platform's format can change without touching the other.
     */
    private fun Map<String, Any?>.toFirebaseAttributes(): Bundle {
        val bundle = Bundle()
        for ((key, value) in this) {
            bundle.putString(key, "$value")
        }
        return bundle
    }

    /**
     * Updates user identity on every SDK without marking the profile as a sign-up.
     */
    fun logProfile(p: Profile) {
        logProfile(p, false)
    }

    /**
     * Same identity update as logProfile, but the sign-up flag reaches Profile.toAmplitudeObject.
     */
    fun logSignUp(p: Profile) {
        logProfile(p, true)
    }

    /**
     * Sets the profile id as the user id on Amplitude, AppsFlyer, Facebook and Firebase, and
     * pushes the profile's properties to Amplitude. The Platform tags are not used here, so all
     * four SDKs are set on every call.
     */
    private fun logProfile(p: Profile, isSignUp: Boolean) {
        // Amplitude is the only SDK here that gets user properties as well as the id, from the
        // object Profile.toAmplitudeObject builds.
        amplitudeClient?.setUserId(p.id)
        amplitudeClient?.setUserProperties(p.toAmplitudeObject(isSignUp))
        // Calls AppsFlyerLib.getInstance() directly instead of using the appsFlyerLib field that
        // init filled from the same call.
        AppsFlyerLib.getInstance().setCustomerUserId(p.id)
        // A static setter, called whether or not facebookLogger was created. A null id is replaced
        // by an empty string here; the other SDKs receive p.id as it is.
        AppEventsLogger.setUserID(p.id ?: "")
        firebaseAnalytics?.setUserId(p.id)
    }

    /**
     * Clears the Amplitude user id and both once-only flags, so content.viewed and content.engaged
     * can each be sent once more. The AppsFlyer, Facebook and Firebase ids set by logProfile, and
     * both last-beat ids, are left as they are.
     */
    fun reset() {
        // Passing null to setUserId removes the id from Amplitude's later events.
        amplitudeClient?.setUserId(null)
        contentEngaged = false
        contentViewed = false
    }

    /**
     * The type is stored even when it is null. Of the two tags, only AMPLITUDE has a branch in
     * logEvent.
     */
    fun logStudioSelectType(type: String?) {
        val map = HashMap<String, Any?>()
        map["type"] = type
        logEvent("studio.selectType", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Reads name and id straight from the BeatCategory. The key here is categoryId, while
     * logStudioBeatCategory uses categoryID, so the two events store the id under different
     * property names.
     */
    fun logStudioSelectBeatCategory(beatCategory: BeatCategory) {
        val map = HashMap<String, Any?>()
        map["categoryName"] = beatCategory.name
        map["categoryId"] = beatCategory.id
        logEvent("studio.selectBeatCategory", map, Platform.AMPLITUDE)
    }

    /**
     * The origin is stored as given, null included. Only Amplitude among the listed tags has a
     * branch in logEvent.
     */
    fun logOpenStudio(origin: String?) {
        val map = HashMap<String, Any?>()
        map["origin"] = origin
        logEvent("studio.open", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Has no properties, so the overload without a map is used. It reaches Amplitude only.
     */
    fun logCloseStudio() {
        logEvent("studio.close", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Records which secondary studio action was used, under the plain key type.
     */
    fun logSecondaryClick(type: String?) {
        val map = HashMap<String, Any?>()
        map["type"] = type
        logEvent("studio.secondary", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioAcapella() {
        logEvent("studio.acapella", Platform.AMPLITUDE)
    }

    /**
     * No properties. Among the listed tags only Amplitude has a branch in logEvent.
     */
    fun logStudioCustomBeat() {
        logEvent("studio.customBeat", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Takes the id and name as separate strings rather than a BeatCategory, and stores the id
     * under categoryID, with a capital D.
     */
    fun logStudioBeatCategory(categoryId: String?, categoryName: String?) {
        val map = HashMap<String, Any?>()
        map["categoryName"] = categoryName
        map["categoryID"] = categoryId
        logEvent("studio.beat.category", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The search text is stored exactly as typed, with no trimming and no check for empty text.
     */
    fun logStudioBeatSearch(text: String?) {
        val map = HashMap<String, Any?>()
        map["text"] = text
        logEvent("studio.beat.search", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioCatalogClose() {
        logEvent("studio.catalogue.close", Platform.AMPLITUDE)
    }

    /**
     * Uses the keys beatmakerID and beatmakerName. logStudioBeatmakerProfile sends the same pair
     * under the same keys.
     */
    fun logStudioBeatmakerClick(beatmakerId: String?, beatmakerName: String?) {
        val map = HashMap<String, Any?>()
        map["beatmakerID"] = beatmakerId
        map["beatmakerName"] = beatmakerName
        logEvent("studio.beatmaker.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Same properties as logStudioBeatmakerClick under a different event name. Only Amplitude
     * among its listed tags receives it.
     */
    fun logStudioBeatmakerProfile(beatmakerId: String?, beatmakerName: String?) {
        val map = HashMap<String, Any?>()
        map["beatmakerID"] = beatmakerId
        map["beatmakerName"] = beatmakerName
        logEvent("studio.beatmaker.profile", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The beat id and beat name are added only when they are non-null, so an a cappella session
     * has neither key. The type key is always set, even to null.
     */
    fun logStudioInitRecordView(beatId: String?, beatName: String?, type: String?) {
        val map = HashMap<String, Any?>()
        beatId?.let {
            map[Key.BEAT_ID] = it
        }
        beatName?.let {
            map["beatName"] = it
        }
        map["type"] = type
        logEvent("studio.init.recordview", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; the CLEVERTAP tag has no branch, so only Amplitude receives it.
     */
    fun logStudioRecordBack() {
        logEvent("studio.record.back", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioRecordCountdown() {
        logEvent("studio.record.countdown", Platform.AMPLITUDE)
    }

    /**
     * One of the few studio events tagged for Facebook and AppsFlyer. Facebook gets studio_record,
     * while Amplitude and AppsFlyer get studio.record.
     */
    fun logStudioRecord() {
        logEvent("studio.record", Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.FACEBOOK, Platform.APPSFLYER)
    }
    /**
     * Send Freely shooting video duration
     *
     * @param duration
     */
    fun logStudioRecording(counterActivated: Boolean, frontCamera: Boolean, flashActivated: Boolean, duration: Long) {
        // Each flag becomes one of the shared constants: counter and flash become TRUE or FALSE,
        // and the camera becomes FRONT or BACK. The duration is stored as the Long the caller
        // passed, with no unit conversion.
        val map = HashMap<String, Any?>()

        map["counterActivated"] = if (counterActivated) TRUE else FALSE
        map["camera"] = if (frontCamera) FRONT else BACK
        map["flashActivated"] = if (flashActivated) TRUE else FALSE
        map["duration"] = duration

        // Sent only to Amplitude among its listed tags, with all four properties.
        logEvent("studio.recording", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The event name spells prompteur, not prompter, so dashboards must search for that spelling.
     */
    fun logStudioPrompterOpen() {
        logEvent("studio.prompteur.open", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioPrompteurRecording() {
        logEvent("studio.prompteur.recording.opened", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioPrompteurClose() {
        logEvent("studio.prompteur.close", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only. It pairs with the recording.opened event sent by
     * logStudioPrompteurRecording.
     */
    fun logStudioPrompeteurRecordingClose() {
        logEvent("studio.prompteur.recording.closed", Platform.AMPLITUDE)
    }

    /**
     * One of two separate events for the flash state. logStudioRecording also reports the flash as
     * a property.
     */
    fun logStudioRecordingFlashActivated() {
        logEvent("studio.recording.flash.activated", Platform.AMPLITUDE)
    }

    /**
     * Counterpart of logStudioRecordingFlashActivated; no properties.
     */
    fun logStudioRecordingFlashDeactivated() {
        logEvent("studio.recording.flash.deactivated", Platform.AMPLITUDE)
    }

    /**
     * Records a headphone change during recording as a single value property.
     */
    fun logStudioRecordingHeadphones(inserted: Boolean) {
        val map = HashMap<String, Any?>()
        // The literal strings insert and remove are used here, not the shared TRUE and FALSE
        // constants.
        map["value"] = if (inserted) "insert" else "remove"

        logEvent("studio.recording.headphones", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioSoundEffectClick() {
        logEvent("studio.soundeffects.clicked", Platform.AMPLITUDE)
    }

    /**
     * The chosen effect is stored as the caller's string. It is not looked up in the sound-effect
     * map that logStudioPublish uses.
     */
    fun logStudioSoundEffectSelected(effect: String?) {
        val map = HashMap<String, Any?>()
        map["effect"] = effect
        logEvent("studio.soundeffects.effectselected", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; only Amplitude among its tags has a branch in logEvent.
     */
    fun logStudioSoundDelayClicked() {
        logEvent("studio.sounddelay.clicked", Platform.AMPLITUDE, Platform.CLEVERTAP)

    }

    /**
     * The delay is stored as an Int, so Amplitude and AppsFlyer keep it as a number.
     */
    fun logStudioSoundDelayChanged(delay: Int) {
        val map = HashMap<String, Any?>()
        map["delay"] = delay
        logEvent("studio.sounddelay.changed", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioVolumeClicked() {
        logEvent("studio.volumesettings.clicked", Platform.AMPLITUDE)

    }

    /**
     * Both volumes are stored as Ints, with no range check.
     */
    fun logStudioVolumeChanged(beatVolume: Int, soundVolume: Int) {
        val map = HashMap<String, Any?>()
        map["beatVolume"] = beatVolume
        map["soundVolume"] = soundVolume
        logEvent("studio.volumesettings.changed", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioFilterClicked() {
        logEvent("studio.filter.clicked", Platform.AMPLITUDE)

    }

    /**
     * The filter name is stored as given under screenFilter. logStudioPublish instead reports the
     * filter as the video effect id.
     */
    fun logStudioFilterSelected(screenFilter: String?) {
        val map = HashMap<String, Any?>()
        map["screenFilter"] = screenFilter
        logEvent("studio.filter.selected", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioEditBack() {
        logEvent("studio.edit.back", Platform.AMPLITUDE)
    }

    /**
     * Builds the publish properties from a MediaProcessing and sends studio.publish. Amplitude
     * receives it, and so do Facebook (as studio_publish) and AppsFlyer. A null processing still
     * sends the event, but with an empty property map.
     */
    fun logStudioPublish(processing: MediaProcessing?) {
        val map = HashMap<String, Any?>()
        // Every property below depends on the processing object, which is why they are all inside
        // this let block.
        processing?.let { mediaProcessing ->
            map["filterName"] = mediaProcessing.videoEffectId

            // Computed once and used twice: stored as a property and tested below to decide
            // whether the beat id is sent.
            val beatType = generateBeatType(mediaProcessing)
            map["beatType"] = beatType
            // Maps the processing type and the contentType text to a studio content-type constant,
            // with N/A for pairs it does not recognise.
            map[Key.CONTENT_TYPE] = generateMediaContentType(mediaProcessing.type, mediaProcessing.contentType)
            // Only a catalogue beat gets a beat id property. An a cappella or custom-beat publish
            // leaves it out, even if beatId happens to be set.
            if (beatType == SelectBeatType.BEAT) {
                map[Key.BEAT_ID] = mediaProcessing.beatId
            }

            // TextUtils.isEmpty treats null and "" alike, so isPrize is TRUE only when the prize
            // money id has at least one character. isQuestContent follows the same rule for the
            // quest id.
            map["isPrize"] = if (TextUtils.isEmpty(mediaProcessing.prizeMoneyId)) FALSE else TRUE
            map["isQuestContent"] = if (TextUtils.isEmpty(mediaProcessing.questId)) FALSE else TRUE

            // The publish retry count and the record retry count are stored under separate keys.
            map["retryPublishCount"] = mediaProcessing.retryCount
            map["retryRecordCount"] = mediaProcessing.retryRecordCount
            map["latency"] = mediaProcessing.latency
            // The hashtag key is added only for a non-null, non-empty hashtag. Otherwise it is
            // left out rather than stored as null.
            mediaProcessing.hashtag?.let { hashtag ->
                if (!TextUtils.isEmpty(hashtag)) {
                    map["usedHashtag"] = hashtag
                }
            }
            map["videoDuration"] = mediaProcessing.duration
            map["voiceVolume"] = mediaProcessing.voiceVolume
            map["beatVolume"] = mediaProcessing.beatVolume
            // Precondition: a non-empty audioEffectId must parse as an Int, or toInt throws
            // NumberFormatException. The parsed value must also be a key of the sound-effect map,
            // or the !! throws. Either exception stops the publish event from being sent.
            mediaProcessing.audioEffectId?.let {
                if (!TextUtils.isEmpty(it)) {
                    // The effect id is turned into a string resource id through the map, then into
                    // display text with mContext.getString. The stored value is therefore the text
                    // in the device's current locale.
                    map["audioFilter"] = mContext.getString(generateSoundEffectMap()[it.toInt()]!!)
                }
            }
            // The value is TRUE exactly when isKeepOriginalThumbnail is true, whatever the key
            // name suggests.
            map["customThumbnail"] = if (mediaProcessing.isKeepOriginalThumbnail) TRUE else FALSE
            // Reads MediaProcessing.accurateExtract() and stores it as TRUE or FALSE under the key
            // highlightSetted.
            map["highlightSetted"] = if (mediaProcessing.accurateExtract()) TRUE else FALSE
            map["privacyStatus"] = mediaProcessing.privacyStatus

        }
        // Four tags are listed; CLEVERTAP has no branch, so Amplitude, Facebook and AppsFlyer
        // receive the event.
        logEvent("studio.publish", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.FACEBOOK, Platform.APPSFLYER)
    }

    /**
     * Send publish event for a live content
     *
     * @param videoDuration
     */
    fun logStudioPublishForLive(videoDuration: Long) {
        // Sends the same studio.publish event name as logStudioPublish, so live and recorded
        // publishes are counted together. The beat type is fixed to acapella and the content type
        // to live.
        val map = HashMap<String, Any?>()
        map["beatType"] = SelectBeatType.ACAPELLA
        map[Key.CONTENT_TYPE] = StudioContentType.LIVE
        // Only three properties are set. Filter, volume, retry and privacy properties never appear
        // on live publishes.
        map["videoDuration"] = videoDuration

        logEvent("studio.publish", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.FACEBOOK, Platform.APPSFLYER)
    }

    /**
     * Chooses a content-type constant from the processing type and its contentType text. For
     * example, KEAK with "dance" gives DANCE, CLIP gives MUSICVIDEO whatever the text,
     * BATTLE_RESPONSE gives BATTLE, and KEAK with "battle" or a null type gives N/A.
     */
    private fun generateMediaContentType(type: MediaProcessing.Type?, contentType: String?): String {
        // Fallback for every pair no branch matches, including a null type.
        var contentTypeKey = "N/A"
        // The text comparison is exact and case-sensitive: KEAK with "Freestyle" does not match
        // and ends as N/A.
        if (MediaProcessing.Type.KEAK == type && "freestyle" == contentType) {
            contentTypeKey = StudioContentType.KEAK
        } else if (MediaProcessing.Type.KEAK == type && "dance" == contentType) {
            contentTypeKey = StudioContentType.DANCE
        } else if (MediaProcessing.Type.CLIP == type) {
            contentTypeKey = StudioContentType.MUSICVIDEO
        } else if (MediaProcessing.Type.BATTLE == type || MediaProcessing.Type.BATTLE_RESPONSE == type) {
            contentTypeKey = StudioContentType.BATTLE
        }
        return contentTypeKey
    }

    /**
     * No properties; Amplitude only.
     */
    fun logStudioStartUploading() {
        logEvent("studio.start.uploading", Platform.AMPLITUDE)
    }

    /**
     * The count of videos viewed is stored as an Int. Any time measurement happens outside this
     * method.
     */
    fun logStreetTimeSpentStop(videosViewed: Int) {
        val map = HashMap<String, Any?>()
        map["videosViewed"] = videosViewed
        logEvent("street.time.spent", map, Platform.AMPLITUDE)
    }

    /**
     * Sends video.viewVideo and then the once-only content.viewed event to AppsFlyer. The
     * background flag becomes TRUE or FALSE. Only Amplitude among the listed tags receives
     * video.viewVideo itself.
     */
    fun logVideoViewVideo(origin: String?, contentType: String?, videoId: String?, videoFormat: String?, background: Boolean) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map["videoFormat"] = videoFormat
        map["background"] = if (background) TRUE else FALSE

        logEvent("video.viewVideo", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
        // Runs after the Amplitude event. After the first call since the last reset it returns
        // without sending anything.
        logContentViewed()
    }

    /**
     * The format and method strings are stored under the shared FORMAT and METHOD keys, as given.
     */
    fun logVideoRotate(format:String?, method:String?) {
        val map = HashMap<String, Any?>()
        map[Key.FORMAT] = format
        map[Key.METHOD] = method

        logEvent("video.rotate", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Same three shared keys as the other video events, so Amplitude can group them by origin,
     * content type and video id.
     */
    fun logVideoViewValid(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.valid", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores origin, content type and video id. Among its tags only Amplitude has a branch in
     * logEvent.
     */
    fun logVideoCommentDisplay(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.comment.display", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The two flags become TRUE or FALSE. The comment text itself is not sent.
     */
    fun logVideoCommentPost(origin: String?, contentType: String?, usedHashtag: Boolean, usedMentions: Boolean, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map["usedHashtag"] = if (usedHashtag) TRUE else FALSE
        map["usedMentions"] = if (usedMentions) TRUE else FALSE

        logEvent("video.comment.post", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The mentioned user goes under the literal key targetUserId. logVideoCommentMentionClicked
     * uses Key.TARGET_USER_ID for the same idea, and that constant's value is not shown here.
     */
    fun logVideoCommentMention(origin: String?, contentType: String?, videoId: String?, targetUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map["targetUserId"] = targetUserId
        logEvent("video.comment.mention", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Identical to logVideoCommentMention except for the target-user key constant and the event
     * name. It is sent only to Amplitude.
     */
    fun logVideoCommentMentionClicked(origin: String?, contentType: String?, videoId: String?, targetUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("video.comment.mention.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Stores the three shared video keys; Amplitude only among its tags.
     */
    fun logVideoPlayVideo(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.play", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }


    /**
     * Same properties as logVideoPlayVideo under video.pause; Amplitude only.
     */
    fun logVideoPause(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.pause", map, Platform.AMPLITUDE)
    }

    /**
     * Adds the beat id to the usual three video keys, for navigation from a video to its beat.
     */
    fun logVideoBeatNavigation(videoId: String?, beatId: String?, contentType: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map[Key.BEAT_ID] = beatId
        logEvent("video.beat.navigation", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The parameter order is videoId, contentType, origin, which differs from
     * logVideoPauseVideo-style methods; the map keys are the same either way.
     */
    fun logVideoSeekVideo(videoId: String?, contentType: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.seek", map, Platform.AMPLITUDE)
    }

    /**
     * Parameters come as videoId, origin, contentType; check the call order when editing callers.
     */
    fun logVideoCommentValid(videoId: String?, origin: String?, contentType: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.comment.valid", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Records whether the deleted comment was the user's own, as TRUE or FALSE under
     * Key.MY_COMMENT.
     */
    fun logVideoCommentDeleted(origin: String?, contentType: String?, videoId: String?, myComment: Boolean) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map[Key.MY_COMMENT] = if (myComment) TRUE else FALSE
        logEvent("video.comment.delete", map, Platform.AMPLITUDE)
    }

    /**
     * The user whose comment was blocked goes under Key.SELECTED_USER_ID.
     */
    fun logVideoCommentBlocked(origin: String?, contentType: String?, videoId: String?, selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("video.comment.block", map, Platform.AMPLITUDE)
    }

    /**
     * Confirmation of an internal share, with the three shared video keys.
     */
    fun logVideoShareConfirm(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.share.confirm", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Audio shares use a beat id where the video shares use a video id; Amplitude only.
     */
    fun logAudioShareConfirm(origin: String?, contentType: String?, beatId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.BEAT_ID] = beatId
        logEvent("audio.share.confirm", map, Platform.AMPLITUDE)
    }

    /**
     * Only the profile's user id is sent, with no origin or content type.
     */
    fun logVideoProfile(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("video.profile", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the three shared video keys; Amplitude receives it.
     */
    fun logVideoBlock(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.block", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Subscription from a video screen; the subscribed user is not sent, only the video context.
     */
    fun logVideoSubscribe(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Counterpart of logVideoSubscribe with the same keys.
     */
    fun logVideoUnsubscribe(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Starting a battle from a video, with the three shared video keys.
     */
    fun logVideoStartBattle(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.battle", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * When dealType has non-blank text, the event is marked as quest content and the deal type is
     * stored. A null, empty or whitespace-only dealType adds neither key.
     */
    fun logVideoExternalShareClicked(origin: String?, contentType: String?, videoId: String?, dealType: String? = null) {
        val map = HashMap<String, Any?>()
        if (!dealType.isNullOrBlank()) {
            // Stored as a Kotlin Boolean true, not the TRUE constant most other methods use.
            // Amplitude's JSON therefore gets a boolean here.
            map["isQuestContent"] = true
            map["dealType"] = dealType
        }
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.externalShare.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Uses the same quest marking as logVideoExternalShareClicked. A null or empty social media
     * name is reported as Key.UNKNOWN so the key is never null.
     */
    fun logVideoExternalShareDestinationClicked(socialMediaName: String?, dealType:String? = null) {
        val map = HashMap<String, Any?>()
        if (!dealType.isNullOrBlank()) {
            map["isQuestContent"] = true
            map["dealType"] = dealType
        }
        // TextUtils.isEmpty matches null and "" but not whitespace, so "  " is sent as it is. The
        // dealType check above uses isNullOrBlank, which does match whitespace.
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("video.externalShare.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Parameter order is videoId, contentType, origin; stores the same three video keys.
     */
    fun logVideoPrizeVote(videoId: String?, contentType: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.VIDEO_ID] = videoId
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        logEvent("video.prize.vote", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Battle vote with the three shared video keys; Amplitude only among its tags.
     */
    fun logVideoBattleVote(videoId: String?, contentType: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.battle.vote", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Switching side in a battle; Amplitude only.
     */
    fun logVideoBattleSwitch(videoId: String?, contentType: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.battle.switch", map, Platform.AMPLITUDE)
    }

    /**
     * Deletion of a video, with the same three keys.
     */
    fun logVideoDelete(videoId: String?, contentType: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.delete", map, Platform.AMPLITUDE)
    }

    /**
     * The hashtag is stored under the literal key targetHashtag, while search and arena methods
     * use Key.TAG_NAME.
     */
    fun logVideoCommentHashTagClicked(origin: String?, contentType: String?, videoId: String?, targetHashtag: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map["targetHashtag"] = targetHashtag
        map[Key.VIDEO_ID] = videoId
        logEvent("video.comment.hashtag.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Fullscreen on and off are separate events with the same three keys.
     */
    fun logVideoFullscreenOn(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.fullscreen.on", map, Platform.AMPLITUDE)
    }

    /**
     * Counterpart of logVideoFullscreenOn.
     */
    fun logVideoFullscreenOff(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.fullscreen.off", map, Platform.AMPLITUDE)
    }

    /**
     * Sent for a video watched to the end, with the three shared video keys.
     */
    fun logVideoViewFull(origin: String?, contentType: String?, videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("video.viewVideo.full", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Sends beat.played once per run of consecutive plays of the same beat, then the once-only
     * content.viewed event. The content-type key is added only for singles. The licence key is
     * free for free beats, otherwise derived from sellable when that is present.
     */
    fun logBeatPlayed(beat: Beat, origin: String?, playerFormat: String?, firstTime: Boolean) {
        // Uses Kotlin ==, which is null-safe. A repeated beat returns before content.viewed as
        // well as before beat.played.
        if (justLoggedBeatPlayedId==beat.id) {
            // don't log the same beat twice
            return
        }
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beat.id
        map[Key.PLAYER_FORMAT] = playerFormat
        map["firstTime"] = if (firstTime) TRUE else FALSE
        // A non-single beat has no content-type key at all, rather than a default value.
        if (beat.single) {
            map[Key.CONTENT_TYPE] = ContentType.TRACK
        }
        // A free beat is reported as "free" even when sellable is also set. The sellable value is
        // read only when freebeat is false.
        if (beat.freebeat) {
            map["beatLicence"] = "free"
        } else  beat.sellable?.let {
            map["beatLicence"] = it.toBeatLicenceAnalyticValue()
        }
        logEvent("beat.played", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
        logContentViewed()
        // Updated only after the event has been sent. A later call with the same id is then
        // dropped, until another beat is played.
        justLoggedBeatPlayedId = beat.id
    }

    /**
     * Only an explicit true adds the TRACK content type; false and null both leave the key out.
     */
    fun logBeatNavigation(beatId: String?, origin: String?, single:Boolean?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        if (true == single) {
            map[Key.CONTENT_TYPE] = ContentType.TRACK
        }
        logEvent("beat.navigation", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Records the keak-it action on a beat, with origin and beat id.
     */
    fun logBeatKeakIt(beatId: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        logEvent("beat.keakit", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Only the viewed profile's id is sent. The same key is used by every profile.* method.
     */
    fun logProfileNavigationVideos(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.navigation.videos", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Subscribe from a profile page, under the shared selected-user key.
     */
    fun logProfileSubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Counterpart of logProfileSubscribe.
     */
    fun logProfileUnsubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Blocking from a profile; Amplitude only.
     */
    fun logProfileBlock(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.block", map, Platform.AMPLITUDE)
    }

    /**
     * Battle started from a profile; Amplitude only.
     */
    fun logProfileBattleStart(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.battle.start", map, Platform.AMPLITUDE)
    }

    /**
     * The wam.* link events carry no properties, while the matching profile.* events add the
     * viewed user's id.
     */
    fun logWamFacebookLinkClicked() {
        logEvent("wam.facebook.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Facebook link clicked on another user's profile, with that user's id.
     */
    fun logProfileFacebookLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.facebook.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * The method name is spelled Twitterk, but the event name is wam.twitter.link.clicked.
     */
    fun logWamTwitterkLinkClicked() {
        logEvent("wam.twitter.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileTwitterLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.twitter.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamTiktokLinkClicked() {
        logEvent("wam.tiktok.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileTiktokLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.tiktok.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamYoutubeLinkClicked() {
        logEvent("wam.youtube.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileYoutubeLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.youtube.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamSnapchatLinkClicked() {
        logEvent("wam.snapchat.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileSnapchatLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.snapchat.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamInstagramLinkClicked() {
        logEvent("wam.instagram.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileInstagramLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.instagram.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamAppleLinkClicked() {
        logEvent("wam.apple.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileAppleLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.apple.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamSoundcloudLinkClicked() {
        logEvent("wam.soundcloud.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileSoundcloudLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.soundcloud.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamSpotifyLinkClicked() {
        logEvent("wam.spotify.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileSpotifyLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.spotify.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamWebsiteLinkClicked() {
        logEvent("wam.website.link.clicked", Platform.AMPLITUDE)
    }

    /**
     * Profile counterpart with the selected user's id.
     */
    fun logProfileWebsiteLinkClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.website.link.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Despite the name, no duration is sent. The event carries only the selected user's id, and
     * any timing lives elsewhere.
     */
    fun logProfileTimeSpentStop(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.time.spent", map, Platform.AMPLITUDE)
    }

    /**
     * Opening another user's subscription list.
     */
    fun logProfileOpenSubscriptions(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.open.subscriptions", map, Platform.AMPLITUDE)
    }

    /**
     * Opening another user's subscriber list.
     */
    fun logProfileOpenSubscribers(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.open.subscribers", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamNavigationVideos() {
        logEvent("wam.navigation.videos", Platform.AMPLITUDE)
    }

    /**
     * The event name is wam.profile.edit even though the method name says ProfileEditOpen. The
     * confirmation is sent separately by logConfirmProfileEdit.
     */
    fun logProfileEditOpen() {
        logEvent("wam.profile.edit", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamSettings() {
        logEvent("wam.settings", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamOpenSubscriptions() {
        logEvent("wam.open.subscriptions", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamOpenSubscribers() {
        logEvent("wam.open.subscribers", Platform.AMPLITUDE)
    }

    /**
     * Only records the tap. It does not call reset, so the user id and flags stay until reset is
     * called separately.
     */
    fun logWamSettingsLogout() {
        logEvent("wam.settings.logout", Platform.AMPLITUDE)
    }

    /**
     * No duration property is sent; the event name alone marks the stop.
     */
    fun logWamTimeSpentStop() {
        logEvent("wam.time.spent", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logInboxSearchFriend() {
        logEvent("inbox.search.friend", Platform.AMPLITUDE)
    }

    /**
     * The chat partner's id goes under the selected-user key.
     */
    fun logInboxSelectChat(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("inbox.select.chat", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Same key as logInboxSelectChat. The message text is not sent.
     */
    fun logInboxWriteMessage(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("inbox.write.message", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Records only the recipient's id.
     */
    fun logInboxSendImage(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("inbox.send.image", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user take a picture from inbox activity
     *
     * @param selectedUserId
     */
    fun logInboxTakePhoto(selectedUserId: String?) {
        // Records only the recipient's id.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("inbox.take.photo", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user send an audio from inbox activity
     *
     * @param selectedUserId
     */
    fun logInboxSendAudio(selectedUserId: String?) {
        // Records only the recipient's id.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("inbox.send.audio", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stop marker with no duration property.
     */
    fun logNotificationCenterTimeSpentStop() {
        logEvent("notification.center.time.spent", Platform.AMPLITUDE)
    }

    /**
     * The arena.navigation.* events carry no properties; they differ only by name and tag list.
     */
    fun logArenaNavigationPrizePage() {
        logEvent("arena.navigation.prizepage", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on playlists tab clicked
     *
     */
    fun logArenaNavigationPlaylists() {
        // No properties; only Amplitude among its tags.
        logEvent("arena.navigation.playlists", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on albums tab clicked
     *
     */
    fun logArenaNavigationAlbums() {
        // No properties; only Amplitude among its tags.
        logEvent("arena.navigation.albums", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The method says BestTracks but the event name is arena.navigation.tracks.
     */
    fun logArenaNavigationBestTracks() {
        logEvent("arena.navigation.tracks", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on latest tracks tab clicked
     *
     */
    fun logArenaNavigationLatestTracks() {
        // No properties; Amplitude only.
        logEvent("arena.navigation.latesttracks", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logArenaNavigationTopUsers() {
        logEvent("arena.navigation.topusers", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logArenaNavigationPerformers() {
        logEvent("arena.navigation.performers", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Opening a profile from the performers page.
     */
    fun logArenaPerformersPageProfile(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.performers.page.profile", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Subscribing from the performers page; Amplitude only.
     */
    fun logArenaPerformersPageSubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.performers.page.subscribe", map, Platform.AMPLITUDE)
    }

    /**
     * Counterpart of logArenaPerformersPageSubscribe.
     */
    fun logArenaPerformersPageUnsubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.performers.page.unsubscribe", map, Platform.AMPLITUDE)
    }

    /**
     * Same key as logArenaPerformersPageProfile under a different event name.
     */
    fun logArenaPerformersProfile(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.performers.profile", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logArenaNavigationTopVideos() {
        logEvent("arena.navigation.topvideos", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Opening a profile from the top-users page.
     */
    fun logArenaTopUserPageProfile(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.topusers.page.profile", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on active lives tab clicked
     *
     */

    fun logArenaNavigationActiveLives() {
        // No properties; Amplitude only.
        logEvent("arena.navigation.activelives", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logArenaNavigationDeal() {
        logEvent("arena.navigation.deal", Platform.AMPLITUDE)
    }

    /**
     * Subscribing from the top-users page.
     */
    fun logArenaTopUserPageSubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.topusers.page.subscribe", map, Platform.AMPLITUDE)
    }

    /**
     * Counterpart of logArenaTopUserPageSubscribe.
     */
    fun logArenaTopUserPageUnsubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.topusers.page.unsubscribe", map, Platform.AMPLITUDE)
    }

    /**
     * Send on live battles tab clicked
     *
     */
    fun logArenaNavigationLiveBattles() {
        // No properties; Amplitude only.
        logEvent("arena.navigation.livebattles", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The method says TopBeat, singular, but the event is arena.navigation.topbeats.
     */
    fun logArenaNavigationTopBeat() {
        logEvent("arena.navigation.topbeats", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on best sellable beats tab clicked
     *
     */
    fun logArenaNavigationBestSellableBeats() {
        // No properties; Amplitude only.
        logEvent("arena.navigation.bestsellablebeats", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    fun logArenaNavigationLatestContent() {
        // No properties; Amplitude only.
        logEvent("arena.navigation.latestcontent", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on trending tag item clicked
     *
     * @param tagName : the name of hashtag clicked by user
     */
    fun logArenaNavigationTrendingTags(tagName: String?) {
        // The hashtag is stored under Key.TAG_NAME, the same key logSearchHashtagClicked uses.
        val map = HashMap<String, Any?>()
        map[Key.TAG_NAME] = tagName
        logEvent("arena.trendingtag.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Send from performer item
     *
     * @param selectedUserId
     */
    fun logArenaTopUsersProfile(selectedUserId: String?) {
        // Same key and tags as logArenaTopUserPageProfile under a different event name.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("arena.topusers.profile", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The subscribed user and the origin screen are both stored.
     */
    fun logEnlargeNetworkSubscribed(selectedUserId: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.ORIGIN] = origin
        logEvent("enlargenetwork.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Counterpart of logEnlargeNetworkSubscribed with the same keys.
     */
    fun logEnlargeNetworkUnsubscribed(selectedUserId: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.ORIGIN] = origin
        logEvent("enlargenetwork.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Only the origin is stored.
     */
    fun logArenaEnlargeNetworkOpenFacebook(origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("enlargenetwork.openfacebook", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Only the origin is stored.
     */
    fun logArenaEnlargeNetworkOpenPhonebook(origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("enlargenetwork.openphonebook", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Only the origin is stored; the chosen destination is logged by
     * logEnlargeNetworkInviteDestinationClicked.
     */
    fun logEnlargeNetworkInviteClicked(origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("enlargenetwork.invite.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * A null or empty destination name is replaced by Key.UNKNOWN, so the property is always
     * present.
     */
    fun logEnlargeNetworkInviteDestinationClicked(socialMediaName: String?) {
        val map = HashMap<String, Any?>()
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("enlargenetwork.invite.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stop marker with no duration property.
     */
    fun logArenaTimeSpentStop() {
        logEvent("arena.time.spent", Platform.AMPLITUDE)
    }

    /**
     * Send on singup process completed
     *
     */
    fun logSignUpCompleted() {
        // Listed for Amplitude, Facebook and AppsFlyer, all of which receive it. Facebook gets
        // signup_completed.
        logEvent("signup.completed", Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.FACEBOOK, Platform.APPSFLYER)
    }

    /**
     * Send when prize video item is clicked
     *
     * @param tab : best_videos if item is best performer else top_fans
     */
    fun logPrizePageVideoOpen(tab: String?) {
        // The tab string is stored as given under the literal key tab.
        val map = HashMap<String, Any?>()
        map["tab"] = tab
        logEvent("prize.page.video.open", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logPrizePageParticipate() {
        logEvent("prize.page.participate", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logPrizePageTermsOpen() {
        logEvent("prize.page.terms.open", Platform.AMPLITUDE)
    }

    /**
     * No properties. The destination is sent by logPrizeExternalShareDestinationClicked.
     */
    fun logPrizeExternalShareClicked() {
        logEvent("prize.externalShare.clicked", Platform.AMPLITUDE)
    }

    /**
     * Same UNKNOWN fallback for a null or empty name as the other destination events.
     */
    fun logPrizeExternalShareDestinationClicked(socialMediaName: String?) {
        val map = HashMap<String, Any?>()
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("prize.externalShare.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * dealType has no default here, unlike the video version, so every caller must pass one, null
     * included. A non-blank value marks the event as quest content with a Boolean true.
     */
    fun logBeatExternalShareClicked(origin: String?, contentType: String?, beatId: String?, dealType: String?) {
        val map = HashMap<String, Any?>()
        if (!dealType.isNullOrBlank()) {
            map["isQuestContent"] = true
            map["dealType"] = dealType
        }
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        map[Key.CONTENT_TYPE] = contentType
        logEvent("beat.externalShare.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Combines the quest marking with the UNKNOWN fallback for the destination name.
     */
    fun logBeatExternalShareDestinationClicked(socialMediaName: String?, dealType: String?) {
        val map = HashMap<String, Any?>()
        if (!dealType.isNullOrBlank()) {
            map["isQuestContent"] = true
            map["dealType"] = dealType
        }
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("beat.externalShare.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)

    }

    /**
     * Queues a viewProgress event through EventService instead of the analytics SDKs. A null or
     * empty view id returns at once and queues nothing.
     */
    fun logVideoProgress(context: Context?, viewId: String?, progress: Int) {
        if (TextUtils.isEmpty(viewId)) {
            return
        }
        val json = JSONObject()
        try {
            // JSONObject.put throws JSONException for a null key. The catch below logs it through
            // TalrevanLog instead of letting it reach the caller.
            json.put("viewId", viewId)
            json.put("progress", progress)
            // Precondition: context must be non-null. The !! throws a NullPointerException that
            // the JSONException catch does not handle.
            EventService.addEventToSend(context!!, "viewProgress", json)
        } catch (e: JSONException) {
            TalrevanLog.addLog(e)
        }

    }

    /**
     * Queues one beatListening event per run of consecutive calls with the same id. The comparison
     * is null-safe, and since the field starts as null, a first call with a null id is skipped.
     */
    fun logBeatListened(context: Context?, beatId: String?) {
        if (justLoggedBeatListenedId==beatId) {
            // don't log the same beat twice
            return
        }
        val json = JSONObject()
        try {
            json.put(Key.BEAT_ID, beatId)
            // Same non-null context precondition as logVideoProgress.
            EventService.addEventToSend(context!!, "beatListening", json)
            // Set only after the event is queued. If put or addEventToSend throws a JSONException,
            // the same id can be retried.
            justLoggedBeatListenedId = beatId
        } catch (e: JSONException) {
            TalrevanLog.addLog(e)
        }
    }

    /**
     * This overload adds an affiliation token and has no duplicate check. It neither reads nor
     * updates justLoggedBeatListenedId, so a later two-argument call for the same beat still
     * queues.
     */
    fun logBeatListened(context: Context?, beatId: String?, affiliationToken: String?) {
        val json = JSONObject()
        try {
            json.put(Key.BEAT_ID, beatId)
            json.put("affiliationToken", affiliationToken)
            EventService.addEventToSend(context!!, "beatListening", json)
        } catch (e: JSONException) {
            TalrevanLog.addLog(e)
        }
    }

    /**
     * Queues playlist progress to the backend. The duration is put as the Long the caller passed.
     * Context must be non-null, as in the other EventService calls.
     */
    fun logPlaylistListening(context: Context?, playlistId: String?, userId:String?, duration:Long) {
        val json = JSONObject()
        try {
            json.put("playlistId", playlistId)
            json.put("userId", userId)
            json.put("duration", duration)
            EventService.addEventToSend(context!!, "playlistProgress", json)
        } catch (e: JSONException) {
            TalrevanLog.addLog(e)
        }
    }

    /**
     * Compares the stored profile with the edit request and sends one TRUE or FALSE flag per field
     * that may have changed, for the picture, name, age, city, biography, nine social links and
     * skills. Preconditions: both socialLinks objects must be non-null, and newProfile.birthDate
     * must be non-null whenever profile.birthDate is.
     */
    fun logConfirmProfileEdit(newProfile: ProfileUpdate, profile: Profile, pictureChanged: Boolean) {
        val map = HashMap<String, Any?>()
        map["pictureChanged"] = if (pictureChanged) TRUE else FALSE

        // The != on nullable strings is Kotlin's null-safe equality, so null to "" counts as a
        // change and null to null does not.
        map["nicknameChanged"] = if (profile.username != newProfile.username) TRUE else FALSE

        // Old date null and new date set gives TRUE. With both set, only the calendar day is
        // compared, so a change of time within the same day gives FALSE. Both null gives FALSE. If
        // the old date is set and the new one is null, the !! throws.
        map["ageChanged"] = if (profile.birthDate == null && newProfile.birthDate != null) TRUE else if (
                (profile.birthDate != null) && (newProfile.birthDate!!.toLocalDate().compareTo(DateTime(profile.birthDate).toLocalDate()) != 0)
        ) TRUE else FALSE

        // Exact string comparison: "Paris" to "paris" counts as a change.
        map["cityChanged"] = if (profile.city != newProfile.city) TRUE else FALSE

        map["biographyChanged"] = if (profile.biography != newProfile.biography) TRUE else FALSE

        // Each social-link flag is TRUE when the old and new values differ by Kotlin equality. A
        // null to "" change counts; the !! on socialLinks throws if either profile lacks the
        // object.
        map["facebookChanged"] = if ( profile.socialLinks!!.facebook!=newProfile.socialLinks!!.facebook) TRUE
            else if (profile.socialLinks!!.facebook?: null != null && profile.socialLinks!!.facebook?: null!=newProfile.socialLinks!!.facebook?: null) TRUE
            else FALSE
        // Same rule as the Facebook flag, for the twitter field.
        map["twitterChanged"] = if ( profile.socialLinks!!.twitter!=newProfile.socialLinks!!.twitter) TRUE
            else if (profile.socialLinks!!.twitter?: null != null && profile.socialLinks!!.twitter?: null!=newProfile.socialLinks!!.twitter?: null) TRUE
            else FALSE
        // Same rule, for the youtube field.
        map["youtubeChanged"] = if ( profile.socialLinks!!.youtube!=newProfile.socialLinks!!.youtube) TRUE
            else if (profile.socialLinks!!.youtube?: null != null && profile.socialLinks!!.youtube?: null!=newProfile.socialLinks!!.youtube?: null) TRUE
            else FALSE
        // Same rule, for the instagram field.
        map["instagramChanged"] = if ( profile.socialLinks!!.instagram!=newProfile.socialLinks!!.instagram) TRUE
            else if (profile.socialLinks!!.instagram?: null != null && profile.socialLinks!!.instagram?: null!=newProfile.socialLinks!!.instagram?: null) TRUE
            else FALSE
        // Same rule, for the snapchat field.
        map["snapchatChanged"] = if ( profile.socialLinks!!.snapchat!=newProfile.socialLinks!!.snapchat) TRUE
            else if (profile.socialLinks!!.snapchat?: null != null && profile.socialLinks!!.snapchat?: null!=newProfile.socialLinks!!.snapchat?: null) TRUE
            else FALSE
        // Same rule, for the soundcloud field.
        map["soundcloudChanged"] = if ( profile.socialLinks!!.soundcloud!=newProfile.socialLinks!!.soundcloud) TRUE
            else if (profile.socialLinks!!.soundcloud?: null != null && profile.socialLinks!!.soundcloud?: null!=newProfile.socialLinks!!.soundcloud?: null) TRUE
            else FALSE
        // Same rule, for the website field.
        map["websiteChanged"] = if ( profile.socialLinks!!.website!=newProfile.socialLinks!!.website) TRUE
            else if (profile.socialLinks!!.website?: null != null && profile.socialLinks!!.website?: null!=newProfile.socialLinks!!.website?: null) TRUE
            else FALSE
        // Same rule, for the spotify field.
        map["spotifyChanged"] = if ( profile.socialLinks!!.spotify!=newProfile.socialLinks!!.spotify) TRUE
            else if (profile.socialLinks!!.spotify?: null != null && profile.socialLinks!!.spotify?: null!=newProfile.socialLinks!!.spotify?: null) TRUE
            else FALSE
        // The appleMusic field is reported under the key appleChanged.
        map["appleChanged"] = if ( profile.socialLinks!!.appleMusic!=newProfile.socialLinks!!.appleMusic) TRUE
            else if (profile.socialLinks!!.appleMusic?: null != null && profile.socialLinks!!.appleMusic?: null!=newProfile.socialLinks!!.appleMusic?: null) TRUE
            else FALSE

        // Builds a set of the old categories so it can be intersected with the new list. The size
        // comparisons below decide the flag.
        val oldSkills = com.talrevan.toolbox.TextUtils.realmListToList(profile.categories).toHashSet()
        // retainAll keeps only the old categories that also appear in the new list. A null new
        // list counts as empty, so any old skill makes the flag TRUE.
        oldSkills.retainAll(newProfile.categories ?: ArrayList())
        // FALSE only when the intersection is as large as both lists. For example, old [a, b] and
        // new [b, a] give size 2 against 2 and 2, so FALSE. New [a] gives 1 against 2, so TRUE,
        // and new [a, b, c] gives 2 against 3, so TRUE.
        map["skillsChanged"] =
            if (oldSkills.size == com.talrevan.toolbox.TextUtils.realmListToList(profile.categories).size && oldSkills.size == (newProfile.categories?.size ?: 0)) FALSE else TRUE

        // Sent once, with every flag computed above.
        logEvent("wam.profile.edit.confirmation", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The tab-click events carry no properties.
     */
    fun logStreetClicked() {
        logEvent("street.clicked", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logGameClicked() {
        logEvent("game.clicked", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logStudioClicked() {
        logEvent("studio.clicked", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logNotificationCenterClicked() {
        logEvent("notification.center.clicked", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The event name is myProfile.clicked, unlike the wam prefix used elsewhere for the user's own
     * profile.
     */
    fun logProfileClicked() {
        logEvent("myProfile.clicked", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logInboxClicked() {
        logEvent("inbox.clicked", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Starts from the item's own property map and sets the origin key, replacing any origin the
     * item put in. The map must be mutable, since a key is written into it.
     */
    fun logWamVideoOpen(videoItem: IMediaItem) {
        val map = videoItem.createAnalyticObject()
        map[Key.ORIGIN] = Origin.WAM_PREVIEW
        logEvent("wam.videos.open", map, Platform.AMPLITUDE)
    }

    /**
     * Adds the profile owner's id and the PROFILE_PREVIEW origin to the item's properties.
     */
    fun logProfileVideoOpen(videoItem: IMediaItem, selectedUserId: String?) {
        val map = videoItem.createAnalyticObject()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.ORIGIN] = Origin.PROFILE_PREVIEW
        logEvent("profile.videos.open", map, Platform.AMPLITUDE)
    }

    /**
     * Same properties as logWamVideoOpen, but with the MY_PROFILE_PAGE origin.
     */
    fun logWamVideosPageVideoOpen(videoItem: IMediaItem) {
        val map = videoItem.createAnalyticObject()
        map[Key.ORIGIN] = Origin.MY_PROFILE_PAGE
        logEvent("wam.videos.page.open", map, Platform.AMPLITUDE)
    }

    /**
     * Adds the profile owner's id and the PROFILE_PAGE origin.
     */
    fun logProfileVideosPageVideoOpen(videoItem: IMediaItem, selectedUserId: String?) {
        val map = videoItem.createAnalyticObject()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.ORIGIN] = Origin.PROFILE_PAGE
        logEvent("profile.videos.page.open", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamNavigationBeats() {
        logEvent("wam.navigation.beats", Platform.AMPLITUDE)
    }

    /**
     * Stores only the selected user's id.
     */
    fun logProfileNavigationBeats(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.navigation.beats", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamNavigationTracks() {
        logEvent("wam.navigation.tracks", Platform.AMPLITUDE)
    }

    /**
     * Stores only the selected user's id.
     */
    fun logProfileNavigationTracks(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.navigation.tracks", map, Platform.AMPLITUDE)
    }

    /**
     * The parameter is named videoItem but any IMediaItem works, beats included. The origin is set
     * to MY_PROFILE_PAGE.
     */
    fun logWamBeatsPageBeatOpen(videoItem: IMediaItem) {
        val map = videoItem.createAnalyticObject()
        map[Key.ORIGIN] = Origin.MY_PROFILE_PAGE
        logEvent("wam.beats.page.open", map, Platform.AMPLITUDE)
    }

    /**
     * Adds the owner's id and the PROFILE_PAGE origin to the item's properties.
     */
    fun logProfileBeatsPageBeatOpen(videoItem: IMediaItem, selectedUserId: String?) {
        val map = videoItem.createAnalyticObject()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.ORIGIN] = Origin.PROFILE_PAGE
        logEvent("profile.beats.page.open", map, Platform.AMPLITUDE)
    }

    /**
     * Same origin as logWamBeatsPageBeatOpen, under a different event name.
     */
    fun logWamBeatOpen(videoItem: IMediaItem) {
        val map = videoItem.createAnalyticObject()
        map[Key.ORIGIN] = Origin.MY_PROFILE_PAGE
        logEvent("wam.beat.open", map, Platform.AMPLITUDE)
    }

    /**
     * Same keys as logProfileBeatsPageBeatOpen, under a different event name.
     */
    fun logProfileBeatOpen(videoItem: IMediaItem, selectedUserId: String?) {
        val map = videoItem.createAnalyticObject()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.ORIGIN] = Origin.PROFILE_PAGE
        logEvent("profile.beat.open", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamNavigationPlaylists() {
        logEvent("wam.navigation.playlists", Platform.AMPLITUDE)
    }

    /**
     * Stores only the selected user's id.
     */
    fun logProfileNavigationPlaylists(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.navigation.playlists", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logWamNavigationAlbums() {
        logEvent("wam.navigation.albums", Platform.AMPLITUDE)
    }

    /**
     * Stores only the selected user's id.
     */
    fun logProfileNavigationAlbums(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.navigation.albums", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the playlist id under Key.PLAYLIST_ID.
     */
    fun logWamPlaylistsPagePlaylistOpen(playlistId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.PLAYLIST_ID] = playlistId
        logEvent("wam.playlist.page.open", map, Platform.AMPLITUDE)
    }

    /**
     * Stores both the owner's id and the playlist id.
     */
    fun logProfilePlaylistsPagePlaylistOpen(playlistId: String?, selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.PLAYLIST_ID] = playlistId
        logEvent("profile.playlist.page.open", map, Platform.AMPLITUDE)
    }

    /**
     * Same key as logWamPlaylistsPagePlaylistOpen, under a different event name.
     */
    fun logWamPlaylistOpen(playlistId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.PLAYLIST_ID] = playlistId
        logEvent("wam.playlist.open", map, Platform.AMPLITUDE)
    }

    /**
     * Stores both the owner's id and the playlist id.
     */
    fun logProfilePlaylistOpen(playlistId: String?, selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.PLAYLIST_ID] = playlistId
        logEvent("profile.playlist.open", map, Platform.AMPLITUDE)
    }

    /**
     * The subscribe flag picks between two event names. Both carry the same user id property and
     * the same tags.
     */
    fun logProfileAlertSubscription(selectedUserId: String?, subscribe: Boolean) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        if (subscribe) {
            logEvent("profile.alert.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
        } else {
            logEvent("profile.alert.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
        }
    }

    /**
     * Send when user click on Inbox button from profile activity
     *
     * @param selectedUserId
     */
    fun logProfileInbox(selectedUserId: String?) {
        // Stores only the selected user's id; Amplitude only.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.inbox", map, Platform.AMPLITUDE)
    }

    /**
     * Send on unblock user
     *
     * @param selectedUserId : ID of unblocked user
     */
    fun logProfileUnblock(selectedUserId: String?) {
        // Stores only the unblocked user's id; Amplitude only.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.unblock", map, Platform.AMPLITUDE)
    }

    /**
     * The wam.* list events store only the target user; the profile.* ones add the list owner's
     * id.
     */
    fun logWamSubscribersSubscribe(targetUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("wam.subscribers.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user subscribe to other users via subscribers list
     *
     * @param selectedUserId
     * @param targetUserId
     */
    fun logProfileSubscribersSubscribe(selectedUserId: String?, targetUserId: String?) {
        // The list owner goes under the selected-user key and the subscribed user under the
        // target-user key.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("profile.subscribers.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores only the target user's id; Amplitude only.
     */
    fun logWamSubscriptionsSubscribe(targetUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("wam.subscriptions.subscribe", map, Platform.AMPLITUDE)
    }

    /**
     * Send when user subscribe to other users via subscriptions list
     *
     * @param selectedUserId
     * @param targetUserId
     */
    fun logProfileSubscriptionsSubscribe(selectedUserId: String?, targetUserId: String?) {
        // Same two keys as logProfileSubscribersSubscribe.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("profile.subscriptions.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores only the target user's id.
     */
    fun logWamSubscribersUnsubscribe(targetUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("wam.subscribers.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user unsubscribe other users via subscribers list
     *
     * @param selectedUserId
     * @param targetUserId
     */
    fun logProfileSubscribersUnsubscribe(selectedUserId: String?, targetUserId: String?) {
        // Same two keys as the subscribe version.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("profile.subscribers.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores only the target user's id.
     */
    fun logWamSubscriptionsUnsubscribe(targetUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("wam.subscriptions.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user unsubscribe other users via subscribtions list
     *
     * @param selectedUserId
     * @param targetUserId
     */
    fun logProfileSubscriptionsUnsubscribe(selectedUserId: String?, targetUserId: String?) {
        // Same two keys as the subscribe version.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        map[Key.TARGET_USER_ID] = targetUserId
        logEvent("profile.subscriptions.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Starts from Playlist.createAnalyticObject and sets the origin, replacing any origin the
     * playlist's map already held.
     */
    fun logPlaylistOpened(origin: String?, playlist: Playlist) {
        val map = playlist.createAnalyticObject()
        map[Key.ORIGIN] = origin
        logEvent("playlist.opened", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user reading playlist
     *
     * @param origin
     * @param playlist
     */
    fun logPlaylistPlayed(origin: String?, playlist: Playlist) {
        // Same properties as logPlaylistOpened, under playlist.played.
        val map = playlist.createAnalyticObject()
        map[Key.ORIGIN] = origin
        logEvent("playlist.played", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user creat playlist
     *
     * @param origin
     * @param playlistType : album,playlist
     */
    fun logPlaylistCreate(origin: String?, playlistType: String?) {
        // Only the origin and the playlist type are known at creation, so no playlist object is
        // used.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.PLAYLIST_TYPE] = playlistType
        logEvent("playlist.create", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user edit playlist
     *
     * @param origin
     * @param playlist
     */
    fun logPlaylistEdit(origin: String?, playlist: Playlist) {
        // Sends the playlist's own properties plus the origin.
        val map = playlist.createAnalyticObject()
        map[Key.ORIGIN] = origin
        logEvent("playlist.edit", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user delete playlist
     *
     * @param origin
     * @param playlist
     */
    fun logPlaylistDelete(origin: String?, playlist: Playlist) {
        // Sends the playlist's own properties plus the origin.
        val map = playlist.createAnalyticObject()
        map[Key.ORIGIN] = origin

        logEvent("playlist.delete", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user delete a content from playlist
     *
     * @param origin
     * @param playlist
     */
    fun logPlaylistContentDelete(origin: String?, playlist: Playlist) {
        // The removed item is not identified; only the playlist's properties and the origin are
        // sent.
        val map = playlist.createAnalyticObject()
        map[Key.ORIGIN] = origin
        logEvent("playlist.content.delete", map, Platform.AMPLITUDE)
    }

    /**
     * Send when user subscribe playlist
     *
     * @param origin
     * @param playlist
     */
    fun logPlaylistSubscribe(origin: String?, playlist: Playlist) {
        // Sends the playlist's own properties plus the origin.
        val map = playlist.createAnalyticObject()
        map[Key.ORIGIN] = origin
        logEvent("playlist.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on unsubscribe playlist
     *
     * @param origin
     * @param playlist
     */
    fun logPlaylistUnsubscribe(origin: String?, playlist: Playlist) {
        // Counterpart of logPlaylistSubscribe with the same properties.
        val map = playlist.createAnalyticObject()
        map[Key.ORIGIN] = origin
        logEvent("playlist.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Uses the three shared keys, in the order videoId, contentType, origin.
     */
    fun logPlaylistContentClicked(videoId: String?, contentType: String?, origin: String?) {
        val map = HashMap<String, Any?>()
        map[Key.VIDEO_ID] = videoId
        map[Key.CONTENT_TYPE] = contentType
        map[Key.ORIGIN] = origin
        logEvent("playlist.content.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send from add to playlist button
     *
     * @param beatId
     * @param contentType: the type of item(audio,beat,custom beat,video etc...)
     * @param playlistType : album,playlist
     */
    fun logAddBeatToPlaylistClicked(beatId: String?, contentType: String?, playlistType: String?, origin: String?) {
        // Adds the playlist type to the beat, origin and content-type keys.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.PLAYLIST_TYPE] = playlistType
        logEvent("beat.playlist.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send from link clicked in invite prompt
     *
     * @param origin
     */
    fun logEnlargeNetworkClicked(origin: String?) {
        // Stores only the origin.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("enlargenetwork.click", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send from item clicked
     *
     * @param notificationType
     */
    fun logNotificationCenterNotifClicked(notificationType: String?) {
        // The notification type is stored under Key.NOTIFICATION_TYPE.
        val map = HashMap<String, Any?>()
        map[Key.NOTIFICATION_TYPE] = notificationType
        logEvent("notification.received.open", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send from Profile clicked
     *
     * @param notificationType
     */
    fun logNotificationCenterProfileClicked(notificationType: String?) {
        // Stores only the notification type; Amplitude only.
        val map = HashMap<String, Any?>()
        map[Key.NOTIFICATION_TYPE] = notificationType
        logEvent("notification.received.profile", map, Platform.AMPLITUDE)
    }

    /**
     * Send from Thumbnail click
     *
     * @param notificationType
     */
    fun logNotificationCenterThumbnailClicked(notificationType: String?) {
        // Stores only the notification type; Amplitude only.
        val map = HashMap<String, Any?>()
        map[Key.NOTIFICATION_TYPE] = notificationType
        logEvent("notification.received.thumbnail", map, Platform.AMPLITUDE)
    }

    /**
     * Send when follow button in follower item is clicked
     *
     * @param selectedUserId
     */
    fun logNotificationCenterProfileSubscribe(selectedUserId: String?) {
        // Stores only the selected user's id.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("notification.center.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when unfollow button in follower item is clicked
     *
     * @param selectedUserId
     */
    fun logNotificationCenterProfileUnsubscribe(selectedUserId: String?) {
        // Counterpart of logNotificationCenterProfileSubscribe.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("notification.center.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsShareTalrevanClicked() {
        logEvent("settings.shareTALREVAN", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The settings.* page events carry no properties.
     */
    fun logSettingsFacebookClicked() {
        logEvent("settings.facebookPage", Platform.AMPLITUDE)

    }

    /**
     * No properties; Amplitude only.
     */
    fun logSettingsTwitterClicked() {
        logEvent("settings.twitterPage", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSettingsInstagramClicked() {
        logEvent("settings.instagramPage", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSettingsBlockedClicked() {
        logEvent("settings.blocked", Platform.AMPLITUDE)
    }

    /**
     * Send from unblock button
     *
     * @param selectedUserId
     */
    fun logSettingsUnblockClicked(selectedUserId: String?) {
        // The unblocked user's id goes under the selected-user key.
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("settings.blocked.unblock", map, Platform.AMPLITUDE)
    }



    /**
     * The accepted flag becomes TRUE or FALSE. Both outcomes share one event name.
     */
    fun logBattleInvitationClicked(accepted: Boolean) {
        val map = HashMap<String, Any?>()
        map["accepted"] = if (accepted) TRUE else FALSE

        logEvent("notification.battle.request", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on delete icon clicked
     *
     * @param notificationType
     */
    fun logNotificationDeleted(notificationType: String?) {
        // Stores only the deleted notification's type.
        val map = HashMap<String, Any?>()
        map[Key.NOTIFICATION_TYPE] = notificationType
        logEvent("notification.delete", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logNotificationCenterConvertVideoClicked() {
        logEvent("notification.convert.video", Platform.AMPLITUDE)
    }

    /**
     * The battle setting is split into two events, ON and OFF, rather than sent as one flag.
     */
    fun logSettingsEnableBattle() {
        logEvent("settings.battlesON", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Counterpart of logSettingsEnableBattle.
     */
    fun logSettingsDisableBattle() {
        logEvent("settings.battlesOFF", Platform.AMPLITUDE, Platform.CLEVERTAP)

    }

    /**
     * No properties; Amplitude only.
     */
    fun logSettingsPhoneVerificationClicked() {
        logEvent("settings.verify", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsContactUsClicked() {
        logEvent("settings.contactUS", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSettingsHelpCenterClicked() {
        logEvent("settings.helpcentre", Platform.AMPLITUDE)

    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsTalrevanAnswerClicked() {
        logEvent("settings.talrevanAnswer", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSettingsTermsClicked() {
        logEvent("settings.terms", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsMyDataClicked() {
        logEvent("settings.myData", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsMyDataDeleteClicked() {
        logEvent("settings.myData.delete", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsMyDataExportClicked() {
        logEvent("settings.myData.export", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsMyDataDeletionWriteToUsClicked() {
        logEvent("settings.myData.delete.write", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsMyDataDeletionCloseAccountClicked() {
        logEvent("settings.myData.closeAccount", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSettingsMyPromoteClicked() {
        logEvent("settings.myPromote", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties. The destination follows in logWamShareDestinationClicked.
     */
    fun logWamShareClicked() {
        logEvent("wam.share.clicked", Platform.AMPLITUDE)
    }

    /**
     * Send when user share his profile
     *
     * @param socialMediaName
     */
    fun logWamShareDestinationClicked(socialMediaName: String?) {
        // A null or empty name is replaced by Key.UNKNOWN, the same fallback as every destination
        // event.
        val map = HashMap<String, Any?>()
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("wam.share.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logProfileShareClicked() {
        logEvent("profile.share.clicked", Platform.AMPLITUDE)
    }

    fun logProfileShareDestinationClicked(socialMediaName: String?) {
        // Same UNKNOWN fallback as logWamShareDestinationClicked.
        val map = HashMap<String, Any?>()
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("profile.share.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when rating love popup is displayed
     *
     * @param clicked
     * @param trigger : the event that has triggered the love popup
     */
    fun logRatingLovePop(clicked: Boolean, trigger: String?) {
        // The clicked flag is always stored. The trigger key is added only when trigger is
        // non-empty, so it is left out rather than null.
        val map = HashMap<String, Any?>()
        map["clicked"] = if (clicked) TRUE else FALSE
        if (!TextUtils.isEmpty(trigger)) {
            map[Key.TRIGGER] = trigger
        }

        logEvent("rating.love.popup", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    fun logRatingStorePop(clicked: Boolean) {
        // Only the clicked flag is stored.
        val map = HashMap<String, Any?>()
        map["clicked"] = if (clicked) TRUE else FALSE
        logEvent("rating.store.popup", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }


    fun logRatingFeedbackPop(clicked: Boolean) {
        // Only the clicked flag is stored.
        val map = HashMap<String, Any?>()
        map["clicked"] = if (clicked) TRUE else FALSE
        logEvent("rating.feedback.popup", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send on finish edit media
     *
     * @param hasFeedback
     */
    fun logHasVoiceFeedback(hasFeedback: Boolean) {
        // Stored under the plain key value as TRUE or FALSE.
        val map = HashMap<String, Any?>()
        map["value"] = if (hasFeedback) TRUE else FALSE
        logEvent("studio.voiceFeedback", map, Platform.AMPLITUDE)
    }

    /**
     * Send after user taped on a system notification and open the app
     *
     * @param notificationType
     * @param notifId
     */
    fun logNotificationSystemOpen(notificationType: String?, notifId: String?) {
        // The notification id goes under the literal key notifId next to the shared
        // notification-type key.
        val map = HashMap<String, Any?>()
        map[Key.NOTIFICATION_TYPE] = notificationType
        map["notifId"] = notifId

        logEvent("notificationPush.received.open", map, Platform.AMPLITUDE)
    }

    /**
     * Send when connection status changed
     *
     * @param connectionType
     */
    fun logConnectionTypeChange(connectionType: String?) {
        // The connection type is stored under Key.CONNECTION_TYPE.
        val map = HashMap<String, Any?>()
        map[Key.CONNECTION_TYPE] = connectionType
        logEvent("connection.change", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    fun logShareOpen(origin: String?, videoId: String?) {
        // Stores origin and video id, without content type.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.VIDEO_ID] = videoId
        logEvent("myvideo.share.open", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logShareClose() {
        logEvent("myvideo.share.close", Platform.AMPLITUDE)
    }

    fun logShareDestination(format: String?, platform: String?, videoId: String?) {
        // The format, target platform and video id all go under shared Key constants.
        val map = HashMap<String, Any?>()
        map[Key.FORMAT] = format
        map[Key.PLATFORM] = platform
        map[Key.VIDEO_ID] = videoId

        logEvent("myvideo.share.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    // Maps audio effect ids to their name string resources
    private fun generateSoundEffectMap(): HashMap<Int, Int> {
        // A new map is built on each call, so every publish with an audio effect builds it again.
        return SoundEffectMap()
    }

    /**
     * The camera state is reported with the same FRONT and BACK constants as logStudioRecording.
     * The method name is spelled Filp.
     */
    fun logStudioCameraFilp(front: Boolean) {
        val map = HashMap<String, Any?>()

        map["state"] = if (front) FRONT else BACK

        logEvent("studio.flipCamera", map, Platform.AMPLITUDE)

    }

    /**
     * Send when the beat format is valid and it add in the server
     *
     * @param name
     * @param bmp
     * @param genres
     * @param moods
     * @param beatWeight
     */
    fun logBeatSuccess(name: String?, bmp: String?, genres: String?, moods: String?, beatWeight: String?, isCopyrighted: String?) {
        // Every value is stored as the string the caller passed, under literal keys such as bmp.
        // The file source is fixed to FILE_BROWSER.
        val map = HashMap<String, Any?>()
        map["name"] = name
        map["bmp"] = bmp
        map["genres"] = genres
        map["moods"] = moods
        map["beatWeight"] = beatWeight
        map["fileSource"] = FILE_BROWSER
        map["isCopyrighted"] = isCopyrighted

        // Amplitude, Facebook and AppsFlyer all receive it. Facebook and Firebase-style naming
        // would give beats_add_success.
        logEvent("beats.add.success", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.FACEBOOK, Platform.APPSFLYER)
    }

    /**
     * Send when a track is added to server
     *
     * @param name
     * @param genres
     * @param moods
     */
    fun logTrackAddSuccess(name: String?, genres: String?, moods: String?) {
        val map = HashMap<String, Any?>()
        map["name"] = name
        map["genres"] = genres
        map["moods"] = moods
        map["fileSource"] = FILE_BROWSER

        // Facebook receives tracks_add_success; Amplitude and AppsFlyer get the dotted name.
        logEvent("tracks.add.success", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.FACEBOOK, Platform.APPSFLYER)
    }

    /**
     * Send when clicked on conifrm button from claim for copyrighted beat activity
     *
     * @param beatId
     * @param matchUrl
     */
    fun logSendClaimForCopyrightedBeat(beatId: String?, matchUrl: String?) {
        // Stores the beat id and the match URL given by the caller.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["matchUrl"] = matchUrl

        logEvent("beat.iscopyrighted.upload.confirm", map, Platform.AMPLITUDE)

    }

    /**
     * Send when clicked on cancel button from claim for copyrighted beat activity
     *
     */
    fun logCancelClaimForCopyrightedBeat() {
        // No properties; Amplitude only.
        logEvent("beat.iscopyrighted.upload.cancel", Platform.AMPLITUDE)

    }

    /**
     * Send after edit a beat options
     *
     * @param beatID
     * @param titleChanged
     * @param bpmChanged
     */
    fun logBeatEditSuccess(beatID: String?, titleChanged: Boolean, bpmChanged: Boolean) {
        // The beat id goes under the literal key beatID, not Key.BEAT_ID, so these edit events use
        // a different property name from most beat events.
        val map = HashMap<String, Any?>()
        map["beatID"] = beatID
        map["titleChanged"] = if (titleChanged) TRUE else FALSE
        map["bpmChanged"] = if (bpmChanged) TRUE else FALSE

        logEvent("beats.edit.success", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send after edit a track options
     *
     * @param beatID
     * @param titleChanged
     */
    fun logTrackEditSuccess(beatID: String?, titleChanged: Boolean) {
        // Same literal beatID key as logBeatEditSuccess.
        val map = HashMap<String, Any?>()
        map["beatID"] = beatID
        map["titleChanged"] = if (titleChanged) TRUE else FALSE

        logEvent("tracks.edit.success", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when edit button is clicked from my beat activity
     *
     * @param beatID
     */
    fun logBeatEditClick(beatID: String?) {
        // Uses the literal beatID key.
        val map = HashMap<String, Any?>()
        map["beatID"] = beatID

        logEvent("beats.edit.click", map, Platform.AMPLITUDE)

    }

    /**
     * Send when edit button is clicked from my track activity
     *
     * @param beatID
     */
    fun logTrackEditClick(beatID: String?) {
        // Uses the literal beatID key.
        val map = HashMap<String, Any?>()
        map["beatID"] = beatID
        logEvent("tracks.edit.click", map, Platform.AMPLITUDE)
    }

    /**
     * Send after delete a beat
     *
     * @param beatID
     * @param origin : platform from which the beat was deleted (my_profile, wam_preview, profile_preview)
     */
    fun logBeatDelete(beatID: String?, origin: String?) {
        // Uses the literal beatID key plus the shared origin key.
        val map = HashMap<String, Any?>()
        map["beatID"] = beatID
        map[Key.ORIGIN] = origin

        logEvent("beats.delete", map, Platform.AMPLITUDE)

    }

    /**
     * Send when user click mute button or send mute request
     *
     * @param videoId
     * @param userId
     * @param contentType
     * @param origin
     */
    fun logMuteVideoContent(videoId: String?, userId: String?, contentType: String, origin: String) {
        // contentType and origin are non-null parameters here, so Kotlin callers must pass values.
        // The user id goes under Key.USER_ID.
        val map = HashMap<String, Any?>()
        map[Key.VIDEO_ID] = videoId
        map[Key.USER_ID] = userId
        map[Key.CONTENT_TYPE] = contentType
        map[Key.ORIGIN] = origin
        logEvent("video.mute", map, Platform.AMPLITUDE)
    }

    fun logPlayerExpand(beatId: String?) {
        // The origin is fixed to PLAYER_MINI, since this event can only come from the mini player.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = Origin.PLAYER_MINI
        map[Key.BEAT_ID] = beatId
        logEvent("beat.miniplayer.expand", map, Platform.AMPLITUDE)
    }

    fun logPlayerNext(origin: String?, beatId: String?) {
        // The app.player.* events store the caller's origin and the beat id.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        logEvent("app.player.next", map, Platform.AMPLITUDE)
    }

    fun logPlayerPlay(origin: String?, beatId: String?) {
        // Same keys as logPlayerNext.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        logEvent("app.player.play", map, Platform.AMPLITUDE)
    }

    fun logPlayerPause(origin: String?, beatId: String?) {
        // Same keys as logPlayerNext.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        logEvent("app.player.pause", map, Platform.AMPLITUDE)
    }

    fun logPlayerClose(origin: String?, beatId: String?) {
        // Same keys as logPlayerNext.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        logEvent("app.player.close", map, Platform.AMPLITUDE)
    }

    fun logPlayerExpandedCollapse(beatId: String?) {
        // The origin is fixed to PLAYER_EXPANDED.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = Origin.PLAYER_EXPANDED
        map[Key.BEAT_ID] = beatId
        logEvent("beat.expandedplayer.reduce", map, Platform.AMPLITUDE)
    }

    /**
     * Send when beat is valid
     */
    fun logBeatValid(origin: String?, beat: Beat?) {
        // A null beat still sends the event, with a null beat id. The ?. checks also leave out the
        // content-type key.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beat?.id
        // Comparing a nullable Boolean to true handles a null beat and a non-single beat the same
        // way.
        if (beat?.single == true) {
            map[Key.CONTENT_TYPE] = ContentType.TRACK
        }

        logEvent("beat.valid", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when user report clicked
     *
     * @param contentId
     * @param contentType
     */
    fun logContentReportClick(contentId: String, contentType: String) {
        // Both parameters are non-null Strings.
        val map = HashMap<String, Any?>()
        map[Key.CONTENT_ID] = contentId
        map[Key.CONTENT_TYPE] = contentType
        logEvent("content.report.click", map, Platform.AMPLITUDE)
    }

    /**
     * Send when reporting completed
     *
     * @param contentId
     * @param contentType
     * @param reportingReason
     */
    fun logContentReportCompleted(contentId: String, contentType: String, reportingReason: String) {
        // Adds the reason to the report-click keys.
        val map = HashMap<String, Any?>()
        map[Key.CONTENT_ID] = contentId
        map[Key.CONTENT_TYPE] = contentType
        map[Key.REPORTING_REASON] = reportingReason
        logEvent("content.report.completed", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logNotificationOptOut() {
        logEvent("notification.optOut", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the upload time, the status and the file size in whole mebibytes, assuming fileSize
     * is in bytes.
     */
    fun logUploadTime(time: Long, fileSize: Long, status: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TIME] = time
        map[Key.STATUS] = status
        // Whole-number division by 1,048,576 drops the remainder: 5,000,000 gives 4 and anything
        // under 1,048,576 gives 0. The result is then narrowed to Int.
        map[Key.FILE_SIZE] = (fileSize / (1024 * 1024)).toInt()

        logEvent("studio.upload.time.spent", map, Platform.AMPLITUDE)

    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClicked() {
        logEvent("search.clicked", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchCancelClicked() {
        logEvent("search.cancel", Platform.AMPLITUDE)
    }

    /**
     * The text of the recent search is stored under Key.TEXT.
     */
    fun logSearchLastSearchedClicked(text: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TEXT] = text
        logEvent("search.lastSearched", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchLastClear() {
        logEvent("search.lastSearched.clear", Platform.AMPLITUDE)
    }

    /**
     * Stores the suggested user's id.
     */
    fun logSearchSuggestedClick(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("search.suggested.click", map, Platform.AMPLITUDE)
    }

    /**
     * Stores the suggested user's id.
     */
    fun logSearchSuggestedSubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("search.suggested.subscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Counterpart of logSearchSuggestedSubscribe.
     */
    fun logSearchSuggestedUnSubscribe(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("search.suggested.unsubscribe", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the raw search text under Key.TEXT, the same key as logSearchLastSearchedClicked.
     */
    fun logSearchInput(text: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TEXT] = text
        logEvent("search.input", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the clicked user's id.
     */
    fun logSearchProfileClicked(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("search.profile.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Same TAG_NAME key as the arena trending-tag event.
     */
    fun logSearchHashtagClicked(tagName: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TAG_NAME] = tagName
        logEvent("search.hashtag.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the playlist id.
     */
    fun logSearchPlaylistClicked(playlistId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.PLAYLIST_ID] = playlistId
        logEvent("search.playlist.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Albums use the same playlist-id key as playlists.
     */
    fun logSearchAlbumClicked(playlistId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.PLAYLIST_ID] = playlistId
        logEvent("search.album.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the beat id.
     */
    fun logSearchBeatClicked(beatId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        logEvent("search.beat.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Tracks use the same beat-id key as beats.
     */
    fun logSearchTrackClicked(beatId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        logEvent("search.track.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Stores the video id.
     */
    fun logSearchVideoClicked(videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.VIDEO_ID] = videoId
        logEvent("search.video.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The search.navigation.* and search.*Tab.clicked events carry no properties and go to
     * Amplitude only.
     */
    fun logSearchNavigationProfile() {
        logEvent("search.navigation.profile", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchNavigationPlaylist() {
        logEvent("search.navigation.playlist", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchNavigationHashtags() {
        logEvent("search.navigation.hashtags", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchNavigationBeats() {
        logEvent("search.navigation.beats", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchNavigationTracks() {
        logEvent("search.navigation.tracks", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchNavigationAlbum() {
        logEvent("search.navigation.album", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchNavigationVideos() {
        logEvent("search.navigation.videos", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClickedTabPeople() {
        logEvent("search.peopleTab.clicked", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClickedTabPlaylist() {
        logEvent("search.playlistsTab.clicked", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClickedTabHashtag() {
        logEvent("search.hashtagTab.clicked", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClickedTabBeats() {
        logEvent("search.beatsTab.clicked", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClickedTabTracks() {
        logEvent("search.tracksTab.clicked", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClickedTabVideos() {
        logEvent("search.videosTab.clicked", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSearchClickedTabAlbum() {
        logEvent("search.albumTab.clicked", Platform.AMPLITUDE)
    }

    /**
     * Stores the content type, its id and the audio output under shared Key constants.
     */
    fun logPlayerBackground(type: String?, contentId: String?, audioOutput: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TYPE] = type
        map[Key.CONTENT_ID] = contentId
        map[Key.AUDIO_OUTPUT] = audioOutput
        logEvent("app.player.background", map, Platform.AMPLITUDE)
    }

    /**
     * Same type and content-id keys as logPlayerBackground, without the audio output.
     */
    fun logBackgroundPlayerOpenApp(type: String?, contentId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TYPE] = type
        map[Key.CONTENT_ID] = contentId
        logEvent("background.player.app.open", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Only the video id is sent.
     */
    fun logVideoViewPause(videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.VIDEO_ID] = videoId
        logEvent("video.viewVideo.pause", map, Platform.AMPLITUDE)
    }

    /**
     * Only the video id is sent.
     */
    fun logVideoViewPlay(videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.VIDEO_ID] = videoId
        logEvent("video.viewVideo.play", map, Platform.AMPLITUDE)
    }

    /**
     * Only the video id is sent.
     */
    fun logVideoViewNext(videoId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.VIDEO_ID] = videoId
        logEvent("video.viewVideo.next", map, Platform.AMPLITUDE)
    }

    /**
     * The volume is taken as a string and stored as it is.
     */
    fun logBackgroundPlayerVolumeChanged(newVolume: String?) {
        val map = HashMap<String, Any?>()
        map["newVolume"] = newVolume
        logEvent("background.player.volume.changed", map, Platform.AMPLITUDE)
    }

    /**
     * Uses the same AUDIO_OUTPUT key as logPlayerBackground.
     */
    fun logAudioOutputChanged(audioOutput: String?) {
        val map = HashMap<String, Any?>()
        map[Key.AUDIO_OUTPUT] = audioOutput
        logEvent("audio.output.changed", map, Platform.AMPLITUDE)
    }

    /**
     * Both ids go under literal keys, so either may be null at the first or last video.
     */
    fun logVideoSwitch(nextVideoId: String?, previousVideoId: String?) {
        val map = HashMap<String, Any?>()
        map["nextVideoId"] = nextVideoId
        map["previousVideoId"] = previousVideoId
        logEvent("video.switch", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    // region onboarding

    fun logSplashScreenOpen() {
        // No properties; Amplitude only.
        logEvent("splashscreen.open", Platform.AMPLITUDE)
    }

    /**
     * Indexes 0, 1 and 2 map to illustration1 to illustration3. Any other index, negative ones
     * included, matches no branch and sends nothing.
     */
    fun logOnboardingSlidesSwipe(index: Int) {
        when (index) {
            0 -> logEvent("onboarding.illustration1.swipe", Platform.AMPLITUDE)
            1 -> logEvent("onboarding.illustration2.swipe", Platform.AMPLITUDE)
            2 -> logEvent("onboarding.illustration3.swipe", Platform.AMPLITUDE)
        }
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logOnboardingLoginExistingAccount() {
        logEvent("onboarding.login.existing.account", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logOnboardingStartClick() {
        logEvent("onboarding.start.click", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logOnboardingSwipeUp() {
        logEvent("onboarding.street.swipeup", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The trigger is always stored. The video id and beat id are added only when non-null, under
     * the literal keys videoId and beatId rather than the shared Key constants.
     */
    fun logOnboardingSignUpCurtainOpen(trigger: String?, videoId: String?, beatId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.TRIGGER] = trigger
        videoId?.let {
            map["videoId"] = it
        }
        beatId?.let {
            map["beatId"] = it
        }
        logEvent("onboarding.signupcurtain.open", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logOnboardingSignUpCurtainClose() {
        logEvent("onboarding.signupcurtain.close", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSignUpCurtainEmailTelClick() {
        logEvent("signupcurtain.emailtel.click", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The sign-up flag becomes the literal text signup or login. Success becomes TRUE or FALSE.
     */
    fun logSignUpCurtainSocialMediaClick(isSignUp: Boolean, platform: String?, success: Boolean) {
        val map = HashMap<String, Any?>()
        map["type"] = if (isSignUp) "signup" else "login"
        map[Key.PLATFORM] = platform
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        logEvent("signupcurtain.socialmedia.click", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSignUpCurtainLoginClick() {
        logEvent("signupcurtain.login.click", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The checkbox state is the literal text on or off, not the TRUE and FALSE constants.
     */
    fun logSignUpCGUCheckBoxClick(checked: Boolean) {
        val map = HashMap<String, Any?>()
        map["state"] = if (checked) "on" else "off"
        logEvent("signup.cgu.accept.click", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSignUpCGUDetailClick() {
        logEvent("signup.cgu.read.click", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSignUpCGUAcceptNext() {
        logEvent("signup.cgu.accept.next", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSignUpMailTabClick() {
        logEvent("signup.mailtab.click", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logSignUpPhoneTabClick() {
        logEvent("signup.phonetab.click", Platform.AMPLITUDE)
    }

    /**
     * The error message is added only when success is false. A failed step with a null message
     * still gets the key, set to null.
     */
    fun logSignUpMailNext(success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("signup.mail.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Same success and error rule as logSignUpMailNext.
     */
    fun logSignUpPhoneNext(success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("signup.phone.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The account type becomes the PHONE or EMAIL constant.
     */
    fun logSignUpAccountExistLogin(isPhone: Boolean) {
        val map = HashMap<String, Any?>()
        map[Key.TYPE] = if (isPhone) PHONE else EMAIL

        logEvent("signup.account.exist.login", map, Platform.AMPLITUDE, Platform.CLEVERTAP)

    }

    /**
     * The literal text show or hide is stored under Key.VALUE.
     */
    fun logSignUpPasswordShow(show: Boolean) {
        val map = HashMap<String, Any?>()
        map[Key.VALUE] = if (show) "show" else "hide"
        logEvent("signup.password.show", map, Platform.AMPLITUDE)
    }

    /**
     * No properties. The password itself is never sent.
     */
    fun logSignUpPasswordNext() {
        logEvent("signup.password.next", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The entered name is stored whether or not the step succeeded. The error message is added
     * only on failure.
     */
    fun logSignUpNameNext(enteredName: String?, success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map["enteredName"] = enteredName
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("signup.name.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Same success and error rule. Among the onboarding steps, only this one is tagged for
     * Facebook and AppsFlyer as well.
     */
    fun logSignUpDateNext(enteredDate: String?, success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map["enteredDate"] = enteredDate
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("signup.date.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.FACEBOOK, Platform.APPSFLYER)
    }

    /**
     * Send when the sign up process is completed from music fan screen
     */
    fun logSignUpMusicFanCompleted() {
        // No properties; Amplitude only among its tags.
        logEvent("signup.musicfan.completed", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when the sign up process is completed from interpret screen
     */
    fun logSignUpInterpretCompleted() {
        // No properties; Amplitude only among its tags.
        logEvent("signup.interpret.completed", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when the sign up process is completed from beat maker screen
     */
    fun logSignUpBeatmakerCompleted() {
        // No properties; Amplitude only among its tags.
        logEvent("signup.beatmaker.completed", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when the sign up process is completed from interpret and beat maker screen
     */
    fun logSignUpInterpretBeatmakerCompleted() {
        // No properties; Amplitude only among its tags.
        logEvent("signup.interpret.beatmaker.completed", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Same success and error rule as the other step events.
     */
    fun logSignUpPhoneCodeNext(success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("signup.phone.code.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logSignUpPhoneCodeResend() {
        logEvent("signup.phone.code.resend", Platform.AMPLITUDE, Platform.CLEVERTAP)
    }


    /**
     * No properties; Amplitude only.
     */
    fun logLoginPhoneClick() {
        logEvent("login.phone.click", Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logLoginForgotPasswordClick() {
        logEvent("login.forgotpassword.click", Platform.AMPLITUDE)
    }

    /**
     * Same show or hide values as logSignUpPasswordShow, under a login event name.
     */
    fun logLoginPasswordShow(show: Boolean) {
        val map = HashMap<String, Any?>()
        map[Key.VALUE] = if (show) "show" else "hide"
        logEvent("login.password.show", map, Platform.AMPLITUDE)
    }

    /**
     * The error message is added only on failure.
     */
    fun logLoginMailNext(success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("login.mail.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The error message is added only on failure; Amplitude only.
     */
    fun logLoginForgotPasswordEmailNext(success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("login.forgotpassword.email.next", map, Platform.AMPLITUDE)
    }

    /**
     * No properties; Amplitude only.
     */
    fun logLoginEmailClick() {
        logEvent("login.email.click", Platform.AMPLITUDE)
    }

    /**
     * The error message is added only on failure.
     */
    fun logLoginPhoneNumberNext(success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("login.phone.number.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The error message is added only on failure.
     */
    fun logLoginPhoneCodeNext(success: Boolean, errorMessage: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SUCCESS] = if (success) TRUE else FALSE
        if (!success) {
            map[Key.ERROR_MESSAGE] = errorMessage
        }
        logEvent("login.phone.code.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * No properties; Amplitude only among its tags.
     */
    fun logLoginPhoneCodeResend() {
        logEvent("login.phone.code.resend", Platform.AMPLITUDE, Platform.CLEVERTAP)

    }

    /**
     * Send when a popup is displayed
     *
     * @param type Type of popup;
     * email_verification_confirmed:user has provided a mail and received a mail with a confirmation link,
     * facebook_without_mail: user has linked his/her account with facebook account but hasn't set his mail,
     * email_verification_not_confirmed: user has provided a mail but hasn't open the confirmation link
     */
    fun logOnboardingPopUpShow(type: String?) {
        // The popup type is stored under Key.TYPE as the caller's string.
        val map = HashMap<String, Any?>()
        map[Key.TYPE] = type
        logEvent("popup.show", map, Platform.AMPLITUDE)
    }


    /**
     * Send when a popup is closed
     *
     */
    fun logOnboardingPopUpClose(userClick: Boolean) {
        // The close method is the literal text userClick or auto.
        val map = HashMap<String, Any?>()
        map[Key.METHOD] = if (userClick) "userClick" else "auto"
        logEvent("popup.close", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send process completed by user
     *
     * @param minimized if true the tab was minimized else the tab was expanded
     */
    fun logProfileCompletionState(minimized: Boolean) {
        // The flag chooses between two event names, neither with properties.
        if (minimized) {
            logEvent("profile.completion.tab.minimize", Platform.AMPLITUDE)
        } else {
            logEvent("profile.completion.tab.expand", Platform.AMPLITUDE)
        }
    }

    /**
     * Send when onclick event is dispatched to item
     *
     * @param profileCompletion profile completion percentage
     * @param itemClicked       clicked item name
     */
    fun logProfileCompletionOnClick(profileCompletion: Int, itemClicked: String?) {
        // The percentage is stored as an Int with no range check, next to the clicked item's name.
        val map = HashMap<String, Any?>()
        map[Key.PROFILECOMPLETION] = profileCompletion
        map[Key.ITEMCLICKED] = itemClicked
        logEvent("profile.completion.item.click", map, Platform.AMPLITUDE)
    }

//endregion

    // region market place
    /**
     * Send when buy button is clicked
     *
     * @param origin         where the button clicked(feed, profile, player)
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatMakerUserName   beat maker display name
     */
    fun logBeatBuyStart(origin: String?, beatId: String?, beatMakerUserId: String?, beatMakerUserName: String?) {
        // The beat maker id and name go under literal keys with a capital ID, the convention every
        // marketplace event here follows.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatMakerUserName"] = beatMakerUserName
        logEvent("beat.buy.start", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when next button clicked in welcome to market place screen
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     */
    fun logMarketplaceFirstPurchaseNext(beatId: String?, beatMakerUserId: String?) {
        // Stores the beat id and the beat maker id.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        logEvent("marketplace.firstPurchase.next", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when a beat licence is selected
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence selected
     */
    fun logMarketplaceLicenceSelect(beatId: String?, beatMakerUserId: String?, beatLicence: String?) {
        // Adds the selected licence to the beat and maker ids.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        logEvent("marketplace.licence.select", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when buy button clicked
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence
     * @param paymentMethod   payment solution method
     */
    fun logMarketplacePurchaseStart(beatId: String?, beatMakerUserId: String?, beatLicence: String?, paymentMethod: String?) {
        // The same four properties are shared by the purchase start, popup, success, fail and
        // cancel events, so a purchase funnel can be followed across them.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        map["paymentMethod"] = paymentMethod
        logEvent("marketplace.purchase.start", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when payment popup is displayed
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence
     * @param paymentMethod   payment solution method
     */
    fun logMarketplacePurchasePopup(beatId: String?, beatMakerUserId: String?, beatLicence: String?, paymentMethod: String?) {
        // Same four properties as logMarketplacePurchaseStart.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        map["paymentMethod"] = paymentMethod
        logEvent("marketplace.purchase.popup", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when payment completed
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence
     * @param paymentMethod   payment solution method
     */
    fun logMarketplacePurchaseSuccess(beatId: String?, beatMakerUserId: String?, beatLicence: String?, paymentMethod: String?) {
        // Among the purchase events, only success is tagged for AppsFlyer, which receives it with
        // Amplitude.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        map["paymentMethod"] = paymentMethod
        logEvent("marketplace.purchase.success", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.APPSFLYER)
    }

    /**
     * Send when payment operation failed
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence
     * @param paymentMethod   payment solution method
     */
    fun logMarketplacePurchaseFail(beatId: String?, beatMakerUserId: String?, beatLicence: String?, paymentMethod: String?) {
        // Same four properties as the other purchase events.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        map["paymentMethod"] = paymentMethod
        logEvent("marketplace.purchase.fail", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when cancel button clicked in payment popup
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence
     * @param paymentMethod   payment solution method
     */
    fun logMarketplacePurchaseCancel(beatId: String?, beatMakerUserId: String?, beatLicence: String?, paymentMethod: String?) {
        // Same four properties as the other purchase events.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        map["paymentMethod"] = paymentMethod
        logEvent("marketplace.purchase.cancel", map, Platform.AMPLITUDE, Platform.CLEVERTAP)

    }

    /**
     * Send when my boug beats clicked in buy or download beat popup
     *
     * @param origin  where the button clicked(feed, profile, player)
     */
    fun logBeatBoughtBeatsSee(origin: String?) {
        // Stores only the origin.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("beat.boughtBeats.see", map, Platform.AMPLITUDE)
    }

    /**
     * Send when download button clicked
     *
     * @param origin         where the button clicked(feed, profile, player)
     * @param fileType       eigthh notes or sixteenth notes clicked
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence
     */
    fun logMarketplaceDownload(origin: String?, fileType: String?, beatId: String?, beatMakerUserId: String?, beatLicence: String?) {
        // Adds the file type and origin to the beat, maker and licence keys.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map["fileType"] = fileType
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        logEvent("marketplace.download", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when buy upload form closed
     *
     * @param beatId         beat id
     * @param beatMakerUserId beat maker user id
     * @param beatLicence     beat licence
     * @param duringPayment
     */
    fun logMarketplaceClosed(beatId: String?, beatMakerUserId: String?, beatLicence: String?, duringPayment:Boolean) {
        // duringPayment becomes TRUE or FALSE.
        val map = HashMap<String, Any?>()
        map[Key.BEAT_ID] = beatId
        map["beatMakerUserID"] = beatMakerUserId
        map["beatLicence"] = beatLicence
        map["duringPayment"] = if (duringPayment) TRUE else FALSE

        // The only event in this class tagged FIREBASE. Facebook and Firebase get
        // marketplace_closed with every value turned into a string, AppsFlyer gets the raw map,
        // and Amplitude gets JSON.
        logEvent("marketplace.closed", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.APPSFLYER, Platform.FACEBOOK, Platform.FIREBASE)
    }
    //endregion

    /**
     * Send on beat revenue a when beat purchased is succeeded
     *
     * @param sellerRevenue
     * @param price
     * @param beatId
     * @param sellerUserId
     * @param beatLicence
     * @param paymentMethod
     */
    fun logBeatRevenue(sellerRevenue: Double, price: Double, beatId: String?, sellerUserId: String?,
                       beatLicence: String?, paymentMethod: String?) {
        // Sends the sale twice. First it goes to Amplitude as a Revenue with quantity 1, then as a
        // revenue event through logEvent with the dollar-prefixed keys added. The seller revenue
        // is a separate property from the price.
        val map = HashMap<String, Any?>()
        map["productType"] = "beat"
        map["productSubtype"] = beatLicence
        map["sellerUserID"] = sellerUserId
        map["sellerRevenue"] = sellerRevenue
        map["paymentMethod"] = paymentMethod

        // The quantity is always 1. The map becomes the Revenue's event properties before the
        // dollar keys are added, so Amplitude does not see them.
        val revenue = Revenue()
                .setPrice(price)
                .setQuantity(1)
                .setProductId(beatId)
                .setEventProperties(JSONObject(map))
        // Sent directly to the Amplitude client, outside logEvent and its tag list.
        amplitudeClient?.logRevenueV2(revenue)

        // The escaped dollar sign makes these keys literally $price, $quantity, $productId and
        // $revenue.
        map["\$price"] = price
        map["\$quantity"] = 1
        map["\$productId"] = beatId
        // With quantity fixed at 1 the revenue equals the price, so a price of 9.99 gives a
        // $revenue of 9.99.
        map["\$revenue"] = 1 * price

        // Only APPSFLYER has a branch among these tags, so AppsFlyer receives the full map with
        // the dollar keys.
        logEvent("revenue", map, Platform.CLEVERTAP, Platform.APPSFLYER)
    }

    /**
     * Send on amplitude revenue when coins bundle purchased is succeeded
     *
     * @param price
     * @param bundleId
     * @param paymentMethod
     */
    fun logCoinBundleRevenue(price: Double, bundleId: String?, paymentMethod: String?) {
        // Same two-step send as logBeatRevenue, for a coin bundle, with the bundle id as product
        // id.
        val map = HashMap<String, Any?>()
        map["productType"] = "coins"
        map["paymentMethod"] = paymentMethod
        // Seller revenue is 0 because a coin bundle has no seller. It is stored as an Int 0, where
        // beats store a Double.
        map["sellerRevenue"] = 0

        val revenue = Revenue()
                .setPrice(price)
                .setQuantity(1)
                .setProductId(bundleId)
                .setEventProperties(JSONObject(map))
        // Sent straight to Amplitude before the dollar keys are added to the map.
        amplitudeClient?.logRevenueV2(revenue)

        map["\$price"] = price
        map["\$quantity"] = 1
        map["\$productId"] = bundleId
        // Equal to the price, since the quantity is fixed at 1.
        map["\$revenue"] = 1 * price

        // Only AppsFlyer among these tags has a branch in logEvent.
        logEvent("revenue", map, Platform.CLEVERTAP, Platform.APPSFLYER)
    }

    /**
     * Send the used coins from wallet for purchase beat
     *
     * @param sellerRevenue
     * @param beatId
     * @param sellerUserId
     * @param beatLicence
     */
    fun logCoinsSpendOnBeat(sellerRevenue: Double, beatId: String?, sellerUserId: String?, beatLicence: String?, quantity: Int) {
        // Unlike the revenue events, the quantity here comes from the caller, and no price or
        // $revenue key is set.
        val map = HashMap<String, Any?>()
        map["\$productId"] = beatId
        map["\$quantity"] = quantity
        map["productType"] = "beat"
        map["productSubtype"] = beatLicence
        map["sellerUserID"] = sellerUserId
        map["sellerRevenue"] = sellerRevenue

        // Goes to Amplitude as an ordinary event, not through logRevenueV2.
        logEvent("coins.spend", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send the used coins from wallet for tips
     *
     * @param beatId
     * @param sellerUserId
     */
    fun logCoinsSpendOnTip(beatId: String?, sellerUserId: String?, quantity: Int) {
        // The tipped content's id goes under $productId even though the parameter is named beatId,
        // and productType is fixed to tips.
        val map = HashMap<String, Any?>()
        map["\$productId"] = beatId
        map["\$quantity"] = quantity
        map["productType"] = "tips"
        map["sellerUserID"] = sellerUserId


        // Shares the coins.spend event name with logCoinsSpendOnBeat; productType tells the two
        // apart.
        logEvent("coins.spend", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when a bundle is selected
     *
     * @param bundleId
     * @param price
     * @param number
     * @param origin where the selection is made(digicode, afterpaywall, settings)
     */
    fun logCoinBundleSelect(bundleId: String?, price: Double, number: Int, origin: String?) {
        // The price stays a Double and the bundle size an Int in the map.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map["bundleId"] = bundleId
        map["price"] = price
        map["number"] = number

        logEvent("coins.bundle.select", map, Platform.AMPLITUDE)
    }


    //region playlist

    /**
     * Send when playlist share button clicked
     *
     * @param playlistId
     */
    fun logPlaylistShareClick(playlistId: String?) {
        // Stores the playlist id.
        val map = HashMap<String, Any?>()
        map[Key.PLAYLIST_ID] = playlistId
        logEvent("playlist.share.click", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when playlist share succeed
     *
     * @param socialMediaName
     */
    fun logPlaylistExternalShareDestinationClicked(socialMediaName: String?) {
        // Same UNKNOWN fallback as the other destination events, but the event name says success.
        val map = HashMap<String, Any?>()
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("playlist.share.success", map, Platform.AMPLITUDE)
    }

    //endregion


    //region filters

    /**
     * Send when filter button clicked in beats tab and movie tab
     *
     * @param origin where the button clicked(beats_tab,movies_tab)
     */
    fun logSearchFiltersClicked(origin: String?) {
        // Stores only the origin.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("search.filters.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Send triggered when filter sheet is hidden and user didnt click remove or validate button
     *
     * @param origin where the button clicked(beats_tab,movies_tab)
     */
    fun logSearchFiltersClosed(origin: String?) {
        // Stores only the origin.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("search.filters.closed", map, Platform.AMPLITUDE)
    }

    /**
     * Send when remove btn clicked
     *
     * @param origin where the button clicked(beats_tab,movies_tab)
     */
    fun logSearchFiltersCleared(origin: String?) {
        // Stores only the origin.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        logEvent("search.filters.cleared", map, Platform.AMPLITUDE)
    }



    /**
     * Send after user confirmed the filters query
     *
     * @param beatQuery : BeatQUery implementation
     * @param origin where the button clicked(beats_tab,movies_tab)
     */
    fun logSearchFiltersConfirmed(beatQuery: BeatQuery, origin: String?) {
        // Starts from the query's own property map, which must be mutable, and sets or replaces
        // the origin key.
        val map = beatQuery.createAnalyticObject()
        map[Key.ORIGIN] = origin
        logEvent("search.filters.confirmed", map, Platform.AMPLITUDE)
    }

    //endregion

    /**
     * Send when avideo has been successfully uploaded
     */
    fun logContentCreated() {
        // Listed for Amplitude and AppsFlyer, both of which receive it.
        logEvent("content.created", Platform.AMPLITUDE, Platform.APPSFLYER)
    }

    /**
     * The banner name goes under the literal key name.
     */
    fun logBannerClicked(name: String?) {
        val map = HashMap<String, Any?>()
        map["name"] = name
        logEvent("banner.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Sends content.engaged to AppsFlyer only on the first call since the instance was built or
     * last reset; later calls do nothing.
     */
    fun logContentEngaged() {
        if (!contentEngaged) {
            logEvent("content.engaged", Platform.APPSFLYER)
            // Set after the send, so the next call skips the event until reset clears the flag.
            contentEngaged=true
        }
    }

    /**
     * Called from logVideoViewVideo and logBeatPlayed as well as directly. Only the first of all
     * these calls since the last reset sends content.viewed.
     */
    fun logContentViewed() {
        if (!contentViewed) {
            logEvent("content.viewed", Platform.APPSFLYER)
            contentViewed=true
        }
    }

    //region tips

    /**
     * Send netx button clicked in tip popup
     *
     * @param origin where the button clicked(nextvideo, profile)
     * @param contentType content type
     * @param videoId  video id
     */
    fun logTipClicked(origin: String?, contentType: String?, videoId: String?) {
        // Stores the three shared content keys for a tip started from content.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        logEvent("tip.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send netx button clicked in tip popup
     *
     * @param origin where the button clicked(nextvideo, profile)
     * @param selectedUserId id of the user which receive tip
     */
    fun logProfileTipClicked(origin: String?, selectedUserId: String?) {
        // The content type is fixed to PROFILE because the tip goes to a user rather than a video.
        // It shares the tip.clicked event with logTipClicked.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = ContentType.PROFILE
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("tip.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }


    /**
     * Send onclick on coins bundle item
     *
     * @param coinsAmount coins quantity
     * @param contentType content type
     * @param videoId  video id
     */
    fun logTipBundleClicked(contentType: String?, videoId: String?, coinsAmount: Int, origin: String?) {
        // The coin amount is stored as an Int under coinsAmount.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map["coinsAmount"] = coinsAmount
        logEvent("tip.bundle.clicked", map, Platform.AMPLITUDE, Platform.CLEVERTAP)

    }


    /**
     * Send when send tip is confirmed
     *
     * @param coinsAmount
     * @param contentType
     * @param videoId
     */
    fun logTipConfirmed(contentType: String?, videoId: String?, coinsAmount: Int, origin: String?) {
        // Same properties as logTipBundleClicked. Only the confirmation is also tagged for
        // AppsFlyer, which receives it with Amplitude.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map["coinsAmount"] = coinsAmount

        logEvent("tip.confirmed", map, Platform.AMPLITUDE, Platform.CLEVERTAP, Platform.APPSFLYER)
    }

    /**
     * Send when tip is declined
     *
     * @param contentType
     * @param videoId
     * @param coinsAmount
     */
    fun logTipDeclined(contentType: String?, videoId: String?, coinsAmount: Int, origin: String?) {
        // Same properties as logTipConfirmed, without AppsFlyer.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.VIDEO_ID] = videoId
        map["coinsAmount"] = coinsAmount

        logEvent("tip.declined", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    //endregion


    fun logPrivacyStatusChanged(privacyStatus: String?) {
        // The privacy status string is stored as given.
        val map = HashMap<String, Any?>()
        map["privacyStatus"] = privacyStatus
        logEvent("myvideo.privacy.changed", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

  /**
   * No properties; Amplitude only.
   */
  fun logWamNavigationTopTippers() {
        logEvent ("wam.navigation.toptippers", Platform.AMPLITUDE)
    }

    /**
     * Stores the selected user's id.
     */
    fun logProfileNavigationTopTippers(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent ("profile.navigation.toptippers", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    //region promote

    /**
     * Send when promote button clicked (my_profile, feed, category_tab...) from watch activity
     *
     * @param contentType
     * @param contentId
     * @param origin
     */
    fun logContentPromoteClicked(contentType: String?, contentId: String?, origin: String?, myContent: Boolean) {
        // myContent is stored as a Kotlin Boolean, not the TRUE and FALSE constants, so
        // Amplitude's JSON gets a boolean.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.CONTENT_ID] = contentId
        map["myContent"] = myContent
        logEvent("content.promote.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Send when promote request is confirmed
     *
     * @param contentType
     * @param contentId
     * @param coinsAmount
     */
    fun logContentPromoteConfirmed(contentType: String?, contentId: String?, coinsAmount: Int, origin: String?, myContent: Boolean) {
        // Adds the coin amount to the promote-click properties; myContent is again a plain
        // Boolean.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.CONTENT_ID] = contentId
        map["coinsAmount"] = coinsAmount
        map["myContent"] = myContent
        logEvent("content.promote.confirmed", map, Platform.AMPLITUDE)

    }

    /**
     * Send when a content is selected in promote and target activities
     *
     * @param contentType
     * @param contentId
     */
    fun logWamPromoteSelection(contentType: String?, contentId: String?) {
        // Stores only the content type and id.
        val map = HashMap<String, Any?>()
        map[Key.CONTENT_TYPE] = contentType
        map[Key.CONTENT_ID] = contentId

        logEvent ("wam.promote.selection", map, Platform.AMPLITUDE)

    }
    //endregion

    //region deal

    /**
     * Send when user press on Create a quest in deal activity
     *
     */
    fun logWamDealCreate() {
        // No properties; Amplitude only.
        logEvent("wam.deal.create", Platform.AMPLITUDE)
    }

    /**
     * Send when deal creation is confirmed
     *
     * @param contentType
     * @param contentId
     * @param coinsAmount
     * @param dealType
     * @param dealTarget
     */
    fun logDealCreateConfirmed(contentType: String?, contentId: String?, coinsAmount: Int, dealType: String?, dealTarget: Int, origin: String?) {
        // The coin amount and the deal target are both stored as Ints next to the deal type
        // string.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.CONTENT_ID] = contentId
        map["coinsAmount"] = coinsAmount
        map["dealType"] = dealType
        map["dealTarget"] = dealTarget

        logEvent("deal.create.confirmed", map, Platform.AMPLITUDE)

    }

    /**
     * Send when user participate to a deal
     *
     * @param contentType
     * @param contentId
     * @param dealType
     * @param origin
     */
    fun logDealParticipate(contentType: String?, contentId: String?, dealType: String?, origin: String?) {
        // Stores origin, content keys and deal type.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.CONTENT_ID] = contentId
        map["dealType"] = dealType

        logEvent("deal.participate", map, Platform.AMPLITUDE)

    }

    /**
     * Send when user click on a quest from quest list activitiy
     *
     * @param contentType
     * @param contentId
     * @param dealType
     * @param origin
     */
    fun logDealNavigationDetail(contentType: String?, contentId: String?, dealType: String?, origin: String?) {
        // Same keys as logDealParticipate.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map[Key.CONTENT_TYPE] = contentType
        map[Key.CONTENT_ID] = contentId
        map["dealType"] = dealType

        logEvent("deal.navigation.detail", map, Platform.AMPLITUDE)
    }

    /**
     * Send when my creations button clicked in deal activity
     *
     */
    fun logDealNavigationMyCreations() {
        // No properties; Amplitude only.
        logEvent("deal.navigation.mycreations", Platform.AMPLITUDE)
    }

    /**
     * Send when dashboard button clicked in deal activity
     *
     */
    fun logDealNavigationDashboard() {
        // No properties; Amplitude only.
        logEvent("deal.navigation.dashboard", Platform.AMPLITUDE)
    }

    /**
     * Stores the selected user's id.
     */
    fun logProfileNavigationDeal(selectedUserId: String?) {
        val map = HashMap<String, Any?>()
        map[Key.SELECTED_USER_ID] = selectedUserId
        logEvent("profile.navigation.deal", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * The quest id goes under dealId, and verifiedAccount is stored as a plain Boolean. questId is
     * non-null.
     */
    fun logDealGetReward(dealType: String?, questId:String, rewardAmount:Int, verifiedAccount:Boolean) {
        val map = HashMap<String, Any?>()
        map["dealType"] = dealType
        map["dealId"] = questId
        map["rewardAmount"] = rewardAmount
        map["verifiedAccount"] = verifiedAccount

        logEvent("deal.getReward", map, Platform.AMPLITUDE)
    }
    //endregion

    fun logOpenAffiliationToken(contentType: String?) {
        // Only the content type is sent.
        val map = HashMap<String, Any?>()
        map[Key.CONTENT_TYPE] = contentType

        logEvent("open.affiliation.token", map, Platform.AMPLITUDE)

    }


    //region topic

    /**
     * Send when external share is clicked from topic activity
     *
     */
    fun logTopicExternalShareClicked() {
        // No properties; Amplitude only.
        logEvent("topic.externalShare.clicked", Platform.AMPLITUDE)
    }

    /**
     * Send when user share a topic in external platform
     *
     * @param socialMediaName
     */
    fun logTopicExternalShareDestinationClicked(socialMediaName: String?) {
        // Same UNKNOWN fallback as the other destination events.
        val map = HashMap<String, Any?>()
        if (TextUtils.isEmpty(socialMediaName)) {
            map[Key.SOCIALMEDIA_NAME] = Key.UNKNOWN
        } else {
            map[Key.SOCIALMEDIA_NAME] = socialMediaName
        }
        logEvent("topic.externalShare.destination", map, Platform.AMPLITUDE, Platform.CLEVERTAP)
    }

    /**
     * Send when displaying certificate is clicked from topic activity
     *
     * @param contentType
     * @param contentId
     */
    fun logCertifInfoClicked(contentType: String?, contentId: String?) {
        // Stores the content type and id for the certificate info tap.
        val map = HashMap<String, Any?>()
        map[Key.CONTENT_TYPE] = contentType
        map[Key.CONTENT_ID] = contentId
        logEvent("beat.certifInfo.clicked", map, Platform.AMPLITUDE)
    }

    /**
     * Send when topic activity is opened
     *
     * @param origin
     * @param topicId
     */
    fun logTopicOpen(origin: String?, topicId: String?) {
        // The topic id goes under the literal key topicId next to the origin.
        val map = HashMap<String, Any?>()
        map[Key.ORIGIN] = origin
        map["topicId"] = topicId
        logEvent("topic.open", map, Platform.AMPLITUDE)
    }
    //endregion

    companion object {
        /**
         * Generate beat type(beat, custom beat or acapella)
         *
         */
        fun generateBeatType(mediaProcessing: MediaProcessing): String {
            // A custom beat takes priority. Both ids null gives ACAPELLA; a custom beat gives
            // CUSTOM_BEAT even when beatId is also set; otherwise, with only beatId set, the
            // result is BEAT.
            return if (mediaProcessing.beatId == null && mediaProcessing.customBeat == null) SelectBeatType.ACAPELLA
            else if (mediaProcessing.customBeat != null) SelectBeatType.CUSTOM_BEAT
            else SelectBeatType.BEAT
        }

        /**
         * JvmStatic makes it callable from Java as AnalyticsManager.isBetween.
         */
        @JvmStatic
        fun isBetween(value: Int, start: Int, end: Int): Boolean {
            // The start is included and the end is not: isBetween(0, 0, 5) and isBetween(4, 0, 5)
            // are true, while isBetween(5, 0, 5) is false. If start is not below end, no value
            // passes.
            return start <= value && value < end
        }

    }

    /**
     * The tags callers pass to logEvent. Only four of the five entries have a branch there.
     */
    private enum class Platform {
        AMPLITUDE, CLEVERTAP, FACEBOOK, APPSFLYER, FIREBASE
    }
}
