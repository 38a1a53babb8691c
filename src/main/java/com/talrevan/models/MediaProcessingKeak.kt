/*
 * Holds one keak media job as a Realm row that can also travel as a Parcel: its upload parts, beat
 * and effect settings, text, state, retry counters and highlight marks. The upload setters copy
 * each upload's mediaId into the matching id field, and setBeat and setCustomBeat reset isAudio,
 * so those setters must be used rather than writing fields directly. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them. deleteLocalFromRealm clears the job's
 * local files through FSManager and then removes the row by Id. extractFromMs and extractToMs
 * choose a clip window, from the highlight marks when they are usable and otherwise from duration.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.datamanagers.FSManager
import com.talrevan.models.MediaProcessing.State
import com.talrevan.models.MediaProcessing.Type
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.File
import java.util.UUID

open class MediaProcessingKeak : RealmObject, MediaProcessing {
    @PrimaryKey
    private var Id: String? = null

    @Expose
    @SerializedName("mentions")
    private var mentions: RealmList<Mention>? = null

    @Expose
    private var description: String? = null

    @Expose
    private var title: String? = null

    @Expose
    private var comment: String? = null

    @Expose
    @SerializedName("customBeat")
    private var customBeat: CustomBeat? = null

    /**
     * Stores the whole beat; setBeat also derives beatId, beatArtist and beatTitle from it.
     */
    private var beat: Beat? = null

    @Expose
    private var beatId: String? = null

    /**
     * Set only by setBeat, from the artist or else the beat maker's username, and not sent through
     * the Parcel.
     */
    private var beatArtist: String? = null

    private var beatTitle: String? = null

    private var beatVolume = 0

    private var voiceVolume = 0

    @Expose
    private var audioEffectId: String? = null

    private var audioEffectVolume = 0f

    @Expose
    private var videoEffectId: String? = null

    @Expose
    private var mediaId: String? = null

    @Expose
    private var thumbnailId: String? = null

    @Expose
    private var voiceOnlyMediaId: String? = null

    @Expose
    private var prizeMoneyId: String? = null

    @Expose
    private var questId: String? = null

    @Expose
    private var contentType: String? = null

    @Expose
    private var isAudio = false

    @Expose
    @SerializedName("latency")
    private var latency = 0

    @Expose
    private var hlsURL: String? = null

    private var localVideoPath: String? = null

    @Expose
    private var createdAt: String? = null
    /**
     * Holds the State constant's name as text so Realm can store it; getState turns it back.
     */
    private var state: String? = null
    private var thumbnailPath: String? = null

    @Expose
    private var privacyStatus: String? = null

    @Expose
    private var errorCode: Int? = null
    /**
     * Counts retries through increRetryCount; separate from retryRecordCount.
     */
    private var retryCount = 0
    private var mediaUpload: MediaUpload? = null
    private var thumbnailMediaUpload: MediaUpload? = null
    private var audioFileMediaUpload: MediaUpload? = null
    /**
     * Has no initializer, so each constructor must assign it; all three start it at -1.
     */
    private var retryRecordCount: Int
    private var convertBattleToKeak = false
    var convertBattleId: String? = null

    @Expose
    private var lyrics: String? = null
    private var progress = 0
    private var hashtag: String? = null
    private var duration = 0

    @Expose
    private var keepOriginalThumbnail = false
    /**
     * Neither parcelled nor exposed, so it is lost across a Parcel round trip.
     */
    private var isSharing = false
    private var keakId: String? = null

    @Expose
    private var highlightMarkinMilliseconds: Int? = null

    @Expose
    private var highlightMarkoutMilliseconds: Int? = null

    private var ownerId: String? = null

    /**
     * Defaults are audio effect "0", an empty title and retryRecordCount -1, with no owner.
     */
    constructor() {
        Id = UUID.randomUUID().toString()
        audioEffectId = "0"
        title = ""
        retryRecordCount = -1
    }

    /**
     * Applies the same defaults as the other constructors and then overwrites them. Each read must
     * stay in the same position as its write in writeToParcel, or every later field gets the wrong
     * value.
     */
    protected constructor(`in`: Parcel) {
        Id = UUID.randomUUID().toString()
        audioEffectId = "0"
        title = ""
        retryRecordCount = -1
        Id = `in`.readString()
        ownerId = `in`.readString()
        mediaUpload = `in`.readParcelable(MediaUpload::class.java.classLoader)
        thumbnailMediaUpload = `in`.readParcelable(MediaUpload::class.java.classLoader)
        audioFileMediaUpload = `in`.readParcelable(MediaUpload::class.java.classLoader)
        state = `in`.readString()
        thumbnailPath = `in`.readString()
        hlsURL = `in`.readString()
        beatId = `in`.readString()
        mediaId = `in`.readString()
        thumbnailId = `in`.readString()
        voiceOnlyMediaId = `in`.readString()
        prizeMoneyId = `in`.readString()
        questId = `in`.readString()
        // The value was written with writeValue, which records null, so a missing error code comes
        // back as null instead of failing.
        errorCode = `in`.readValue(Int::class.java.classLoader) as? Int
        isAudio = `in`.readByte().toInt() != 0
        videoEffectId = `in`.readString()
        audioEffectId = `in`.readString()
        title = `in`.readString()
        description = `in`.readString()
        comment = `in`.readString()
        publishAfterProcessing = `in`.readParcelable(PublishAfterProcessing::class.java.classLoader)
        customBeat = `in`.readParcelable(CustomBeat::class.java.classLoader)
        createdAt = `in`.readString()
        retryCount = `in`.readInt()
        latency = `in`.readInt()
        audioEffectVolume = `in`.readFloat()
        convertBattleToKeak = `in`.readByte().toInt() != 0
        convertBattleId = `in`.readString()
        setContentType(`in`.readString())
        // Assigns the beat field directly, not through setBeat, so beatArtist and beatTitle stay
        // null after unparcelling even when a beat is present.
        beat = `in`.readParcelable(Beat::class.java.classLoader)
        lyrics = `in`.readString()
        beatVolume = `in`.readInt()
        voiceVolume = `in`.readInt()
        hashtag = `in`.readString()
        duration = `in`.readInt()
        retryRecordCount = `in`.readInt()
        // Always starts a new list, so a null mentions list that was sent comes back as an empty
        // list rather than null.
        mentions = RealmList()
        `in`.createTypedArrayList(Mention.CREATOR)?.let { mentions!!.addAll(it) }
        keepOriginalThumbnail = `in`.readByte().toInt() != 0
        progress = `in`.readInt()
        localVideoPath = `in`.readString()
        privacyStatus = `in`.readString()
        // The marks are nullable Ints and use readValue for the same reason as errorCode.
        highlightMarkinMilliseconds = `in`.readValue(Int::class.java.classLoader) as? Int
        highlightMarkoutMilliseconds = `in`.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Same defaults as the no-argument constructor, plus the owner id.
     */
    constructor(userId: String?) {
        Id = UUID.randomUUID().toString()
        audioEffectId = "0"
        title = ""
        retryRecordCount = -1
        ownerId = userId
    }

    override fun getType(): Type {
        return Type.KEAK
    }

    override fun getId(): String? {
        return Id
    }

    override fun getOwnerId(): String? {
        return ownerId
    }

    fun setOwnerId(id: String?) {
        ownerId = id
    }

    override fun getThumbnailPath(): String? {
        return thumbnailPath
    }

    override fun setThumbnailPath(thumbnailPath: String?) {
        this.thumbnailPath = thumbnailPath
    }

    override fun setIsAudio(isAudio: Boolean) {
        this.isAudio = isAudio
    }

    override fun isAudio(): Boolean {
        return isAudio
    }

    fun getHlsURL(): String? {
        return hlsURL
    }

    override fun getContentType(): String? {
        return contentType
    }

    override fun setContentType(contentType: String?) {
        this.contentType = contentType
    }

    override fun getCustomBeat(): CustomBeat? {
        return customBeat
    }

    override fun setCustomBeat(customBeat: CustomBeat?) {
        // Passing null clears isAudio, and passing a beat sets it. Either way it overrides any
        // earlier setIsAudio or setBeat.
        this.isAudio = customBeat != null
        this.customBeat = customBeat
    }

    override fun getVideoEffectId(): String? {
        return videoEffectId
    }

    override fun setVideoEffectId(videoEffectId: String?) {
        this.videoEffectId = videoEffectId
    }

    @Expose
    private var publishAfterProcessing: PublishAfterProcessing? = null

    override fun getPublishAfterProcessing(): PublishAfterProcessing? {
        return publishAfterProcessing
    }

    override fun setPublishAfterProcessing(publishAfterProcessing: PublishAfterProcessing?) {
        this.publishAfterProcessing = publishAfterProcessing
    }

    override fun getMediaUpload(): MediaUpload? {
        return mediaUpload
    }

    /**
     * Also copies the upload's mediaId into mediaId and returns this so calls can be chained.
     */
    override fun setMediaUpload(mediaUpload: MediaUpload): MediaProcessing {
        this.mediaUpload = mediaUpload
        mediaId = mediaUpload.mediaId
        return this
    }

    override fun getThumbnailMediaUpload(): MediaUpload? {
        return thumbnailMediaUpload
    }

    /**
     * Keeps thumbnailId in step with the thumbnail upload.
     */
    override fun setThumbnailMediaUpload(mediaUpload: MediaUpload): MediaProcessing {
        thumbnailMediaUpload = mediaUpload
        thumbnailId = mediaUpload.mediaId
        return this
    }

    override fun getAudioMediaUpload(): MediaUpload? {
        return audioFileMediaUpload
    }

    /**
     * The audio upload's id goes into voiceOnlyMediaId.
     */
    override fun setAudioMediaUpload(mediaUpload: MediaUpload): MediaProcessing {
        audioFileMediaUpload = mediaUpload
        voiceOnlyMediaId = mediaUpload.mediaId
        return this
    }

    override fun setMentions(mentions: RealmList<Mention>?) {
        this.mentions = mentions
    }

    override fun getMentions(): RealmList<Mention>? {
        return mentions
    }

    override fun getBeat(): Beat? {
        return beat
    }

    override fun getBeatId(): String? {
        return beatId
    }

    override fun getBeatArtist(): String? {
        return beatArtist
    }

    override fun getBeatTitle(): String? {
        return beatTitle
    }

    override fun setBeat(beat: Beat?) {
        // A null beat clears isAudio, beatId, beatArtist and beatTitle together. A beat with no
        // artist falls back to its beat maker's username, which may also be null.
        isAudio = beat != null
        beatId = if (beat != null) beat.id else null
        //BeatArtist
        var artist: String? = null
        if (beat != null) {
            artist = beat.artist
            if (artist == null) {
                artist = beat.beatMaker?.username
            }
        }
        beatArtist = artist
        beatTitle = if (beat != null) beat.title else null
        this.beat = beat
    }

    override fun getAudioEffectId(): String? {
        return audioEffectId
    }

    override fun setAudioEffectId(audioEffectId: String?) {
        this.audioEffectId = audioEffectId
    }

    override fun getTitle(): String? {
        return title
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getDescription(): String? {
        return description
    }

    override fun setDescription(description: String?) {
        // Every call overwrites comment as well, so the two fields always hold the same text after
        // this setter.
        this.description = description
        // comment is kept in the same value as description
        comment = description
    }

    override fun setAudioEffectVolume(audioEffectVolume: Float) {
        this.audioEffectVolume = audioEffectVolume
    }

    override fun getState(): State? {
        // Null or empty text gives null. Other text goes to State.valueOf, which throws
        // IllegalArgumentException if it is not a constant's name.
        return if (TextUtils.isEmpty(state)) null else State.valueOf(state!!)
    }

    override fun setState(state: State) {
        this.state = state.toString()
    }

    override fun increRetryCount() {
        // Increments without any upper limit; callers compare the count themselves.
        retryCount++
    }

    override fun getRetryCount(): Int {
        return retryCount
    }

    override fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun getCreatedDate(): String? {
        return createdAt
    }

    override fun setCreatedAt(createdAt: String?) {
        this.createdAt = createdAt
    }

    override fun setBeatVolume(beatVolume: Int) {
        this.beatVolume = beatVolume
    }

    override fun getBeatVolume(): Int {
        return beatVolume
    }

    override fun setVoiceVolume(voiceVolume: Int) {
        this.voiceVolume = voiceVolume
    }

    override fun getVoiceVolume(): Int {
        return voiceVolume
    }

    override fun setUsedHashtag(hashtag: String?) {
        this.hashtag = hashtag
    }

    override fun getHashtag(): String? {
        return hashtag
    }

    override fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun getDuration(): Int {
        return duration
    }

    override fun getRetryRecordCount(): Int {
        return retryRecordCount
    }

    override fun setRetryRecordCount(retryCount: Int) {
        retryRecordCount = retryCount
    }

    fun getMediaId(): String? {
        return mediaId
    }

    fun getThumbnailId(): String? {
        return thumbnailId
    }

    override fun getPrizeMoneyId(): String? {
        return prizeMoneyId
    }

    override fun setPrizeMoneyId(prizeMoneyId: String?) {
        this.prizeMoneyId = prizeMoneyId
    }

    override fun getQuestId(): String? {
        return questId
    }

    override fun setQuestId(questId: String?) {
        this.questId = questId
    }

    override fun getErrorCode(): Int? {
        return errorCode
    }

    override fun setErrorCode(errorCode: Int?) {
        this.errorCode = errorCode
    }

    var isConvertBattleToKeak: Boolean
        get() = convertBattleToKeak
        set(value) {
            convertBattleToKeak = value
        }

    /**
     * Copies display fields from a published keak. hlsURL receives the keak's MP4 URL, and comment
     * is given the description, as setDescription does.
     */
    fun setKeak(keak: Keak) {
        title = keak.title
        description = keak.description
        comment = keak.description
        publishAfterProcessing = keak.publishAfterProcessing
        thumbnailPath = keak.thumbnailUrl
        hlsURL = keak.mp4VideoUrl
    }

    override fun getLatency(): Int {
        return latency
    }

    override fun setLatency(latency: Int) {
        this.latency = latency
    }

    /**
     * True only for a live object attached to a Realm. toString relies on this before it calls
     * copyFromRealm.
     */
    override fun isRealmValid(): Boolean {
        return isValid && isManaged
    }

    override fun saveToRealm() {
        // The write runs in an async transaction, so the row may not be stored yet when this
        // returns. copyToRealmOrUpdate matches on the Id primary key.
        Realm.getDefaultInstance().use { realm -> realm.executeTransactionAsync { realm -> realm.copyToRealmOrUpdate(this) } }
    }

    override fun deleteLocalFromRealm(): Boolean {
        // Captured once so the async delete below queries by this plain string.
        val mediaProcessingId = Id
        var finalVideoFile = FSManager.getFinalVideoFile(mediaProcessingId)
        var thumbnail: File? = null
        if (!TextUtils.isEmpty(thumbnailPath)) {
            thumbnail = File(thumbnailPath)
        }
        // The final audio file is removed whenever it exists, whatever the publish settings.
        val audioFile = FSManager.getFinalAudioFile(mediaProcessingId)
        if (audioFile.exists()) {
            audioFile.delete()
        }

        //Post to IG
        if (publishAfterProcessing != null) {
            // With publish settings present, the final video is deleted only when postOnInstagram
            // is exactly false. True or null keeps the file.
            if (publishAfterProcessing != null && false == publishAfterProcessing!!.postOnInstagram) {
                if (finalVideoFile.exists()) {
                    finalVideoFile.delete()
                }
            }
        } else {
            // Without publish settings the video is always deleted; File.delete on a missing file
            // just returns false.
            finalVideoFile.delete()
        }
        if (null != thumbnail && thumbnail.exists()) {
            thumbnail.delete()
        }
        // delete this from db.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransactionAsync { realm ->
                val singleResults = realm.where(MediaProcessingKeak::class.java).equalTo("Id", mediaProcessingId).findAll()
                // Removes every row with this Id; there is at most one because Id is the primary
                // key.
                singleResults.deleteAllFromRealm()
            }
        }
        // Returns true even though the row deletion is still pending and file deletions may have
        // failed.
        return true
    }

    override fun getLyrics(): String? {
        return lyrics
    }

    override fun setLyrics(lyrics: String?) {
        this.lyrics = lyrics
    }

    override fun getProgress(): Int {
        return progress
    }

    override fun setProgress(progress: Int) {
        this.progress = progress
    }

    override fun setKeepOriginalThumbnail(enabled: Boolean) {
        keepOriginalThumbnail = enabled
    }

    override fun isKeepOriginalThumbnail(): Boolean {
        return keepOriginalThumbnail
    }

    override fun toString(): String {
        // Gson reads fields by reflection, so a managed object is first copied out of Realm to get
        // its stored values.
        val target = if (isRealmValid()) realm.copyFromRealm(this) else this
        return "MediaProcessingKeak" + Gson().toJson(target)
    }

    override fun getLocalVideoPath(): String? {
        // With no stored path, it falls back to the final video file FSManager derives from Id.
        return if (TextUtils.isEmpty(localVideoPath)) {
            FSManager.getFinalVideoFile(Id).path
        } else localVideoPath
    }

    override fun setLocalVideoPath(path: String?) {
        localVideoPath = path
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. beatArtist, beatTitle,
     * isSharing and keakId are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Id)
        dest.writeString(ownerId)
        dest.writeParcelable(mediaUpload, flags)
        dest.writeParcelable(thumbnailMediaUpload, flags)
        dest.writeParcelable(audioFileMediaUpload, flags)
        dest.writeString(state)
        dest.writeString(thumbnailPath)
        dest.writeString(hlsURL)
        dest.writeString(beatId)
        dest.writeString(mediaId)
        dest.writeString(thumbnailId)
        dest.writeString(voiceOnlyMediaId)
        dest.writeString(prizeMoneyId)
        dest.writeString(questId)
        // writeValue keeps a null error code distinct from 0.
        dest.writeValue(errorCode)
        dest.writeByte(if (isAudio) 1.toByte() else 0.toByte())
        dest.writeString(videoEffectId)
        dest.writeString(audioEffectId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(comment)
        dest.writeParcelable(publishAfterProcessing, flags)
        dest.writeParcelable(customBeat, flags)
        dest.writeString(createdAt)
        dest.writeInt(retryCount)
        dest.writeInt(latency)
        dest.writeFloat(audioEffectVolume)
        dest.writeByte(if (convertBattleToKeak) 1.toByte() else 0.toByte())
        dest.writeString(convertBattleId)
        dest.writeString(contentType)
        dest.writeParcelable(beat, flags)
        dest.writeString(lyrics)
        dest.writeInt(beatVolume)
        dest.writeInt(voiceVolume)
        dest.writeString(hashtag)
        dest.writeInt(duration)
        dest.writeInt(retryRecordCount)
        // writeTypedList accepts a null list, which the reader turns into an empty list.
        dest.writeTypedList(mentions)
        dest.writeByte(if (keepOriginalThumbnail) 1.toByte() else 0.toByte())
        dest.writeInt(progress)
        dest.writeString(localVideoPath)
        dest.writeString(privacyStatus)
        dest.writeValue(highlightMarkinMilliseconds)
        dest.writeValue(highlightMarkoutMilliseconds)
    }

    /**
     * Overloaded with the getter below: this form with an argument sets the flag.
     */
    fun isSharing(isSharing: Boolean) {
        this.isSharing = isSharing
    }

    fun isSharing(): Boolean {
        return isSharing
    }

    fun getKeakId(): String? {
        return keakId
    }

    fun setKeakId(id: String?) {
        keakId = id
    }

    override fun replaceThumbnail(newThumbnail: String?) {
        // Deletes the old thumbnail file from disk before storing the new path; an empty or
        // missing old path is skipped.
        var oldThumbnail: File? = null
        if (!TextUtils.isEmpty(thumbnailPath)) {
            oldThumbnail = File(thumbnailPath)
        }
        if (null != oldThumbnail && oldThumbnail.exists()) {
            oldThumbnail.delete()
        }
        thumbnailPath = newThumbnail
    }

    override fun getPrivacyStatus(): String? {
        return privacyStatus
    }

    override fun setPrivacyStatus(privacyStatus: String?) {
        this.privacyStatus = privacyStatus
    }

    override fun setHighlightMarkin(highlightMarkinMilliseconds: Int?) {
        this.highlightMarkinMilliseconds = highlightMarkinMilliseconds
    }

    override fun setHighlightMarkout(highlightMarkoutMilliseconds: Int?) {
        this.highlightMarkoutMilliseconds = highlightMarkoutMilliseconds
    }

    override fun accurateExtract(): Boolean {
        // The marks are used only when both are set, the mark-in is at least 1 ms, and it comes
        // before the mark-out. For example, in=0 and out=5000 is rejected.
        return null != highlightMarkinMilliseconds && null != highlightMarkoutMilliseconds && 1 <= highlightMarkinMilliseconds!! && highlightMarkinMilliseconds!! < highlightMarkoutMilliseconds!!
    }

    /**
     * Treats duration as seconds and returns milliseconds. With no usable marks, duration 40 gives
     * 20000 (the midpoint), 41 gives 20000 through integer division, 25 gives 10000 (the last 15
     * s), and 10 gives 0.
     */
    override fun extractFromMs(): Int {
        val from: Int
        if (accurateExtract()) {
            from = highlightMarkinMilliseconds!!
        } else if (duration > 30) {
            from = duration / 2 * 1000
        } else {
            if (duration <= 15) {
                return 0
            }
            // Longer than 15s, less or equals than 30s
            from = (duration - 15) * 1000
        }
        return from
    }

    /**
     * Pairs with extractFromMs. Duration 40 gives (20+15)*1000 = 35000 for a 15 s window, 25 gives
     * 25000, and 0 or negative gives 15000.
     */
    override fun extractToMs(): Int {
        var to: Int
        if (accurateExtract()) {
            to = highlightMarkoutMilliseconds!!
        } else if (duration > 30) {
            to = (duration / 2 + 15) * 1000
        } else {
            if (duration <= 0) {
                return 15 * 1000
            }
            to = duration * 1000
        }
        return to
    }

    /**
     * As a Kotlin companion named CREATOR, it appears to Java and Android as the static CREATOR
     * field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<MediaProcessingKeak> {
        /**
         * The Realm table name as a string, equal to the class's simple name.
         */
        const val TABLE_NAME = "MediaProcessingKeak"
        override fun createFromParcel(source: Parcel): MediaProcessingKeak {
            return MediaProcessingKeak(source)
        }

        override fun newArray(size: Int): Array<MediaProcessingKeak?> {
            return arrayOfNulls(size)
        }
    }
}
