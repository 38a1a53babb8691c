/*
 * Holds one battle media job that is saved with Realm and passed between components as a
 * Parcelable. It records the ids of uploaded media, the beat and effect settings, text metadata,
 * retry counters and a processing state. Setters for uploads and beats copy the ids and beat
 * details into persisted fields, because the in-memory objects are marked @Ignore and are dropped
 * when Realm stores the row. writeToParcel and the Parcel constructor must list the fields in the
 * same order. Saving and deleting run as async transactions on the default Realm, and deleting
 * also removes the job's final video, voice and thumbnail files.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.datamanagers.FSManager
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.File
import java.util.UUID

open class MediaProcessingBattle() : RealmObject(), MediaProcessing {

    /**
     * Ignored by Realm, so these upload objects survive only in memory or through a parcel; their
     * media ids are copied into persisted fields by the matching setters.
     */
    @Ignore
    private var mediaUpload: MediaUpload? = null

    @Ignore
    private var thumbnailMediaUpload: MediaUpload? = null

    @Ignore
    private var audioFileMediaUpload: MediaUpload? = null

    /**
     * Each new instance gets a random UUID unless setId or the parcel overwrites it; FSManager
     * also derives the final video and audio file locations from this value.
     */
    @PrimaryKey
    private var Id: String? = UUID.randomUUID().toString()

    private var ownerId: String? = null

    private var battleId: String? = null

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
    private var errorCode: Int? = null

    /**
     * Stored as the enum constant's name string; getState parses it back, and setState writes
     * toString() of the constant.
     */
    private var state: String? = MediaProcessing.State.CREATING.toString()
    private var thumbnailPath: String? = null

    @Expose
    private var beatId: String? = null

    @Expose
    private var isAudio: Boolean = false

    @Expose
    private var videoEffectId: String? = null

    @Expose
    private var audioEffectId: String? = "0"

    @Expose
    private var audioEffectVolume: Float = 0f

    /**
     * Starts as an empty string rather than null, while description and comment start as null.
     */
    @Expose
    private var title: String? = ""

    /**
     * Only written by setDescription, which copies the description here, and by the parcel
     * constructor.
     */
    @Expose
    private var comment: String? = null

    @Expose
    private var description: String? = null

    @Expose
    private var publishAfterProcessing: PublishAfterProcessing? = null

    @Expose
    @SerializedName("customBeat")
    private var customBeat: CustomBeat? = null

    @Expose
    private var createdAt: String? = null

    /**
     * Changed only by increRetryCount, which adds one, and by setRetryCount; the class sets no
     * upper limit.
     */
    private var retryCount: Int = 0

    private var isResponse: Boolean = false

    @Expose
    private var targetUserIds: RealmList<String>? = null

    /**
     * Ignored by Realm, so the creator and opponent profiles are carried only in memory and
     * through the parcel.
     */
    @Ignore
    private var battleCreator: ProfileBase? = null

    @Ignore
    private var battleOpponent: ProfileBase? = null

    private var contentType: String? = null

    /**
     * Unlike the upload and beat objects, progress is persisted by Realm and is also parcelled.
     */
    private var progress: Int = 0

    /**
     * Ignored by Realm; setBeat copies the beat's id, artist and title into persisted fields so
     * those survive a reload without this object.
     */
    @Ignore
    private var beat: Beat? = null

    @Expose
    @SerializedName("latency")
    private var latency: Int = 0

    @Expose
    private var lyrics: String? = null

    private var beatVolume: Int = 0
    private var voiceVolume: Int = 0

    @Expose
    @SerializedName("mentions")
    private var mentions: RealmList<Mention>? = null

    private var hashtag: String? = null

    private var duration: Int = 0

    /**
     * Starts at -1, while retryCount starts at 0; this class only stores the value and never
     * interprets it.
     */
    private var retryRecordCount = -1

    @Expose
    private var keepOriginalThumbnail: Boolean = false

    private var beatArtist: String? = null

    private var beatTitle: String? = null

    private var localVideoPath: String? = null

    override fun getType(): MediaProcessing.Type {
        return MediaProcessing.Type.BATTLE
    }

    override fun getId(): String? {
        return Id
    }

    override fun getOwnerId(): String? {
        return ownerId
    }

    fun setId(id: String?) {
        Id = id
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

    override fun getContentType(): String? {
        return contentType
    }

    override fun setContentType(contentType: String?) {
        this.contentType = contentType
    }

    override fun getCustomBeat(): CustomBeat? {
        return customBeat
    }

    /**
     * isAudio follows whether a custom beat is present, so passing null also clears the audio
     * flag; setBeat overwrites the same flag.
     */
    override fun setCustomBeat(beat: CustomBeat?) {
        isAudio = (beat != null)
        customBeat = beat
    }

    override fun getVideoEffectId(): String? {
        return videoEffectId
    }

    override fun setVideoEffectId(videoEffectId: String?) {
        this.videoEffectId = videoEffectId
    }

    override fun getPublishAfterProcessing(): PublishAfterProcessing? {
        return publishAfterProcessing
    }

    override fun setPublishAfterProcessing(processing: PublishAfterProcessing?) {
        publishAfterProcessing = processing
    }

    override fun getMediaUpload(): MediaUpload? {
        return mediaUpload
    }

    override fun setMediaUpload(mediaUpload: MediaUpload): MediaProcessing {
        this.mediaUpload = mediaUpload
        mediaId = mediaUpload.mediaId
        return this
    }

    override fun getThumbnailMediaUpload(): MediaUpload? {
        return thumbnailMediaUpload
    }

    override fun setThumbnailMediaUpload(mediaUpload: MediaUpload): MediaProcessing {
        thumbnailMediaUpload = mediaUpload
        thumbnailId = mediaUpload.mediaId
        return this
    }

    override fun getAudioMediaUpload(): MediaUpload? {
        return audioFileMediaUpload
    }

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

    /**
     * With a null beat all four derived fields become null and isAudio becomes false. With a beat
     * whose artist is null, beatArtist falls back to the beat maker's username. customBeat is not
     * touched here.
     */
    override fun setBeat(beat: Beat?) {
        isAudio = beat != null
        beatId = beat?.id
        beatArtist = beat?.artist ?: beat?.beatMaker?.username
        beatTitle = beat?.title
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

    /**
     * Sets description and comment together, so both carry the same text in the parcel and in
     * Realm.
     */
    override fun setDescription(description: String?) {
        this.description = description
        comment = description
    }

    override fun setAudioEffectVolume(audioEffectVolume: Float) {
        this.audioEffectVolume = audioEffectVolume
    }

    /**
     * A null or empty stored string gives null. Any other string must match an enum constant name
     * exactly, or valueOf throws IllegalArgumentException.
     */
    override fun getState(): MediaProcessing.State? {
        return if (TextUtils.isEmpty(state)) null else MediaProcessing.State.valueOf(
            state!!
        )
    }

    override fun setState(state: MediaProcessing.State) {
        this.state = state.toString()
    }

    override fun increRetryCount() {
        retryCount += 1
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

    override fun setUsedHashtag(usedHashtag: String?) {
        hashtag = usedHashtag;
    }

    override fun getHashtag(): String? {
        return hashtag;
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

    override fun setRetryRecordCount(retryRecordCount: Int) {
        this.retryRecordCount = retryRecordCount
    }

    fun getBattleId(): String? {
        return battleId
    }

    fun setBattleId(battleId: String?) {
        this.battleId = battleId
    }

    fun isResponse(): Boolean {
        return isResponse
    }

    fun setResponse(isResponse: Boolean) {
        this.isResponse = isResponse
    }

    /**
     * Replaces any existing list with a new list holding only this id, even when the id is null.
     */
    fun setTargetUserIds(targetUserId: String?) {
        targetUserIds = RealmList()
        targetUserIds!!.add(targetUserId)
    }

    fun setTargetUserIds(targetUserIds: RealmList<String>?) {
        this.targetUserIds = targetUserIds
    }

    /**
     * Returns only the first id, and returns null when the list is null or empty.
     */
    fun getTargetUserId(): String? {
        return if (targetUserIds != null && !targetUserIds!!.isEmpty()) targetUserIds!![0] else null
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

    override fun setKeepOriginalThumbnail(keepOriginalThumbnail: Boolean) {
        this.keepOriginalThumbnail = keepOriginalThumbnail
    }

    override fun isKeepOriginalThumbnail(): Boolean {
        return keepOriginalThumbnail
    }

    // Falls back to the default final video file when no local path is set
    override fun getLocalVideoPath(): String? {
        // An empty string is treated the same as null. The fallback path is recomputed from Id on
        // every call, so it follows later setId calls.
        return if (!TextUtils.isEmpty(localVideoPath))
            localVideoPath
        else
            FSManager.getFinalVideoFile(Id).path
    }

    override fun setLocalVideoPath(localVideoPath: String?) {
        this.localVideoPath = localVideoPath
    }

    /**
     * Delegates to the no-arg constructor first, so the random Id and the other defaults still
     * apply before ownerId is set.
     */
    constructor(ownerId: String?) : this() {
        this.ownerId = ownerId
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read.
     */
    protected constructor(parcel: Parcel) : this() {
        Id = parcel.readString()
        ownerId = parcel.readString()
        battleId = parcel.readString()
        mediaUpload = parcel.readParcelable(MediaUpload::class.java.classLoader)
        thumbnailMediaUpload = parcel.readParcelable(MediaUpload::class.java.classLoader)
        audioFileMediaUpload = parcel.readParcelable(MediaUpload::class.java.classLoader)
        state = parcel.readString()
        thumbnailPath = parcel.readString()
        beatId = parcel.readString()
        mediaId = parcel.readString()
        thumbnailId = parcel.readString()
        voiceOnlyMediaId = parcel.readString()
        prizeMoneyId = parcel.readString()
        questId = parcel.readString()
        // readValue pairs with writeValue so that a null errorCode stays null, which readInt could
        // not represent.
        errorCode = parcel.readValue(Int::class.java.classLoader) as? Int
        isAudio = parcel.readByte() != 0.toByte()
        videoEffectId = parcel.readString()
        audioEffectId = parcel.readString()
        audioEffectVolume = parcel.readFloat()
        title = parcel.readString()
        comment = parcel.readString()
        description = parcel.readString()
        publishAfterProcessing = parcel.readParcelable(PublishAfterProcessing::class.java.classLoader)
        customBeat = parcel.readParcelable(CustomBeat::class.java.classLoader)
        createdAt = parcel.readString()
        retryCount = parcel.readInt()
        isResponse = parcel.readByte() != 0.toByte()
        // A null list is written as null and read back as an empty RealmList, so after a parcel
        // round-trip targetUserIds is never null.
        targetUserIds = RealmList<String>().apply { addAll(parcel.createStringArrayList() ?: arrayListOf()) }
        battleCreator = parcel.readParcelable(ProfileBase::class.java.classLoader)
        battleOpponent = parcel.readParcelable(ProfileBase::class.java.classLoader)
        contentType = parcel.readString()
        beat = parcel.readParcelable(Beat::class.java.classLoader)
        latency = parcel.readInt()
        lyrics = parcel.readString()
        beatVolume = parcel.readInt()
        voiceVolume = parcel.readInt()
        hashtag = parcel.readString();
        duration = parcel.readInt()
        retryRecordCount = parcel.readInt()
        keepOriginalThumbnail = parcel.readByte() != 0.toByte()
        progress = parcel.readInt()
        localVideoPath = parcel.readString()
    }

    /**
     * An unmanaged instance returns false, as does a managed one whose row was deleted or whose
     * Realm was closed.
     */
    override fun isRealmValid(): Boolean {
        return isValid && isManaged
    }

    override fun saveToRealm() {
        val realm = Realm.getDefaultInstance()
        // use closes this thread's Realm instance as soon as the async transaction has been
        // queued; the transaction itself runs on a background thread.
        realm.use {
            realm.executeTransactionAsync { transactionRealm ->
                transactionRealm.copyToRealmOrUpdate(this)
            }
        }
    }

    override fun deleteLocalFromRealm(): Boolean {
        // Copied into a local so the background transaction queries by a plain string instead of
        // reading the field from this object on another thread.
        val id = Id
        val videoFile = FSManager.getFinalVideoFile(id)
        var thumbnailFile: File? = null
        // A thumbnail file is considered only when a non-empty path is set; otherwise only the
        // video and voice files are checked.
        if (!TextUtils.isEmpty(thumbnailPath)) {
            thumbnailFile = File(thumbnailPath)
        }
        val voiceFile = FSManager.getFinalAudioFile(id)
        // The voice file is deleted at once, before the Realm row is removed.
        if (voiceFile.exists()) {
            voiceFile.delete()
        }
        val realm = Realm.getDefaultInstance()
        realm.use {
            // The row deletion is only queued here, so the file deletions below can run before the
            // row is actually gone.
            realm.executeTransactionAsync { transactionRealm ->
                transactionRealm.where(MediaProcessingBattle::class.java).equalTo("Id", id)
                        .findAll()
                        .deleteAllFromRealm()
            }
        }
        if (videoFile.exists()) {
            videoFile.delete()
        }
        if (thumbnailFile != null && thumbnailFile!!.exists()) {
            thumbnailFile!!.delete()
        }
        // Returns true whether or not any file or row was actually deleted.
        return true
    }

    override fun getLatency(): Int {
        return latency
    }

    override fun setLatency(latency: Int) {
        this.latency = latency
    }

    override fun getLyrics(): String? {
        return lyrics
    }

    override fun setLyrics(lyrics: String?) {
        this.lyrics = lyrics
    }

    override fun toString(): String {
        // Gson reads fields directly, and a managed object keeps its values in Realm rather than
        // in these fields. A valid managed object is therefore detached with copyFromRealm before
        // serializing.
        val target = if (isRealmValid()) realm.copyFromRealm(this) else this
        return "MediaProcessingBattle" + Gson().toJson(target)
    }

    fun getBattleCreator(): ProfileBase? {
        return battleCreator
    }

    fun setBattleCreator(profileBase: ProfileBase?) {
        this.battleCreator = profileBase
    }

    fun getBattleOpponent(): ProfileBase? {
        return battleOpponent
    }

    fun setBattleOpponent(profileBase: ProfileBase?) {
        this.battleOpponent = profileBase
    }

    override fun getProgress(): Int {
        return progress
    }

    override fun setProgress(progress: Int) {
        this.progress = progress
    }

    /**
     * The write order must match the Parcel constructor field for field. Booleans are written as a
     * byte of 1 or 0 and read back as "not 0".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(ownerId)
        parcel.writeString(battleId)
        parcel.writeParcelable(mediaUpload, flags)
        parcel.writeParcelable(thumbnailMediaUpload, flags)
        parcel.writeParcelable(audioFileMediaUpload, flags)
        parcel.writeString(state)
        parcel.writeString(thumbnailPath)
        parcel.writeString(beatId)
        parcel.writeString(mediaId)
        parcel.writeString(thumbnailId)
        parcel.writeString(voiceOnlyMediaId)
        parcel.writeString(prizeMoneyId)
        parcel.writeString(questId)
        // writeValue is used instead of writeInt so that a null errorCode can be written.
        parcel.writeValue(errorCode)
        parcel.writeByte(if (isAudio) 1 else 0)
        parcel.writeString(videoEffectId)
        parcel.writeString(audioEffectId)
        parcel.writeFloat(audioEffectVolume)
        parcel.writeString(title)
        parcel.writeString(comment)
        parcel.writeString(description)
        parcel.writeParcelable(publishAfterProcessing, flags)
        parcel.writeParcelable(customBeat, flags)
        parcel.writeString(createdAt)
        parcel.writeInt(retryCount)
        parcel.writeByte(if (isResponse) 1 else 0)
        parcel.writeStringList(targetUserIds)
        parcel.writeParcelable(battleCreator, flags)
        parcel.writeParcelable(battleOpponent, flags)
        parcel.writeString(contentType)
        parcel.writeParcelable(beat, flags)
        parcel.writeInt(latency)
        parcel.writeString(lyrics)
        parcel.writeInt(beatVolume)
        parcel.writeInt(voiceVolume)
        parcel.writeString(hashtag)
        parcel.writeInt(duration)
        parcel.writeInt(retryRecordCount)
        parcel.writeByte(if (keepOriginalThumbnail) 1 else 0)
        parcel.writeInt(progress)
        parcel.writeString(localVideoPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Deletes the current thumbnail file, if a non-empty path points to an existing file, before
     * storing the new path. Passing null or an empty path therefore leaves no thumbnail.
     */
    override fun replaceThumbnail(path: String?) {
        var thumbnailFile: File? = null
        if (!TextUtils.isEmpty(thumbnailPath)) {
            thumbnailFile = File(thumbnailPath)
        }
        if (thumbnailFile != null && thumbnailFile!!.exists()) {
            thumbnailFile!!.delete()
        }
        thumbnailPath = path
    }

    /**
     * The status is fixed: setPrivacyStatus discards its argument, so this getter always returns
     * "public".
     */
    override fun getPrivacyStatus(): String {
        return "public"
    }

    override fun setPrivacyStatus(privacyStatus: String?) { }

    /**
     * Highlight marks are discarded. The extract methods below always report 0 for both bounds and
     * false for accurate extraction.
     */
    override fun setHighlightMarkin(markIn: Int?) { }

    override fun setHighlightMarkout(markOut: Int?) { }

    override fun extractFromMs(): Int {
        return 0
    }

    override fun extractToMs(): Int {
        return 0
    }

    override fun accurateExtract(): Boolean {
        return false
    }

    /**
     * The companion object is named CREATOR so that it also serves as the Parcelable.Creator,
     * building instances through the protected Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<MediaProcessingBattle> {

        const val TABLE_NAME = "MediaProcessingBattle"

        override fun createFromParcel(parcel: Parcel): MediaProcessingBattle {
            return MediaProcessingBattle(parcel)
        }

        override fun newArray(size: Int): Array<MediaProcessingBattle?> {
            return arrayOfNulls(size)
        }
    }

}
