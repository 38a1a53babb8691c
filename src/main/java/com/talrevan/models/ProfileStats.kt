/*
 * Per-profile counters that arrive through Gson, are stored by Realm and are passed between
 * Android components as a Parcelable. The counters are persisted, while the four quest values
 * marked @Ignore exist only on the in-memory object and in the parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because a Parcel holds no
 * field names.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Realm needs the class to be open so it can generate its proxy subclass, and Parcelable lets a
 * copy travel inside a Bundle or Intent.
 */
open class ProfileStats : RealmObject, Parcelable {

    @PrimaryKey
    var primaryKey: String? = null

    @Expose
    @SerializedName("keakCount")
    var keakCount: Int = 0

    @Expose
    @SerializedName("viewCount")
    var viewCount: Int = 0

    @Expose
    @SerializedName("likeCount")
    var likeCount: Int = 0

    @Expose
    @SerializedName("battleCreatedCount")
    var battleCreatedCount: Int = 0

    @Expose
    @SerializedName("battleRespondedCount")
    var battleRespondedCount: Int = 0

    @Expose
    @SerializedName("battleWonCount")
    var battleWonCount: Int = 0

    @Expose
    @SerializedName("battleLostCount")
    var battleLostCount: Int = 0

    @Expose
    @SerializedName("friendCount")
    var friendCount: Int = 0

    @Expose
    @SerializedName("followerCount")
    var followerCount: Int = 0

    @Expose
    @SerializedName("followingCount")
    var followingCount: Int = 0

    @Expose
    @SerializedName("overallBeatUsage")
    var overallBeatUsage: Int = 0

    @Expose
    var battleCount: Int = 0

    @Expose
    var beatCount: Int = 0

    @Expose
    var beatCategoryCount: Int = 0

    @Expose
    var prizeMoneyParticipationCount: Int = 0

    @Expose
    var prizeMoneyWinner: Boolean = false

    @Expose
    var sessionCount: Int = 0

    @Expose
    var likeGivenCount: Int = 0

    @Expose
    var beatListenedCount: Int = 0

    @Expose
    var beatUsageThisMonth: Int = 0

    @Expose
    var pendingBeatCount: Int = 0

    @Expose
    var beatBoughtCount: Int = 0

    // Quest
    @Ignore
    @Expose
    var hasGivenTalrevanCoin: Boolean = false

    @Ignore
    @Expose
    var hasGivenTalrevanCoinToCurrentMaker: Boolean = false

    // Number of opt-ins in on-going quests
    @Ignore
    @Expose
    var onGoingQuestOptIns: Int = 0

    // Number of on-going quests
    @Ignore
    @Expose
    var onGoingQuests: Int = 0

    /**
     * Realm creates instances through this public no-argument constructor, so every field starts
     * at its declared default.
     */
    constructor() {
        // Required by Realm
    }

    /**
     * Joins field names and values into one string for logging, including the quest values.
     */
    override fun toString(): String = "ProfileStats{" +
            "primaryKey='" + primaryKey + '\'' +
            ", keakCount=" + keakCount +
            ", viewCount=" + viewCount +
            ", likeCount=" + likeCount +
            ", battleCreatedCount=" + battleCreatedCount +
            ", battleRespondedCount=" + battleRespondedCount +
            ", battleWonCount=" + battleWonCount +
            ", battleLostCount=" + battleLostCount +
            ", friendCount=" + friendCount +
            ", followerCount=" + followerCount +
            ", followingCount=" + followingCount +
            ", battleCount=" + battleCount +
            ", beatCount=" + beatCount +
            ", beatCategoryCount=" + beatCategoryCount +
            ", prizeMoneyParticipationCount=" + prizeMoneyParticipationCount +
            ", prizeMoneyWinner=" + prizeMoneyWinner +
            ", sessionCount=" + sessionCount +
            ", likeGivenCount=" + likeGivenCount +
            ", beatListenedCount=" + beatListenedCount +
            ", beatUsageThisMonth=" + beatUsageThisMonth +
            ", pendingBeatCount=" + pendingBeatCount +
            ", beatBoughtCount=" + beatBoughtCount +
            ", hasGivenTalrevanCoin=" + hasGivenTalrevanCoin +
            ", hasGivenTalrevanCoinToCurrentMaker=" + hasGivenTalrevanCoinToCurrentMaker +
            ", onGoingQuestOptIns=" + onGoingQuestOptIns +
            ", onGoingQuests=" + onGoingQuests +
            '}'

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes each field in a fixed order that the Parcel constructor reads back. A new field must
     * be inserted at the same position in both, or every later read is shifted and receives
     * another field's bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(primaryKey)
        dest.writeInt(keakCount)
        dest.writeInt(viewCount)
        dest.writeInt(likeCount)
        dest.writeInt(battleCreatedCount)
        dest.writeInt(battleRespondedCount)
        dest.writeInt(battleWonCount)
        dest.writeInt(battleLostCount)
        dest.writeInt(friendCount)
        dest.writeInt(followerCount)
        dest.writeInt(followingCount)
        dest.writeInt(overallBeatUsage)
        dest.writeInt(battleCount)
        dest.writeInt(beatCount)
        dest.writeInt(beatCategoryCount)
        dest.writeInt(prizeMoneyParticipationCount)
        // A Boolean is written as one byte, 1 for true and 0 for false. The constructor turns any
        // nonzero byte back into true.
        dest.writeByte((if (prizeMoneyWinner) 1 else 0).toByte())
        dest.writeInt(sessionCount)
        dest.writeInt(likeGivenCount)
        dest.writeInt(beatListenedCount)
        dest.writeInt(beatUsageThisMonth)
        dest.writeInt(pendingBeatCount)
        dest.writeInt(beatBoughtCount)
        // The @Ignore quest values are still parceled, so they survive passing between components
        // even though Realm drops them.
        dest.writeByte((if (hasGivenTalrevanCoin) 1 else 0).toByte())
        dest.writeByte((if (hasGivenTalrevanCoinToCurrentMaker) 1 else 0).toByte())
        dest.writeInt(onGoingQuestOptIns)
        dest.writeInt(onGoingQuests)
    }

    /**
     * Rebuilds an object by reading in exactly writeToParcel's order. For example, the first
     * readInt after readString yields keakCount only because keakCount is the first Int written.
     */
    protected constructor(`in`: Parcel) {
        primaryKey = `in`.readString()
        keakCount = `in`.readInt()
        viewCount = `in`.readInt()
        likeCount = `in`.readInt()
        battleCreatedCount = `in`.readInt()
        battleRespondedCount = `in`.readInt()
        battleWonCount = `in`.readInt()
        battleLostCount = `in`.readInt()
        friendCount = `in`.readInt()
        followerCount = `in`.readInt()
        followingCount = `in`.readInt()
        overallBeatUsage = `in`.readInt()
        battleCount = `in`.readInt()
        beatCount = `in`.readInt()
        beatCategoryCount = `in`.readInt()
        prizeMoneyParticipationCount = `in`.readInt()
        prizeMoneyWinner = `in`.readByte().toInt() != 0
        sessionCount = `in`.readInt()
        likeGivenCount = `in`.readInt()
        beatListenedCount = `in`.readInt()
        beatUsageThisMonth = `in`.readInt()
        pendingBeatCount = `in`.readInt()
        beatBoughtCount = `in`.readInt()
        hasGivenTalrevanCoin = `in`.readByte().toInt() != 0
        hasGivenTalrevanCoinToCurrentMaker = `in`.readByte().toInt() != 0
        onGoingQuestOptIns = `in`.readInt()
        onGoingQuests = `in`.readInt()
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<ProfileStats> {
        /**
         * String equal to the class's simple name.
         */
        const val TABLE_NAME = "ProfileStats"

        override fun createFromParcel(source: Parcel): ProfileStats = ProfileStats(source)

        /**
         * Returns an array of nulls of the requested size, which Parcel fills when reading an
         * array of these objects.
         */
        override fun newArray(size: Int): Array<ProfileStats?> = arrayOfNulls(size)
    }
}
