/*
 * Models a playlist or album that Gson fills from its @Expose fields, that moves between Android
 * components as a Parcelable, and that serves as a media item through the IMediaItem accessors.
 * The companion builds locally created playlists and albums, stamped with the current time and the
 * cached profile as owner. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so both must change together. analyticsPlaylistType chooses the label
 * that createAnalyticObject reports.
 */
package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.media.IMediaItem
import org.joda.time.DateTime
import java.util.HashMap

class Playlist() : Parcelable, IMediaItem {

    /**
     * Defaults to true for parsed or empty instances; both factory methods set it to false.
     */
    @Expose
    var subscribed: Boolean = true

    @Expose
    var id: String? = null

    @Expose
    var owner: Profile? = null

    @Expose
    var title: String? = null

    @Expose
    var description: String? = null

    /**
     * Maps the JSON key "public", which Kotlin reserves as a keyword, onto isPublic.
     */
    @Expose
    @SerializedName("public")
    var isPublic: Boolean = false

    @Expose
    var elementCount: Long = 0

    @Expose
    var thumbnailUrls: List<String>? = null

    @Expose
    var createdAt: String? = null

    @Expose
    var updatedAt: String? = null

    @Expose
    var stats: PlaylistStats? = null

    /**
     * Three thumbnail sizes are kept side by side; myNewAlbum sets only the largest one.
     */
    @Expose
    var customThumbnailUrl: String? = null
    @Expose
    var smallCustomThumbnailUrl: String? = null
    @Expose
    var verySmallCustomThumbnailUrl: String? = null

    @Expose
    var type: String? = null

    @Expose
    var dominantColor: String? = null

    @Expose
    var slug: String? = null

    @Expose
    var album = false

    @Expose
    var releaseDate: DateTime? = null       // Useful when is Album

    @Expose
    var genres: List<BeatGenre>? = null     // Useful when is Album

    /**
     * Constants for the type field; analyticsPlaylistType compares type against the same literal
     * values.
     */
    interface Type {
        companion object {
            const val BEATS = "beats"
            const val KEAKS = "keaks"
            const val ALL = ""
        }
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        /**
         * The backslash stops Kotlin from reading a string template, so both ids begin with a
         * literal dollar sign.
         */
        const val ID_BEATS: String = "\$beats"
        const val ID_LIKED: String = "\$liked"

        override fun createFromParcel(parcel: Parcel): Playlist {
            return Playlist(parcel)
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun myNewPlaylist(id: String?, title: String?, type: String?): Playlist {
            val playlist = Playlist()
            playlist.id = id
            playlist.title = title
            playlist.isPublic = true
            playlist.createdAt = DateTime.now().toString()
            playlist.updatedAt = DateTime.now().toString()
            playlist.owner = UserManager.getMyCachedProfile()
            playlist.elementCount = 0L
            playlist.subscribed = false
            playlist.stats = PlaylistStats()
            playlist.type = type
            return playlist
        }

        /**
         * Leaves elementCount at its default of 0 and fixes type to BEATS. album is set to true,
         * so analyticsPlaylistType reports "album" for the result.
         */
        fun myNewAlbum(id: String?, title: String?, releaseDate: DateTime?, thumbnailUrl: String?, genres: List<BeatGenre>?): Playlist {
            val playlist = Playlist()
            playlist.id = id
            playlist.title = title
            playlist.isPublic = true
            playlist.createdAt = DateTime.now().toString()
            playlist.updatedAt = DateTime.now().toString()
            playlist.owner = UserManager.getMyCachedProfile()
            playlist.subscribed = false
            playlist.stats = PlaylistStats()
            playlist.type = Type.BEATS
            playlist.releaseDate = releaseDate
            playlist.album = true
            playlist.customThumbnailUrl = thumbnailUrl
            playlist.genres = genres
            return playlist
        }

        /**
         * Year text "N" gives midnight on 1 June of year N in the default time zone. Because the
         * month is set before the day, day 1 is always valid. Non-numeric text makes parseInt
         * throw NumberFormatException.
         */
        fun releaseDateFromYearText(yearText: String) : DateTime {
            return DateTime()
                    .withYear(Integer.parseInt(yearText))
                    .withMonthOfYear(6)
                    .withDayOfMonth(1)
                    .withTimeAtStartOfDay()
        }
    }

    protected constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        owner = parcel.readParcelable(Profile::class.java.classLoader)
        title = parcel.readString()
        description = parcel.readString()
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        isPublic = parcel.readByte() != 0.toByte()
        elementCount = parcel.readLong()
        thumbnailUrls = parcel.createStringArrayList()
        createdAt = parcel.readString()
        updatedAt = parcel.readString()
        subscribed = parcel.readByte() != 0.toByte()
        stats = parcel.readParcelable(PlaylistStats::class.java.classLoader)
        customThumbnailUrl = parcel.readString()
        smallCustomThumbnailUrl = parcel.readString()
        verySmallCustomThumbnailUrl = parcel.readString()
        type = parcel.readString()
        dominantColor = parcel.readString()
        slug = parcel.readString()
        album = parcel.readByte() != 0.toByte()
        // Reads back the Serializable DateTime written last but one, and a written null comes back
        // as null.
        releaseDate = parcel.readSerializable() as DateTime?
        genres = parcel.createTypedArrayList(BeatGenre.CREATOR)
    }

    // Values may be null, as they are passed on unchecked
    @Suppress("UNCHECKED_CAST")
    override fun createAnalyticObject(): MutableMap<String, Any?> {
        // owner fields fall back to "not available" when there is no owner, while id and title go
        // in as they are.
        val props = HashMap<String, Any?>()
        props["playlistType"] = analyticsPlaylistType
        props["playlistID"] = id
        props["playlistTitle"] = title
        props["ownerID"] = if (owner != null) owner!!.id else "not available"
        props["ownerName"] = if (owner != null) owner!!.username else "not available"
        return props
    }

    override fun provideId(): String {
        return if (this.id == null) "" else this.id!!
    }

    override fun provideUsername(): String {
        return this.owner?.username ?: ""
    }

    override fun provideTitle(): String {
        // The !! cannot throw, because the branch already replaced null with an empty string.
        return (if (this.title == null) "" else this.title)!!
    }

    /**
     * Always null, which matches assignAffiliationToken discarding any token it is given.
     */
    override fun provideAffiliationToken(): String? {
        return null
    }

    override fun assignAffiliationToken(token: String?) {
        // Playlists carry no affiliation token
    }

    // A playlist without a known owner counts as mine
    fun isMyPlayList() : Boolean {
        // Also true when the owner exists but its id is null or empty; otherwise the id must equal
        // the stored user id.
        return (owner == null || TextUtils.isEmpty(owner!!.id) || PrefsManager.getTalrevanUserId() == owner!!.id)
    }

    /**
     * The first matching branch wins. album=true with type "keaks" gives "album". type "keaks"
     * with id "valid" gives "valid", any other keaks id gives "keaks", and an unmatched or null
     * type gives "playlist".
     */
    private val analyticsPlaylistType: String
        private get() = when {
            album -> "album"
            type == "beats" -> "beats"
            type == "keaks" -> {
                if ("valid" == id) "valid"
                else "keaks"
            }
            else -> {
                "playlist"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field written here must sit at the same position in the parcel constructor. Adding a
     * field in only one place shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(owner, flags)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeByte(if (isPublic) 1.toByte() else 0.toByte())
        dest.writeLong(elementCount)
        // A null list is written as a marker, so createStringArrayList returns null again on the
        // read side.
        dest.writeStringList(thumbnailUrls)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeByte(if (subscribed) 1.toByte() else 0.toByte())
        dest.writeParcelable(stats, flags)
        dest.writeString(customThumbnailUrl)
        dest.writeString(smallCustomThumbnailUrl)
        dest.writeString(verySmallCustomThumbnailUrl)
        dest.writeString(type)
        dest.writeString(dominantColor)
        dest.writeString(slug)
        dest.writeByte(if (album) 1.toByte() else 0.toByte())
        dest.writeSerializable(releaseDate)
        // As with the string list, a null genres list comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(genres)
    }
}
