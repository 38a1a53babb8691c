/*
 * Holds the studio's working state: one audio engine thread, the MediaProcessing record being
 * built, the chosen prize money and quest, a hashtag, and whether a headset was plugged in when
 * recording started. The three listener setters have no effect until initAudioEngine has run, and
 * none after deInitAudioEngine. initMediaProcessing replaces the current record with a fresh one
 * of the requested type and copies in any prize money or quest id stored earlier. setPrizeMoney
 * and setQuest write ids into a record that already exists, so a non-empty id reaches the record
 * whichever is called first. The record and hashtag can be written to a Bundle and read back so
 * they survive recreation of the screen.
 */
package com.talrevan.ui.studio;

import android.os.Bundle;
import android.text.TextUtils;

import com.talrevan.audioengine.AudioEngineBeatPreparedListener;
import com.talrevan.audioengine.AudioEngineListener;
import com.talrevan.audioengine.AudioEngineReplayPreparedListener;
import com.talrevan.audioengine.TalrevanAudioEngineThread;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.models.Beat;
import com.talrevan.models.CustomBeat;
import com.talrevan.models.MediaProcessing;
import com.talrevan.models.MediaProcessingBattle;
import com.talrevan.models.MediaProcessingKeak;
import com.talrevan.models.PrizeMoney;
import com.talrevan.models.ProfileBase;
import com.talrevan.models.quest.Quest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class StudioInteractor {

    /**
     * Null until initAudioEngine runs, and null again after deInitAudioEngine; the listener
     * setters check this field to decide whether to do anything.
     */
    private TalrevanAudioEngineThread mTalrevanAudioEngineThread;
    //Current mMediaProcessing media processing handling
    private MediaProcessing mMediaProcessing;
    /**
     * Written through setHeadsetAvailableWhenStartRecording and read through
     * isHeadsetPluggedWhenStartRecording; the two accessor names differ but share this one field.
     */
    private boolean mHeadsetPluggedWhenStartRecording;
    //To store prize money
    private PrizeMoney mPrizeMoney;
    //To store quest
    private Quest mQuest;
    //Hashtags
    private String mHashtag;

    @Inject
    public StudioInteractor() {
    }

    public TalrevanAudioEngineThread initAudioEngine() {
        // Each call builds a new engine thread, keeps it and returns that same instance, so the
        // caller and this class hold one shared engine.
        mTalrevanAudioEngineThread = new TalrevanAudioEngineThread();
        return mTalrevanAudioEngineThread;
    }

    public void deInitAudioEngine() {
        // The null check lets this run more than once without effect, and clearing the field makes
        // the listener setters return without doing anything afterwards.
        if (mTalrevanAudioEngineThread != null) {
            mTalrevanAudioEngineThread.deinit();
            mTalrevanAudioEngineThread = null;
        }
    }

    public TalrevanAudioEngineThread getTalrevanAudioEngineThread() {
        return mTalrevanAudioEngineThread;
    }

    public void initMediaProcessing(MediaProcessing.Type mediaProcessingType) {
        // Each case replaces mMediaProcessing with a new record in state CREATING. BATTLE and
        // BATTLE_RESPONSE build the same class and differ only in the response flag.
        switch (mediaProcessingType) {
            case KEAK:
                createNewMediaProcessingKeak();
                break;
            case BATTLE:
                createNewMediaProcessingBattle();
                break;
            case BATTLE_RESPONSE:
                createNewMediaProcessingBattleResponse();
                break;
        }

        // Copies ids stored before any record existed; a null or empty id is skipped. For example,
        // setPrizeMoney with an object whose id is "p1", then initMediaProcessing(KEAK), gives the
        // new record prize money id "p1".
        if (mPrizeMoney != null && !TextUtils.isEmpty(mPrizeMoney.getId())) {
            mMediaProcessing.setPrizeMoneyId(mPrizeMoney.getId());
        }

        if (mQuest != null && !TextUtils.isEmpty(mQuest.getId())) {
            mMediaProcessing.setQuestId(mQuest.getId());
        }
    }

    public void setAudioEngineListener(AudioEngineListener audioEngineListener) {
        // With no engine the listener is dropped rather than saved, so it must be set again after
        // initAudioEngine.
        if (mTalrevanAudioEngineThread == null) {
            return;
        }
        mTalrevanAudioEngineThread.setAudioEngineListener(audioEngineListener);
    }

    public void setAudioEngineReplayPreparedListener(AudioEngineReplayPreparedListener audioEngineReplayPreparedListener) {
        if (mTalrevanAudioEngineThread == null) {
            return;
        }
        mTalrevanAudioEngineThread.setAudioEngineReplayPreparedListener(audioEngineReplayPreparedListener);
    }

    public void setAudioEngineBeatPreparedListener(
            AudioEngineBeatPreparedListener audioEngineBeatPreparedListener) {
        if (mTalrevanAudioEngineThread == null) {
            return;
        }
        mTalrevanAudioEngineThread.setAudioEngineBeatPreparedListener(audioEngineBeatPreparedListener);
    }

    private void createNewMediaProcessingKeak() {
        // The record is created for the user id held in PrefsManager.
        mMediaProcessing = new MediaProcessingKeak(PrefsManager.getTalrevanUserId());
        setMediaProcessingCreationDate();
        mMediaProcessing.setState(MediaProcessing.State.CREATING);
    }

    private void createNewMediaProcessingBattle() {
        MediaProcessingBattle mediaProcessingBattle = new MediaProcessingBattle(PrefsManager.getTalrevanUserId());
        // false marks this battle as not a response; createNewMediaProcessingBattleResponse sets
        // true.
        mediaProcessingBattle.setResponse(false);
        mMediaProcessing = mediaProcessingBattle;
        setMediaProcessingCreationDate();
        mMediaProcessing.setState(MediaProcessing.State.CREATING);
    }

    private void createNewMediaProcessingBattleResponse() {
        MediaProcessingBattle mediaProcessingBattle = new MediaProcessingBattle(PrefsManager.getTalrevanUserId());
        mediaProcessingBattle.setResponse(true);
        mMediaProcessing = mediaProcessingBattle;
        setMediaProcessingCreationDate();
        mMediaProcessing.setState(MediaProcessing.State.CREATING);
    }

    public MediaProcessing getMediaProcessing() {
        return mMediaProcessing;
    }

    public void setMediaProcessingContentType(String contentType) {
        mMediaProcessing.setContentType(contentType);
    }

    private void setMediaProcessingCreationDate() {
        // Local time to the second with no time zone part; Locale.US keeps the digits ASCII
        // whatever the device language is.
        mMediaProcessing.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                Locale.US).format(new Date()));
    }

    public void setMediaProcessingTitle(String title) {
        if (mMediaProcessing == null) {
            return;
        }
        mMediaProcessing.setTitle(title);
    }

    public void setPrizeMoney(PrizeMoney prizeMoney) {
        mPrizeMoney = prizeMoney;
        // Unlike initMediaProcessing, this copies the id onto an existing record even when the id
        // is empty.
        if (mMediaProcessing != null) {
            mMediaProcessing.setPrizeMoneyId(mPrizeMoney.getId());
        }
    }

    public void setQuest(Quest quest) {
        mQuest = quest;
        if (mMediaProcessing != null) {
            mMediaProcessing.setQuestId(mQuest.getId());
        }
    }

    public PrizeMoney getPrizeMoney() {
        return mPrizeMoney;
    }

    public Quest getQuest() {
        return mQuest;
    }

    public void setMediaProcessingBeat(Beat beat) {
        if (mMediaProcessing == null) {
            return;
        }
        // A beat and a custom beat are kept mutually exclusive: setting one clears the other, and
        // setMediaProcessingAcapella clears both.
        mMediaProcessing.setCustomBeat(null);
        mMediaProcessing.setBeat(beat);
    }

    public void setMediaProcessingCustomBeat(CustomBeat customBeat) {
        if (mMediaProcessing == null) {
            return;
        }
        mMediaProcessing.setBeat(null);
        mMediaProcessing.setCustomBeat(customBeat);
    }

    public void setMediaProcessingAcapella() {
        if (mMediaProcessing == null) {
            return;
        }
        mMediaProcessing.setCustomBeat(null);
        mMediaProcessing.setBeat(null);
    }

    // region [ Constants & Variables ]

    private final String ARG_MEDIA_PROCESSING = "arg_media_processing";
    /**
     * Keys used in the Bundle by getBundleForSaveInstanceState and restoreStudioInteractor.
     */
    private final String ARG_HASHTAG = "arg_hashtag";
    private final String ARG_VOICE_VOLUME = "arg_voice_volume";
    private final String ARG_BEAT_VOLUME = "arg_beat_volume";

    // endregion

    Bundle getBundleForSaveInstanceState(Bundle bundle) {
        // Only the record and the hashtag are saved; the engine, prize money, quest and headset
        // flag are not written to the Bundle.
        bundle.putParcelable(ARG_MEDIA_PROCESSING, mMediaProcessing);
        bundle.putString(ARG_HASHTAG, mHashtag);

        return bundle;
    }

    public String getHashtag() {
        return mHashtag;
    }

    void restoreStudioInteractor(Bundle savedInstanceState) {
        // Replaces the current record outright with the one read from the Bundle.
        mMediaProcessing = savedInstanceState.getParcelable(ARG_MEDIA_PROCESSING);
        mHashtag = savedInstanceState.getString(ARG_HASHTAG);
    }

    public void setHashTag(String hashTag) {
        mHashtag = hashTag;
    }

    public void setMediaProcessingOpponents(ProfileBase creator, ProfileBase opponent) {
        if (mMediaProcessing == null) {
            return;
        }

        // Expects a battle record, meaning initMediaProcessing ran with BATTLE or BATTLE_RESPONSE.
        MediaProcessingBattle battle = ((MediaProcessingBattle) mMediaProcessing);
        // The only target user id set is the opponent's; the creator is stored separately.
        battle.setTargetUserIds(opponent.getId());
        battle.setBattleCreator(creator);
        battle.setBattleOpponent(opponent);
    }

    public boolean isHeadsetPluggedWhenStartRecording() {
        return mHeadsetPluggedWhenStartRecording;
    }

    public void setHeadsetAvailableWhenStartRecording(boolean headsetAvailableWhenStartRecording) {
        this.mHeadsetPluggedWhenStartRecording = headsetAvailableWhenStartRecording;
    }

    /**
     * Like setMediaProcessingOpponents, this expects the current record to be a
     * MediaProcessingBattle.
     */
    public void setBattleResponseId(String battleId) {
        ((MediaProcessingBattle) getMediaProcessing()).setBattleId(battleId);
    }
}
