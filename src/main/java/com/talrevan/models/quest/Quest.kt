/*
 * Models a quest with progress counts, a coin reward and an optional opt-in record, with its
 * constructor fields exposed to Gson and the whole object passed between Android components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Reward state is derived rather than stored: welcome quests use endedAt, and other quests
 * use the opt-in's reward and endedAt. markRewardedLocally sets those same fields, so the derived
 * getters change without a server round trip.
 */
package com.talrevan.models.quest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.talrevan.models.Profile
import com.talrevan.models.media.IMediaItem
import org.joda.time.DateTime

data class Quest(
    @Expose val id: String,
    @Expose var target: IMediaItem?,
    @Expose var user: Profile?,
    @Expose var type: String,
    @Expose var targetActivityCount: Int?,
    @Expose var targetCount: Int,
    @Expose var currentCount: Int,
    @Expose var reward: Int,
    @Expose var endedAt: DateTime? = null,
    @Expose var optIn: QuestOptIn? = null,
    @Expose var isTalrevanQuest: Boolean = false,
    @Expose var isTalrevanWelcomeQuest: Boolean = false,
    @Expose var createdAt: DateTime? = null,
    @Expose var seriesCount: Int? = null,
    @Expose var reminder: Boolean? = null,
    @Expose var expiredAt: DateTime? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, copy and the parcel, and it
     * is false again after unparceling.
     */
    var isRewarding: Boolean = false

    companion object CREATOR : Parcelable.Creator<Quest> {
        const val TYPE_LIKE = "like"
        const val TYPE_PROFILE = "profile"
        const val TYPE_TIP = "tip"
        const val TYPE_REFERRAL = "referral"
        const val TYPE_SHARE = "share"
        const val TYPE_REGISTRATION = "registration"
        const val TYPE_DAILY_LOGIN = "dailyLogin"

        override fun createFromParcel(parcel: Parcel): Quest {
            return Quest(parcel)
        }

        override fun newArray(size: Int): Array<Quest?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns a range from four to thirty times the input; for example, 5 conversions gives
         * "20 - 150".
         */
        fun calculateImpactText(conversions: Int): String {
            val baseConversions = conversions * 4
            val conversionsOptIn = conversions * 30
            return "$baseConversions - $conversionsOptIn"
        }
    }

    // expiredAt is read last, after reminder
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable<IMediaItem>(IMediaItem::class.java.classLoader),
        parcel.readParcelable<Profile>(Profile::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as DateTime?,
        parcel.readParcelable<QuestOptIn>(QuestOptIn::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readSerializable() as DateTime?,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readSerializable() as DateTime?
    )

    /**
     * Fills every other field with empty or zero values, so the quest counts as complete because 0
     * >= 0.
     */
    constructor(id: String) : this(id, null, null, "", null,  0, 0, 0)

    /**
     * Nullable Ints and Booleans go through writeValue so that null survives the round trip, and
     * flags are written as bytes 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(target, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeString(type)
        parcel.writeValue(targetActivityCount)
        parcel.writeInt(targetCount)
        parcel.writeInt(currentCount)
        parcel.writeInt(reward)
        parcel.writeSerializable(endedAt)
        parcel.writeParcelable(optIn, flags)
        parcel.writeByte(if (isTalrevanQuest) 1 else 0)
        parcel.writeByte(if (isTalrevanWelcomeQuest) 1 else 0)
        parcel.writeSerializable(createdAt)
        parcel.writeValue(seriesCount)
        parcel.writeValue(reminder)
        parcel.writeSerializable(expiredAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A welcome quest is closed through its own endedAt; any other quest records the close on its
     * opt-in, creating one from the reward if the quest has none.
     */
    fun markRewardedLocally() {
        if (isTalrevanWelcomeQuest) {
            endedAt = DateTime.now()
        } else {
            if (optIn == null) {
                optIn = QuestOptIn(reward, DateTime.now())
            } else {
                optIn?.endedAt = DateTime.now()
            }
        }
    }

    val isCompleted get() = currentCount >= targetCount

    val totalCoins: Int get() {
        // Welcome quests pay once, so reward 10 and targetCount 5 gives 10, while any other quest
        // gives 50.
        return if (isTalrevanWelcomeQuest) reward else reward * targetCount
    }

    /**
     * True when the user has an opt-in but it carries no reward.
     */
    val isParticipatedButCannotReward: Boolean get() = optIn?.let { it.reward == null } ?: false

    /**
     * With no opt-in, a non-welcome quest never reports a reward as available.
     */
    val isRewardAvailable: Boolean get() {
        return if (isTalrevanWelcomeQuest) {
            isCompleted && endedAt == null
        } else {
            optIn?.let {
                it.reward != null && it.endedAt == null
            } ?: false
        }
    }

    val isRewarded: Boolean get() = optIn?.let { it.reward != null && it.endedAt != null } ?: false

    val isExpired: Boolean get() {
        // A quest with no expiry date never counts as expired.
        return expiredAt?.isBeforeNow ?: false
    }
}
