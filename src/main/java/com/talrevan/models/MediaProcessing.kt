package com.talrevan.models

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmList

interface MediaProcessing : Parcelable {
    /**
     * These spell the property names ownerId and state as text. Renaming either property leaves
     * these strings stale.
     */
    companion object {
        const val OWNER_ID = "ownerId"
        const val STATE = "state"
    }

    val id: String
    val ownerId: String

    var questId: String
    var prizeMoneyId: String

    val type: Type
    
    var localVideoPath: String
    var mentions: RealmList<Mention>

    var title: String
    var description: String

    var contentType: String

    var duration: Int
    var errorCode: Int?
    var state: State

    var videoEffectId: String
    var audioEffectId: String
    
    var beat: Beat
    val beatId: String
    val beatTitle: String
    val beatArtist: String
    val hashtag: String
    var customBeat: CustomBeat
    var beatVolume: Int
    var voiceVolume: Int
    var lyrics: String
    var latency: Int
    
    fun accurateExtract(): Boolean

    fun extractFromMs(): Int
    fun extractToMs(): Int

    fun setHighlightMarkin(highlightMarkin: Int?)
    fun setHighlightMarkout(highlightMarkout: Int?)

    fun setAudioEffectVolume(volume: Float)
    fun replaceThumbnail(thumbnailPath: String)

    var privacyStatus: String
    var thumbnailPath: String

    /**
     * The upload setters return a MediaProcessing rather than Unit, so calls can be chained. Each
     * setter has a matching getter.
     */
    fun setThumbnailMediaUpload(uploadInfo: MediaUpload): MediaProcessing
    fun getThumbnailMediaUpload(): MediaUpload
    fun setAudioMediaUpload(uploadInfo: MediaUpload): MediaProcessing
    fun getAudioMediaUpload(): MediaUpload

    var progress:Int

    fun setMediaUpload(uploadInfo: MediaUpload): MediaProcessing
    fun getMediaUpload(): MediaUpload

    var retryRecordCount: Int
    var publishAfterProcessing: PublishAfterProcessing
    fun deleteLocalFromRealm(): Boolean
    fun isAudio(): Boolean
    fun setIsAudio(isAudio: Boolean)
    fun isKeepOriginalThumbnail(): Boolean
    fun setKeepOriginalThumbnail(keepOriginalThumbnail: Boolean)
    fun isRealmValid(): Boolean
    fun saveToRealm()
    fun increRetryCount()
    var retryCount: Int
    fun setCreatedAt(createdAtString: String)
    fun setUsedHashtag(usedHashtag: String)
    /**
     * Redeclared from Parcelable, so every implementation must write its own parcel form.
     */
    override fun describeContents(): Int
    override fun writeToParcel(dest: Parcel, flags: Int)
    enum class Type {
        KEAK,
        BATTLE,
        BATTLE_RESPONSE,
        CLIP
    }

    enum class State {
        CREATING,
        PUBLISH_LATER,
        PENDING_START,
        UPLOADING,
        FAILED,
        UPLOADED,
        PENDING
    }

    /**
     * These are plain string constants rather than an enum, matching the String type of
     * contentType. Values outside this set still compile.
     */
    interface ContentType {
        companion object {
            const val LIVE = "live"
            const val DANCE = "dance"
            const val FREESTYLE = "freestyle"
            const val IMPORTED_VIDEO = "importedVideo"
        }
    }

    /**
     * This works the same way for privacyStatus, which is also a plain String.
     */
    interface PrivacyStatus {
        companion object {
            const val PRIVATE = "private"
            const val PUBLIC = "public"
            const val UNLISTED = "unlisted"
        }
    }
}
