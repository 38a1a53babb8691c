/*
 * Holds one beat, or a track when single is set, as Gson reads it from JSON, and carries it
 * between Android components as a Parcelable. It serves media lists and the player through the
 * provide/assign methods. The Parcel constructor and writeToParcel are a matched pair that read
 * and write the same fields in the same order. Derived getters turn raw fields into ready values:
 * a stream URL built from mediaId, a cover URL with a size suffix, ownership checked against the
 * signed-in user id from PrefsManager, and an analytics map.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest
import com.talrevan.ui.player.IPlayerMedia

class Beat : Parcelable, IMediaItem, IPlayerMedia {
    @Expose
    var id: String? = null
    /**
     * Filled from the JSON key "categories". It starts as an empty list, but the Parcel
     * constructor sets it to null when a null list was written.
     */
    @Expose
    @SerializedName("categories")
    var categoryIds: List<String?>? = ArrayList()

    @Expose
    var title: String? = null

    @Expose
    var artist: String? = null

    @Expose
    var duration = 0

    @Expose
    var mediaUrl: String? = null

    @Expose
    var mediaId: String? = null

    @Expose
    var usageCount = 0

    @Expose
    var genres = ArrayList<String?>()

    @Expose
    var beatMoods = ArrayList<BeatMood?>()

    @Expose
    var displayOrder = 0

    @Expose
    var dominantColor: String? = null

    @Expose
    var createdAt: String? = null

    @Expose
    var updatedAt: String? = null

    @Expose
    var beatMaker: Profile? = null

    @Expose
    var liked = false

    @Expose
    private var pictureUrl: String? = null

    @Expose
    var posterUrl: String? = null

    @Expose
    var posterVariantsAvailable = false

    @Expose
    var bpm: String? = null

    var ownerId: String? = null

    @Expose
    var stats: BeatStats? = null

    @Expose
    var genre: String? = null

    @Expose
    var status: String? = null

    @Expose
    var slug: String? = null

    @Expose
    var approvalStatus: String? = null

    @Expose
    var isProcessing = false

    @Expose
    var freebeat = false

    @Expose
    var sellable: BeatSellable? = null

    @Expose
    var owned = false

    @Expose
    var exclusiveVersionSold = false


    @Expose
    var currentPrizeMoney: PrizeMoney? = null

    @Expose
    var keakable = true

    @Expose
    var sponsored = false

    @Expose
    var quests: List<Quest?>? = null

    @Expose
    var affiliationToken: String? = null

    @Expose
    var single = false

    @Expose
    var lastPurchase: PurchaseCartItem? = null

    @Expose
    var certificationStatus: CertificationStatus? = null

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong bytes.
     */
    protected constructor(`in`: Parcel) {
        id = `in`.readString()
        categoryIds = `in`.createStringArrayList()
        title = `in`.readString()
        artist = `in`.readString()
        duration = `in`.readInt()
        mediaUrl = `in`.readString()
        mediaId = `in`.readString()
        usageCount = `in`.readInt()
        // genres and beatMoods are non-null properties, so a null list read back from the Parcel
        // becomes an empty list instead.
        genres = `in`.createStringArrayList() ?: ArrayList<String?>()
        beatMoods = `in`.createTypedArrayList(BeatMood.CREATOR) ?: ArrayList<BeatMood?>()
        displayOrder = `in`.readInt()
        dominantColor = `in`.readString()
        createdAt = `in`.readString()
        updatedAt = `in`.readString()
        // Each nested Parcelable is read with its own class's loader so the framework can rebuild
        // that type.
        beatMaker = `in`.readParcelable(Profile::class.java.getClassLoader())
        // Booleans travel as one byte: any nonzero value reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        liked = `in`.readByte().toInt() != 0
        pictureUrl = `in`.readString()
        posterUrl = `in`.readString()
        posterVariantsAvailable = `in`.readByte().toInt() != 0
        bpm = `in`.readString()
        ownerId = `in`.readString()
        stats = `in`.readParcelable(BeatStats::class.java.getClassLoader())
        genre = `in`.readString()
        status = `in`.readString()
        slug = `in`.readString()
        approvalStatus = `in`.readString()
        isProcessing = `in`.readByte().toInt() != 0
        freebeat = `in`.readByte().toInt() != 0
        sellable = `in`.readParcelable(BeatSellable::class.java.getClassLoader())
        owned = `in`.readByte().toInt() != 0
        exclusiveVersionSold = `in`.readByte().toInt() != 0
        currentPrizeMoney = `in`.readParcelable(PrizeMoney::class.java.getClassLoader())
        keakable = `in`.readByte().toInt() != 0
        sponsored = `in`.readByte().toInt() != 0
        // Unlike genres, quests stays null when a null list was written.
        quests = `in`.createTypedArrayList(Quest.CREATOR)
        affiliationToken = `in`.readString()
        single = `in`.readByte().toInt() != 0
        certificationStatus = `in`.readParcelable(CertificationStatus::class.java.getClassLoader())
    }

    /**
     * Each write here must stay at the same position as its read in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(categoryIds)
        dest.writeString(title)
        dest.writeString(artist)
        dest.writeInt(duration)
        dest.writeString(mediaUrl)
        dest.writeString(mediaId)
        dest.writeInt(usageCount)
        dest.writeStringList(genres)
        dest.writeTypedList(beatMoods)
        dest.writeInt(displayOrder)
        dest.writeString(dominantColor)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeParcelable(beatMaker, flags)
        dest.writeByte((if (liked) 1 else 0).toByte())
        dest.writeString(pictureUrl)
        dest.writeString(posterUrl)
        dest.writeByte((if (posterVariantsAvailable) 1 else 0).toByte())
        dest.writeString(bpm)
        dest.writeString(ownerId)
        dest.writeParcelable(stats, flags)
        dest.writeString(genre)
        dest.writeString(status)
        dest.writeString(slug)
        dest.writeString(approvalStatus)
        dest.writeByte((if (isProcessing) 1 else 0).toByte())
        dest.writeByte((if (freebeat) 1 else 0).toByte())
        dest.writeParcelable(sellable, flags)
        dest.writeByte((if (owned) 1 else 0).toByte())
        dest.writeByte((if (exclusiveVersionSold) 1 else 0).toByte())
        dest.writeParcelable(currentPrizeMoney, flags)
        dest.writeByte((if (keakable) 1 else 0).toByte())
        dest.writeByte((if (sponsored) 1 else 0).toByte())
        dest.writeTypedList(quests)
        dest.writeString(affiliationToken)
        dest.writeByte((if (single) 1 else 0).toByte())
        dest.writeParcelable(certificationStatus, flags)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    constructor(id: String?) {
        this.id = id
    }

    /**
     * Empty while the beat is still processing. Otherwise mediaId is placed into a fixed CDN path:
     * mediaId "abc" gives ".../beats/hls/abc/beat.m3u8".
     */
    val hlsStreamingUrl: String
        get() = if (isProcessing) "" else String
            .format(
                "%s/beats/hls/%s/beat.m3u8",
                "https://cdn.media.example",
                mediaId)

    val genresList: List<String?>
        get() = genres
    /**
     * A single is reported as TRACK, and everything else as BEAT.
     */
    val analyticsContentType: String
        get() = if (single) {
            AnalyticsConstants.ContentType.TRACK
        } else {
            AnalyticsConstants.ContentType.BEAT
        }

    /**
     * provideId, provideTitle, provideMediaUrl and provideSlug all turn a null field into an empty
     * string for callers that need a non-null value.
     */
    override fun provideId(): String {
        return if (id != null) id!! else ""
    }

    override fun provideTitle(): String {
        return if (title != null) title!! else ""
    }

    /**
     * Null when no beatMaker is set. Otherwise it is the profile held inside beatMaker.
     */
    override fun getArtistProfile(): ProfileBase? =
        if (beatMaker == null) null else beatMaker!!.profile

    override fun provideDuration(): Int {
        return duration
    }

    override fun provideMediaUrl(): String {
        return if (mediaUrl != null) mediaUrl!! else ""
    }

    override fun provideIsLiked(): Boolean {
        return liked
    }

    override fun assignLiked(liked: Boolean) {
        this.liked = liked
    }

    fun provideSlug(): String {
        return if (slug != null) slug!! else ""
    }

    /**
     * Because && binds tighter than ||, this is true when either a non-empty ownerId equals the
     * signed-in user id, or a non-null beatMaker's id equals it.
     */
    val isMine: Boolean get() {
        return !TextUtils.isEmpty(ownerId) && PrefsManager.getTalrevanUserId() == ownerId || beatMaker != null && PrefsManager.getTalrevanUserId() == beatMaker!!.id
    }

    override fun toString(): String {
        return "Beat{" +
                "id='" + id + '\'' +
                ", categoryIds=" + categoryIds +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", duration=" + duration +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", usageCount=" + usageCount +
                ", genres=" + genres +
                ", moods=" + beatMoods +
                ", displayOrder=" + displayOrder +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", beatMaker=" + beatMaker +
                ", liked=" + liked +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", posterVariantsAvailable=" + posterVariantsAvailable +
                ", bpm='" + bpm + '\'' +
                ", stats=" + stats +
                ", dominantColor='" + dominantColor + '\'' +
                ", genre='" + genre + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", approvalStatus='" + approvalStatus + '\'' +
                ", freebeat='" + freebeat + '\'' +
                ", sellable='" + sellable + '\'' +
                ", owned='" + owned + '\'' +
                ", exclusiveVersionSold='" + exclusiveVersionSold + '\'' +
                ", sponsored='" + sponsored + '\'' +
                ", affiliationToken='" + affiliationToken + '\'' +
                ", single='" + single + '\'' +
                ", certificationStatus='" + (if (certificationStatus == null) null else certificationStatus!!.status) + '\'' +
                '}'
    }

    /**
     * False when approvalStatus is null or holds any value other than "pending".
     */
    val isPendingApproval: Boolean
        get() = APPROVAL_STATUS_PENDING == approvalStatus

    override fun provideAffiliationToken(): String? {
        return affiliationToken
    }

    override fun assignAffiliationToken(affiliationToken: String?) {
        this.affiliationToken = affiliationToken
    }

    /**
     * The no-argument form asks for the standard size of the regular picture, not the inline or
     * poster variant.
     */
    override fun getCoverUrl(): String =
        getCoverUrl(false, false)

    /**
     * Prefers the beatMaker's username, then the artist field, and returns an empty string when
     * both are missing.
     */
    override fun provideUsername(): String {
        return if (beatMaker != null) beatMaker!!.username else if (artist != null) artist!! else ""
    }

    /**
     * usePoster picks posterUrl over pictureUrl. When posterVariantsAvailable is set, a size
     * suffix is appended: "-i" for inline and "-s" otherwise, so pictureUrl "p" with isInline true
     * gives "p-i". Without variants the URL is returned unchanged.
     */
    fun getCoverUrl(isInline: Boolean, usePoster: Boolean): String {
        var pictureUrl = if (usePoster) posterUrl else pictureUrl
        val suffix = if (isInline) {
            "-i"
        } else {
            "-s"
        }
        if (posterVariantsAvailable) {
            pictureUrl = pictureUrl + suffix
        }
        return pictureUrl!!
    }

    /**
     * The map has two entries: the content type from analyticsContentType under the shared key,
     * and the raw id under "beatID".
     */
    override fun createAnalyticObject(): Map<String?, Any?> {
        val map = HashMap<String?, Any?>()
        map[AnalyticsConstants.Key.CONTENT_TYPE] = analyticsContentType
        map["beatID"] = id
        return map
    }

    // Type of the last quest in the list that is not completed yet
    fun questType(): String? {
        // Starts a list iterator at size and steps backward, stopping at the first quest that is
        // not completed. For [A done, B open, C done] it returns B's type. It returns null when
        // quests is null or every quest is completed.
        return if (quests != null) {
            var quest: Quest? = null
            val iterator =
                quests!!.listIterator(
                    quests!!.size
                )
            while (iterator.hasPrevious()) {
                val candidate = iterator.previous()
                if (!candidate!!.isCompleted) {
                    quest = candidate
                    break
                }
            }
            quest?.type
        } else null
    }

    /**
     * True only when status equals "hidden". "disabled", "enabled" or null give false.
     */
    val isHidden: Boolean
        get() = HIDDEN == status

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up. The companion also holds the status and approval constants compared
     * above.
     */
    companion object CREATOR : Parcelable.Creator<Beat> {
        const val TABLE_NAME = "Beat"
        const val DISABLED = "disabled"
        const val ENABLED = "enabled"
        const val HIDDEN = "hidden"
        const val APPROVAL_STATUS_APPROVED = "approved"
        const val APPROVAL_STATUS_PENDING = "pending"
        const val APPROVAL_STATUS_DECLINED = "declined"

        override fun createFromParcel(source: Parcel): Beat {
            return Beat(source)
        }

        /**
         * The framework fills the array slots itself, so they start as null.
         */
        override fun newArray(size: Int): Array<Beat?> {
            return arrayOfNulls<Beat>(size)
        }
    }
}
