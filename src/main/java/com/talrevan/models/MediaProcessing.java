/*
 * Describes a recording on its way to publication: its owner, title, beat and mix settings, the
 * local video and thumbnail, the upload record of each file, its retry counters and a State. Being
 * Parcelable, it can be passed between screens and services. Implementations keep it in Realm
 * through saveToRealm, isRealmValid and deleteLocalFromRealm.
 */
package com.talrevan.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

public interface MediaProcessing extends Parcelable {
    /**
     * Property names held as strings, so code can name the owner and state fields without
     * repeating the literal.
     */
    String OWNER_ID = "ownerId";
    String STATE = "state";

    String getId();
    String getOwnerId();

    String getQuestId();
    void setQuestId(String questId);
    String getPrizeMoneyId();
    void setPrizeMoneyId(String prizeMoneyId);

    Type getType();

    String getLocalVideoPath();
    void setLocalVideoPath(String localVideoPath);
    RealmList<Mention> getMentions();
    void setMentions(RealmList<Mention> mentions);

    String getTitle();
    void setTitle(String title);
    String getDescription();
    void setDescription(String description);

    String getContentType();
    void setContentType(String contentType);

    int getDuration();
    void setDuration(int duration);
    /**
     * Boxed, unlike the other numbers here, so it can hold null.
     */
    Integer getErrorCode();
    void setErrorCode(Integer errorCode);
    State getState();
    void setState(State state);

    String getVideoEffectId();
    void setVideoEffectId(String videoEffectId);
    String getAudioEffectId();
    void setAudioEffectId(String audioEffectId);

    Beat getBeat();
    void setBeat(Beat beat);
    String getBeatId();
    String getBeatTitle();
    String getBeatArtist();
    String getHashtag();
    CustomBeat getCustomBeat();
    void setCustomBeat(CustomBeat customBeat);
    int getBeatVolume();
    void setBeatVolume(int beatVolume);
    int getVoiceVolume();
    void setVoiceVolume(int voiceVolume);
    String getLyrics();
    void setLyrics(String lyrics);
    int getLatency();
    void setLatency(int latency);

    boolean accurateExtract();

    int extractFromMs();
    int extractToMs();

    void setHighlightMarkin(Integer highlightMarkin);
    void setHighlightMarkout(Integer highlightMarkout);

    void setAudioEffectVolume(float volume);
    void replaceThumbnail(String thumbnailPath);

    String getPrivacyStatus();
    void setPrivacyStatus(String privacyStatus);
    String getThumbnailPath();
    void setThumbnailPath(String thumbnailPath);

    /**
     * These three setters return a MediaProcessing, so the thumbnail, audio and media uploads can
     * be set in one chain of calls.
     */
    MediaProcessing setThumbnailMediaUpload(MediaUpload uploadInfo);
    MediaUpload getThumbnailMediaUpload();
    MediaProcessing setAudioMediaUpload(MediaUpload uploadInfo);
    MediaUpload getAudioMediaUpload();

    int getProgress();
    void setProgress(int progress);

    MediaProcessing setMediaUpload(MediaUpload uploadInfo);
    MediaUpload getMediaUpload();

    /**
     * Two separate counters: retryRecordCount has only a getter and a setter, while retryCount
     * below also has increRetryCount.
     */
    int getRetryRecordCount();
    void setRetryRecordCount(int retryRecordCount);
    PublishAfterProcessing getPublishAfterProcessing();
    void setPublishAfterProcessing(PublishAfterProcessing publishAfterProcessing);
    boolean deleteLocalFromRealm();
    boolean isAudio();
    void setIsAudio(boolean isAudio);
    boolean isKeepOriginalThumbnail();
    void setKeepOriginalThumbnail(boolean keepOriginalThumbnail);
    boolean isRealmValid();
    void saveToRealm();
    void increRetryCount();
    int getRetryCount();
    void setRetryCount(int retryCount);
    void setCreatedAt(String createdAtString);
    void setUsedHashtag(String usedHashtag);
    @Override
    int describeContents();
    @Override
    void writeToParcel(Parcel dest, int flags);
    enum Type {
        KEAK,
        BATTLE,
        BATTLE_RESPONSE,
        CLIP
    }

    /**
     * An item holds one of these stages at a time, read and written through getState and setState.
     */
    enum State {
        CREATING,
        PUBLISH_LATER,
        PENDING_START,
        UPLOADING,
        FAILED,
        UPLOADED,
        PENDING
    }

    /**
     * Plain string constants rather than an enum, matching the String type of getContentType and
     * setContentType.
     */
    interface ContentType {
        String LIVE = "live";
        String DANCE = "dance";
        String FREESTYLE = "freestyle";
        String IMPORTED_VIDEO = "importedVideo";
    }

    /**
     * Values for getPrivacyStatus and setPrivacyStatus, kept as strings like ContentType.
     */
    interface PrivacyStatus {
        String PRIVATE = "private";
        String PUBLIC = "public";
        String UNLISTED = "unlisted";
    }
}
