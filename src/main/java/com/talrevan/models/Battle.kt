/*
 * Models a battle that Gson fills from its exposed fields and that Android can pass between
 * components as a Parcelable. The parcel constructor reads fields in the same order writeToParcel
 * writes them, including the nested Beat, the BattleStats and the typed participant list. The
 * creator and opponent getters pick participants by their isCreator flag. setPK pushes the battle
 * id down into the stats and into each participation.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.models.media.IMediaItem

class Battle: IMediaItem, PrimaryKeyInjector, Parcelable {

    /**
     * The companion serves both as the Parcelable.Creator and as the holder of the state strings
     * that isLive, isPending, isDraw and isClosed compare against.
     */
    companion object CREATOR : Parcelable.Creator<Battle> {

        const val STATE_PENDING = "pending"
        const val STATE_LIVE = "live"
        const val STATE_DECLINED = "declined"
        const val STATE_CLOSED = "closed"
        const val STATE_DRAW = "draw"

        override fun createFromParcel(parcel: Parcel): Battle {
            return Battle(parcel)
        }

        override fun newArray(size: Int): Array<Battle?> {
            return arrayOfNulls(size)
        }
    }

    @Expose
    var id: String? = null

    @Expose
    var title: String? = null

    @Expose
    var description: String? = null

    @Expose
    var state: String? = null

    @Expose
    var pendingUntil: String? = null

    @Expose
    var liveUntil: String? = null

    @Expose
    var beat: Beat? = null

    @Expose
    var stats: BattleStats? = null

    @Expose
    var createdAt: String? = null

    @Expose
    var updatedAt: String? = null

    @Expose
    var liked: Boolean = false

    @Expose
    var participants: ArrayList<BattleParticipation>? = null
        /**
         * With a private setter, the list is filled only by Gson's reflection or by the parcel
         * constructor.
         */
        private set

    @Expose
    var remainingTime: Int = 0

    override fun createAnalyticObject(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map[AnalyticsConstants.Key.CONTENT_TYPE] = AnalyticsConstants.ContentType.BATTLE
        map["battleID"] = id
        return map
    }
    
    override fun provideId(): String {
        return id ?: ""
    }

    override fun provideAffiliationToken(): String? = null
    override fun provideTitle(): String {
        return title ?: ""
    }

    override fun assignAffiliationToken(token: String) {
        // Battles carry no affiliation token
    }

    constructor()

    /**
     * Reads must follow writeToParcel field for field, because a Parcel has no keys. Swapping two
     * reads on either side would shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        state = parcel.readString()
        pendingUntil = parcel.readString()
        liveUntil = parcel.readString()
        beat = parcel.readParcelable(Beat::class.java.classLoader)
        stats = parcel.readParcelable(BattleStats::class.java.classLoader)
        createdAt = parcel.readString()
        updatedAt = parcel.readString()
        // Any nonzero byte means true, which matches the 1 or 0 that writeToParcel stores.
        liked = parcel.readByte() != 0.toByte()
        participants = parcel.createTypedArrayList(BattleParticipation.CREATOR)
        remainingTime = parcel.readInt()
    }

    /**
     * Yields a creator only when there are one or two participants; three or more gives null. For
     * example, with [A not creator, B creator] it returns B, and with [A not creator] it returns
     * null.
     */
    val creator: BattleParticipation? get() {
        participants?.let {
            if (it.isEmpty()) return null
            if (it.size <= 2) {
                if (it.size == 1) {
                    return if (it[0].isCreator) it[0] else null
                } else {
                    return when {
                        it[0].isCreator -> it[0]
                        it[1].isCreator -> it[1]
                        else -> return null
                    }
                }
            } else {
                return null
            }
        }
        return null
    }

    val opponent: BattleParticipation? get() {
        participants?.let {
            // An opponent exists only with exactly two participants. The first one without
            // isCreator wins, so one participant, or two creators, gives null.
            if (it.size != 2) return null
            return when {
                !it[0].isCreator -> it[0]
                !it[1].isCreator -> it[1]
                else -> return null
            }
        }
        return null
    }

    /**
     * True only when an opponent exists and has a keak attached.
     */
    fun opponentDidRespond() : Boolean {
        val opponent = this.opponent
        return opponent?.keak != null
    }

    fun isLive(): Boolean {
        return state == STATE_LIVE
    }

    fun isPending(): Boolean {
        return state == STATE_PENDING
    }

    fun isDraw(): Boolean {
        return state == STATE_DRAW
    }

    fun isClosed(): Boolean {
        return state == STATE_CLOSED
    }

    fun isVotedByMe(): Boolean {
        // Throws if participants is null. Otherwise it is true as soon as any participant has
        // voted set.
        participants!!.let {
            it.forEach {
                if (it.voted) return true
            }
        }

        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(state)
        parcel.writeString(pendingUntil)
        parcel.writeString(liveUntil)
        parcel.writeParcelable(beat, flags)
        parcel.writeParcelable(stats, flags)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeByte(if (liked) 1 else 0)
        // writeTypedList also accepts a null list, and createTypedArrayList then reads it back as
        // null.
        parcel.writeTypedList(participants)
        parcel.writeInt(remainingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun setPK(newPK: String?) {
        // newPK is ignored: the battle's own id goes to the stats and to every participant. A null
        // participants list throws here after the stats are updated.
        stats?.battleId = id

        participants!!.let {
            it.forEach {
                it.setPK(id)
            }
        }
    }

    override fun toString(): String {
        return "Battle{id='$id', title='$title', description='$description', state='$state', pendingUntil='$pendingUntil', liveUntil='$liveUntil', beat=$beat, participants=$participants, stats=$stats, createdAt='$createdAt', updatedAt='$updatedAt', liked=$liked, remainingTime=$remainingTime}"
    }

    override fun provideUsername(): String {
        return ""
    }
}
