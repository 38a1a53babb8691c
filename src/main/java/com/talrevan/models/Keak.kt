/*
 * Holds one video or audio item as the app receives it from JSON through Gson's Expose rules and
 * passes it between Android components as a Parcelable. Player and media interfaces read it
 * through provide and assign accessors that turn nulls into empty strings. The Parcel constructor
 * and writeToParcel must read and write the same fields in the same order, because a Parcel
 * carries no field names. The extract methods derive a millisecond preview window, using the
 * highlight marks when they are valid and otherwise `duration`. The quest helpers summarise
 * `quests` and `questsOptIn`.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest
import com.talrevan.models.quest.QuestOptIn
import com.talrevan.ui.player.IPlayerMedia

import org.joda.time.DateTime

class Keak : PrimaryKeyInjector, IMediaItem, Parcelable, IPlayerMedia {

    @Expose
    var questsOptIn: List<QuestOptIn>? = null
    @Expose
    var smallThumbnailUrl: String? = ""
    @Expose
    var id: String? = null
    @Expose
    var mediaProcessingId: String? = null

    @Expose
    var author: Profile? = null
    @Expose
    var beatId: String? = null
    @Expose
    var mediaId: String? = null
    @Expose
    var thumbnailId: String? = null
    @Expose
    var isAudio: Boolean = false
    @Expose
    var videoEffectId: String? = null
    @Expose
    var audioEffectId: String? = null
    @Expose
    var audioEffectVolume: Float = 0f
    @Expose
    var title: String? = null
    @Expose
    var description: String? = null
    @Expose
    var publishAfterProcessing: PublishAfterProcessing? = null
    @Expose
    var beat: Beat? = null
    @Expose
    @SerializedName("customBeat")
    var customBeat: CustomBeat? = null
    @Expose
    var stats: KeakStats? = null
    @Expose
    @SerializedName("currentPrizeMoney")
    var currentPrizeMoney: PrizeMoney? = null
    @Expose
    var liked: Boolean = false
    @Expose
    var thumbnailUrl: String? = null
    @Expose
    var mp4VideoUrl: String? = null
    @Expose
    var watermarkedMp4VideoUrl: String? = null
    @Expose
    private var hlsStreamingUrl: String? = null
    @Expose
    var isPublished: Boolean = false
    @Expose
    var createdAt: String? = null
    /**
     * This field has no Expose, so a Gson instance that only uses exposed fields neither reads nor
     * writes it. It is still carried through the Parcel.
     */
    var updatedAt: String? = null
    @Expose
    var isProcessing: Boolean = false
    @Expose
    var slug: String? = null

    /**
     * With serialize set to false, Gson reads this flag from incoming JSON but leaves it out when
     * writing JSON.
     */
    @Expose(serialize = false)
    var isLandscape: Boolean = false

    @Expose
    var contentType: String? = null

    @Expose
    var liveStatus: String? = null

    @Expose
    var privacyStatus: String? = null

    @Expose
    var shouldStartAt: DateTime? = null

    @Expose
    var isModerated: Boolean = false

    /*
     flag if user should not be allowed to upload without moderating
     */
    @Expose
    var enforceModeration: Boolean = false

    @Expose
    var sponsored: Boolean = false

    @Expose
    var quests: List<Quest>? = null

    @Expose
    var affiliationToken: String? = null

    /**
     * Treated as seconds by the extract methods, which multiply it by 1000 to get milliseconds.
     */
    @Expose
    private var duration: Int = 0

    /**
     * A highlight start and end. They are used for the extract window only when both are set and
     * the start falls in 1 up to the end minus one.
     */
    @Expose
    var highlightMarkinMilliseconds: Int? = null

    @Expose
    var highlightMarkoutMilliseconds: Int? = null

    /*
      custom field : only inside app
     */
    var isInCreation: Boolean = false

    /** retrieve lowest res thumb, can be a blank string */
    fun smallThumbnailPossible(): String? {
        // A blank small URL such as " " also falls back. The result is null only when the small
        // URL is blank or null and `thumbnailUrl` is null too.
        val bestThumbPossible: String? = if (!smallThumbnailUrl.isNullOrBlank())
            smallThumbnailUrl
        else
            thumbnailUrl

        return bestThumbPossible
    }

    fun getHlsStreamingUrl(): String {
        // Null and "" both give "", so players never receive a null stream URL.
        return if (hlsStreamingUrl.isNullOrEmpty()) "" else hlsStreamingUrl!!
    }

    override fun assignLiked(liked: Boolean) {
        this.liked = liked
    }

    override fun getCoverUrl(): String {
        return thumbnailUrl ?: ""
    }

    override fun getArtistProfile(): ProfileBase? {
        // Returns the nested profile of the author, not the author object itself.
        return if (author != null) author!!.profile else null
    }

    override fun provideId(): String {
        return id ?: ""
    }

    override fun provideTitle(): String {
        return title ?: ""
    }

    override fun provideMediaUrl(): String {
        return mp4VideoUrl ?: ""
    }

    /**
     * `id` may be null, so the "videoID" entry can hold null. The map is a fresh HashMap on each
     * call.
     */
    override fun createAnalyticObject(): Map<String, Any?> {
        val info = HashMap<String, Any?>()
        info.put(AnalyticsConstants.Key.CONTENT_TYPE, AnalyticsConstants.ContentType.KEAK)
        info.put("videoID", id)
        return info
    }

    override fun provideDuration(): Int {
        return duration
    }

    override fun setPK(pk: String?) {
        // The pk argument is ignored. The item's own `id` is copied into the stats, and nothing
        // happens when `stats` is null.
        this.stats?.keakId = id
    }

    fun provideSlug(): String {
        return slug ?: ""
    }

    val isPublic: Boolean
        get() = TextUtils.isEmpty(privacyStatus) || "public" == privacyStatus

    override fun provideIsLiked(): Boolean {
        return liked
    }

    override fun provideAffiliationToken(): String? {
        return affiliationToken
    }

    override fun assignAffiliationToken(token: String?) {
        affiliationToken = token
    }

    override fun provideUsername(): String {
        return if (author != null) author!!.username else ""
    }

    val isMine: Boolean
        get() {
            // This is false for an item with no author, even before any user check is made.
            return author != null && UserManager.isMe(author!!.id)
        }

    /**
     * Returns this same instance so that calls can be chained after copying the upload's media id.
     */
    fun setMediaId(mediaUpload: MediaUpload): Keak {
        mediaId = mediaUpload.mediaId
        return this
    }

    constructor()

    /**
     * Fields are read in exactly the order writeToParcel writes them. `questsOptIn` is not in the
     * Parcel, so an item rebuilt here has it null and `isTalrevanLikeQuestParticipation` is false.
     */
    protected constructor(`in`: Parcel) {
        // Overwritten a few lines below by the parcelled value, which may be null.
        smallThumbnailUrl = ""
        id = `in`.readString()
        mediaProcessingId = `in`.readString()
        author = `in`.readParcelable<Profile>(Profile::class.java.classLoader)
        beatId = `in`.readString()
        mediaId = `in`.readString()
        thumbnailId = `in`.readString()
        // Booleans travel as a single byte, and any nonzero byte reads as true.
        isAudio = `in`.readByte().toInt() != 0
        videoEffectId = `in`.readString()
        audioEffectId = `in`.readString()
        audioEffectVolume = `in`.readFloat()
        title = `in`.readString()
        description = `in`.readString()
        isInCreation = `in`.readByte().toInt() != 0
        publishAfterProcessing = `in`.readParcelable<PublishAfterProcessing>(PublishAfterProcessing::class.java.classLoader)
        beat = `in`.readParcelable<Beat>(Beat::class.java.classLoader)
        customBeat = `in`.readParcelable<CustomBeat>(CustomBeat::class.java.classLoader)
        stats = `in`.readParcelable<KeakStats>(KeakStats::class.java.classLoader)
        currentPrizeMoney = `in`.readParcelable<PrizeMoney>(PrizeMoney::class.java.classLoader)
        liked = `in`.readByte().toInt() != 0
        thumbnailUrl = `in`.readString()
        smallThumbnailUrl = `in`.readString()
        mp4VideoUrl = `in`.readString()
        watermarkedMp4VideoUrl = `in`.readString()
        hlsStreamingUrl = `in`.readString()
        isPublished = `in`.readByte().toInt() != 0
        createdAt = `in`.readString()
        updatedAt = `in`.readString()
        isProcessing = `in`.readByte().toInt() != 0
        slug = `in`.readString()
        isLandscape = `in`.readByte().toInt() != 0
        contentType = `in`.readString()
        liveStatus = `in`.readString()
        privacyStatus = `in`.readString()
        // A null DateTime is written as null and comes back as null through this nullable cast.
        shouldStartAt = `in`.readSerializable() as DateTime?
        isModerated = `in`.readByte().toInt() != 0
        enforceModeration = `in`.readByte().toInt() != 0
        sponsored = `in`.readByte().toInt() != 0
        quests = `in`.createTypedArrayList(Quest.CREATOR)
        affiliationToken = `in`.readString()
        duration = `in`.readInt()
        // readValue keeps null distinct from 0, so an unset highlight mark stays unset after the
        // round trip.
        highlightMarkinMilliseconds = `in`.readValue(Int::class.java.classLoader) as? Int
        highlightMarkoutMilliseconds = `in`.readValue(Int::class.java.classLoader) as? Int
    }

    override fun toString(): String {
        return "Keak{" +
                ", id='" + id + '\''.toString() +
                ", mediaProcessingId='" + mediaProcessingId + '\''.toString() +
                ", author=" + author +
                ", beatId='" + beatId + '\''.toString() +
                ", mediaId='" + mediaId + '\''.toString() +
                ", thumbnailId='" + thumbnailId + '\''.toString() +
                ", isAudio=" + isAudio +
                ", videoEffectId='" + videoEffectId + '\''.toString() +
                ", audioEffectId='" + audioEffectId + '\''.toString() +
                ", audioEffectVolume=" + audioEffectVolume +
                ", title='" + title + '\''.toString() +
                ", description='" + description + '\''.toString() +
                ", isInCreation=" + isInCreation +
                ", publishAfterProcessing=" + publishAfterProcessing +
                ", beat=" + beat +
                ", customBeat=" + customBeat +
                ", stats=" + stats +
                ", liked=" + liked +
                ", thumbnailUrl='" + thumbnailUrl + '\''.toString() +
                ", smallThumbnailUrl='" + smallThumbnailUrl + '\''.toString() +
                ", mp4VideoUrl='" + mp4VideoUrl + '\''.toString() +
                ", watermarkedMp4VideoUrl='" + watermarkedMp4VideoUrl + '\''.toString() +
                ", hlsStreamingUrl='" + hlsStreamingUrl + '\''.toString() +
                ", isPublished=" + isPublished +
                ", createdAt='" + createdAt + '\''.toString() +
                ", updatedAt='" + updatedAt + '\''.toString() +
                ", isProcessing=" + isProcessing +
                ", isLandscape=" + isLandscape +
                ", isModerated=" + isModerated +
                ", enforceModeration=" + enforceModeration +
                ", sponsored=" + sponsored +
                ", affiliationToken=" + affiliationToken +
                ", highlightMarkinMilliseconds=" + highlightMarkinMilliseconds +
                ", highlightMarkoutMilliseconds=" + highlightMarkoutMilliseconds +
                '}'.toString()
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mediaProcessingId)
        dest.writeParcelable(author, flags)
        dest.writeString(beatId)
        dest.writeString(mediaId)
        dest.writeString(thumbnailId)
        dest.writeByte((if (isAudio) 1 else 0).toByte())
        dest.writeString(videoEffectId)
        dest.writeString(audioEffectId)
        dest.writeFloat(audioEffectVolume)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeByte((if (isInCreation) 1 else 0).toByte())
        dest.writeParcelable(publishAfterProcessing, flags)
        dest.writeParcelable(beat, flags)
        dest.writeParcelable(customBeat, flags)
        dest.writeParcelable(stats, flags)
        dest.writeParcelable(currentPrizeMoney, flags)
        dest.writeByte((if (liked) 1 else 0).toByte())
        dest.writeString(thumbnailUrl)
        dest.writeString(smallThumbnailUrl)
        dest.writeString(mp4VideoUrl)
        dest.writeString(watermarkedMp4VideoUrl)
        dest.writeString(hlsStreamingUrl)
        dest.writeByte((if (isPublished) 1 else 0).toByte())
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeByte((if (isProcessing) 1 else 0).toByte())
        dest.writeString(slug)
        dest.writeByte((if (isLandscape) 1 else 0).toByte())
        dest.writeString(contentType)
        dest.writeString(liveStatus)
        dest.writeString(privacyStatus)
        dest.writeSerializable(shouldStartAt)
        dest.writeByte((if (isModerated) 1 else 0).toByte())
        dest.writeByte((if (enforceModeration) 1 else 0).toByte())
        dest.writeByte((if (sponsored) 1 else 0).toByte())
        // A typed list that is written as null is read back as null by createTypedArrayList.
        dest.writeTypedList<Quest>(quests)
        dest.writeString(affiliationToken)
        dest.writeInt(duration)
        dest.writeValue(highlightMarkinMilliseconds)
        dest.writeValue(highlightMarkoutMilliseconds)
    }

    /**
     * A zero start, or an end that is not after the start, makes the marks unusable. The extract
     * methods then fall back to `duration`.
     */
    private fun accurateExtract(): Boolean {
        return highlightMarkinMilliseconds != null && highlightMarkoutMilliseconds != null &&
                highlightMarkinMilliseconds in 1..(highlightMarkoutMilliseconds!! - 1)
    }

    /**
     * Example without valid marks: for a duration of 40, 40 > 30, so the start is 40/2*1000 =
     * 20000. For 41, integer division also gives 20000. For 20 the start is (20-15)*1000 = 5000. A
     * duration of 15 or less starts at 0.
     */
    fun extractFromMs(): Int {
        var from = 0

        // The branch order matters: valid highlight marks override every duration rule.
        if (accurateExtract()) {
            from = highlightMarkinMilliseconds!!
        } else if (duration > 2 * 15) {
            from = duration / 2 * 1000
        } else if (duration > 15) {
            from = (duration - 15) * 1000
        }
        // Clamps a negative highlight-free result to 0. A valid highlight start is always at least
        // 1.
        if (from < 0) from = 0
        return from
    }

    /*
     extract end, in milliseconds
     */
    fun extractToMs(): Int {
        // Default end of 15000 ms, kept when the duration is 0 or negative.
        var to = 15 * 1000
        if (accurateExtract()) {
            to = highlightMarkoutMilliseconds!!
        } else if (duration > 2 * 15) {
            // For a duration of 40 the end is (20+15)*1000 = 35000, which pairs with the 20000
            // start to give a 15 second window. For a duration between 1 and 30 the end is the
            // full length, for example 20000 for 20.
            to = (duration / 2 + 15) * 1000
        } else if (duration > 0) {
            to = duration * 1000
        }
        return to
    }

    /**
     * Only the opt-in list is checked. The `quests` list does not affect this flag.
     */
    val isTalrevanLikeQuestParticipation: Boolean
        get() = questsOptIn?.any { it.questType == "like" } ?: false

    fun questType(): String? {
        // Prefers the type of the last quest that is not completed. Otherwise it falls back to a
        // matching opt-in, whose type can only be "like". It returns null when neither list gives
        // a match.
        return quests?.findLast { !it.isCompleted }?.type
                ?: questsOptIn?.findLast { it.questType == "like" }?.questType
    }

    fun hasQuestOngoing(): Boolean {
        // True for any non-empty list, even when every quest in it is completed.
        return !quests.isNullOrEmpty()
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable
     * unpacking looks up. `Keak.CREATOR` is also passed to typed-list readers.
     */
    companion object CREATOR : Parcelable.Creator<Keak> {
        val DEFAULT_THUMBNAIL_URL: String = String.format("%s/keaks/-thumb", "https://cdn.videoapp.example")

        override fun createFromParcel(parcel: Parcel): Keak {
            return Keak(parcel)
        }

        /**
         * The slots start as null until the caller fills them.
         */
        override fun newArray(size: Int): Array<Keak?> {
            return arrayOfNulls(size)
        }
    }
}
