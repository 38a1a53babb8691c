/*
 * Describes which list of beats a player should load: a list type, an optional pagination handler
 * and the parameters for that type, such as a beat query, user and playlist ids, a prize money id
 * or a locale. The secondary constructors each fill one group of parameters and leave the rest
 * null. Parcelling writes seven values whose order the Parcel constructor must read back
 * identically.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable

import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.models.beatfacet.BeatQuery

import java.util.Locale

data class PlayerRequestInfo(
    val type: PlayerListType,
    val paginationHandler: PaginationHandler?,
    val beatQuery: BeatQuery? = null,
    val userId: String? = null,
    val playlistId: String? = null,
    val prizeMoneyId: String? = null,
    val locale: Locale? = null
) : Parcelable {

    /**
     * For query-based lists; user, playlist, prize and locale values are null.
     */
    constructor(
        type: PlayerListType,
        paginationHandler: PaginationHandler?,
        beatQuery: BeatQuery?
    ) : this(
        type,
        paginationHandler,
        beatQuery,
        null,
        null,
        null,
        null
    )

    /**
     * For locale-based lists; query, user, playlist and prize values are null.
     */
    constructor(
        type: PlayerListType,
        paginationHandler: PaginationHandler?,
        locale: Locale?
    ) : this(
        type,
        paginationHandler,
        null,
        null,
        null,
        null,
        locale
    )

    /**
     * For playlist lists; only the primary constructor can set prizeMoneyId.
     */
    constructor(
        type: PlayerListType,
        paginationHandler: PaginationHandler?,
        userId: String,
        playlistId: String
    ) : this(
        type,
        paginationHandler,
        null,
        userId,
        playlistId,
        null,
        null
    )

    /**
     * Reads in writeToParcel's order; a null type falls back to UNKNOWN, and the class loaders let
     * readParcelable find each CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PlayerListType::class.java.classLoader) ?: PlayerListType.UNKNOWN,
        parcel.readParcelable(PaginationHandler::class.java.classLoader),
        parcel.readParcelable(BeatQuery::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Locale?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(type, flags)
        // Null handlers or queries are written as null and read back as null.
        parcel.writeParcelable(paginationHandler, flags)
        parcel.writeParcelable(beatQuery, flags)
        parcel.writeString(userId)
        parcel.writeString(playlistId)
        parcel.writeString(prizeMoneyId)
        // Locale goes through Java serialization, matched by the readSerializable cast above; a
        // null locale reads back as null.
        parcel.writeSerializable(locale)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerRequestInfo> {
        override fun createFromParcel(parcel: Parcel): PlayerRequestInfo {
            return PlayerRequestInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlayerRequestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
