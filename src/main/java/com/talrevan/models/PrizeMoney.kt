/*
 * Holds one contest's data (dates, status, prize, winners, counts and participation flags), filled
 * from JSON by Gson and passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel copy most fields in one fixed order. The allow* methods combine
 * allowedContentTypes, contentTypeRestriction and the per-kind participated flags into yes/no
 * answers about what may still be submitted.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.models.media.IMediaItem

class PrizeMoney() : Parcelable {

    /**
     * Named CREATOR so the platform finds it as the class's static creator; createFromParcel hands
     * the Parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<PrizeMoney> {

        override fun createFromParcel(parcel: Parcel): PrizeMoney {
            return PrizeMoney(parcel)
        }

        override fun newArray(size: Int): Array<PrizeMoney?> {
            return arrayOfNulls(size)
        }

        const val STATUS_OPEN = "open"
        const val STATUS_CLOSE = "closed"
        const val STATUS_PENDING_START = "pendingStart"
        /**
         * allowKeak and allowClip compare contentTypeRestriction against these; CONTENT_TYPE_DANCE
         * matches neither, so with it both return false.
         */
        const val CONTENT_TYPE_CLIP = "clip"
        const val CONTENT_TYPE_KEAK = "keak"
        const val CONTENT_TYPE_NONE = "none"
        const val CONTENT_TYPE_DANCE = "dance"
        const val TYPE_BOTH = "both"
        const val TYPE_JURY = "jury"

        const val TYPE_PUBLIC = "public"

        /**
         * The allow* methods match these with exact, case-sensitive equality, so "Video" matches
         * none.
         */
        const val ALLOWED_CONTENT_TYPE_VIDEO = "video"
        const val ALLOWED_CONTENT_TYPE_BEAT = "beat"
        const val ALLOWED_CONTENT_TYPE_TRACK = "single"
    }

    @Expose
    var id: String? = null

    @Expose
    var title: String? = null

    @Expose
    var contestType: String? = null

    @Expose
    var description: String? = null

    @Expose
    var status: String? = null

    @Expose
    var startDate: String? = null

    @Expose
    var endDate: String? = null

    @Expose
    var conditionOfUse: String? = null

    @Expose
    var pictureUrl: String? = null

    @Expose
    var prize: String? = null

    @Expose
    var locales: List<String>? = null

    @Expose
    var videoParticipated: Boolean = false

    @Expose
    var beatParticipated: Boolean = false

    @Expose
    var singleParticipated: Boolean = false

    @Expose
    var winnerComment: String? = null

    @Expose
    var publicWinner: Boolean = false

    @Expose
    var juryWinner: Boolean = false

    @Expose
    var restriction: PrizeMoneyRestriction? = null

    @Expose
    var contentTypeRestriction: String? = null

    @Expose
    var normalizedUrl: String? = null

    @Expose
    var rules: String? = null

    /**
     * The JSON key is "voted", not "isVoted".
     */
    @SerializedName("voted")
    @Expose
    var isVoted: Boolean = false

    @Expose
    var videoCount: Int = 0

    @Expose
    var beatCount: Int = 0

    @Expose
    var singleCount: Int = 0

    @Expose
    var juryWinners: List<IMediaItem>? = null

    @Expose
    var publicWinners: List<IMediaItem>? = null

    @Expose
    var remaining: Long = 0

    @Expose
    var juryMembers: String? = null

    /**
     * Stays -1 when neither JSON nor a Parcel supplies a value, unlike remaining, which defaults
     * to 0.
     */
    @Expose
    var remainingTimeForParticipation: Long = -1

    /**
     * When this object was made, on the phone's clock. remaining and remainingTimeForParticipation
     * count from here.
     */
    val receivedAt = SystemClock.elapsedRealtime()

    @Expose
    var presentationKeakId: String? = null

    @Expose
    var presentationKeakThumbnailUrl: String? = null

    @Expose
    var allowedContentTypes: List<String>? = null

    var participated: Boolean = false
    /**
     * True when either winner flag is set: juryWinner false and publicWinner true gives true.
     */
    val isWinnerKeak: Boolean
        get() = juryWinner || publicWinner

    /**
     * Reads in exactly writeToParcel's order; each boolean comes from one byte where any non-zero
     * value means true, and a list written as null reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        contestType = parcel.readString()
        description = parcel.readString()
        status = parcel.readString()
        startDate = parcel.readString()
        endDate = parcel.readString()
        conditionOfUse = parcel.readString()
        pictureUrl = parcel.readString()
        prize = parcel.readString()
        locales = parcel.createStringArrayList()
        videoParticipated = parcel.readByte() != 0.toByte()
        beatParticipated = parcel.readByte() != 0.toByte()
        singleParticipated = parcel.readByte() != 0.toByte()
        winnerComment = parcel.readString()
        publicWinner = parcel.readByte() != 0.toByte()
        juryWinner = parcel.readByte() != 0.toByte()
        // Uses the restriction class's loader to rebuild the nested Parcelable; a null written by
        // writeParcelable reads back as null.
        restriction = parcel.readParcelable(PrizeMoneyRestriction::class.java.classLoader)
        contentTypeRestriction = parcel.readString()
        normalizedUrl = parcel.readString()
        rules = parcel.readString()
        isVoted = parcel.readByte() != 0.toByte()
        videoCount = parcel.readInt()
        beatCount = parcel.readInt()
        singleCount = parcel.readInt()
        remaining = parcel.readLong()
        juryMembers = parcel.readString()
        remainingTimeForParticipation = parcel.readLong()
        presentationKeakId = parcel.readString()
        presentationKeakThumbnailUrl = parcel.readString()
        allowedContentTypes = parcel.createStringArrayList()
    }

    /**
     * Needs exactly one entry: ["video"] gives true, while ["video","beat"] or a null list gives
     * false; allowBeatOnly and allowTrackOnly follow the same rule.
     */
    fun allowVideoOnly(): Boolean {
        return allowedContentTypes != null && allowedContentTypes!!.size == 1 && allowedContentTypes!![0] == ALLOWED_CONTENT_TYPE_VIDEO
    }

    fun allowBeatOnly(): Boolean {
        return allowedContentTypes != null && allowedContentTypes!!.size == 1 && allowedContentTypes!![0] == ALLOWED_CONTENT_TYPE_BEAT
    }

    fun allowTrackOnly(): Boolean {
        return allowedContentTypes != null && allowedContentTypes!!.size == 1 && allowedContentTypes!![0] == ALLOWED_CONTENT_TYPE_TRACK
    }

    /**
     * containsAll ignores order and extra entries, so ["beat","single","video"] also gives true.
     */
    fun allowVideoAndBeat(): Boolean {
        return allowedContentTypes != null && allowedContentTypes!!.containsAll(listOf(ALLOWED_CONTENT_TYPE_VIDEO, ALLOWED_CONTENT_TYPE_BEAT))
    }

    /**
     * True when some allowed kind is still unused; keak and clip both check videoParticipated.
     * Example: types ["video","beat"], restriction "clip", videoParticipated true,
     * beatParticipated false: clip is blocked, keak is not allowed, beat is allowed and unused, so
     * true.
     */
    fun allowToParticipate(): Boolean {
        return (allowBeat() && !beatParticipated)
                || (allowTrack() && !singleParticipated)
                || (allowClip() && !videoParticipated)
                || (allowKeak() && !videoParticipated)
    }

    /**
     * Needs "video" in allowedContentTypes and a restriction of keak, none or null; "clip" gives
     * false, and == true turns a null list into false.
     */
    fun allowKeak(): Boolean {
        return allowedContentTypes?.contains(ALLOWED_CONTENT_TYPE_VIDEO) == true && (contentTypeRestriction == PrizeMoney.CONTENT_TYPE_KEAK || contentTypeRestriction == PrizeMoney.CONTENT_TYPE_NONE || contentTypeRestriction == null)
    }

    /**
     * Like allowKeak but accepts clip instead of keak, so with no restriction both are true.
     */
    fun allowClip(): Boolean {
        return allowedContentTypes?.contains(ALLOWED_CONTENT_TYPE_VIDEO) == true && (contentTypeRestriction == PrizeMoney.CONTENT_TYPE_CLIP || contentTypeRestriction == PrizeMoney.CONTENT_TYPE_NONE || contentTypeRestriction == null)
    }

    /**
     * Unlike allowBeatOnly, other entries may be present: ["video","beat"] gives true.
     */
    fun allowBeat(): Boolean {
        return allowedContentTypes != null && allowedContentTypes!!.contains(ALLOWED_CONTENT_TYPE_BEAT)
    }

    fun allowTrack(): Boolean {
        return allowedContentTypes != null && allowedContentTypes!!.contains(ALLOWED_CONTENT_TYPE_TRACK)
    }

    /**
     * Must mirror the Parcel constructor field for field. participated, juryWinners and
     * publicWinners are not written, so after a round trip they are false or null, and receivedAt
     * is the time of the read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(contestType)
        parcel.writeString(description)
        parcel.writeString(status)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(conditionOfUse)
        parcel.writeString(pictureUrl)
        parcel.writeString(prize)
        parcel.writeStringList(locales)
        parcel.writeByte(if (videoParticipated) 1 else 0)
        parcel.writeByte(if (beatParticipated) 1 else 0)
        parcel.writeByte(if (singleParticipated) 1 else 0)
        parcel.writeString(winnerComment)
        parcel.writeByte(if (publicWinner) 1 else 0)
        parcel.writeByte(if (juryWinner) 1 else 0)
        // flags is passed down so the nested restriction is written under the same flags.
        parcel.writeParcelable(restriction, flags)
        parcel.writeString(contentTypeRestriction)
        parcel.writeString(normalizedUrl)
        parcel.writeString(rules)
        parcel.writeByte(if (isVoted) 1 else 0)
        parcel.writeInt(videoCount)
        parcel.writeInt(beatCount)
        parcel.writeInt(singleCount)
        parcel.writeLong(remaining)
        parcel.writeString(juryMembers)
        parcel.writeLong(remainingTimeForParticipation)
        parcel.writeString(presentationKeakId)
        parcel.writeString(presentationKeakThumbnailUrl)
        // Written last, so it must be read last; a new field must go at the same position on both
        // sides.
        parcel.writeStringList(allowedContentTypes)
    }

    override fun describeContents(): Int {
        return 0
    }
}
