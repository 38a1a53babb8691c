/*
 * Holds one imported video clip as it moves through processing and upload. The record is stored in
 * Realm and can be passed in a Parcel. The upload handles are ignored by Realm; when they are
 * attached, their mediaId is copied into persisted fields, so a row reloaded from Realm keeps only
 * those ids. Many MediaProcessing members that have nothing to do with clips are fixed no-ops
 * returning null, 0, false or an empty list. Saving and deleting run as asynchronous transactions
 * on the default Realm, and the highlight marks or the duration decide the extract window.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.File
import java.util.UUID

open class MediaProcessingClip : RealmObject, MediaProcessing {

    /**
     * Every constructor assigns a random UUID, so repeated saveToRealm calls update the same row
     * through copyToRealmOrUpdate. The parcel constructor replaces it with the Id that was
     * written.
     */
    @PrimaryKey
    private var Id: String? = null

    /**
     * Realm does not store this field or thumbnailMediaUpload. They live only on the in-memory
     * object or travel in a Parcel, and they are null on any copy loaded from Realm.
     */
    @Ignore
    private var mediaUpload: MediaUpload? = null

    @Ignore
    private var thumbnailMediaUpload: MediaUpload? = null

    /**
     * Holds the State constant's name, written by setState and parsed back by getState.
     */
    private var state: String? = null

    private var thumbnailPath: String? = null

    /**
     * The private setter means only setMediaUpload and the parcel constructor change it. This lets
     * the id outlive the ignored mediaUpload.
     */
    @Expose
    var mediaId: String? = null
        private set

    @Expose
    var thumbnailId: String? = null
        private set

    @Expose
    private var title: String? = null

    @Expose
    private var comment: String? = null

    /**
     * setDescription writes both description and comment, but getDescription reads only comment.
     */
    @Expose
    private var description: String? = null

    @Expose
    private var customBeat: CustomBeat? = null

    @Expose
    private var contentType: String? = null

    private var ownerId: String? = null

    private var isSharing: Boolean = false

    @Expose
    private var publishAfterProcessing: PublishAfterProcessing? = null

    @Expose
    private var prizeMoneyId: String? = null

    @Expose
    private var questId: String? = null

    @Expose
    private var errorCode: Int? = null

    @Expose
    private var keepOriginalThumbnail: Boolean = false

    private var progress: Int = 0

    private var localVideoPath: String? = null

    @Expose
    private var privacyStatus: String? = null

    /**
     * These are milliseconds and nullable. A null mark makes accurateExtract false, so the
     * duration-based window is used instead.
     */
    @Expose
    private var highlightMarkinMilliseconds: Int? = null
    @Expose
    private var highlightMarkoutMilliseconds: Int? = null

    /**
     * A duration of 0 makes the extract window 0 to 15000 ms.
     */
    @Expose
    private var duration: Int = 0

    override fun getType(): MediaProcessing.Type = MediaProcessing.Type.CLIP

    /**
     * Realm needs a no-argument constructor. This one leaves ownerId null.
     */
    constructor() {
        Id = UUID.randomUUID().toString()
        title = ""
        contentType = "importedVideo"
    }

    constructor(userWid: String?) {
        Id = UUID.randomUUID().toString()
        title = ""
        contentType = "importedVideo"
        ownerId = userWid
    }

    override fun getOwnerId() = ownerId

    /**
     * Returns this so calls can be chained.
     */
    override fun setMediaUpload(mediaUpload: MediaUpload): MediaProcessing {
        this.mediaUpload = mediaUpload
        this.mediaId = mediaUpload.mediaId
        return this
    }

    override fun getMediaUpload(): MediaUpload? {
        return mediaUpload
    }

    override fun setThumbnailMediaUpload(mediaUpload: MediaUpload): MediaProcessing {
        this.thumbnailMediaUpload = mediaUpload
        this.thumbnailId = mediaUpload.mediaId

        return this
    }

    override fun getThumbnailMediaUpload(): MediaUpload? {
        return thumbnailMediaUpload
    }

    override fun setState(state: MediaProcessing.State) {
        this.state = state.toString()
    }

    /**
     * A null or empty state gives null. A stored name that matches no State constant makes valueOf
     * throw IllegalArgumentException.
     */
    override fun getState(): MediaProcessing.State? {
        return if (TextUtils.isEmpty(state)) {
            null
        } else {
            MediaProcessing.State.valueOf(state!!)
        }
    }

    override fun getContentType() = contentType

    override fun setContentType(contentType: String?) {
        this.contentType = contentType
    }

    override fun getId() = this.Id

    /**
     * This setter and the other audio-effect, video-effect, beat, lyric, mention, hashtag, latency
     * and retry members are fixed no-ops for clips.
     */
    override fun setAudioEffectId(audioEffectId: String?) = Unit

    override fun getAudioEffectId(): String? = null

    override fun setAudioEffectVolume(volume: Float) = Unit

    override fun setVideoEffectId(videoEffectId: String?) = Unit

    override fun getCustomBeat(): CustomBeat? {
        return customBeat
    }

    override fun setCustomBeat(customBeat: CustomBeat?) {
        this.customBeat = customBeat
    }

    override fun getVideoEffectId(): String? = null

    override fun getTitle() = title

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun setDescription(description: String?) {
        this.description = description
        this.comment = description
    }

    override fun getDescription(): String? = comment

    override fun getBeatId(): String? = null

    override fun getBeatTitle(): String? = null

    override fun getBeatArtist(): String? = null

    override fun getHashtag(): String? = null

    /**
     * A new empty list is returned on every call, and setMentions discards its argument.
     */
    override fun getMentions(): RealmList<Mention> = RealmList()

    override fun setMentions(mentions: RealmList<Mention>?) = Unit

    override fun getPublishAfterProcessing(): PublishAfterProcessing? = publishAfterProcessing

    override fun setPublishAfterProcessing(publishAfterProcessing: PublishAfterProcessing?) {
        this.publishAfterProcessing = publishAfterProcessing
    }

    override fun getBeatVolume(): Int = 0

    override fun setBeatVolume(volume: Int) = Unit

    override fun getVoiceVolume(): Int = 0

    override fun setVoiceVolume(volume: Int) = Unit

    override fun getDuration(): Int {
        return duration
    }

    override fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun getThumbnailPath(): String? {
        return thumbnailPath
    }

    override fun setThumbnailPath(thumbnailPath: String?) {
        this.thumbnailPath = thumbnailPath
    }

    override fun getLocalVideoPath(): String? {
        return localVideoPath
    }

    override fun setLocalVideoPath(localVideoPath: String?) {
        this.localVideoPath = localVideoPath
    }

    override fun setPrizeMoneyId(prizeMoneyId: String?) {
        this.prizeMoneyId = prizeMoneyId
    }

    override fun getPrizeMoneyId(): String? {
        return prizeMoneyId
    }

    override fun isAudio(): Boolean {
        return false
    }

    override fun setIsAudio(audio: Boolean) = Unit

    /**
     * Returns null, not this, unlike the other upload setters.
     */
    override fun setAudioMediaUpload(mediaUpload: MediaUpload): MediaProcessing? = null

    override fun getAudioMediaUpload(): MediaUpload? = null

    override fun setCreatedAt(createdAt: String?) = Unit

    override fun getLatency(): Int = 0

    override fun setLatency(latency: Int) = Unit

    override fun getErrorCode(): Int? = errorCode

    override fun setErrorCode(errorCode: Int?) {
        this.errorCode = errorCode
    }

    override fun setQuestId(questId: String?) {
        this.questId = questId
    }

    override fun getQuestId(): String? = questId

    override fun setRetryCount(retry: Int) = Unit

    override fun getRetryCount(): Int = 0

    override fun increRetryCount() = Unit

    override fun setRetryRecordCount(count: Int) = Unit

    override fun getRetryRecordCount(): Int = 0

    override fun setBeat(beat: Beat?) {
    }

    override fun getBeat(): Beat? = null

    override fun getLyrics(): String? = null

    override fun setLyrics(lyrics: String?) {
    }

    /**
     * True only for a live object attached to an open Realm. A freshly constructed or parcelled
     * object gives false.
     */
    override fun isRealmValid(): Boolean {
        return isValid && isManaged
    }

    /**
     * Closing the instance when use ends does not cancel the queued transaction.
     * copyToRealmOrUpdate inserts this object or overwrites the row with the same Id.
     */
    override fun saveToRealm() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransactionAsync {
                it.copyToRealmOrUpdate(this)
            }
        }
    }

    /**
     * Removes the video and thumbnail files first, if their paths are set and the files exist, and
     * then queues the row deletion. It returns true without waiting for the transaction or
     * checking the file deletions.
     */
    override fun deleteLocalFromRealm(): Boolean {
        // The Id is read into a local here so the background transaction does not touch this
        // object, which may be a managed object tied to the calling thread.
        val trackId = this.Id

        if (!TextUtils.isEmpty(localVideoPath)) {
            val videoFile = File(localVideoPath!!)
            if (videoFile.exists()) {
                videoFile.delete()
            }
        }

        if (!TextUtils.isEmpty(thumbnailPath)) {
            val thumbnailFile = File(thumbnailPath!!)
            if (thumbnailFile.exists()) {
                thumbnailFile.delete()
            }
        }

        Realm.getDefaultInstance().use { realm ->
            realm.executeTransactionAsync {
                // Matches on the primary-key field by name, so zero or one row is removed.
                it.where(MediaProcessingClip::class.java).equalTo("Id", trackId).findAll().deleteAllFromRealm()
            }
        }
        return true
    }

    fun isSharing(isSharing: Boolean) {
        this.isSharing = isSharing
    }

    fun isSharing(): Boolean = isSharing

    override fun getProgress(): Int = progress

    override fun setProgress(progress: Int) {
        this.progress = progress
    }

    override fun setUsedHashtag(hashtag: String?) = Unit

    override fun setKeepOriginalThumbnail(keepOriginalThumbnail: Boolean) {
        this.keepOriginalThumbnail = keepOriginalThumbnail
    }

    override fun isKeepOriginalThumbnail() = keepOriginalThumbnail

    override fun toString(): String {
        // The output is the table name followed directly by the Gson JSON of this object, taken
        // from an unmanaged copy when it is a live Realm row.
        val target = if (isRealmValid()) realm.copyFromRealm(this) else this
        // A plain Gson() ignores @Expose, so every non-transient field with a value appears in the
        // JSON, not only the exposed ones.
        return "${MediaProcessingClip.TABLE_NAME}${Gson().toJson(target)}"
    }

    /**
     * The default Id, title and contentType set first are overwritten by the reads below. Reads
     * must follow writeToParcel field by field in the same order, or every later value shifts.
     */
    protected constructor(source: Parcel) {
        Id = UUID.randomUUID().toString()
        title = ""
        contentType = "importedVideo"
        Id = source.readString()
        mediaUpload = source.readParcelable(MediaUpload::class.java.classLoader)
        thumbnailMediaUpload = source.readParcelable(MediaUpload::class.java.classLoader)
        state = source.readString()
        thumbnailPath = source.readString()
        mediaId = source.readString()
        thumbnailId = source.readString()
        title = source.readString()
        comment = source.readString()
        description = source.readString()
        customBeat = source.readParcelable(CustomBeat::class.java.classLoader)
        contentType = source.readString()
        ownerId = source.readString()
        // Booleans travel as a byte: 1 means true and anything else non-zero also reads as true.
        isSharing = source.readByte() != 0.toByte()
        publishAfterProcessing = source.readParcelable(PublishAfterProcessing::class.java.classLoader)
        prizeMoneyId = source.readString()
        questId = source.readString()
        // readValue with as? Int keeps a null errorCode as null, which readInt could not do.
        errorCode = source.readValue(Int::class.java.classLoader) as? Int
        keepOriginalThumbnail = source.readByte() != 0.toByte()
        progress = source.readInt()
        localVideoPath = source.readString()
        privacyStatus = source.readString()
        highlightMarkinMilliseconds  = source.readValue(Int::class.java.classLoader) as? Int
        highlightMarkoutMilliseconds  = source.readValue(Int::class.java.classLoader) as? Int
        duration = source.readInt()
    }

    /**
     * The write order here is the contract the parcel constructor reads back. Adding a field means
     * adding it at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Id)
        dest.writeParcelable(mediaUpload, flags)
        dest.writeParcelable(thumbnailMediaUpload, flags)
        dest.writeString(state)
        dest.writeString(thumbnailPath)
        dest.writeString(mediaId)
        dest.writeString(thumbnailId)
        dest.writeString(title)
        dest.writeString(comment)
        dest.writeString(description)
        dest.writeParcelable(customBeat, flags)
        dest.writeString(contentType)
        dest.writeString(ownerId)
        dest.writeByte(if (isSharing) 1.toByte() else 0.toByte())
        dest.writeParcelable(publishAfterProcessing, flags)
        dest.writeString(prizeMoneyId)
        dest.writeString(questId)
        dest.writeValue(errorCode)
        dest.writeByte(if (keepOriginalThumbnail) 1.toByte() else 0.toByte())
        dest.writeInt(progress)
        dest.writeString(localVideoPath)
        dest.writeString(privacyStatus)
        dest.writeValue(highlightMarkinMilliseconds)
        dest.writeValue(highlightMarkoutMilliseconds)
        dest.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Deletes the current thumbnail file if one exists, then stores the new path, which may be
     * null. Realm is not updated here.
     */
    override fun replaceThumbnail(thumbnailPath: String?) {
        val originalThumbnail = if (!TextUtils.isEmpty(this.thumbnailPath)) {
            File(this.thumbnailPath!!)
        } else {
            null
        }

        if (originalThumbnail?.exists() == true) {
            originalThumbnail.delete()
        }
        this.thumbnailPath = thumbnailPath
    }

    override fun getPrivacyStatus(): String? {
        return privacyStatus
    }

    override fun setPrivacyStatus(privacyStatus: String?) {
        this.privacyStatus = privacyStatus
    }

    override fun setHighlightMarkin(highlightMarkin: Int?) {
        this.highlightMarkinMilliseconds = highlightMarkin
    }

    override fun setHighlightMarkout(highlightMarkout: Int?) {
        this.highlightMarkoutMilliseconds = highlightMarkout
    }

    /**
     * Example: marks of 1000 and 16000 give true. A mark-in of 0 gives false because it must be at
     * least 1, and so do equal marks.
     */
    override fun accurateExtract(): Boolean {
        return highlightMarkinMilliseconds != null &&
                highlightMarkoutMilliseconds != null &&
                1 <= highlightMarkinMilliseconds as Int &&
                (highlightMarkinMilliseconds as Int) <
                (highlightMarkoutMilliseconds as Int)
    }

    // Without valid highlight marks, a range is derived from the duration (in seconds).
    override fun extractFromMs(): Int {
        // Example: a 40 s clip starts at 20000 ms. A 31 s clip starts at 15000 ms because of
        // integer division. A 20 s clip starts at 5000 ms, and a clip of 15 s or less starts at 0.
        return when {
            accurateExtract() -> highlightMarkinMilliseconds!!
            duration > 30 -> duration / 2 * 1000
            duration > 15 -> (duration - 15) * 1000
            else -> 0
        }
    }

    override fun extractToMs(): Int {
        // Example: a 40 s clip ends at 35000 ms, giving a 15 s window after 20000. A 20 s clip
        // ends at 20000, covering its last 15 s. A 10 s clip ends at 10000. Zero or a negative
        // duration gives 15000.
        return when {
            accurateExtract() -> highlightMarkoutMilliseconds!!
            duration > 30 -> (duration / 2 + 15) * 1000
            duration > 0 -> duration * 1000
            else -> 15*1000
        }
    }

    /**
     * The companion is named CREATOR, which makes it the Parcelable creator. It also holds the
     * prefix that toString uses.
     */
    companion object CREATOR : Parcelable.Creator<MediaProcessingClip> {

        const val TABLE_NAME = "MediaProcessingClip"

        override fun createFromParcel(source: Parcel): MediaProcessingClip {
            return MediaProcessingClip(source)
        }

        override fun newArray(size: Int): Array<MediaProcessingClip?> {
            return arrayOfNulls(size)
        }
    }
}
